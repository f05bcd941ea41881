package com.netease.yunxin.kit.roomkit.api

/**
 * SDK操作完成后，异步回调的api会使用该接口返回结果。使用方需要实现该接口来处理返回结果。
 */
fun interface NECallback<in T> {
	/**
	 * 结果返回。
	 *
	 * @param code 错误码。
	 * @param message 错误描述。
	 * @param data 真正返回的数据。
	 */
	fun onResult(code: Int, message: String?, data: T?)
}
