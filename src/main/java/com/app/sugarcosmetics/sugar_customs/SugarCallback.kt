package com.app.sugarcosmetics.sugar_customs

import app.callback.ResponseHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that splits the server's answer by its statusId (see ResponseHandler):
 * SUCCESS goes to response, OUT_OF_RANGE to outOfRange (fail unless overridden), any other id or
 * an HTTP error to fail. A call that gets no answer at all (no network, timeout) goes to fail with
 * null. responseClass is what an error body is read into (null: not read).
 */
abstract class SugarCallback<T>(val responseClass: Class<T>?) : Callback<T> {

    abstract fun response(response: T?)

    abstract fun fail(response: T?)

    open fun outOfRange(response: T?) {
        fail(response)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        ResponseHandler.handle(response, this)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        fail(null)
    }
}
