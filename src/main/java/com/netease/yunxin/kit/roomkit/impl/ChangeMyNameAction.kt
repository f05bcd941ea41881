package com.netease.yunxin.kit.roomkit.impl

/**
 * callback for updating my name in chat room
 */
internal class ChangeMyNameAction(
    private val roomContext: RoomContextImpl,
    private val name: String
) : () -> Unit {

    /**
     * Sets only the chat room nickname; the room member name is not changed here.
     */
    override fun invoke() {
        roomContext.chatController.updateMyChatroomNickname(name)
    }
}
