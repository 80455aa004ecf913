package onboarding

import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigSkipButton
import e.j.e.e0.a

/**
 * Subclassing keeps ArrayList<FirebaseRemoteConfigSkipButton> in the generic superclass signature,
 * where reflection can read it at runtime.
 */
internal class SkipButtonListToken : a<ArrayList<FirebaseRemoteConfigSkipButton>>()
