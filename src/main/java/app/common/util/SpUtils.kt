package app.common.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, all in one preferences file. Writes use apply, so they are saved in the
 * background.
 */
class SpUtils private constructor(private val prefs: SharedPreferences) {

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    /**
     * A missing key reads as defaultValue, 0 unless given.
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val PREFS_NAME = "baby_prefs"

        /**
         * The platform caches the preferences object per file, so every instance reads and
         * writes the same values.
         */
        fun getInstance(context: Context): SpUtils =
            SpUtils(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
