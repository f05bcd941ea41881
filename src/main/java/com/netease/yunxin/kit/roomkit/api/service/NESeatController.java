package com.netease.yunxin.kit.roomkit.api.service;

import com.netease.yunxin.kit.roomkit.api.NEBaseController;
import com.netease.yunxin.kit.roomkit.api.NECallback;

import kotlin.Unit;

import java.util.List;

/**
 * Controls a room's seats: listeners, queries, member requests and invitations, and host-side
 * management. Seat numbers passed to submitSeatRequest and sendSeatInvitation start at 1, so the
 * first seat is 1, not 0. Requests go from member to host: the member submits, optionally for a
 * chosen seat, and may cancel before the host approves or rejects. With force set to true, the
 * requester takes the seat directly and the current occupant leaves it. Invitations go from host
 * to member: the host sends, optionally for a chosen seat, and may cancel; the invited member
 * accepts or rejects. Seat status follows NESeatItemStatus, moving between closed or initial,
 * waiting and taken. kickSeat expects the user to be on a seat. Every call is asynchronous.
 * Success arrives through onSuccess, where an empty result means the operation was accepted.
 * Failure arrives through NECallback's throwable. closeSeats and openSeats take a list of seat
 * indices.
 */
public interface NESeatController extends NEBaseController {

  /**
   * 添加麦位监听
   *
   * @param listener 麦位监听
   */
  void addSeatListener(NESeatEventListener listener);

  /**
   * 取消麦位监听
   *
   * @param listener 麦位监听
   */
  void removeSeatListener(NESeatEventListener listener);

  /**
   * 获取麦位信息。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 获取返回值 {@link NESeatInfo}。
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void getSeatInfo(NECallback<? super NESeatInfo> callback);

  /**
   * 获取上麦申请列表。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   * 获取返回值 List<{@link NESeatRequestItem}>。 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void getSeatRequestList(NECallback<? super List<NESeatRequestItem>> callback);

  /**
   * 获取上麦邀请列表。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 获取返回值 List<{@link
   * NESeatInvitationItem}>。
   * 失败时，您可以通过 NECallback{@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable}
   * 来检查错误原因
   */
  void getSeatInvitationList(NECallback<? super List<NESeatInvitationItem>> callback);

  /**
   * 申请上麦 适用于座位不指定，或者座位状态为非WAITING的申请，用户告知需要上的麦位 适用于观众申请上自由麦位，或者觉得邀请座位已经满，主动告知主持人将要上的麦位的场景
   *
   * @param index1Based 要上的麦位，序号从1开始
   */
  void submitSeatRequest(int index1Based, NECallback<? super Unit> callback);

  /**
   * 申请上麦 适用于座位不指定，或者座位状态为非WAITING的申请，force=true的时候，会使原有的用户下麦，申请人直接占用该麦位
   *
   * @param index1Based 要上的麦位，序号从1开始
   * @param force       是否抢占形式入麦
   */
  void submitSeatRequest(int index1Based, boolean force, NECallback<? super Unit> callback);

  /** 申请上麦 适用于座位序号未知，无法确定指定哪个麦位的时候，或者用户只有一个麦位的时候 */
  void submitSeatRequest(NECallback<? super Unit> callback);

  /** 取消上麦申请 */
  void cancelSeatRequest(NECallback<? super Unit> callback);

  /**
   * 同意上麦申请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 返回空表示已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void approveSeatRequest(String userUuid, NECallback<? super Unit> callback);

  /**
   * 拒绝上麦申请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void rejectSeatRequest(String userUuid, NECallback<? super Unit> callback);
  /**
   * 发送上麦邀请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void sendSeatInvitation(String userUuid, NECallback<? super Unit> callback);

  /**
   * 发送上麦邀请 指定邀请的麦位
   *
   * @param index1Based 序号从1开始
   * @param userUuid    被邀请用户uuid
   * @param callback    回调
   */
  void sendSeatInvitation(int index1Based, String userUuid, NECallback<? super Unit> callback);

  /**
   * 取消上麦邀请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void cancelSeatInvitation(String userUuid, NECallback<? super Unit> callback);

  /**
   * 接受上麦邀请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void acceptSeatInvitation(NECallback<? super Unit> callback);

  /**
   * 拒绝上麦邀请。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void rejectSeatInvitation(NECallback<? super Unit> callback);

  /**
   * 离开麦位。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受 失败时，您可以通过
   * NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void leaveSeat(NECallback<? super Unit> callback);

  /**
   * 踢掉用户。 要求 seat 为用户在麦位上。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void kickSeat(String userUuid, NECallback<? super Unit> callback);

  /**
   * 关闭座位。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受 失败时，您可以通过
   * NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   *
   * @param indices 座位索引。
   */
  void closeSeats(List<Integer> indices, NECallback<? super Unit> callback);

  /**
   * 打开座位。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受 失败时，您可以通过
   * NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   *
   * @param indices 座位索引。
   */
  void openSeats(List<Integer> indices, NECallback<? super Unit> callback);

  /**
   * 添加管理员。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void addManager(String userUuid, NECallback<? super Unit> callback);

  /**
   * 移除管理员。 成功时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess} 来检查是否操作被接受 无返回是已被接受
   * 失败时，您可以通过 NECallback
   * {@link com.netease.yunxin.kit.roomkit.api.NECallback#throwable} 来检查错误原因
   */
  void removeManager(String userUuid, NECallback<? super Unit> callback);
}
