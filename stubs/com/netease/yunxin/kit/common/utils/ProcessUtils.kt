// Part of the replacement for the kit's common utilities (com.netease.yunxin.kit.common.utils, not
// to be had): whether this process is the app's main process, the one named after its package.
package com.netease.yunxin.kit.common.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

@JvmName("isMainProcessOf")
fun isMainProcess(context: Context): Boolean = context.isMainProcess()

fun Context.isMainProcess(): Boolean {
    val name = if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
    return name == null || name == packageName
}
