/*
 * Wraps the private remote_host preferences file; each RemoteHost is a new object, yet all of them
 * share that one file.
 */
package app.host

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's remote host settings (such as the update server's host and updateUrl), kept in
 * SharedPreferences beside the app key and channel they were set up with.
 */
class RemoteHost private constructor(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("remote_host", Context.MODE_PRIVATE)

    fun getPreference(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun clear() {
        // Removes every key, appKey and channel included.
        preferences.edit().clear().apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(appKey: String, channel: String, context: Context): RemoteHost =
            getInstanceFor(context).also {
                // Each getInstance call rewrites appKey and channel; apply saves in the
                // background, and the new values can be read at once.
                it.preferences.edit().putString("appKey", appKey).putString("channel", channel).apply()
            }

        @JvmStatic
        fun getInstanceFor(context: Context) = RemoteHost(context)
    }
}
