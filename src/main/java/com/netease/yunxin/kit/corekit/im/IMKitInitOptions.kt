/*
 * Configures verbose IM kit logging and resolves, once per instance, the root directory under
 * which the SDK and kit logs live.
 */
package com.netease.yunxin.kit.corekit.im

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

class IMKitInitOptions : XKitInitOptions {
    private var nimRootPath: String? = null

    @SuppressLint("UsingALog")
    fun getIMKitRootPath(context: Context): String {
        // For example, a root of .../files/nim yields .../files/nim/extra_log/imkit_log/.
        val dir = getNimSDKRootPath(context) + "/extra_log/imkit_log/"
        Log.i("imkit_log", "imkit_log root path: $dir")
        return dir
    }

    @SuppressLint("UsingALog")
    fun getNimSDKRootPath(context: Context): String {
        // Computed only on the first call; later calls return the cached path.
        if (nimRootPath == null) {
            var dir: String? = null
            // Prefers app-specific external storage, falling back to the cache dir when it is
            // unavailable.
            val rootDir = context.getExternalFilesDir(null)
                ?: context.cacheDir
            val ossDirFile = File(rootDir, "nim")
            ossDirFile.mkdirs()
            if (ossDirFile.exists() && ossDirFile.canWrite()) {
                dir = ossDirFile.absolutePath
            }
            // If the nim folder could not be made writable, internal files storage is used without
            // checking it.
            if (dir == null) {
                dir = File(context.filesDir ?: context.cacheDir, "nim").absolutePath
            }
            nimRootPath = dir
            Log.i("imkit_log", "nim sdk root path: $dir")
        }
        return nimRootPath!!
    }

    override fun logOption(context: Context): XKitLogOptions? {
        return XKitLogOptions.Builder()
            .level(XKitLogLevel.VERBOSE)
            .path(getIMKitRootPath(context))
            .build()
    }
}
