/*
 * Maps client platform names to enum values, logging an error and returning UNKNOWN for anything
 * unrecognised.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

enum class NEClientType {
    UNKNOWN,
    IOS,
    ANDROID,
    PC,
    WEB,
    SIP,
    MAC,
    MINIAPP;

    companion object {
        fun fromValue(value: String?): NEClientType {
            // Matching is exact and case-sensitive: null, "ios" or even "UNKNOWN" fall to the else
            // branch.
            return when (value) {
                IOS.name -> IOS
                ANDROID.name -> ANDROID
                PC.name -> PC
                WEB.name -> WEB
                SIP.name -> SIP
                MAC.name -> MAC
                MINIAPP.name -> MINIAPP
                else -> {
                    RoomLog.e("NEClientType", "parse failure， Unable to identify: $value")
                    UNKNOWN
                }
            }
        }
    }
}
