package beans

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppBeanUtils {
    /** The version code of the installed app. */
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
