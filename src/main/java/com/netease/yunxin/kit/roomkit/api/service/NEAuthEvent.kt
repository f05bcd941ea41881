/*
 * Seven login-state events: IMAuthEvent's five plus TOKEN_EXPIRED and INCORRECT_TOKEN.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * 登录状态事件
 */
enum class NEAuthEvent {
    KICK_OUT,
    TOKEN_EXPIRED,
    INCORRECT_TOKEN,
    FORBIDDEN,
    ACCOUNT_TOKEN_ERROR,
    LOGGED_IN,
    LOGGED_OUT
}
