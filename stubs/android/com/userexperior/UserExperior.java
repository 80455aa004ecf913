// Stand-in for com.userexperior.UserExperior (UserExperior session recording SDK; not served by
// the registry). No recording runs here, so there is no session URL and the listener, which is
// told when a session starts, is only kept.
package com.userexperior;

import com.userexperior.interfaces.recording.UserExperiorListener;

public class UserExperior {
    private static UserExperiorListener listener;

    private UserExperior() {
    }

    /** The URL of the current recording session: none runs here, so null. */
    public static String getSessionUrl(String source) {
        return null;
    }

    public static synchronized void setUserExperiorListener(UserExperiorListener userExperiorListener) {
        listener = userExperiorListener;
    }
}
