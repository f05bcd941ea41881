/*
 * Maps each seat operation of a room to one remote call, run on the IO dispatcher, and returns the
 * remote's NEResult unchanged. Every method follows one pattern: wrap the arguments in a request
 * object tagged with an action or op code, then pass appKey, authorization and the room uuid to a
 * remote endpoint. Several operations share one endpoint and differ only by code: user actions,
 * host actions, seat open and close, and manager appoint and remove. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerOpCode
import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.HostSeatAction
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatOpCode
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.UserSeatAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * appKey, authorization and remote are not declared here but come from the supertypes, with
 * AuthorizationProvider members forwarded to the injected provider, so each call reads whatever
 * credentials that provider holds at that moment.
 */
internal class SeatRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  SeatRepository,
  AuthorizationProvider by authorizationProvider {

  // User seat actions: 1 request, 2 cancel request, 3 reject invitation, 4 accept invitation, 5 leave
  override suspend fun acceptSeatInvitation(uuid: String): NEResult<Unit> {
      // Switching to Dispatchers.IO keeps the blocking remote call off the caller's dispatcher;
      // nothing here catches exceptions, so a failing call propagates to the suspended caller.
      return withContext(Dispatchers.IO) {
          remote.executeUserAction(appKey, authorization, uuid, ExecuteUserSeatActionRequest(UserSeatAction.ACCEPT_INVITATION))
      }
  }

  // Manager operation: 1 appoint, -1 remove
  override suspend fun addManager(uuid: String, user: String): NEResult<Unit> {
      // Appoint and remove share appointManager; only the op code in AppointSeatManagerRequest
      // differs, as in removeManager below.
      return withContext(Dispatchers.IO) {
          remote.appointManager(appKey, authorization, uuid, AppointSeatManagerRequest(user, AppointSeatManagerOpCode.APPOINT))
      }
  }

  // Host seat actions: 1 approve request, 2 invite, 3 cancel invitation, 4 reject request, 5 kick
  override suspend fun approveSeatRequest(uuid: String, user: String): NEResult<Unit> {
      // The named toUserUuid argument leaves the other ExecuteHostSeatActionRequest parameters at
      // their defaults, so no seat index is chosen here.
      return withContext(Dispatchers.IO) {
          remote.executeHostAction(appKey, authorization, uuid, ExecuteHostSeatActionRequest(HostSeatAction.APPROVE_REQUEST, toUserUuid = user))
      }
  }

  override suspend fun cancelSeatInvitation(uuid: String, user: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeHostAction(appKey, authorization, uuid, ExecuteHostSeatActionRequest(HostSeatAction.CANCEL_INVITATION, toUserUuid = user))
      }
  }

  /**
   * Unlike the host actions, user actions carry no target user; the acting user comes from the
   * authorization sent with the call.
   */
  override suspend fun cancelSeatRequest(uuid: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeUserAction(appKey, authorization, uuid, ExecuteUserSeatActionRequest(UserSeatAction.CANCEL_REQUEST))
      }
  }

  // Seat state: -1 closed, 1 open
  override suspend fun closeSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit> {
      // The list is passed through without checks, so an empty list or repeated indices reach the
      // remote as given; openSeat uses the same endpoint with SeatOpCode.OPEN.
      return withContext(Dispatchers.IO) {
          remote.changeSeatsState(appKey, authorization, uuid, ChangeSeatStateRequest(seatIndices, SeatOpCode.CLOSE))
      }
  }

  override suspend fun createSeats(uuid: String, seatCount: Int): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          // seatCount is not validated here, so zero or a negative count is left for the remote to
          // accept or reject.
          remote.createSeats(appKey, authorization, uuid, CreateSeatRequest(seatCount))
      }
  }

  override suspend fun destroySeats(uuid: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          // Destroy needs no request body; the room uuid alone names the seats.
          remote.destroySeats(appKey, authorization, uuid)
      }
  }

  override suspend fun getSeatInfo(uuid: String): NEResult<SeatInfo> {
      return withContext(Dispatchers.IO) {
          remote.getSeatInfo(appKey, authorization, uuid)
      }
  }

  override suspend fun getSeatInvitationList(uuid: String): NEResult<List<SeatInvitationItem>> {
      return withContext(Dispatchers.IO) {
          remote.getSeatInvitationList(appKey, authorization, uuid)
      }
  }

  override suspend fun getSeatRequestList(uuid: String): NEResult<List<SeatRequestItem>> {
      return withContext(Dispatchers.IO) {
          remote.getSeatRequestList(appKey, authorization, uuid)
      }
  }

  /**
   * A null seatIndex is passed positionally as null, so the remote must locate the user's seat
   * from user alone.
   */
  override suspend fun kickSeat(uuid: String, seatIndex: Int?, user: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeHostAction(appKey, authorization, uuid, ExecuteHostSeatActionRequest(HostSeatAction.KICK, seatIndex, user))
      }
  }

  override suspend fun leaveSeat(uuid: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeUserAction(appKey, authorization, uuid, ExecuteUserSeatActionRequest(UserSeatAction.LEAVE))
      }
  }

  override suspend fun openSeat(uuid: String, seatIndices: List<Int>): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.changeSeatsState(appKey, authorization, uuid, ChangeSeatStateRequest(seatIndices, SeatOpCode.OPEN))
      }
  }

  override suspend fun rejectSeatInvitation(uuid: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeUserAction(appKey, authorization, uuid, ExecuteUserSeatActionRequest(UserSeatAction.REJECT_INVITATION))
      }
  }

  override suspend fun rejectSeatRequest(uuid: String, user: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeHostAction(appKey, authorization, uuid, ExecuteHostSeatActionRequest(HostSeatAction.REJECT_REQUEST, toUserUuid = user))
      }
  }

  override suspend fun removeManager(uuid: String, user: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          // CANCEL is the code that strips the manager role from user.
          remote.appointManager(appKey, authorization, uuid, AppointSeatManagerRequest(user, AppointSeatManagerOpCode.CANCEL))
      }
  }

  /**
   * With a null seatIndex the invitation names no particular seat.
   */
  override suspend fun sendSeatInvitation(uuid: String, seatIndex: Int?, user: String): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          remote.executeHostAction(appKey, authorization, uuid, ExecuteHostSeatActionRequest(HostSeatAction.SEND_INVITATION, seatIndex, user))
      }
  }

  override suspend fun submitSeatRequest(uuid: String, seatIndex: Int?, exclusive: Boolean): NEResult<Unit> {
      return withContext(Dispatchers.IO) {
          // exclusive is forwarded unchanged alongside the optional seatIndex; the repository
          // gives it no meaning of its own.
          remote.executeUserAction(appKey, authorization, uuid, ExecuteUserSeatActionRequest(UserSeatAction.SUBMIT_REQUEST, seatIndex, exclusive))
      }
  }
}
