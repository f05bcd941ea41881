package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频流分层类型：1 主流，2 辅流
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class NERoomRtcStreamLayerType
