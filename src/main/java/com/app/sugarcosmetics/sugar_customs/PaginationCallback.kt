package com.app.sugarcosmetics.sugar_customs

import androidx.paging.PageKeyedDataSource

/**
 * The page loads of a paged list (loadInitial, loadAfter, loadBefore) plus postValue, which hands
 * the callback the input (query, filters) its next loads use. DataSourceFactory wraps it in a new
 * data source for every list, so after an invalidate the same callback loads the fresh list.
 */
abstract class PaginationCallback<K, V> : PageKeyedDataSource<K, V>() {

    abstract fun <Input> postValue(input: Input)
}
