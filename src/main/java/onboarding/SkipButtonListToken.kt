/*
 * Keeps the full generic list type for Gson, which type erasure would otherwise drop.
 */
package onboarding

import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigSkipButton
import com.google.gson.reflect.TypeToken

internal class SkipButtonListToken : TypeToken<ArrayList<FirebaseRemoteConfigSkipButton>>()
