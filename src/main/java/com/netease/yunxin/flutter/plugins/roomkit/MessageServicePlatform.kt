/*
 * Connects the RoomKit message channel service to Flutter. sendCustomMessage calls from Dart are
 * passed to NEMessageChannelService, and custom messages received by the SDK are forwarded through
 * a MessageEventSink as pass-through events. onAttachedToEngine registers the API handlers,
 * creates the sink and adds the listener, and onDetachedFromEngine reverses all three.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Message Service platform module.
 */
class MessageServicePlatform : Pigeon.MessageServiceApi, IPlatform {

    private var messageEventSink: Pigeon.MessageEventSink? = null

    private val messageService: NEMessageChannelService by lazy {
        NERoomKit.instance.getService(
            NEMessageChannelService::class.java
        )
    }

    /**
     * Message Channel listener.
     */
    private val messageListener by lazy {
        object : NEMessageChannelListener {
            override fun onReceiveCustomMessage(message: NECustomMessage) {
                // The event is dropped while the sink is null, and the empty lambda ignores
                // Flutter's reply. commandId is widened from Int to Long for the Pigeon event.
                messageEventSink?.onReceivePassThroughMessage(
                    Pigeon.PassThroughMessageEvent
                        .Builder()
                        .setRoomUuid(message.roomUuid)
                        .setSenderUuid(message.senderUuid)
                        .setCommandId(message.commandId.toLong())
                        .setData(message.data)
                        .build()
                ) {}
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.MessageServiceApi.setUp(binding.binaryMessenger, this)
        messageEventSink = Pigeon.MessageEventSink(binding.binaryMessenger)
        messageService.addMessageChannelListener(messageListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The sink is cleared first, so a message arriving during teardown is discarded rather
        // than sent to a messenger that is being detached.
        messageEventSink = null
        Pigeon.MessageServiceApi.setUp(binding.binaryMessenger, null)
        messageService.removeMessageChannelListener(messageListener)
    }

    override fun sendCustomMessage(
        roomUuid: String,
        userUuid: String,
        commandId: Long,
        data: String,
        authorization: Pigeon.CrossAppAuthorization?,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        messageService.sendCustomMessage(
            roomUuid,
            userUuid,
            commandId.toInt(),
            data,
            authorization?.run { NECrossAppAuthorization(appKey, user, token) },
            result.simpleCallback(),
        )
    }
}
