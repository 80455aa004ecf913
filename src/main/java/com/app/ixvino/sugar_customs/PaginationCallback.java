package com.app.sugarcosmetics.sugar_customs;

import androidx.paging.PageKeyedDataSource;

/**
 * The page loads of a paged list (loadInitial, loadAfter, loadBefore) plus postValue, which hands
 * the callback the input (query, filters) its next loads use. DataSourceFactory wraps it in a new
 * data source for every list, so after an invalidate the same callback loads the fresh list.
 * Written in Java so that postValue may be overridden with a nullable or a non-null input.
 */
public abstract class PaginationCallback<K, V> extends PageKeyedDataSource<K, V> {

    public abstract <Input> void postValue(Input input);
}
