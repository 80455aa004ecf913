package app.peltedor.layer.views

import android.content.Context
import android.content.SharedPreferences

/**
 * Lambda implementation to retrieve a [SharedPreferences] instance
 * from a [Context] implementation.
 */
class QuizResultsPreferencesProvider(
    private val context: Context,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        // Keep this file name unchanged, or quiz results saved under it are no longer read.
        return context.getSharedPreferences("stryly-quiz-results", Context.MODE_PRIVATE)
    }
}
