package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType

/**
 * Login entry points; listeners added here report auth state changes and should be removed to stop
 * delivery.
 */
interface NEAuthService : NEBaseService {

    /**
     * 添加鉴权监听器
     *
     * @param listener 鉴权监听器
     */
    fun addAuthListener(listener: NEAuthListener)

    /**
     * 移除鉴权监听器
     *
     * @param listener 鉴权监听器
     */
    fun removeAuthListener(listener: NEAuthListener)

    /**
     * 登录状态
     * @return true, 已登录，false 未登录
     */
    fun isLoggedIn(): Boolean

    /**
     * 使用账号 token 登录
     *
     * @param userUuid  用户id
     * @param userToken 账号token
     * @param callback 异步回调
     */
    fun login(userUuid: String, userToken: String, callback: NECallback<Unit>? = null)

    /**
     * 使用账号动态 token 登录
     *
     * @param userUuid  用户id
     * @param dynamicToken 账号动态token
     * @param callback 异步回调
     */
    fun loginByDynamicToken(
        userUuid: String,
        dynamicToken: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 使用 IM 账号登录
     *
     * @param userUuid  用户id
     * @param imAccid imAccid
     * @param imToken 选填
     * @param authType 账号类型
     * @param callback 异步回调
     */
    fun loginByIM(
        userUuid: String,
        imAccid: String,
        imToken: String? = null,
        authType: NERoomIMAuthType,
        callback: NECallback<Unit>? = null
    )

    /**
     * 登出
     * @param callback 异步回调
     */
    fun logout(callback: NECallback<Unit>? = null)

    /**
     * 更新 token
     * @param callback 异步回调
     */
    fun renewToken(token: String, callback: NECallback<Unit>?)
}
