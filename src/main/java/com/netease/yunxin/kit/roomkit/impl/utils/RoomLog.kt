/*
 * Sends log calls to XKitLog tagged with the RoomKit module, and works out the root directory for
 * log files. That root is computed once from the app's storage and kept for later calls; the
 * RoomKit and NERtc log paths are built beneath it.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

object RoomLog {
    private const val MODULE = "RoomKit"

    fun init(applicationContext: Context, options: XKitLogOptions) {
        XKitLog.init(applicationContext, options)
    }

    fun api(tag: String, log: String) {
        XKitLog.api(tag, log, MODULE)
    }

    fun d(tag: String, log: String) {
        XKitLog.d(tag, log, MODULE)
    }

    fun i(tag: String, log: String) {
        XKitLog.i(tag, log, MODULE)
    }

    fun w(tag: String, log: String) {
        XKitLog.w(tag, log, MODULE)
    }

    fun e(tag: String, log: String) {
        XKitLog.e(tag, log, MODULE)
    }

    /**
     * The throwable's stack trace is appended to the message on a new line, so a single log entry
     * carries both.
     */
    fun e(tag: String, log: String, e: Throwable?) {
        XKitLog.e(tag, "$log \n ${Log.getStackTraceString(e)}", MODULE)
    }

    @SuppressLint("UsingALog")
    fun getNimSDKRootPath(context: Context): String {
        // Only the first call resolves the path; later calls return the stored value and ignore
        // the context passed in.
        if (nimRootPath == null) {
            // 获取根目录
            var sdCardFile = context.getExternalFilesDir(null) ?: context.cacheDir
            sdCardFile = File(sdCardFile, "nim")
            sdCardFile.mkdirs()
            var externalStoragePath: String? = null
            // A directory that could not be created or is not writable leaves the path null, which
            // triggers the in-app fallback below.
            if (sdCardFile.exists() && sdCardFile.canWrite()) {
                externalStoragePath = sdCardFile.absolutePath
            }

            // externalStoragePath 为空，代表 SDCard 没有权限或者不存在，以备份形式存在 APP 自身目录下
            if (externalStoragePath == null) {
                // This fallback directory is only named here and not created.
                val inAppFile = context.filesDir ?: context.cacheDir
                externalStoragePath = File(inAppFile, "nim").absolutePath
            }
            nimRootPath = externalStoragePath

            Log.i("RoomLog", "nim sdk root path: $nimRootPath")
        }

        return nimRootPath!!
    }

    @SuppressLint("UsingALog")
    fun getRoomKitRootPath(context: Context): String {
        val path = getNimSDKRootPath(context)
        // For a root of /data/x/nim, this gives /data/x/nim/extra_log/RoomKit/ with a trailing
        // slash.
        val roomKitRootPath = "$path/extra_log/$MODULE/"
        Log.i("RoomLog", "roomkit root path: $roomKitRootPath")
        return roomKitRootPath
    }

    @SuppressLint("UsingALog")
    fun getNERtcRootPath(context: Context): String {
        val path = getNimSDKRootPath(context)
        // Same layout as the RoomKit path, but with NERtc as the final folder.
        val nertcRootPath = "$path/extra_log/NERtc/"
        Log.i("RoomLog", "getNERtcRootPath root path: $nertcRootPath")
        return nertcRootPath
    }

    /**
     * Filled on the first getNimSDKRootPath call and never reset.
     */
    private var nimRootPath: String? = null
}
