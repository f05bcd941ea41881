package com.netease.yunxin.kit.roomkit.api.service

/**
 * 组件服务的基类，通过 NERoomKit.getService 获取
 */
interface NEBaseService
