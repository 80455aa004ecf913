/*
 * Reads the installed version code of this app's own package from the package manager.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.app.sugarcosmetics.constants.Constants

object AppVersionUtils {
    fun getVersionCode(updateListener: UpdateListener?, context: Context): Int? {


        try {
            val pInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(
                Constants.FirebaseRemoteConfig.TAG, e.message!!
            )
        }
        // Null means the package lookup threw NameNotFoundException, which has already been logged
        // under the remote-config tag.
        return null

    }
}
