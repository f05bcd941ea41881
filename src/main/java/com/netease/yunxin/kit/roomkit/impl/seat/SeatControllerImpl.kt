/*
 * Acts as the seat controller for the single room whose uuid it is given, in two directions. Each
 * public operation logs its arguments and runs the matching SeatRepository call inside
 * CoroutineRunner.launch with the caller's callback, converting repository models to public NESeat
 * items where a value is returned. When the seat property reports initialization, the constructor
 * collects the shared room event flow in the given lifecycle scope. It keeps only seat events for
 * this room and fans them out to registered NESeatEventListener instances. Seat list changes also
 * pass a timestamp check, so stale snapshots are dropped.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NESeatController
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_ACCEPT_INVITATION
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_APPROVE_REQUEST
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_CANCEL_INVITATION
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_CANCEL_REQUEST
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_KICK
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_LEAVE
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_REJECT_INVITATION
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_REJECT_REQUEST
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_SEND_INVITATION
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer.TYPE_SEAT_SUBMIT_REQUEST
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.SeatActionEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatItemChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatManagerChangeEvent
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class SeatControllerImpl(
    private val uuid: String,
    property: RoomSeatProperty?,
    extra: String?,
    lifecycleScope: CoroutineScope,
    private val repository: SeatRepository,
    private val roomEventsFlow: Flow<RoomEvent>,
) : CoroutineRunner(), NESeatController, IDestroyable {

    /**
     * True only when a property was supplied and its init flag is true; a null property makes the
     * controller unsupported.
     */
    override val isSupported = property?.init == true
    /**
     * With no property, the count and both modes fall back to 0; in this class these three values
     * are read only by the init log.
     */
    private val seatCount = property?.seatCount ?: 0
    private val seatRequestApprovalMode = property?.applyMode ?: 0
    private val seatInvitationConfirmMode = property?.inviteMode ?: 0

    /**
     * Listeners that receive every dispatched seat event; they are added and removed through the
     * public API and cleared by destroy.
     */
    private val listeners = ListenerRegistry<NESeatEventListener>()

    // 记录出现座位变化的时间戳
    private var seatListChangeTimestamp: Long = 0L

    init {
        RoomLog.i(
            TAG,
            "init: supported=${isSupported}, count=$seatCount, " +
                    "requestApprovalMode=${seatRequestApprovalMode}, " +
                    "invitationConfirmMode=${seatInvitationConfirmMode}"
        )

        // Event collection starts only for a supported controller, so an unsupported one never
        // notifies listeners; the collector lives as long as lifecycleScope.
        if (isSupported) {
            lifecycleScope.launch {
                roomEventsFlow.collect { event ->
                    handleSeatEvents(event)
                }
            }
        }
    }

    /**
     * Hook overridden from CoroutineRunner that calls ensureSupportedOrThrow, placing the support
     * check ahead of launched operations.
     */
    override fun beforeLaunchAction() {
        ensureSupportedOrThrow()
    }

    /**
     * Only empties the listener registry, so events handled after this point reach no listener.
     */
    override fun destroy() {
        RoomLog.i(TAG, "destroy")
        listeners.clear()
    }

    override fun addSeatListener(listener: NESeatEventListener) {
        listeners.addListener(listener)
    }

    override fun removeSeatListener(listener: NESeatEventListener) {
        listeners.removeListener(listener)
    }

    /**
     * 添加座位管理员
     */
    override fun addManager(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "addManager: user=${user}")
        // The repository result produced by this block is what launch works with for the callback;
        // every operation below follows the same pattern, scoped to this room's uuid.
        launch(callback) {
            repository.addManager(uuid, user)
        }
    }

    override fun removeManager(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "removeManager: user=${user}")
        launch(callback) {
            repository.removeManager(uuid, user)
        }
    }

    override fun leaveSeat(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "leaveSeat")
        launch(callback) {
            repository.leaveSeat(uuid)
        }
    }

    /**
     * 打开指定座位号的麦位。
     */
    override fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "openSeat: seatIndices=${seatIndices}")
        launch(callback) {
            repository.openSeat(uuid, seatIndices)
        }
    }

    /**
     * 关闭指定座位号的麦位。
     */
    override fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "closeSeat: seatIndices=${seatIndices}")
        launch(callback) {
            repository.closeSeat(uuid, seatIndices)
        }
    }

    /**
     * 获取座位邀请列表。
     */
    override fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>) {
        RoomLog.i(TAG, "getSeatInvitationList")
        launch(callback) {
            // The model-package map extension converts the successful payload, and each invitation
            // keeps only its seat index and user uuid.
            repository.getSeatInvitationList(uuid).map { list ->
                list.map {
                    NESeatInvitationItem(it.seatIndex, it.userUuid)
                }
            }
        }
    }

    /**
     * 接受上麦邀请。
     */
    override fun acceptSeatInvitation(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "acceptSeatInvitation")
        launch(callback) {
            repository.acceptSeatInvitation(uuid)
        }
    }

    /**
     * 拒绝上麦邀请。
     */
    override fun rejectSeatInvitation(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "rejectSeatInvitation")
        launch(callback) {
            repository.rejectSeatInvitation(uuid)
        }
    }

    /**
     * 向指定用户发送占用指定序号麦位的邀请。
     */
    override fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "sendSeatInvitation: seatIndex=$seatIndex, user=${user}")
        launch(callback) {
            repository.sendSeatInvitation(uuid, seatIndex, user)
        }
    }

    /**
     * 向指定用户发送上麦邀请，不指定麦位。
     */
    override fun sendSeatInvitation(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "sendSeatInvitation: user=${user}")
        launch(callback) {
            // A null seat index asks the repository for an invitation without a fixed seat.
            repository.sendSeatInvitation(uuid, null, user)
        }
    }

    override fun cancelSeatInvitation(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "cancelSeatInvitation: user=${user}")
        launch(callback) {
            repository.cancelSeatInvitation(uuid, user)
        }
    }

    /**
     * 提交指定麦位的上麦申请。
     */
    override fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "submitSeatRequest: seatIndex=$seatIndex")
        launch(callback) {
            // This overload is the exclusive variant with exclusive fixed to false.
            repository.submitSeatRequest(uuid, seatIndex, false)
        }
    }

    /**
     * 提交指定麦位的上麦申请。
     */
    override fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "submitSeatRequest: seatIndex=$seatIndex, exclusive=$exclusive")
        launch(callback) {
            repository.submitSeatRequest(uuid, seatIndex, exclusive)
        }
    }

    /**
     * 提交上麦申请，不指定麦位。
     */
    override fun submitSeatRequest(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "submitSeatRequest")
        launch(callback) {
            // Passes no seat index and exclusive false, the least specific form of the request.
            repository.submitSeatRequest(uuid, null, false)
        }
    }

    /**
     * 取消上麦申请。
     */
    override fun cancelSeatRequest(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "cancelSeatRequest")
        launch(callback) {
            repository.cancelSeatRequest(uuid)
        }
    }

    /**
     * 获取上麦申请列表。
     */
    override fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>) {
        RoomLog.i(TAG, "getSeatRequestList")
        launch(callback) {
            repository.getSeatRequestList(uuid).map { list ->
                list.map {
                    // Request items carry the applicant's name and icon in addition to seat and
                    // user.
                    NESeatRequestItem(it.seatIndex, it.userUuid, it.userName, it.icon)
                }
            }
        }
    }

    /**
     * 根据申请列表中指定申请人的用户账号，批准上麦申请。
     */
    override fun approveSeatRequest(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "approveSeatRequest: user=${user}")
        launch(callback) {
            repository.approveSeatRequest(uuid, user)
        }
    }

    /**
     * 根据申请列表中指定申请人的用户账号，拒绝上麦申请。
     */
    override fun rejectSeatRequest(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "rejectSeatRequest: user=${user}")
        launch(callback) {
            repository.rejectSeatRequest(uuid, user)
        }
    }

    override fun kickSeat(user: String, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "kickSeat: user=${user}")
        launch(callback) {
            // Only the user is given; the seat index is left null.
            repository.kickSeat(uuid, null, user)
        }
    }

    override fun getSeatInfo(callback: NECallback<NESeatInfo>) {
        RoomLog.i(TAG, "getSeatInfo")
        launch(callback) {
            // Builds the public seat info from the repository payload. A missing manager list
            // becomes an empty list, so listeners never see null there.
            repository.getSeatInfo(uuid).map { seatInfo ->
                NESeatInfo(
                    seatInfo.seatCreatorUserUuid,
                    seatInfo.seatManagerUserUuidList ?: emptyList(),
                    seatInfo.seatIndexList.map {
                        NESeatItem(
                            it.seatIndex,
                            it.status,
                            it.userUuid,
                            it.userName,
                            it.icon,
                            it.onSeatType ?: -1,
                            it.updated
                        )
                    }
                )
            }
        }
    }

    /**
     * Used only to label the action log line; a code outside the ten seat action types yields
     * "UNKNOWN".
     */
    private fun eventCmd2EventName(cmd: Int) : String {
        return when (cmd) {
            TYPE_SEAT_APPROVE_REQUEST -> "SEAT_REQUEST_APPROVED"
            TYPE_SEAT_CANCEL_INVITATION -> "SEAT_INVITATION_CANCELLED"
            TYPE_SEAT_REJECT_REQUEST -> "SEAT_REQUEST_REJECTED"
            TYPE_SEAT_KICK -> "SEAT_KICKED"
            TYPE_SEAT_SUBMIT_REQUEST -> "SEAT_REQUEST_SUBMITTED"
            TYPE_SEAT_CANCEL_REQUEST -> "SEAT_REQUEST_CANCELLED"
            TYPE_SEAT_REJECT_INVITATION -> "SEAT_INVITATION_REJECTED"
            TYPE_SEAT_ACCEPT_INVITATION -> "SEAT_INVITATION_ACCEPTED"
            TYPE_SEAT_LEAVE -> "SEAT_LEAVE"
            TYPE_SEAT_SEND_INVITATION -> "SEAT_INVITATION_RECEIVED"
            else -> "UNKNOWN"
        }
    }

    // 处理麦位操作事件
    private fun handleSeatActionEvent(event: SeatActionEvent) {
        val seatIndex = event.data.seatUser.seatIndex
        val userUuid = event.data.seatUser.userUuid
        val operatorUuid = event.data.operatorUser.userUuid
        // A missing autoAgree flag counts as false, and this value is passed only to the
        // approved-request and accepted-invitation callbacks.
        val isAuto = event.data.autoAgree ?: false

        RoomLog.i(
            TAG,
            "handle seat action event: ${eventCmd2EventName(event.cmd)}[index=$seatIndex, user=$userUuid, " +
                    "operator=$operatorUuid, isAuto=$isAuto]"
        )

        // Each recognised code notifies listeners once with the matching callback; any other code
        // is logged and then ignored. The accepted and rejected invitation callbacks receive
        // operatorUuid rather than userUuid.
        when (event.cmd) {
            // SEAT_REQUEST_SUBMITTED
            TYPE_SEAT_SUBMIT_REQUEST ->
                listeners.notifyListeners { onSeatRequestSubmitted(seatIndex, userUuid) }
            // SEAT_REQUEST_CANCELLED
            TYPE_SEAT_CANCEL_REQUEST ->
                listeners.notifyListeners { onSeatRequestCancelled(seatIndex, userUuid) }
            // SEAT_INVITATION_RECEIVED
            TYPE_SEAT_SEND_INVITATION ->
                listeners.notifyListeners { onSeatInvitationReceived(seatIndex, userUuid, operatorUuid) }
            // SEAT_INVITATION_CANCELLED
            TYPE_SEAT_CANCEL_INVITATION ->
                listeners.notifyListeners { onSeatInvitationCancelled(seatIndex, userUuid, operatorUuid) }

            // SEAT_REQUEST_APPROVED
            TYPE_SEAT_APPROVE_REQUEST ->
                listeners.notifyListeners { onSeatRequestApproved(seatIndex, userUuid, operatorUuid, isAuto) }
            // SEAT_REQUEST_REJECTED
            TYPE_SEAT_REJECT_REQUEST ->
                listeners.notifyListeners { onSeatRequestRejected(seatIndex, userUuid, operatorUuid) }
            // SEAT_INVITATION_ACCEPTED
            TYPE_SEAT_ACCEPT_INVITATION ->
                listeners.notifyListeners { onSeatInvitationAccepted(seatIndex, operatorUuid, isAuto) }
            // SEAT_INVITATION_REJECTED
            TYPE_SEAT_REJECT_INVITATION ->
                listeners.notifyListeners { onSeatInvitationRejected(seatIndex, operatorUuid) }

            // SEAT_LEAVE
            TYPE_SEAT_LEAVE ->
                listeners.notifyListeners { onSeatLeave(seatIndex, userUuid) }
            // SEAT_KICKED
            TYPE_SEAT_KICK ->
                listeners.notifyListeners { onSeatKicked(seatIndex, userUuid, operatorUuid) }
        }
    }

    // 处理座位变化事件
    private fun handleSeatEvents(event: RoomEvent) {
        // Only the three seat event types are handled; every other RoomEvent arriving on the
        // shared flow falls through without effect.
        when (event) {
            is SeatActionEvent -> {
                // Action events for other rooms are skipped by comparing the seat user's room uuid
                // with this controller's.
                if (event.data.seatUser.uuid == uuid) {
                    handleSeatActionEvent(event)
                }
            }
            is SeatManagerChangeEvent -> {
                if (event.data.uuid == uuid) {
                    // A manager change event names one user, which is wrapped in a single-element
                    // list to fit the listener signature.
                    val userList = listOf(event.data.userUuid)
                    // Computed once outside the notify lambda, so every listener gets the same add
                    // or remove decision.
                    val isAdd = event.isAdd()

                    listeners.notifyListeners {
                        if (isAdd) {
                            onSeatManagerAdded(userList)
                        } else {
                            onSeatManagerRemoved(userList)
                        }
                    }
                }
            }
            is SeatItemChangeEvent -> {
                if (event.data.uuid == uuid) {
                    // The check is strictly greater, so equal or older timestamps are dropped. For
                    // example, after accepting 100, an event stamped 100 or 99 is ignored and one
                    // stamped 101 is delivered. Because the field starts at 0, an event stamped 0
                    // is never delivered.
                    if (event.timestamp > seatListChangeTimestamp) {
                        seatListChangeTimestamp = event.timestamp
                        // The mapping matches getSeatInfo, including -1 for a missing on-seat
                        // type, so pushed lists and fetched lists look alike.
                        val seatList =
                            event.data.seatList.map {
                                NESeatItem(
                                    it.seatIndex,
                                    it.status,
                                    it.userUuid,
                                    it.userName,
                                    it.icon,
                                    it.onSeatType ?: -1,
                                    it.updated
                                )
                            }
                        listeners.notifyListeners {
                            onSeatListChanged(seatList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the log tag used for every RoomLog call in this class.
     */
    companion object {
        private const val TAG = "SeatController"
    }
}
