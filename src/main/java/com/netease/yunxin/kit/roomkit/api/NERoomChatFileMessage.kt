/*
 * A chat file: its url is always present, its local paths optional.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 文件消息。
 */
interface NERoomChatFileMessage : NERoomChatMessage {

	val displayName: String?

	val md5: String?

	val url: String

	val extension: String?

	val size: Long

	val path: String?

	val thumbPath: String?
}
