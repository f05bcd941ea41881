/*
 * Languages the kit can switch to; RoomKitImpl maps each to a Locale.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 组件语言；AUTOMATIC 跟随系统语言
 */
enum class NERoomLanguage {
    AUTOMATIC,
    CHINESE,
    ENGLISH,
    JAPANESE
}
