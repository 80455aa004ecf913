package com.app.sugarcosmetics.sugar_customs;

import androidx.annotation.NonNull;

import app.callback.ResponseHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits the server's answer by its statusId (see ResponseHandler):
 * SUCCESS goes to response, OUT_OF_RANGE to outOfRange (fail unless overridden), any other id or
 * an HTTP error to fail. A call that gets no answer at all (no network, timeout) goes to fail with
 * null. Written in Java so that subclasses may take the response as T or as T?.
 */
public abstract class SugarCallback<T> implements Callback<T> {

    private final Class<T> responseClass;

    public SugarCallback(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * The class an error body is read into; may be null, then an error body is not read.
     */
    public Class<T> getResponseClass() {
        return responseClass;
    }

    public abstract void response(T response);

    public abstract void fail(T response);

    public void outOfRange(T response) {
        fail(response);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        ResponseHandler.INSTANCE.handle(response, this);
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        t.printStackTrace();
        fail(null);
    }
}
