/*
 * Holds one process-wide Context. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context

// 全局保存的 android.content.Context
@SuppressLint("StaticFieldLeak")
object ContextRegistry {
    lateinit var context: Context
}
