// Stand-in for com.webengage.sdk.android.WebEngage (WebEngage Android SDK; not served by the
// registry). One process-wide instance hands out the analytics and user handles; engage(context)
// keeps the application context that getApplicationContext() returns.
package com.webengage.sdk.android;

import android.content.Context;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static Context applicationContext;

    private final Analytics analytics = new Analytics();
    private final User user = new User();

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void engage(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }
}
