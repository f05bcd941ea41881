/*
 * Forwards seat events from the room SDK's NESeatEventListener callbacks to the Flutter side
 * through a Pigeon SeatEventSink. Each callback widens Int indices to Long and passes its string
 * and flag arguments through unchanged. Seat list changes are rebuilt as Pigeon.SeatItem objects.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

/**
 * With a null sink every callback does nothing, so events are dropped rather than queued.
 */
class SeatListenerPlatform(private val eventSink: Pigeon.SeatEventSink?) : NESeatEventListener() {

  /**
   * One shared reply callback goes with every event and ignores the Dart side's answer, so sending
   * never waits on Flutter.
   */
  private val reply = Pigeon.SeatEventSink.Reply<Void> {}

  override fun onSeatInvitationAccepted(index: Int, user: String, isAutoAccept: Boolean) {
    // Indices are widened from Int to Long because the Pigeon messages carry integers as Long; for
    // example, seat 3 is sent as 3L.
    eventSink?.onSeatInvitationAccepted(index.toLong(), user, isAutoAccept, reply)
  }

  override fun onSeatInvitationCancelled(index: Int, user: String, operateBy: String) {
    eventSink?.onSeatInvitationCancelled(index.toLong(), user, operateBy, reply)
  }

  override fun onSeatInvitationReceived(index: Int, user: String, operateBy: String) {
    eventSink?.onSeatInvitationReceived(index.toLong(), user, operateBy, reply)
  }

  override fun onSeatInvitationRejected(index: Int, user: String) {
    eventSink?.onSeatInvitationRejected(index.toLong(), user, reply)
  }

  override fun onSeatKicked(index: Int, user: String, operateBy: String) {
    eventSink?.onSeatKicked(index.toLong(), user, operateBy, reply)
  }

  override fun onSeatLeave(index: Int, user: String) {
    eventSink?.onSeatLeave(index.toLong(), user, reply)
  }

  override fun onSeatListChanged(seatItems: List<NESeatItem>) {
    // The whole list is converted on each change. Each NESeatItem becomes a Pigeon.SeatItem with
    // status, onSeatType and index widened to Long and the other fields copied, and an empty list
    // is sent as an empty list.
    eventSink?.onSeatListChanged(seatItems.map {
      Pigeon.SeatItem.Builder()
        .setUserName(it.userName)
        .setUser(it.user)
        .setUpdated(it.updated)
        .setStatus(it.status.toLong())
        .setOnSeatType(it.onSeatType.toLong())
        .setIndex(it.index.toLong())
        .setIcon(it.icon)
        .build()
    }, reply)
  }

  override fun onSeatManagerAdded(managers: List<String>) {
    // Manager lists are already string lists, so they pass through with no conversion.
    eventSink?.onSeatManagerAdded(managers, reply)
  }

  override fun onSeatManagerRemoved(managers: List<String>) {
    eventSink?.onSeatManagerRemoved(managers, reply)
  }

  override fun onSeatRequestApproved(index: Int, user: String, operateBy: String, isAutoAgree: Boolean) {
    eventSink?.onSeatRequestApproved(index.toLong(), user, operateBy, isAutoAgree, reply)
  }

  override fun onSeatRequestCancelled(index: Int, user: String) {
    eventSink?.onSeatRequestCancelled(index.toLong(), user, reply)
  }

  override fun onSeatRequestRejected(index: Int, user: String, operateBy: String) {
    eventSink?.onSeatRequestRejected(index.toLong(), user, operateBy, reply)
  }

  override fun onSeatRequestSubmitted(index: Int, user: String) {
    eventSink?.onSeatRequestSubmitted(index.toLong(), user, reply)
  }

}
