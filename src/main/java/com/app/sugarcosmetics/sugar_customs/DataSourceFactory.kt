package com.app.sugarcosmetics.sugar_customs

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

/**
 * Gives the paged list a fresh data source each time it asks (first build and after every
 * invalidate: an invalidated source can't load again), each one loading through the same
 * PaginationCallback. dataSource is the one in use, for invalidate() and its callbacks.
 */
class DataSourceFactory<K, V>(private val paginationCallback: PaginationCallback<K, V>) :
    DataSource.Factory<K, V>() {

    @Volatile
    var dataSource: DataSource<K, V>? = null
        private set

    override fun create(): DataSource<K, V> {
        val source = object : PageKeyedDataSource<K, V>() {
            override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<K, V>) {
                paginationCallback.loadInitial(params, callback)
            }

            override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, V>) {
                paginationCallback.loadBefore(params, callback)
            }

            override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, V>) {
                paginationCallback.loadAfter(params, callback)
            }
        }
        dataSource = source
        return source
    }
}
