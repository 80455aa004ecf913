// Stand-in for com.webengage.sdk.android.Analytics (WebEngage Android SDK; not served by the
// registry). Nothing is sent anywhere: each tracked event and each screen is logged and kept in
// order, readable through getEvents() and getScreens().
package com.webengage.sdk.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    private static final String TAG = "WebEngage";

    /** One tracked event: its name and a copy of the attributes it was given. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return name + " " + attributes;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    Analytics() {
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, Map<String, ? extends Object> attributes) {
        Map<String, Object> copy = attributes == null
                ? new HashMap<String, Object>() : new HashMap<String, Object>(attributes);
        Event event = new Event(eventName, Collections.unmodifiableMap(copy));
        synchronized (events) {
            events.add(event);
        }
        Log.d(TAG, "track: " + event);
    }

    public void screenNavigated(String screenName) {
        synchronized (screens) {
            screens.add(screenName);
        }
        Log.d(TAG, "screenNavigated: " + screenName);
    }

    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public List<String> getScreens() {
        synchronized (screens) {
            return new ArrayList<>(screens);
        }
    }
}
