/*
 * Carries seven optional address strings, each null until assigned and freely reassignable, with
 * no validation or logic of its own.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

/**
 * 白板私有化部署的服务地址；未设置的使用白板页面的默认地址
 */
internal class NEWbPrivateConf {
    var roomServerAddr: String? = null
    var sdkLogNosAddr: String? = null
    var dataReportAddr: String? = null
    var directNosAddr: String? = null
    var mediaUploadAddr: String? = null
    var docTransAddr: String? = null
    var fontDownloadUrl: String? = null
}
