package com.netease.yunxin.kit.roomkit.impl.model

val RoomEvent.simpleName
    get() = this::class.java.simpleName
