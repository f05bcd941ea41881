/*
 * Each image message also carries every file-message field, url and size included.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 图片消息：文件消息加上图片的宽高
 */
interface NERoomChatImageMessage : NERoomChatFileMessage {
    val width: Int
    val height: Int
}
