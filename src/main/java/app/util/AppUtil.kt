/*
 * Reads this app's own versionCode from PackageManager, in its deprecated int form.
 */
package app.util

import android.content.Context

object AppUtil {
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
