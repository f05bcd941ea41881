/*
 * Keeps the client-side state of one joined room and applies the server's numbered room events to
 * it. The join result seeds RoomData and the local member. The chat, whiteboard, RTC, live and
 * seat controllers are created lazily, and each one registers itself for destruction.
 * startListeningRoomEvents sends each event to handleRoomEvents. There the event either applies an
 * embedded snapshot, runs in order through an EventsDispatcher, or is buffered and answered with a
 * snapshot fetch when there is a gap in the sequence numbers. curSequence, latestSequence,
 * pendingEvents, isFetchingSnapshot and closed are shared by these paths. shutdown runs only once,
 * and after it later events are ignored. Public API calls send repository requests through
 * launch(callback).
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.net.NetworkInfo
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.common.utils.notifyListeners
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.simpleName
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.minutes

/**
 * The constructor takes the join and template results; init then calls startup with
 * firstSnapshotResult. joinResult is a var because changeMyObserverRole may replace it after a
 * successful rejoin.
 */
internal class RoomContextImpl(
  internal val authorizationProvider: AuthorizationProvider,
  private val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private val templateResult: RoomTemplateResult,
  private var firstSnapshotResult: RoomSnapshotResult? = null,
  private var joinResult: JoinRoomResult,
  private val onCloseCallback: () -> Unit
) : CoroutineRunner(), NERoomContext {
  /**
   * Only shutdown sets this. Once it is true, shutdown returns at once, handleSingleRoomEvent
   * drops every event, and the roomEventsFlow filter starts rejecting null emissions.
   */
  internal var closed = false

  /**
   * Only addMembers writes this, when an added member is sharing its screen.
   */
  internal var screenShareUserUuid: String? = null

  /**
   * This is the buffering timer from scheduleCheckPendingEventsJob. A null or completed job means
   * a new timer may start. fetchSnapshot cancels it, and so does tryHandlePendingEvents once the
   * buffer is empty.
   */
  private var checkPendingEventsJob: Job? = null

  /**
   * The repository is resolved through ofRepo, so it is bound to this context's
   * authorizationProvider.
   */
  internal val roomRepository by lazy {
    ofRepo<RoomRepository>()
  }

  /**
   * startListeningRoomEvents and the seat controller share this flow. Because it is lazy, both get
   * the same wrapped instance.
   */
  private val roomEventsFlow by lazy {
    // Only this room's events pass. While open every one passes through. After close, null events are filtered out.
    RoomEventsFilterFlow(RepositoryCenter.ofRepo<RoomEventsRepository>().roomEvents.filter { !closed || it != null }, this)
  }

  private val imRepository: IMRepository by lazy {
    ImRepositoryProvider()
  }

  private val template: NERoomTemplate by lazy {
    NERoomTemplate(templateResult.roles)
  }

  /**
   * This guards snapshot fetches. fetchSnapshot's compareAndSet lets only one fetch run past it.
   * While the flag is true, scheduleCheckPendingEventsJob starts no timer.
   */
  internal val isFetchingSnapshot = AtomicBoolean(false)

  // 仅用于监控数据，不要用于逻辑
  private val fetchSnapshotCounts = HashMap<String, Int>()

  /**
   * The roomData initializer below attaches this listener, so the listener exists before any room
   * property can change.
   */
  private val roomInfoPropertyChangeListener by lazy {
    RoomInfoChangeListener(this)
  }

  private val memberPropertyChangeListener by lazy {
    RoomContextImplMemberPropertyChangeListener(this)
  }

  private val authEventListener by lazy {
    RoomContextAuthListener(this)
  }

  private val imEventListener by lazy {
    ImAuthEventListener(this)
  }

  /**
   * The snapshot of the join result. A missing remainingSeconds becomes -1. A missing
   * eventBuffMillis becomes 0, which turns off event buffering in handleDiscontinueRoomEvent.
   */
  internal val roomData =
    RoomData(
      roomUuid = joinResult.room.roomUuid,
      roomName = joinResult.room.roomName,
      password = joinResult.room.password,
      rtcCid = joinResult.room.rtcCid,
      remainingSeconds = joinResult.room.remainingSeconds ?: -1,
      eventBuffMillis = joinResult.room.eventBuffMillis ?: 0,
      roomProperties = joinResult.room.properties.apply {
        // The join result carries the live password separately. It is copied into the live
        // property here when a live property exists.
        live?.password = joinResult.room.livePassword
      }
    ).apply {
      addPropertyChangeListener(roomInfoPropertyChangeListener)
    }

  /**
   * Dispatchers call back into addMembers and removeMembers, so member changes made during
   * sequential or replay dispatch go through the same map bookkeeping and notifications.
   */
  private val eventsDispatcherFactory by lazy {
    EventsDispatcherFactory(roomData, { addMembers(it) }, { removeMembers(it) })
  }

  /**
   * roomName, sipCid, remainingSeconds, roomUuid, password and rtcStartTime are copied once at
   * construction. Later writes to roomData, such as renewed remaining seconds, do not change them.
   */
  override val roomName: String? = roomData.roomName

  override val sipCid: String? = roomData.sip?.sipCid

  override val remainingSeconds: Long = roomData.remainingSeconds

  override val roomUuid: String = roomData.roomUuid

  override val password: String? = roomData.password

  override val rtcStartTime: Long = joinResult.room.properties.rtc?.startTime ?: 0

  /**
   * Each lazy controller adds itself here the first time it is accessed. shutdown destroys and
   * clears whatever is in the list, so a controller that was never accessed is never created.
   */
  private val destroyables = arrayListOf<IDestroyable>()

  /**
   * This scope runs on the main dispatcher. It hosts event collection, snapshot fetches and the
   * pending-event timer, and shutdown cancels all of them at once by cancelling it.
   */
  private val lifeCycleScope by lazy {
    MainScope()
  }

  /**
   * This is the sequence of the last applied event. It starts at -1, so the first event accepted
   * in order is sequence 0.
   */
  internal var curSequence = -1

  /**
   * The highest sequence known to exist. It runs ahead of curSequence while there is a gap, and
   * updateSequence pulls it back into step with curSequence.
   */
  internal var latestSequence = -1

  private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  /**
   * The local member is built from the join result. Its client type is uppercased before
   * fromValue. The member is stored in roomData and added to the member maps with notify=false, so
   * listeners get no join callback for themselves.
   */
  override val localMember: NERoomMember = joinResult.member.let { localMember ->
    LocalRoomMemberImpl(
      uuid = localMember.userUuid,
      name = localMember.userName,
      avatar = localMember.userIcon,
      role = findRoleByName(localMember.role),
      isAudioOn = localMember.streams.isAudioOn,
      isVideoOn = localMember.streams.isVideoOn,
      isInRtcChannel = localMember.properties.states?.isInRtcChannel == true,
      isInChatroom = localMember.properties.states?.isInChatroom == true,
      isSharingScreen = localMember.streams.isSubVideoOn,
      isSharingWhiteboard = isMemberWhiteboardSharing(localMember.userUuid),
      rtcUid = localMember.rtcUid,
      rtcToken = localMember.rtcToken,
      rtcKey = localMember.rtcKey,
      whiteboardAuth = localMember.wbAuth,
      extraProperties = localMember.properties.extraProperties,
      clientType = NEClientType.fromValue(localMember.clientType.uppercase(Locale.getDefault()))
    ).also { member ->
      roomData.localMember = member
      addMembers(listOf(member), false)
    }
  }

  /**
   * This is declared after localMember, so localMember is already initialised when this value is
   * read.
   */
  internal val localUserUuid =
    localMember.uuid

  /**
   * True only while joinRoomAsObserver is in flight. During that window, handleMySelfState and
   * handleSelfLeaveEvent do not shut the room down when the local member disappears or leaves.
   */
  internal var isChangingObserver = false

  /**
   * Created on first use with the room's chatroom id; it adds itself to destroyables.
   */
  override val chatController: NERoomChatControllerImpl by lazy {
    NERoomChatControllerImpl(
      chatroomId = joinResult.room.properties.chatroom?.chatroomId,
      imRepository = imRepository,
      roomData = roomData,
      roomListenerRegistry = roomListenerRegistry
    ).apply {
      destroyables.add(this)
    }
  }

  /**
   * The whiteboard uses the app key from authorizationProvider and the room repository. It is
   * destroyed at shutdown.
   */
  override val whiteboardController: NERoomWhiteboardController by lazy {
    NERoomWhiteboardControllerImpl(
      whiteboardKey = authorizationProvider.appKey,
      serverConfig = serverConfig?.whiteboardServerConfig,
      joinResult = joinResult,
      roomData = roomData,
      roomListenerRegistry = roomListenerRegistry,
      retrofitRoomService = roomRepository
    ).apply {
      destroyables.add(this)
    }
  }

  /**
   * Also gets the repository from ofRepo() and two action objects built on this context.
   * fetchSnapshot awaits this controller's sync jobs, so the first fetch creates it if it does not
   * exist yet.
   */
  override val rtcController: RtcControllerImpl by lazy {
    RtcControllerImpl(
      options,
      serverConfig?.rtcServerConfig,
      templateResult,
      joinResult,
      roomData,
      roomListenerRegistry,
      roomRepository,
      ofRepo(),
      RoomSyncDataErrorAction(this),
      RoomRtcEndAction(this)
    ).apply {
      destroyables.add(this)
    }
  }

  /**
   * Created on first access and destroyed at shutdown.
   */
  override val liveController: LiveControllerImpl by lazy {
    LiveControllerImpl(
      joinResult,
      roomData,
      ofRepo()
    ).apply {
      destroyables.add(this)
    }
  }

  /**
   * It gets lifeCycleScope and the shared event flow, so its own collection stops when shutdown
   * cancels the scope.
   */
  override val seatController: SeatControllerImpl by lazy {
    SeatControllerImpl(
      uuid = roomUuid,
      property = joinResult.room.properties.roomSeat,
      extra = joinResult.room.properties.chatroom?.chatroomId,
      repository = ofRepo(),
      lifecycleScope = lifeCycleScope,
      roomEventsFlow = roomEventsFlow
    ).apply {
      destroyables.add(this)
    }
  }

  /**
   * Statistics only: the largest size pendingEvents has reached.
   */
  private var maxPendingEventsSize = 0

  /**
   * Buffered events that arrived ahead of the sequence, keyed by sequence number. SparseArray
   * keeps keys in ascending order, so index 0 is always the lowest. A repeated sequence replaces
   * the earlier event.
   */
  private val pendingEvents = SparseArray<RoomEvent>()

  /**
   * When the network comes back, it asks for a snapshot through the one-second throttle and tags
   * the fetch with TRIGGER_BY_NETWORK_ERROR. A lost network is only logged.
   */
  private val networkStateListener =
    object : NetworkUtils.NetworkStateListener {
      override fun onAvailable(info: NetworkInfo) {
        RoomLog.i(TAG, "on network available")
        fetchSnapshotThrottled(NETWORK_ERROR, TRIGGER_BY_NETWORK_ERROR)
      }

      override fun onLost(info: NetworkInfo) {
        RoomLog.i(TAG, "on network unavailable")
      }
    }

  /**
   * Created by the first addRtcStatsListener. shutdown stops it and drops it.
   */
  private var rtcStatsHelper: RtcStatsHelper? = null

  // Statistics

  private var successfulPendingCounts = 0

  private var discontinueEventCounts = 0

  private var maxReplayEventsSize = 0

  private var successfulReplayCounts = 0

  /**
   * Counts every event that reaches handleSingleRoomEvent while the room is open, replayed events
   * included.
   */
  private var totalEventCounts = 0

  /**
   * This runs after the properties declared above it, so roomData, localMember and the listeners
   * are ready before the startup sequence receives the first snapshot.
   */
  init {
    startup(firstSnapshotResult)
  }

  /**
   * For each member, it registers the property listener, puts the member in the uuid map and, when
   * there is an rtcUid, in the RTC id map. It records a member who is sharing a screen. It then
   * works out the client-side RTC channel flag. Join notifications are posted afterwards unless
   * notify is false.
   */
  internal fun addMembers(memberInfos: List<RoomMemberImpl>, notify: Boolean = true) {
    if (memberInfos.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "add members: ${memberInfos.joinToString(", ") { it.userUuid }}")
    memberInfos.forEach { member ->
      member.addPropertyChangeListener(memberPropertyChangeListener)
      val old = roomData.uid2members.put(member.userUuid, member)
      member.rtcUid?.let {
        roomData.rtcId2members[it] = member
      }
      if (member.isSharingScreen) {
        screenShareUserUuid = member.uuid
      }
      // Applies when the same user returns with a new RTC id. For example, if u1 moves from rtcUid
      // 5 to 9, the map gains 9 and loses 5. The replaced object then has the new stream flags
      // copied onto it.
      if (old != null && old.rtcUid != member.rtcUid) {
        roomData.rtcId2members.remove(old.rtcUid)
        old.isSharingScreen = member.isSharingScreen
        old.isAudioOn = member.isAudioOn
        old.isVideoOn = member.isVideoOn
      }
      // With an unchanged RTC id the member keeps its earlier client-side channel flag. Otherwise
      // the flag is true only if the id was waiting in pendingJoinedRtcIds, and this call also
      // consumes it from there.
      if (old != null && old.rtcUid == member.rtcUid) {
        member.isInRtcChannelOnClientSide = old.isInRtcChannelOnClientSide
      } else {
        member.isInRtcChannelOnClientSide =
          roomData.pendingJoinedRtcIds.remove(member.rtcUid.toString())
      }
    }
    if (notify) {
      notifyListenersDelay(NotifyMembersJoined(memberInfos))
    }
  }

  /**
   * Changing to or from the observer role needs a rejoin, not a simple member update. Both
   * branches return the server's code, request id and message through NEResult, so the callback
   * sees the server outcome.
   */
  private fun changeMyObserverRole(role: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeMyRole role = $role")
    launch(callback) {
      val newParams = params.copy(role = role)
      // This branch is taken whenever the target role is the observer role. isChangingObserver is
      // raised only around the observer join request.
      if (TextUtils.equals(role, OBSERVER_ROLE)) {
        isChangingObserver = true
        val result = roomRepository.joinRoomAsObserver(newParams, options)
        RoomLog.i(TAG, "changeMyRole joinRoomAsObserver code = ${result.code} msg = ${result.msg}")
        isChangingObserver = false
        if (result.code == 0) {
          roomData.localMember.role = findRoleByName(role)
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )
          // After this branch, the member is told it has left the RTC channel, using the
          // localMember it already had.
          if (localMember.isInRtcChannel) {
            // 观察者角色已无法使用rtc，需要退出频道
            rtcController.leaveLocalRtcChannel()
            notifyListenersDelay { it.onMemberLeaveRtcChannel(listOf(localMember)) }
          }
        }
        NEResult<Unit>(result.code, result.requestId, result.msg)
      } else {
        // This branch is taken when leaving the observer role for any other role.
        val result = roomRepository.joinRoom(newParams, options)
        // joinResult is replaced with the new join data when the join gave any; a refused join
        // leaves it as it was.
        result.data?.let { joinResult = it }
        RoomLog.i(TAG, "changeMyRole joinRoom code = ${result.code} msg = ${result.msg}")
        if (result.code == 0) {
          roomData.localMember.role = findRoleByName(role)
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )
        }
        NEResult<Unit>(result.code, result.requestId, result.msg)
      }
    }
  }

  /**
   * Builds a fresh member from a server record; the RTC channel state taken from the record is the
   * server-side flag. The role name must resolve through findRoleByName.
   */
  private fun createMember(member: RoomMember): RoomMemberImpl {
    return RoomMemberImpl(
      userUuid = member.userUuid,
      rtcUid = member.rtcUid,
      userName = member.userName,
      avatar = member.userIcon,
      role = findRoleByName(member.role),
      isAudioOn = member.streams.isAudioOn,
      isVideoOn = member.streams.isVideoOn,
      isInRtcChannelOnServerSide = member.properties.states?.isInRtcChannel == true,
      isInChatroom = member.properties.states?.isInChatroom == true,
      isSharingScreen = member.streams.isSubVideoOn,
      isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid),
      rawProperties = member.properties.extraProperties,
      clientType = NEClientType.fromValue(member.clientType.uppercase(Locale.getDefault()))
    )
  }

  // 拉取完整room 信息，会更新 curSequence，latestSequence
  internal fun fetchSnapshot(reason: String, trigger: Int? = null) {
    // Runs in lifeCycleScope. It first waits for the RTC audio and video sync jobs. Only one fetch
    // may then pass the flag; a later caller returns silently. The pending-event timer is
    // cancelled, and a fetch still unfinished after one minute ends the room with SYNC_DATA_ERROR.
    RoomLog.i(TAG, "fetch room snapshot: $reason")
    lifeCycleScope.launch {
      rtcController.waitUntilAudioAndVideoSyncJobsFinished()
      // The flag is checked after the wait. Two callers can therefore both wait, but only one of
      // them fetches.
      if (!isFetchingSnapshot.compareAndSet(false, true)) {
        return@launch
      }
      unscheduleCheckPendingEventsJob()
      // 超时就退出房间
      val timeoutResult = withTimeoutOrNull(1.minutes) {
        // Retries with backoff until the snapshot or the missing events arrive, the room ends or
        // this scope is cancelled.
        fetchSnapshotWithRetry(this@RoomContextImpl, reason, trigger)
      }
      if (timeoutResult == null) {
        RoomLog.e(TAG, "fetch room snapshot timeout, error too many times")
        shutdown(NERoomEndReason.SYNC_DATA_ERROR)
      }
    }
  }

  private var lastFetchSnapshotTime = 0L
  /**
   * Accepts at most one fetch per 1000 ms of elapsedRealtime, and calls inside the window are
   * dropped, not deferred. For example, calls at 5000, 5600 and 6000 ms run the first and the
   * third.
   */
  internal fun fetchSnapshotThrottled(reason: String, trigger: Int? = null) {
    val curTime = SystemClock.elapsedRealtime()
    if (curTime - lastFetchSnapshotTime >= 1000) {
      lastFetchSnapshotTime = curTime
      fetchSnapshot(reason, trigger)
    }
  }

  /**
   * The observer role is built on the spot because it is not among the template roles. Any other
   * name must match a template role, because first throws NoSuchElementException when nothing
   * matches.
   */
  private fun findRoleByName(name: String?): RoomRole {
    return if (TextUtils.equals(name, OBSERVER_ROLE)) {
      RoomRole(name = OBSERVER_ROLE)
    } else {
      template.roles.first { it.name == name }
    }
  }

  private fun getLocalUserRole(): String {
    return localMember.role.name
  }

  /**
   * Attaches or detaches this context's listener on the kit-wide auth service.
   */
  internal fun handleAuthEvents(add: Boolean) {
    val service = NERoomKit.instance.getService(NEAuthService::class.java)
    if (add) {
      service.addAuthListener(authEventListener)
    } else {
      service.removeAuthListener(authEventListener)
    }
  }

  /**
   * Maps the server's close reason string to an end reason. Any string not listed gives UNKNOWN.
   */
  private fun handleCloseEvent(event: RoomClosedEvent) {
    val reason =
      when (event.detail.reason) {
        "CLOSE_BY_MEMBER" -> NERoomEndReason.CLOSE_BY_MEMBER
        "CLOSE_BY_BACKEND" -> NERoomEndReason.CLOSE_BY_BACKEND
        "END_OF_LIFE" -> NERoomEndReason.END_OF_LIFE
        "ALL_MEMBERS_OUT" -> NERoomEndReason.ALL_MEMBERS_OUT
        else -> NERoomEndReason.UNKNOWN
      }
    shutdown(reason)
  }

  /**
   * Called when an event skips past curSequence+1. With buffering, it stores the event, raises
   * latestSequence and starts the timer. Without buffering, it fetches a snapshot only for an
   * event beyond latestSequence. For example, with cur=4, event 7 fetches a snapshot, while a
   * later event 6 does not.
   */
  private fun handleDiscontinueRoomEvent(event: SequenceRoomEvent) {
    RoomLog.w(TAG, "Handle discontinue event: cur=$curSequence, latest=$latestSequence")
    discontinueEventCounts++
    if (roomData.eventBuffMillis > 0) {
      latestSequence = maxOf(event.sequence, latestSequence)
      pendingEvents.put(event.sequence, event)
      maxPendingEventsSize = maxOf(maxPendingEventsSize, pendingEvents.size())
      RoomLog.w(TAG, "Add pending events: event=${event.simpleName}-${event.sequence}, size=${pendingEvents.size()}, fetching=${isFetchingSnapshot.get()}")
      // With eventBuffMillis=500 and cur=4, event 6 is stored. If event 5 arrives within 500 ms,
      // tryHandlePendingEvents replays 6 and the timer is cancelled before it can fetch.
      scheduleCheckPendingEventsJob("PendingEventAdded")
    } else {
      if (event.sequence > latestSequence) {
        latestSequence = event.sequence
        fetchSnapshot(SEQUENCE_DISCONTINUE)
      }
    }
  }

  internal fun handleImEvents(add: Boolean) {
    if (add) {
      imRepository.addAuthListener(imEventListener)
    } else {
      imRepository.removeAuthListener(imEventListener)
    }
  }

  /**
   * Called after each snapshot so the RTC controller can apply the local member's current role.
   */
  internal fun handleLocalMemberPermissions(localMember: NERoomMember) {
    rtcController.onMemberRoleChanged(localMember)
  }

  /**
   * If the member cannot be found through the dispatcher, the event is ignored.
   */
  private fun handleMemberPropertyDeleteEvent(
    dispatcher: EventsDispatcher,
    event: MemberPropertyDeleteEvent
  ) {
    val target = event.detail.operated
    val member = dispatcher.getMemberStatesEditor(target.userUuid, target.rtcUid) ?: return
    member.propertyHolder.remove(event.detail.key)
  }

  private fun handleMemberPropertyUpdateEvent(
    dispatcher: EventsDispatcher,
    event: MemberPropertyUpdateEvent
  ) {
    val target = event.detail.operated
    val member = dispatcher.getMemberStatesEditor(target.userUuid, target.rtcUid) ?: return
    event.detail.properties.extraProperties?.let {
      member.propertyHolder.putAll(it)
    }
  }

  /**
   * Turns off one stream kind and records who turned it off. Stream types other than audio, video
   * and subVideo change nothing.
   */
  private fun handleMemberStreamDeleteEvent(
    dispatcher: EventsDispatcher,
    event: MemberStreamDeleteEvent
  ) {
    val targetUuid = event.detail.member.userUuid
    val rtcUid = event.detail.member.rtcUid
    val target = dispatcher.getMemberStatesEditor(targetUuid, rtcUid) ?: return
    val operator = event.detail.operator.userUuid
    when (event.detail.streamType) {
      "audio" -> {
        target.audioStateOperatorRecord.set(false, operator)
        target.isAudioOn = false
      }
      "video" -> {
        target.videoStateOperatorRecord.set(false, operator)
        target.isVideoOn = false
      }
      "subVideo" -> {
        target.screenShareStateOperatorRecord.set(false, operator)
        target.isSharingScreen = false
      }
    }
  }

  /**
   * Turns off all three streams and clears their operator records, so no operator is kept for any
   * of them.
   */
  private fun handleMemberStreamResetEvent(
    dispatcher: EventsDispatcher,
    event: MemberStreamResetEvent
  ) {
    val targetUuid = event.detail.member.userUuid
    val rtcUid = event.detail.member.rtcUid
    val target = dispatcher.getMemberStatesEditor(targetUuid, rtcUid) ?: return
    target.audioStateOperatorRecord.clear()
    target.isAudioOn = false
    target.videoStateOperatorRecord.clear()
    target.isVideoOn = false
    target.screenShareStateOperatorRecord.clear()
    target.isSharingScreen = false
  }

  /**
   * Only stream kinds present, that is non-null, in the event are changed, and each one records
   * the operator. Kinds that are absent keep their current state.
   */
  private fun handleMemberStreamUpdateEvent(
    dispatcher: EventsDispatcher,
    event: MemberStreamUpdateEvent
  ) {
    val targetUuid = event.detail.member.userUuid
    val rtcUid = event.detail.member.rtcUid
    val target = dispatcher.getMemberStatesEditor(targetUuid, rtcUid) ?: return
    val operator = event.detail.operator.userUuid
    event.detail.streams.let { streams ->
      if (streams.audio != null) {
        target.audioStateOperatorRecord.set(streams.isAudioOn, operator)
        target.isAudioOn = streams.isAudioOn
      }
      if (streams.video != null) {
        target.videoStateOperatorRecord.set(streams.isVideoOn, operator)
        target.isVideoOn = streams.isVideoOn
      }
      if (streams.subVideo != null) {
        target.screenShareStateOperatorRecord.set(streams.isSubVideoOn, operator)
        target.isSharingScreen = streams.isSubVideoOn
      }
    }
  }

  /**
   * A snapshot that no longer lists the local user ends the room as KICK_OUT. The exceptions are
   * an observer and a client in the middle of an observer switch.
   */
  private fun handleMySelfState(data: RoomSnapshotResult) {
    val localMember = data.snapshot.members.find { it.userUuid == localUserUuid }
    if (localMember == null && !isSelfObserver() && !isChangingObserver) {
      shutdown(NERoomEndReason.KICK_OUT)
    }
  }

  /**
   * Registers or unregisters the listener that refetches snapshots when the network returns.
   */
  @SuppressLint("MissingPermission")
  internal fun handleNetworkStatusEvents(add: Boolean) {
    if (add) {
      NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
    } else {
      NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
    }
  }

  /**
   * There are three paths. An event carrying a snapshot has it decoded and applied. The next event
   * in order, or one with sequence -1, is dispatched. An event beyond curSequence+1 goes to gap
   * handling. Anything else matches no branch and is dropped. For example, with cur=9, event 10
   * runs, event 12 is buffered, and event 9 is dropped.
   */
  internal fun handleRoomEvents(event: RoomEvent) {
    if (event is SequenceRoomEvent) {
      RoomLog.i(TAG, "Handle sequential room event: cur=$curSequence, event=${event.simpleName}-${event.sequence}")
    }
    if (event is SequenceRoomEvent && !TextUtils.isEmpty(event.snapshot)) {
      // The snapshot is Base64 text that is gzip-decompressed and parsed by Gson. updateRoomData
      // then checks it against latestSequence. New members are added without join notifications,
      // but removed members are still notified.
      val data =
        Gson().fromJson(
          event.snapshot.run {
            Base64.decode(this, Base64.DEFAULT).gzipDecompress()
          },
          RoomSnapshotResult::class.java
        )
      handleMySelfState(data)
      updateRoomData(data, false)
    } else if (event is SequenceRoomEvent && (event.sequence == curSequence + 1 || event.sequence == -1)) {
      // Events with sequence -1 are dispatched without moving curSequence.
      if (event.sequence != -1) {
        updateSequence(event.sequence)
      }
      eventsDispatcherFactory.beginSequential {
        handleSingleRoomEvent(it, event)
      }
      // The in-order event may close a gap, so buffered successors are drained right after it.
      tryHandlePendingEvents()
    } else if (event is SequenceRoomEvent && event.sequence > curSequence + 1) {
      handleDiscontinueRoomEvent(event)
    }
  }

  /**
   * live and wbSharingUuid also reset their dedicated state. The key is then removed from the
   * generic property holder in every case.
   */
  private fun handleRoomPropertyDeleteEvent(
    holder: RoomStatesHolder,
    event: RoomPropertyDeleteEvent
  ) {
    when (event.detail.key) {
      "live" -> holder.liveState = null
      "wbSharingUuid" -> {
        holder.updateWhiteboardSharingInfo(null, event.operatorUuid)
        holder.updateWhiteboardSharingMember()
      }
    }
    holder.propertyHolder.remove(event.detail.key)
  }

  /**
   * Extra properties are merged in, not replaced. Whiteboard sharing and live state change only
   * when the update carries them.
   */
  private fun handleRoomPropertyUpdateEvent(
    holder: RoomStatesHolder,
    event: RoomPropertyUpdateEvent
  ) {
    event.detail.properties.let { properties ->
      properties.extraProperties?.let { m ->
        holder.propertyHolder.putAll(m)
      }
      properties.wbSharingUuid?.let {
        holder.updateWhiteboardSharingInfo(it.value, event.operatorUuid)
        holder.updateWhiteboardSharingMember()
      }
      properties.live?.let {
        holder.liveState = it
      }
    }
  }

  // 房间剩余时间
  private fun handleRoomRemainingSecondsRenewEvent(
    dispatcher: EventsDispatcher,
    event: RoomRemainingSecondsRenewEvent
  ) {
    // When the dispatcher has a timestamp, set by replayRoomEvents, the seconds elapsed since the
    // event are subtracted. For example, remaining 600 with ts 1,030,000 and event time 1,000,000
    // gives 570. Integer division drops fractions, so 1,500 ms counts as 1 second. A missing value
    // gives -1.
    var remainingSeconds = -1L
    if (dispatcher.ts != null && event.timestamp != null) {
      val diff = ((dispatcher.ts ?: 0) - (event.timestamp ?: 0)) / 1000
      remainingSeconds = event.renewData.remainingSeconds?.let {
        it - diff
      } ?: -1
    } else {
      remainingSeconds = event.renewData.remainingSeconds ?: -1
    }
    roomData.remainingSeconds = remainingSeconds
  }

  private fun handleSelfLeaveEvent(member: MemberLeaveInfo, operator: String) {
    // Acts only when the local user is among the leavers. Checks run in order: an observer switch
    // in progress returns, a reason naming a different device id returns, and otherwise the room
    // ends. A missing reason or device id does not stop the shutdown.
    if (member.userUuid == localUserUuid) {
      RoomLog.w(
        TAG,
        "self leave reason: ${member.reason}, isSelfObserver = ${isSelfObserver()}"
      )
      // 正在切换身份时无需退出
      if (isChangingObserver) {
        return
      }

      // 不是当前设备踢出的
      if (member.reason?.deviceId != null && member.reason.deviceId != DeviceId.value) {
        return
      }
      // SELF_KICK takes priority. Otherwise, removal by another user is KICK_OUT, and removal by
      // the local user is LEAVE_BY_SELF.
      shutdown(
        when {
          member.reason?.type == "SELF_KICK" -> NERoomEndReason.KICK_BY_SELF
          operator != localUserUuid -> NERoomEndReason.KICK_OUT
          else -> NERoomEndReason.LEAVE_BY_SELF
        }
      )
    }
  }

  /**
   * Shared by the sequential path and replay, so every event type is applied the same way in both.
   * The dispatcher decides how member and room changes are edited and applied.
   */
  internal fun handleSingleRoomEvent(dispatcher: EventsDispatcher, event: RoomEvent) {
    if (closed) {
      RoomLog.w(TAG, "ignore room event due to closed: $event")
      return
    }
    totalEventCounts++
    when (event) {
      is RoomClosedEvent -> {
        handleCloseEvent(event)
      }
      is SequenceRoomEvent -> when (event) {
        is RoomPropertyUpdateEvent -> {
          handleRoomPropertyUpdateEvent(
            dispatcher.roomStatesEditor,
            event
          )
        }
        is RoomPropertyDeleteEvent -> {
          handleRoomPropertyDeleteEvent(
            dispatcher.roomStatesEditor,
            event
          )
        }
        is MemberPropertyUpdateEvent -> {
          handleMemberPropertyUpdateEvent(dispatcher, event)
        }
        is MemberPropertyDeleteEvent -> {
          handleMemberPropertyDeleteEvent(dispatcher, event)
        }
        is MemberJoinRoomEvent -> {
          dispatcher.addMembers(event.detail.members.map { createMember(it) })
        }
        is MemberLeaveRoomEvent -> {
          // When the local user is among the leavers, only the self-leave path runs, and the other
          // leavers in the same event are not removed here.
          val self = event.detail.members.find { it.userUuid == localUserUuid }
          if (self != null) {
            handleSelfLeaveEvent(self, event.detail.operator.userUuid)
          } else {
            dispatcher.removeMembers(
              event.detail.members.map {
                it.userUuid to it.rtcUid
              }
            )
          }
        }
        is MemberJoinChatroomEvent -> {
          event.detail.members.forEach {
            // Members unknown to the dispatcher are skipped through the safe call.
            dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.isInChatroom = true
          }
        }
        is MemberLeaveChatroomEvent -> {
          event.detail.members.forEach {
            dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.isInChatroom = false
          }
        }
        is MemberJoinRtcChannelEvent -> {
          event.detail.members.forEach {
            dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.isInRtcChannelOnServerSide = true
          }
        }
        is MemberLeaveRtcChannelEvent -> {
          event.detail.members.forEach {
            dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.isInRtcChannelOnServerSide = false
          }
        }
        is MemberStreamUpdateEvent -> {
          handleMemberStreamUpdateEvent(dispatcher, event)
        }
        is MemberStreamDeleteEvent -> {
          handleMemberStreamDeleteEvent(dispatcher, event)
        }
        is MemberStreamResetEvent -> {
          handleMemberStreamResetEvent(dispatcher, event)
        }
        is MemberRoleChangeEvent -> {
          dispatcher.getMemberStatesEditor(event.detail.member.userUuid, event.detail.member.rtcUid)?.let {
            it.role = findRoleByName(event.detail.role)
          }
        }
        is MemberNameChangeEvent -> {
          dispatcher.getMemberStatesEditor(event.detail.member.userUuid, event.detail.member.rtcUid)?.name = event.detail.userName
        }
        is RoomLiveChangeMessageEvent -> {
          dispatcher.roomStatesEditor.liveState = event.data
        }
        is RoomRemainingSecondsRenewEvent -> {
          handleRoomRemainingSecondsRenewEvent(dispatcher, event)
        }
      }
    }
  }

  /**
   * Monitoring counter per key, printed by outputStatistics. No logic in this class reads it.
   */
  internal fun incrementFetchCount(key: String) {
    fetchSnapshotCounts[key] = (fetchSnapshotCounts[key] ?: 0) + 1
  }

  internal fun isMemberWhiteboardSharing(uuid: String): Boolean {
    return roomData.whiteboardSharingUuid == uuid
  }

  internal fun isSelfObserver(): Boolean {
    return TextUtils.equals(getLocalUserRole(), OBSERVER_ROLE)
  }

  private fun notifyListeners(action: (NERoomListener) -> Unit) {
    roomListenerRegistry.notifyListeners(action)
  }

  /**
   * The notification is handed to postLaunch instead of running inline. shutdown instead calls
   * notifyListeners directly, before clearing the registry, so onRoomEnded reaches the listeners
   * registered at that moment.
   */
  internal fun notifyListenersDelay(action: (NERoomListener) -> Unit) {
    postLaunch {
      notifyListeners(action)
    }
  }

  /**
   * The repository type is inferred at each call site, for example the ofRepo() arguments passed
   * to the controllers.
   */
  private inline fun <reified T : RetrofitRepository<*>> ofRepo(): T {
    return RepositoryCenter.ofRepo(authorizationProvider)
  }

  /**
   * Called once, from shutdown, to log fetch counts and buffering counters.
   */
  private fun outputStatistics() {
    RoomLog.i(TAG, "fetch snapshot counts: ${fetchSnapshotCounts.entries.joinToString(", ") { "${it.key}=${it.value}" }}")
    RoomLog.i(
      TAG,
      "eventBuffMillis=${roomData.eventBuffMillis}, total=$totalEventCounts, " +
        "discontinues=$discontinueEventCounts, successfulPending=$successfulPendingCounts, " +
        "successReplay=$successfulReplayCounts, maxPending=$maxPendingEventsSize, " +
        "maxReplaySize=$maxReplayEventsSize"
    )
  }

  /**
   * Removes members by uuid and RTC id, clears their screen-sharing flag, and posts a leave
   * notification for the whole list.
   */
  internal fun removeMembers(members: List<RoomMemberImpl>) {
    if (members.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "remove members: ${members.joinToString(", ") { it.userUuid }}")
    for (member in members) {
      member.isSharingScreen = false
      roomData.uid2members.remove(member.userUuid)
      member.rtcUid?.also {
        roomData.rtcId2members.remove(it)
      }
    }
    notifyListenersDelay(RemoveMembersNotifier(members))
  }

  // 重放事件
  internal fun replayRoomEvents(replayEvents: List<RoomEvent>, ts: Long? = null) {
    // All events run in one replay dispatcher that carries ts. curSequence then jumps to the last
    // SequenceRoomEvent in the list, so the list must contain at least one, or last throws.
    if (replayEvents.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "start replay room events: size=${replayEvents.size}, events=${replayEvents.joinToString(" -> ") { it.simpleName }}")
    val start = SystemClock.elapsedRealtime()
    eventsDispatcherFactory.beginReplay { dispatcher ->
      dispatcher.ts = ts
      replayEvents.forEach {
        handleSingleRoomEvent(dispatcher, it)
      }
    }
    // 更新sequence
    val last = replayEvents.last {
      it is SequenceRoomEvent
    }
    updateSequence((last as SequenceRoomEvent).sequence)
    RoomLog.i(TAG, "Finish replay room events: curSeq=$curSequence, latestSeq=$latestSequence, elapsed=${SystemClock.elapsedRealtime() - start}ms")
  }

  private fun scheduleCheckPendingEventsJob(tag: String) {
    // A timer starts only when no snapshot is being fetched and no timer is active. A running
    // timer is not restarted, so the wait counts from the first buffered event. When the timer
    // fires, a snapshot is fetched only if events are still buffered.
    val canSchedule = !isFetchingSnapshot.get() && checkPendingEventsJob?.isCompleted != false
    RoomLog.w(TAG, "Schedule check pending events: reason=$tag, canSchedule=$canSchedule")
    if (canSchedule) {
      checkPendingEventsJob = lifeCycleScope.launch {
        delay(roomData.eventBuffMillis)
        if (pendingEvents.size() > 0) {
          RoomLog.w(TAG, "Timeout to check pending events: cur=$curSequence, latest=$latestSequence, size=${pendingEvents.size()}")
          fetchSnapshot(SEQUENCE_DISCONTINUE)
        } else {
          successfulPendingCounts++
          RoomLog.w(TAG, "Timeout to check pending events and no pending events")
        }
      }
    }
  }

  /**
   * Runs only once. In order, it logs statistics, runs the close callback, tells listeners the
   * room ended, clears them, stops RTC stats, unregisters the auth, IM and network listeners,
   * destroys the created controllers and cancels lifeCycleScope.
   */
  internal fun shutdown(reason: NERoomEndReason) {
    if (closed) {
      return
    }
    closed = true
    RoomLog.i(TAG, "close room: reason=$reason")
    outputStatistics()
    onCloseCallback()
    notifyListeners { it.onRoomEnded(reason) }
    roomListenerRegistry.clear()
    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    handleAuthEvents(false)
    handleImEvents(false)
    handleNetworkStatusEvents(false)
    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    destroyables.forEach {
      it.destroy()
    }
    destroyables.clear()
    lifeCycleScope.cancel()
  }

  /**
   * Each call starts another collector in lifeCycleScope, so every event would be handled once per
   * call.
   */
  internal fun startListeningRoomEvents() {
    lifeCycleScope.launch {
      roomEventsFlow.collect { event ->
        handleRoomEvents(event)
      }
    }
  }

  private fun startup(firstSnapshot: RoomSnapshotResult?) {
    // Uses the runner's launch, not lifeCycleScope.
    launch {
      runStartupSequence(firstSnapshot)
    }
  }

  /**
   * Drains consecutive buffered events after curSequence and drops stale ones. For example, with
   * cur=6 and pending {4,7,8,10}: 4 is dropped, 7 and 8 are collected, and the walk stops at 9.
   * Event 10 stays buffered and the timer is rescheduled, while 7 and 8 are replayed, leaving
   * cur=8.
   */
  internal fun tryHandlePendingEvents() {
    if (pendingEvents.size() > 0) {
      var reCurrent = curSequence
      val replayEvents = mutableListOf<RoomEvent>()
      do {
        reCurrent++
        var foundNext = false
        while (pendingEvents.size() > 0) {
          val pendingSequence = pendingEvents.keyAt(0)
          val pendingEvent = pendingEvents.valueAt(0)
          // Stale keys below the expected sequence are discarded, and the inner loop goes on to
          // the next lowest key.
          if (pendingSequence < reCurrent) {
            pendingEvents.removeAt(0)
          } else if (pendingSequence == reCurrent) {
            pendingEvents.removeAt(0)
            replayEvents.add(pendingEvent)
            foundNext = true
            break
          } else {
            break
          }
        }
      } while (foundNext)
      // If any event is left, a gap is still open and the timer keeps running. An empty buffer
      // counts as a resolved gap and cancels the timer.
      val size = pendingEvents.size()
      if (size > 0) {
        scheduleCheckPendingEventsJob("PendingEventsNotEmpty($size)")
      } else {
        unscheduleCheckPendingEventsJob()
        successfulPendingCounts++
      }
      if (replayEvents.isNotEmpty()) {
        maxReplayEventsSize =
          maxOf(maxReplayEventsSize, replayEvents.size)
        successfulReplayCounts++
        replayRoomEvents(replayEvents)
      }
    }
  }

  private fun unscheduleCheckPendingEventsJob() {
    checkPendingEventsJob?.cancel()
    checkPendingEventsJob = null
  }

  /**
   * Overwrites every tracked field from the snapshot record. Missing state flags become false, and
   * the extra properties are reset, not merged.
   */
  private fun updateMemberInfo(member: RoomMemberImpl, memberInfo: RoomMember) {
    member.name = memberInfo.userName
    member.avatar = memberInfo.userIcon
    member.role = findRoleByName(memberInfo.role)
    member.isInRtcChannelOnServerSide = memberInfo.properties.states?.isInRtcChannel ?: false
    member.isInChatroom = memberInfo.properties.states?.isInChatroom ?: false
    member.isAudioOn = memberInfo.streams.isAudioOn
    member.isVideoOn = memberInfo.streams.isVideoOn
    member.isSharingScreen = memberInfo.streams.isSubVideoOn
    member.isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid)
    member.propertyHolder.reset(memberInfo.properties.extraProperties)
  }

  internal fun updateRoomData(data: RoomSnapshotResult, notify: Boolean = true) {
    val sequence = data.sequence
    // Snapshots older than latestSequence are rejected, while an equal one is accepted. For
    // example, with latest=12, a snapshot at 10 is skipped and one at 12 is applied.
    if (sequence < latestSequence) {
      RoomLog.w(TAG, "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=$sequence")
      return
    }
    RoomLog.i(TAG, "update room data")
    updateSequence(sequence)
    updateRoomInfo(data.snapshot.room)
    // 新增的成员
    val newMembers = arrayListOf<RoomMemberImpl>()
    for (member in data.snapshot.members) {
      val memberImpl = roomData.uid2members[member.userUuid]
      // A member whose uuid is unknown, or whose RTC id has changed, is rebuilt and passed to
      // addMembers, which swaps the map entry. Otherwise the existing object is updated in place.
      if (memberImpl == null || memberImpl.rtcUid != member.rtcUid) {
        newMembers.add(createMember(member))
        continue
      }
      // 更新成员状态
      updateMemberInfo(memberImpl, member)
    }
    val memberUuids = data.snapshot.members.map { it.userUuid }
    // 离开房间的成员
    val removedMembers =
      roomData.uid2members.filterKeys { !memberUuids.contains(it) }
        .filter { it.key != localUserUuid }
        .values
        .toList()
    addMembers(newMembers, notify)
    removeMembers(removedMembers)
    roomData.updateWhiteboardSharingMember()
    handleLocalMemberPermissions(localMember)
  }

  /**
   * The snapshot's live value inherits the password from the current liveState before it replaces
   * that state. Whiteboard sharing is set with no operator, and room properties are reset from the
   * snapshot.
   */
  private fun updateRoomInfo(roomInfo: RoomDetail) {
    roomData.run {
      roomName = roomInfo.roomName
      remainingSeconds = roomInfo.remainingSeconds ?: -1L
      val live = roomInfo.properties.live
      live?.password = liveState?.password
      liveState = live
      updateWhiteboardSharingInfo(roomInfo.properties.wbSharingUuid?.value, null)
      propertyHolder.reset(roomInfo.properties.extraProperties)
    }
  }

  /**
   * Moves forward only, and it sets latestSequence to the same value. For example, with cur=5 and
   * latest=9, applying 6 leaves both at 6.
   */
  private fun updateSequence(sequence: Int) {
    if (sequence > curSequence) {
      curSequence = sequence
      latestSequence = sequence
    }
  }

  override fun addRoomListener(listener: NERoomListener) {
    roomListenerRegistry.addListener(listener)
  }

  /**
   * The stats helper is created on the first listener and reused for later ones.
   */
  override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "addRtcStatsListener,listener:$listener")
    if (rtcStatsHelper == null) {
      rtcStatsHelper = RtcStatsHelper(roomData)
    }
    rtcStatsHelper?.addRtcStatsListener(listener)
  }

  /**
   * The local user moving into or out of the observer role goes through the rejoin path. Every
   * other change is a server request, and the local role is updated later by
   * MemberRoleChangeEvent.
   */
  override fun changeMemberRole(
    userUuid: String,
    role: String,
    callback: NECallback<Unit>
  ) {
    RoomLog.i(TAG, "changeMemberRole: $userUuid $role")
    if (TextUtils.equals(userUuid, localUserUuid) && (TextUtils.equals(getLocalUserRole(), OBSERVER_ROLE) || TextUtils.equals(role, OBSERVER_ROLE))) {
      changeMyObserverRole(role, callback)
    } else {
      launch(callback) {
        roomRepository.changeMemberInfo(roomUuid, userUuid, role = role)
      }
    }
  }

  /**
   * The local name changes only after the server accepts the request.
   */
  override fun changeMyName(name: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "changeMyName: $name")
    launch(callback) {
      val result = roomRepository.changeMemberInfo(roomUuid, localUserUuid, name)
      result.onSuccess {
        roomData.localMember.name = name
      }
    }
  }

  override fun deleteMemberProperty(
    userUuid: String,
    key: String,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.deleteMemberProperty(roomUuid, userUuid, key)
    }
  }

  override fun deleteRoomProperty(
    key: String,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.deleteRoomProperty(roomUuid, key)
    }
  }

  override fun endRoom(notifyMembers: Boolean, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "end room")
    launch(callback) {
      endRoomBody(notifyMembers).also {
        // Shutdown follows endRoom whatever its result.
        shutdown(NERoomEndReason.END_OF_LIFE)
      }
    }
  }

  override fun getMember(uuid: String): NERoomMember? {
    return roomData.getMember(uuid)
  }

  /**
   * The list is recomputed from the member map on every read, so it reflects joins and leaves
   * straight away.
   */
  override val remoteMembers: List<NERoomMember>
    get() = roomData.uid2members.values.filter {
      it.userUuid != localUserUuid
    }

  /**
   * Flattens each stored property to its value string.
   */
  override val roomProperties: Map<String, String>
    get() = roomData.propertyHolder.value.entries.associate { it.key to it.value.value }

  fun getScreenSharingUserUuid(): String? {
    return screenShareUserUuid
  }

  override fun handOverMyRole(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "handOverMyRole: $userUuid ${getLocalUserRole()}")
    launch(callback) {
      roomRepository.handOverMyRole(roomUuid, userUuid)
    }
  }

  override val isRoomLocked: Boolean
    get() = roomData.isLocked

  override fun kickMemberOut(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "kickMemberOut: $userUuid")
    launch(callback) {
      roomRepository.deleteMember(roomUuid, userUuid)
    }
  }

  /**
   * shutdown runs before the server request, so listeners receive LEAVE_BY_SELF first. The request
   * still runs because this launch belongs to the runner, not to lifeCycleScope.
   */
  override fun leaveRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "leave room")
    launch(callback) {
      shutdown(NERoomEndReason.LEAVE_BY_SELF)
      roomRepository.deleteMember(roomUuid, localUserUuid)
    }
  }

  /**
   * The lock is the room property "lock" with value 1. unlockRoom removes that key.
   */
  override fun lockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "lock room")
    launch(callback) {
      roomRepository.updateRoomProperty(
        roomUuid,
        "lock",
        mapOf("value" to 1)
      )
    }
  }

  override fun removeRoomListener(listener: NERoomListener) {
    roomListenerRegistry.removeListener(listener)
  }

  override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "removeRtcStatsListener,listener:$listener")
    rtcStatsHelper?.removeRtcStatsListener(listener)
  }

  override fun unlockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "unlock room")
    launch(callback) {
      roomRepository.deleteRoomProperty(roomUuid, "lock")
    }
  }

  /**
   * The value is sent wrapped in a map under the key "value"; updateRoomProperty uses the same
   * shape.
   */
  override fun updateMemberProperty(
    userUuid: String,
    key: String,
    value: String,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.updateMemberProperty(
        roomUuid,
        userUuid,
        key,
        mapOf("value" to value)
      )
    }
  }

  override fun updateRoomProperty(
    key: String,
    value: String,
    associatedUserUuid: String?,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.updateRoomProperty(
        roomUuid,
        key,
        mapOf("value" to value),
        associatedUserUuid
      )
    }
  }

  companion object {
    /**
     * INITIAL and LOGIN are reason strings for snapshot fetches. The negative TRIGGER constants
     * tag what caused a fetch.
     */
    internal const val INITIAL = "initial"

    /**
     * Compared with TextUtils.equals to recognise observers, and never looked up in the template
     * roles.
     */
    internal const val OBSERVER_ROLE = "2E57BC78A5854B26AD3C"

    private const val NETWORK_ERROR = "network_error"

    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"

    internal const val LOGIN = "login"

    private const val TAG = "RoomContext"

    //触发类型：登录成功
    internal const val TRIGGER_BY_IM_LOGIN = -2

    //触发类型：网络故障
    private const val TRIGGER_BY_NETWORK_ERROR = -1
  }
}
