/*
 * Bridges seat-management calls from Flutter, which arrive through the Pigeon
 * RoomSeatControllerApi, to the seat controller of a room looked up by roomUuid in the room kit's
 * room service. The handler is registered with the binary messenger on attach and cleared on
 * detach, so calls reach this object only in between. Each call resolves the room context,
 * forwards the request with a callback, and answers the Pigeon result. List and info queries copy
 * SDK items into Pigeon builders and widen Int fields to Long. When no room context or seat
 * controller exists, the result is answered at once with roomContextNotFound and the request never
 * reaches the SDK.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.Result
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomSeatControllerApi
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatInfo
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatInfoResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatInvitationItem
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatInvitationListResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatItem
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatRequestItem
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatRequestListResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SimpleResponse
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Acts as both the Pigeon host API and an IPlatform, so its attach and detach hooks decide when it
 * receives calls.
 */
class RoomSeatControllerPlatform : RoomSeatControllerApi, IPlatform {
  /**
   * Resolved on first access rather than at construction, so NERoomKit.instance is asked for the
   * service only once a call needs it; by lazy's default mode synchronizes that first lookup and
   * then reuses the same reference.
   */
  private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registers this object as the RoomSeatControllerApi handler on the engine's messenger.
    RoomSeatControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null unregisters the handler, so messages sent after detach no longer reach this
    // object or the room service.
    RoomSeatControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun acceptSeatInvitation(
    roomUuid: String,
    result: Result<SimpleResponse>
  ) {
    // A null room context, or a context without a seatController, makes the safe-call chain null,
    // so the Elvis branch answers result directly with roomContextNotFound; otherwise the
    // controller is handed the callback built by simpleCallback(result).
    roomService.getRoomContext(roomUuid)?.seatController?.acceptSeatInvitation(
      simpleCallback(result)
    )
      ?: result.success(roomContextNotFound)
  }

  override fun approveSeatRequest(
    roomUuid: String,
    user: String,
    result: Result<SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.seatController?.approveSeatRequest(user, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun cancelSeatInvitation(
    roomUuid: String,
    user: String,
    result: Result<SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.seatController?.cancelSeatInvitation(user, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun cancelSeatRequest(roomUuid: String, result: Result<SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.seatController?.cancelSeatRequest(simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun closeSeats(
    roomUuid: String,
    seatIndices: MutableList<Long>,
    result: Result<SimpleResponse>
  ) {
    // Pigeon delivers Dart ints as Long while the controller takes Int indices; toInt keeps only
    // the low 32 bits, so an index such as 4294967297 becomes 1.
    val indexList = mutableListOf<Int>()
    for (index in seatIndices) {
      indexList.add(index.toInt())
    }
    roomService.getRoomContext(roomUuid)?.seatController?.closeSeats(indexList, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun getSeatInfo(roomUuid: String, result: Result<SeatInfoResponse>) {
    // The response is built inside the callback, so code and msg are forwarded as given whether or
    // not the call succeeded, and the seat info is filled in even for a failing code.
    roomService.getRoomContext(roomUuid)?.seatController?.getSeatInfo(object :
      NECallback<NESeatInfo> {
      override fun onResult(code: Int, msg: String?, data: NESeatInfo?) {
        val infoList = mutableListOf<SeatItem>()
        // Null data or null seatItems leave the list empty instead of failing; each item's Int
        // fields are widened to Long for Pigeon.
        data?.seatItems?.let {
          for (item in it) {
            val dataItem = SeatItem.Builder()
              .setIcon(item.icon)
              .setIndex(item.index.toLong())
              .setOnSeatType(item.onSeatType.toLong())
              .setStatus(item.status.toLong())
              .setUpdated(item.updated.toLong())
              .setUser(item.user)
              .setUserName(item.userName)
              .build()
            infoList.add(dataItem)
          }
        }
        // With null data, creator and managers are set to null and seatItems to the empty list.
        val info = SeatInfo.Builder()
          .setCreator(data?.creator)
          .setManagers(data?.managers)
          .setSeatItems(infoList)
          .build()
        result.success(
          SeatInfoResponse.Builder()
            .setCode(code.toLong())
            .setMsg(msg)
            .setSeatInfo(info)
            .build()
        )
      }
    }) ?: result.success(
      SeatInfoResponse.Builder().setCode(roomContextNotFound.code).setMsg(roomContextNotFound.msg).build()
    )
  }

  override fun getSeatInvitationList(
    roomUuid: String,
    result: Result<SeatInvitationListResponse>
  ) {
    // Uses the same lookup and fallback as getSeatInfo, but the fallback response carries only
    // roomContextNotFound's code and msg, so its invitation list is left unset.
    roomService.getRoomContext(roomUuid)?.seatController?.getSeatInvitationList(object :
      NECallback<MutableList<NESeatInvitationItem>> {
      override fun onResult(code: Int, msg: String?, data: MutableList<NESeatInvitationItem>?) {
        val infoList = mutableListOf<SeatInvitationItem>()
        // A null list yields an empty invitation list, and the SDK's code and msg are still passed
        // through.
        data?.let {
          for (item in data) {
            val dataItem = SeatInvitationItem.Builder()
              .setIndex(item.index.toLong())
              .setUser(item.user)
              .build()
            infoList.add(dataItem)
          }
        }
        result.success(
          SeatInvitationListResponse.Builder()
            .setCode(code.toLong())
            .setMsg(msg)
            .setSeatInvitationList(infoList)
            .build()
        )
      }
    }) ?: result.success(
      SeatInvitationListResponse.Builder().setCode(roomContextNotFound.code).setMsg(roomContextNotFound.msg).build()
    )
  }

  override fun getSeatRequestList(
    roomUuid: String,
    result: Result<SeatRequestListResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.seatController?.getSeatRequestList(object :
      NECallback<MutableList<NESeatRequestItem>> {
      override fun onResult(code: Int, msg: String?, data: MutableList<NESeatRequestItem>?) {
        val infoList = mutableListOf<SeatRequestItem>()
        // As with invitations, null data gives an empty request list rather than an error.
        data?.let {
          for (item in data) {
            // Each request keeps its seat index, widened to Long, with user, icon and userName
            // copied unchanged.
            val dataItem = SeatRequestItem.Builder()
              .setIcon(item.icon)
              .setIndex(item.index.toLong())
              .setUser(item.user)
              .setUserName(item.userName)
              .build()
            infoList.add(dataItem)
          }
        }
        result.success(
          SeatRequestListResponse.Builder()
            .setCode(code.toLong())
            .setMsg(msg)
            .setSeatRequestList(infoList)
            .build()
        )
      }
    }) ?: result.success(
      SeatRequestListResponse.Builder().setCode(roomContextNotFound.code).setMsg(roomContextNotFound.msg).build()
    )
  }

  override fun kickSeat(
    roomUuid: String,
    user: String,
    result: Result<SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.seatController?.kickSeat(user, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun leaveSeat(roomUuid: String, result: Result<SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.seatController?.leaveSeat(simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun openSeats(
    roomUuid: String,
    seatIndices: MutableList<Long>,
    result: Result<SimpleResponse>
  ) {
    // Applies the same Long-to-Int narrowing as closeSeats, done before the room context is
    // checked, so it runs even when roomContextNotFound is returned.
    val indexList = mutableListOf<Int>()
    for (index in seatIndices) {
      indexList.add(index.toInt())
    }
    roomService.getRoomContext(roomUuid)?.seatController?.openSeats(indexList, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun rejectSeatInvitation(roomUuid: String, result: Result<SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.seatController?.rejectSeatInvitation(simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun rejectSeatRequest(
    roomUuid: String,
    user: String,
    result: Result<SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.seatController?.rejectSeatRequest(user, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun sendSeatInvitation(
    roomUuid: String,
    seatIndex: Long,
    user: String,
    result: Result<SimpleResponse>
  ) {
    // seatIndex is narrowed with toInt like the batch indices, so an out-of-range Long wraps here
    // instead of being rejected.
    roomService.getRoomContext(roomUuid)?.seatController?.sendSeatInvitation(seatIndex.toInt(), user, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun submitSeatRequest(
    roomUuid: String,
    seatIndex: Long,
    force: Boolean,
    result: Result<SimpleResponse>
  ) {
    // force is forwarded unchanged alongside the narrowed seatIndex; this bridge adds no seat
    // check of its own before calling the controller.
    roomService.getRoomContext(roomUuid)?.seatController?.submitSeatRequest(seatIndex.toInt(), force, simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

}
