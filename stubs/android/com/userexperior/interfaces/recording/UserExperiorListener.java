// Stand-in for com.userexperior.interfaces.recording.UserExperiorListener (UserExperior SDK; not
// served by the registry): told when a recording session starts.
package com.userexperior.interfaces.recording;

public interface UserExperiorListener {
    void onUserExperiorStarted();
}
