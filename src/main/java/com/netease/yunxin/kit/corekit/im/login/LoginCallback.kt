/*
 * Result of a login or logout: a value, or a code and message.
 */
package com.netease.yunxin.kit.corekit.im.login

interface LoginCallback<T> {
    fun onSuccess(param: T?)

    fun onError(errorCode: Int, errorMsg: String)
}
