// Stand-in for io.branch.referral.util.BranchEvent (Branch Android SDK; not served by the
// registry). Nothing is sent anywhere: logEvent logs the event and keeps it, with its custom data,
// in getLoggedEvents().
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchEvent {
    private static final List<BranchEvent> loggedEvents = new ArrayList<>();

    private final String eventName;
    private final boolean isStandardEvent;
    private final Map<String, String> customData = new HashMap<>();

    public BranchEvent(String eventName) {
        this.eventName = eventName;
        this.isStandardEvent = false;
    }

    public BranchEvent(BRANCH_STANDARD_EVENT branchStandardEvent) {
        this.eventName = branchStandardEvent.getName();
        this.isStandardEvent = true;
    }

    public BranchEvent addCustomDataProperty(String propertyName, String propertyValue) {
        customData.put(propertyName, propertyValue);
        return this;
    }

    public boolean logEvent(Context context) {
        synchronized (loggedEvents) {
            loggedEvents.add(this);
        }
        Log.d("BranchSDK", "logEvent: " + this);
        return true;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isStandardEvent() {
        return isStandardEvent;
    }

    public Map<String, String> getCustomData() {
        return Collections.unmodifiableMap(customData);
    }

    /** Every event logged so far, in order. */
    public static List<BranchEvent> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    @Override
    public String toString() {
        return eventName + " " + customData;
    }
}
