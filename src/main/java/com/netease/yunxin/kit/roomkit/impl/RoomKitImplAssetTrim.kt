/*
 * Function object that trims leading and trailing whitespace from a string.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object RoomKitImplAssetTrim : Function1<String, String> {
    override fun invoke(it: String): String = it.trim()
}
