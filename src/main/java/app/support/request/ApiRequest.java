package app.support.request;

import androidx.lifecycle.LiveData;

import app.session.SessionManager;

/**
 * Base of every request to the app's API. A subclass names its resource path (the first path
 * segment, e.g. "users" or "cart"), which ApiClient turns into the service's base URL, and
 * overrides the form of request its callers use: request() or request(input) answer through a
 * LiveData that the callback fills later; requestWithOutReactive(input) runs the call on the
 * calling thread (paging loads) and returns the answer or null.
 * Written in Java so that subclasses may take the input as REQUEST or as REQUEST?.
 */
public abstract class ApiRequest<REQUEST, RESPONSE> {

    /**
     * Null until overridden; ApiClient refuses to build a service without it.
     */
    public String resourcePath() {
        return null;
    }

    public LiveData<RESPONSE> request() {
        throw new UnsupportedOperationException(getClass().getName() + " does not override request()");
    }

    public LiveData<RESPONSE> request(REQUEST request) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override request(input)");
    }

    public RESPONSE requestWithOutReactive(REQUEST request) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override requestWithOutReactive(input)");
    }

    /**
     * The Authorization value: "Bearer " and the signed-in user's security token (nothing after
     * "Bearer " for a guest).
     */
    public String getHeaders() {
        String token = SessionManager.INSTANCE.getSecurityToken();
        return "Bearer " + (token == null ? "" : token);
    }

    /**
     * Only requests to another host than the app's API (ApiClient.createServiceForUrl) use this.
     */
    public String getBaseUrl() {
        throw new UnsupportedOperationException(getClass().getName() + " does not override getBaseUrl()");
    }
}
