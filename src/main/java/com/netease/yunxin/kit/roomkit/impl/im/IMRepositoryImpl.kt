/*
 * Connects the room kit to the IM SDK through IMKitClient and ChatroomProvider. It covers one-time
 * SDK setup, logging in or reusing an existing login, joining and leaving chatrooms, sending text,
 * file and image messages, and downloading attachments. The expected order is initialize, then
 * login, then joinChatroom; only after that are a room's messages delivered. Incoming SDK events
 * reach lazily built observers, which setupObservers(true) registers after login and logout
 * unregisters; they filter by joinedChatroomIds and fan out to the auth and chatroom listeners.
 * Outgoing and received file messages are tracked in uuid2Msg and key2Uuid so progress and
 * downloads can find them.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.corekit.im.provider.MiscProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.model.AuthType
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Network calls run in new IO-dispatcher coroutines, so NECallback results from those paths arrive
 * on a background thread, not the caller's.
 */
internal class IMRepositoryImpl : IMRepository {

  /**
   * Set by loginByAuthType to whether IM was already logged in before this class tried; when true,
   * logout leaves the IM session alone and only unregisters observers.
   */
  private var reuseIM: Boolean = false
  /**
   * Replaced by observePassThroughData; while null, incoming pass-through bodies are dropped.
   */
  private var passThroughAction: ((String) -> Unit)? = null

  /**
   * Read from the "imAuthType" extra in initialize and compared with
   * NERoomIMAuthType.DYNAMIC.ordinal; dynamic auth is used only when imDynamicToken is also
   * non-empty.
   */
  private var authType: Int? = null
  private var imDynamicToken: String? = null

  /**
   * Forwards only non-empty bodies; a null notification or a null or empty body is ignored.
   */
  private val passThroughObserver by lazy {
    Observer<PassthroughNotifyData> { data ->
      val body = data?.body
      if (!body.isNullOrEmpty()) {
        passThroughAction?.invoke(body)
      }
    }
  }
  private val onlineStatusObserver by lazy {
    Observer<StatusCode> {
      RoomLog.i(TAG, "online status changed: $it")
      // Only these five statuses produce an event; any other status returns from the lambda
      // without notifying anyone.
      val event = when (it) {
        StatusCode.KICKOUT,
        StatusCode.KICK_BY_OTHER_CLIENT -> IMAuthEvent.KICK_OUT
        StatusCode.FORBIDDEN -> IMAuthEvent.FORBIDDEN
        StatusCode.UNLOGIN -> IMAuthEvent.LOGGED_OUT
        StatusCode.PWD_ERROR -> IMAuthEvent.ACCOUNT_TOKEN_ERROR
        StatusCode.LOGINED -> IMAuthEvent.LOGGED_IN
        else -> return@Observer
      }
      // Iterates over a copy of the HashSet, so a listener can add or remove listeners during
      // dispatch without disturbing the loop.
      authListeners.toList().forEach { listener ->
        listener.onIMAuthEvent(event)
      }
    }
  }
  /**
   * Keeps only chatroom-session messages from joined rooms, groups them by room id and converts
   * each group. Listeners get one call per room. For example, a batch with two messages from
   * joined room A and one from unjoined room B yields a single call for A with two messages. A
   * group made only of unsupported types still notifies, with an empty list.
   */
  private val chatroomMsgObserver by lazy {
    Observer<List<ChatRoomMessage>> { messages ->
      messages.filter {
        it.sessionType == SessionTypeEnum.ChatRoom && joinedChatroomIds.contains(it.sessionId)
      }.groupBy { it.sessionId }.mapValues {
        it.value.mapNotNull { convertChatroomMessage(it) }
      }.forEach { entry ->
        chatroomMessageListeners.notifyListeners {
          it.onReceiveIMChatroomMessage(entry.key, entry.value)
        }
      }
    }
  }
  /**
   * Reports completion as transferred == total == attachment size, and only for file attachments
   * in joined rooms whose transfer has finished.
   */
  private val chatroomMsgStatusObserver = Observer<ChatRoomMessage> {
    val attachment = it.attachment
    if (attachment is FileAttachment &&
      joinedChatroomIds.contains(it.sessionId) &&
      it.attachStatus == AttachStatusEnum.transferred
    ) {
      notifyMessageAttachmentProgress(it.uuid, attachment.size, attachment.size)
    }
  }
  /**
   * Forwards raw progress for any message uuid, without the joined-room filter used by the status
   * observer.
   */
  private val chatroomMsgAttachmentObserver = Observer<AttachmentProgress> {
    notifyMessageAttachmentProgress(it.uuid, it.transferred, it.total)
  }

  /**
   * Backed by a set, so adding the same listener twice registers it once.
   */
  private val authListeners = hashSetOf<IMAuthListener>()
  private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()

  /**
   * Filled only after enterChatRoom succeeds and emptied per room by leaveChatroom. It is a
   * synchronized set because IO coroutines write it while SDK observers read it.
   */
  internal val joinedChatroomIds: MutableSet<String> = Collections.synchronizedSet(linkedSetOf<String>())

  /**
   * Filled only for sends that carry a messageKey, which are file and image sends; text sends pass
   * a null key.
   */
  private val key2Uuid = ConcurrentHashMap<String, String>() // message key -> uuid
  /**
   * Holds outgoing messages until their send completes and received file or image messages until
   * leaveChatroom clears that room.
   */
  private val uuid2Msg = ConcurrentHashMap<String, IMMessage>()

  /**
   * A download is registered here before its callback is attached, and every callback branch
   * removes it again; a second download of the same uuid replaces the earlier entry.
   */
  private val downloadAttachmentJobs = mutableMapOf<String, AbortableFuture<*>>()

  override fun addAuthListener(listener: IMAuthListener) {
    authListeners.add(listener)
  }

  override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.addListener(listener)
  }

  /**
   * Reports success as soon as abort is called; the map entry is removed only by the download's
   * own callback.
   */
  override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<in Unit>?) {
    val job = downloadAttachmentJobs[messageUuid]
    if (job == null) {
      callback?.let { CallbackExt.onResult(it, -1, "Download job not exists") }
      return
    }
    job.abort()
    callback?.let { CallbackExt.successWith(it, Unit) }
  }

  /**
   * Only messages still held in uuid2Msg can be downloaded: received file or image messages of
   * joined rooms, or outgoing messages whose send has not finished. Every entry comes from
   * chatroom messages, which is what the cast relies on.
   */
  override fun downloadAttachment(
    messageUuid: String,
    thumb: Boolean,
    callback: NECallback<in Unit>?
  ) {
    val msg = uuid2Msg[messageUuid]
    if (msg == null) {
      callback?.let { CallbackExt.onResult(it, -1, "Message not exists") }
      return
    }
    val job = ChatroomProvider.downloadAttachment(msg as ChatRoomMessage, thumb)
    // A null future from the provider means the attachment could not be downloaded, and this is
    // reported as error -1.
    if (job == null) {
      callback?.let { CallbackExt.onResult(it, -1, "Message attachment error") }
      return
    }
    downloadAttachmentJobs[messageUuid] = job
    job.setCallback(object : RequestCallback<Void> {
      override fun onSuccess(param: Void?) {
        RoomLog.d(TAG, "Download attachment success")
        downloadAttachmentJobs.remove(messageUuid)
        callback?.let { CallbackExt.onResult(it, 0, "Success") }
      }

      override fun onFailed(code: Int) {
        RoomLog.e(TAG, "Download attachment failed, code:$code")
        downloadAttachmentJobs.remove(messageUuid)
        callback?.let { CallbackExt.onResult(it, code, "Download attachment failed") }
      }

      override fun onException(exception: Throwable?) {
        RoomLog.e(TAG, "Download attachment exception: $exception")
        downloadAttachmentJobs.remove(messageUuid)
        callback?.let { CallbackExt.onResult(it, -1, "Download attachment exception: ${exception?.message}") }
      }
    })
  }

  /**
   * Passes the query arguments straight to the provider. On failure the provider's code is used,
   * or -1 when there is no error message.
   */
  override fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<in List<ChatRoomMember>>?
  ) {
    CoroutineScope(Dispatchers.IO).launch {
      ChatroomProvider.fetchRoomMembers(chatroomId, type, time, limit).apply {
        if (success) {
          callback?.onResult(0, "Success", value)
        } else {
          RoomLog.e(TAG, "fetchChatRoomMembers failed msg:$msg")
          callback?.let { CallbackExt.onResult(it, msg?.code ?: -1, msg?.message) }
        }
      }
    }
  }

  /**
   * hasInitialized lives in the companion, so once any instance succeeds, later calls succeed at
   * once. If the SDK was already set up elsewhere, the flag is simply set. Otherwise the SDK is
   * configured here. In the main process the result waits for the SDK's init-complete event; in
   * any other process success is reported right after config, without setting the flag.
   */
  override fun initialize(
    context: Context,
    roomKitOptions: NERoomKitOptions,
    imConfig: NEIMServerConfig?,
    callback: NECallback<in Unit>
  ) {
    if (hasInitialized) {
      CallbackExt.successWith(callback, Unit)
      return
    }

    if (!IMKitClient.hasInit()) {
      val options = SDKOptions()
      options.sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
      // A null imConfig becomes null, so no custom server addresses are set.
      options.serverConfig = imConfig.normalizeToServerAddresses()
      options.disableAwake = true
      // The device id is sent as a small JSON object under the key "deviceId".
      options.loginCustomTag = Gson().toJson(mapOf("deviceId" to DeviceId.value))
      options.appKey = roomKitOptions.appKey

      try {
        roomKitOptions.extras.let {
          // The as? casts turn values of the wrong type into null, which leaves dynamic-token auth
          // off.
          authType = it["imAuthType"] as? Int
          imDynamicToken = it["imDynamicToken"] as? String
          if (isImDynamicTokenAuthType()) {
            // The provider lambda reads the field each time it runs, so it returns whatever
            // imDynamicToken holds at that moment.
            options.authProvider = {
              imDynamicToken
            }
            RoomLog.i(TAG, "authProvider,imDynamicToken:***")
          }
        }
      } catch (e: Exception) {
        RoomLog.e(TAG, "$e")
      }

      IMKitClient.config(context, null, options)

      if (isMainProcess(context)) {
        IMKitClient.initSDK()
        // Registered with true, the observer unregisters itself on its first event, so the
        // callback fires exactly once with the SDK's init result.
        IMKitClient.getSDKLifecycleObserver()
          .observeMainProcessInitCompleteResult(object : Observer<Boolean> {
            override fun onEvent(result: Boolean) {
              IMKitClient.getSDKLifecycleObserver()
                .observeMainProcessInitCompleteResult(this, false)
              hasInitialized = result
              callback.onResult(
                if (!result) -1 else 0,
                if (result) "Success" else "IM initialize error",
                Unit)
            }
          }, true)
        // Returns so that the unconditional success below is not also delivered; the observer
        // reports the result instead.
        return
      }
    } else {
      hasInitialized = true
    }

    CallbackExt.successWith(callback, Unit)
  }

  /**
   * An empty room id is rejected at once. Null nickname, tags or notifyTargetTags leave those
   * fields unset, while an empty tags string is still passed on.
   */
  override fun joinChatroom(
    chatroomId: String,
    nickname: String?,
    tags: String?,
    notifyTargetTags: String?,
    callback: NECallback<in Unit>?
  ) {
    RoomLog.d(
      TAG,
      "joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags"
    )

    if (TextUtils.isEmpty(chatroomId)) {
      callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
      return
    }
    val enterData = EnterChatRoomData(chatroomId)
    if (isImDynamicTokenAuthType()) {
      // Uses the enum's ordinal as the login auth type; the provider hands back the token captured
      // during initialize.
      enterData.setLoginAuthType(NERoomIMAuthType.DYNAMIC.ordinal)
      enterData.setChatRoomAuthProvider { _, _ -> imDynamicToken!! }
      RoomLog.i(
        TAG,
        "enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal},imDynamicToken:***"
      )
    }

    if (!TextUtils.isEmpty(nickname)) {
      enterData.setNick(nickname)
    }
    if (tags != null) {
      enterData.setTags(tags)
    }
    if (notifyTargetTags != null) {
      enterData.setNotifyTargetTags(notifyTargetTags)
    }
    CoroutineScope(Dispatchers.IO).launch {
      ChatroomProvider.enterChatRoom(enterData).apply {
        if (success) {
          RoomLog.d(TAG, "joinChatroom onSuccess")
          // The room is recorded only after a successful enter, so its messages are ignored until
          // the join completes.
          joinedChatroomIds.add(chatroomId)
          callback?.let {
            CallbackExt.onResult(
              it, 0
              , "joinChatroom success"
            )
          }
        } else {
          RoomLog.e(TAG, "joinChatroom onFailed,msg:$msg")
          callback?.let { CallbackExt.onResult(it, msg?.code ?: -1, msg?.message) }
        }
      }
    }
  }

  /**
   * Drops stored messages of the room before leaving, so later downloads for them fail with
   * "Message not exists". Removing the id first makes the observers ignore that room's messages
   * from then on.
   */
  override fun leaveChatroom(chatroomId: String) {
    RoomLog.d(TAG, "leaveChatroom roomId:$chatroomId")
    uuid2Msg.removeWhen { _, msg -> msg.sessionId == chatroomId }
    joinedChatroomIds.remove(chatroomId)
    ChatroomProvider.exitChatRoom(chatroomId)
  }

  override fun login(
    account: String,
    imStaticToken: String,
    appKey: String,
    callback: NECallback<in Unit>
  ) {
    // A null auth type means the default, static-token login.
    loginByAuthType(account, imStaticToken, appKey, null, callback)
  }

  override fun loginByAuthType(
    account: String,
    imStaticToken: String,
    appKey: String,
    authType: String?,
    callback: NECallback<in Unit>
  ) {
    // If the host app already logged in to IM, no new login is made and the existing session is
    // checked instead.
    reuseIM = IMKitClient.hasLogin()
    if (!reuseIM) {
      // Only an exact match with AuthType.IM_DYNAMIC_AUTH_TYPE_VALUE selects dynamic login; null
      // or any other value falls back to the default login.
      val imLoginInfo = if (authType == AuthType.IM_DYNAMIC_AUTH_TYPE_VALUE)
        LoginInfo.LoginInfoBuilder.loginInfoDynamic(account, imStaticToken)
      else
        LoginInfo.LoginInfoBuilder.loginInfoDefault(account, imStaticToken)
      val loginInfo = imLoginInfo.withAppKey(appKey).build()
      RoomLog.i(TAG, "loginByAuthType,account:$account,imStaticToken:***,authType:$authType")

      if (loginInfo != null) {
        IMKitClient.loginIM(loginInfo, object : LoginCallback<LoginInfo> {
          override fun onSuccess(param: LoginInfo?) {
            CallbackExt.successWith(callback, Unit)
            // Observers are registered only after a successful login, which is what makes events
            // start flowing.
            setupObservers(true)
          }

          override fun onError(errorCode: Int, errorMsg: String) {
            RoomLog.i(TAG, "login failure code=$errorCode msg=$errorMsg")
            CallbackExt.onResult(callback, errorCode, errorMsg)
          }
        })
      }
    } else {
      if (IMKitClient.getStatus() == StatusCode.LOGINED) {
        // A throwaway text message, never sent, is built only to read its fromAccount and compare
        // it with the requested account.
        val fromAccount =
          MessageBuilder.createTextMessage("", SessionTypeEnum.None, "").fromAccount
        if (account == fromAccount) {
          CallbackExt.successWith(callback, Unit)
          setupObservers(true)
        } else {
          CallbackExt.onResult(
            callback,
            NEErrorCode.REUSE_IM_ACCOUNT_NOT_MATCH,
            NEErrorMsg.REUSE_IM_ACCOUNT_NOT_MATCH
          )
        }
      } else {
        // The SDK reports a login, but its status is not LOGINED, so reuse is refused.
        CallbackExt.onResult(callback, NEErrorCode.REUSE_IM_NOT_LOGIN, NEErrorMsg.REUSE_IM_NOT_LOGIN)
      }
    }
  }

  override fun logout() {
    if (!reuseIM) {
      IMKitClient.logoutIM(null)
    }
    // Observers are unregistered in both cases, so events stop even when a reused IM session stays
    // logged in.
    setupObservers(false)
  }

  /**
   * Replaces any earlier action; passing null stops pass-through forwarding.
   */
  override fun observePassThroughData(passThroughAction: ((String) -> Unit)?) {
    this.passThroughAction = passThroughAction
  }

  override fun removeAuthListener(listener: IMAuthListener) {
    authListeners.remove(listener)
  }

  override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.removeListener(listener)
  }

  override fun sendChatroomFileMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    messageKey: String,
    filePath: String,
    remoteExtension: Map<String, Any?>?,
    callback: NECallback<in Unit>?
  ) {
    // The file is checked for existence before any message is built, and messageKey lets progress
    // events be reported under the caller's key.
    val file = File(filePath)
    if (!file.exists()) {
      callback?.let { CallbackExt.onResult(it, -1, "File not exists: $filePath") }
      return
    }
    sendChatroomMessage(
      chatroomId,
      messageReceivers,
      messageKey,
      {
        ChatRoomMessageBuilder.createChatRoomFileMessage(chatroomId, file, file.name)
      },
      remoteExtension,
      callback
    )
  }

  override fun sendChatroomImageMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    messageKey: String,
    imagePath: String,
    remoteExtension: Map<String, Any?>?,
    callback: NECallback<in Unit>?
  ) {
    // Same flow as file sending: an existence check first, then a tracked send under messageKey.
    val file = File(imagePath)
    if (!file.exists()) {
      callback?.let { CallbackExt.onResult(it, -1, "Image file not exists: $imagePath") }
      return
    }
    sendChatroomMessage(
      chatroomId,
      messageReceivers,
      messageKey,
      {
        ChatRoomMessageBuilder.createChatRoomImageMessage(chatroomId, file, file.name)
      },
      remoteExtension,
      callback
    )
  }

  override fun sendChatroomTextMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    message: String,
    remoteExtension: Map<String, Any?>?,
    callback: NECallback<in Unit>?
  ) {
    // An empty text is rejected. Text sends pass a null key, so they are not tracked for progress.
    if (TextUtils.isEmpty(message)) {
      callback?.let { CallbackExt.onResult(it, -1, "Message is empty") }
      return
    }
    sendChatroomMessage(
      chatroomId,
      messageReceivers,
      null,
      {
        ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message)
      },
      remoteExtension,
      callback
    )
  }

  override fun updateChatroomTags(
    chatroomId: String,
    tags: String,
    notifyTargetTags: String?,
    callback: NECallback<in Unit>?
  ) {
    RoomLog.d(TAG, "updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags")

    // A null notifyTargetTags is passed through as is; the result is reported through the callback
    // on the IO thread.
    CoroutineScope(Dispatchers.IO).launch {
      val tagsInfo = ChatRoomTagsInfo()
      tagsInfo.setTags(tags)
      tagsInfo.setNotifyTargetTags(notifyTargetTags)
      ChatroomProvider.updateChatRoomTags(chatroomId,tagsInfo).apply {
        if(success){
          RoomLog.d(TAG, "updateChatRoomTags onSuccess")
          callback?.let {
            CallbackExt.onResult(
              it, 0
              , "updateChatRoomTags success"
            )
          }
        } else {
          RoomLog.d(TAG, "updateChatRoomTags onFailed,msg:$msg")
          callback?.let { CallbackExt.onResult(it, msg?.code ?: -1, msg?.message) }
        }
      }
    }
  }

  override fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
    // Fire-and-forget: no result is returned. The nickname is saved and other members are
    // notified.
    CoroutineScope(Dispatchers.IO).launch {
      val info = ChatRoomMemberUpdate()
      info.setNick(nickname)
      info.setNeedSave(true)
      ChatroomProvider.updateMyRoomRole(chatroomId, info, needNotify = true, notifyExtension = null)
    }
  }

  override fun uploadLogs() {
    // Fire-and-forget with no completion callback.
    CoroutineScope(Dispatchers.IO).launch {
      MiscProvider.uploadLogs()
    }
  }

  /**
   * Copies the config field by field into the SDK type; list fields are copied into new
   * collections. Each enum is mapped one-to-one by an exhaustive when, and a null optional enum
   * leaves the SDK default untouched.
   */
  private fun NEIMServerConfig?.normalizeToServerAddresses(): ServerAddresses? {
    if (this == null) {
      return null
    }
    val sa = ServerAddresses()
    sa.module = module
    sa.publicKeyVersion = version
    sa.lbs = lbs
    sa.lbsBackup = lbsBackup?.toList()
    sa.defaultLink = link
    sa.defaultLinkBackup = linkBackup?.toList()
    sa.nosUploadLbs = nosLbs
    sa.nosUploadDefaultLink = nosUploader
    sa.nosUpload = nosUploaderHost
    sa.nosSupportHttps = httpsEnabled
    sa.nosDownloadUrlFormat = nosDownloader
    sa.nosDownload = nosAccelerateHost
    sa.nosAccess = nosAccelerate
    sa.ntServerAddress = ntServer
    sa.bdServerAddress = bdServer
    sa.dedicatedClusteFlag = dedicatedClusteFlag
    negoKeyNeca?.let {
      sa.negoKeyNeca = when (it) {
        NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
        NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
        NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
        NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
      }
    }
    sa.negoKeyEncaKeyVersion = negoKeyEncaKeyVersion
    sa.negoKeyEncaKeyParta = negoKeyEncaKeyParta
    sa.negoKeyEncaKeyPartb = negoKeyEncaKeyPartb
    commEnca?.let {
      sa.commEnca = when (it) {
        NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
        NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
        NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
      }
    }
    sa.linkIpv6 = linkIpv6
    ipProtocolVersion?.let {
      sa.ipProtocolVersion = when (it) {
        NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
        NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
        NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
      }
    }
    sa.probeIpv4Url = probeIpv4Url
    sa.probeIpv6Url = probeIpv6Url
    handshakeType?.let {
      sa.handshakeType = when (it) {
        NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
        NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
      }
    }
    sa.nosCdnEnable = nosCdnEnable
    sa.nosDownloadSet = nosAccelerateHostList?.toSet()
    return sa
  }

  private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
    val memberExt = message.chatRoomMessageExtension
    // let is used instead of ?.let so that a null extension nick also falls back to fromNick, as
    // an empty one does.
    val senderNick = memberExt?.senderNick.let {
      if (it.isNullOrEmpty()) message.fromNick else it
    }
    return when (message.msgType) {
      MsgTypeEnum.file -> {
        // Received file and image messages are stored so that downloadAttachment can find them
        // later by uuid.
        uuid2Msg[message.uuid] = message
        (message.attachment as FileAttachment).let {
          IMChatroomFileMessage(
            message.uuid,
            it.displayName,
            it.extension,
            it.md5,
            it.url,
            it.size,
            it.thumbPathForSave,
            it.pathForSave,
            senderNick,
            message.time,
            message.remoteExtension)
        }
      }
      MsgTypeEnum.image -> {
        uuid2Msg[message.uuid] = message
        (message.attachment as ImageAttachment).let {
          IMChatroomImageMessage(
            message.uuid,
            it.displayName,
            it.extension,
            it.md5,
            it.url,
            it.size,
            it.thumbPathForSave,
            it.pathForSave,
            it.width,
            it.height,
            senderNick,
            message.time,
            message.remoteExtension
          )
        }
      }
      MsgTypeEnum.text -> IMChatroomTextMessage(
        message.uuid,
        message.content,
        senderNick,
        message.time,
        message.remoteExtension
      )
      // Notification messages carry the operator and target data from their attachment instead of
      // a sender nickname.
      MsgTypeEnum.notification -> {
        (message.attachment as ChatRoomNotificationAttachment).let {
          IMChatroomNotificationMessage(
            message.uuid,
            it.type,
            it.operator,
            it.operatorNick,
            it.targets,
            it.targetNicks,
            message.time,
            message.remoteExtension
          )
        }
      }
      // Custom messages pass the raw attachment string through unparsed; any other message type
      // converts to null and is dropped by the caller.
      MsgTypeEnum.custom -> IMChatroomCustomMessage(
        message.uuid,
        message.attachStr,
        senderNick,
        message.time,
        message.remoteExtension
      )
      else -> null
    }
  }

  /**
   * Called before sending so that progress events raised during upload resolve to the caller's
   * key.
   */
  private fun addMessage(key: String, message: IMMessage) {
    uuid2Msg[message.uuid] = message
    key2Uuid[key] = message.uuid
  }

  /**
   * Returns null once the message has left uuid2Msg, even if key2Uuid still holds it. Otherwise it
   * scans key2Uuid for the first key mapped to the uuid.
   */
  private fun getMsgKeyFromMsgUuid(uuid: String): String? {
    return if (!uuid2Msg.containsKey(uuid)) {
      null
    } else {
      key2Uuid.entries.firstOrNull { it.value == uuid }?.key
    }
  }

  private fun notifyMessageAttachmentProgress(uuid: String, transferred: Long, total: Long) {
    chatroomMessageListeners.notifyListeners {
      // When no key is found, progress is reported under the raw uuid, which is the case for
      // received messages.
      it.onIMMessageAttachmentProgress(getMsgKeyFromMsgUuid(uuid) ?: uuid, transferred, total)
    }
  }

  private fun isImDynamicTokenAuthType(): Boolean {
    // Both conditions are needed: the DYNAMIC auth type alone, with an empty token, keeps static
    // auth.
    return authType == NERoomIMAuthType.DYNAMIC.ordinal && !TextUtils.isEmpty(imDynamicToken)
  }

  internal fun removeMessage(uuid: String) {
    uuid2Msg.remove(uuid)
    // Removes every key pointing at the uuid, not just the first one.
    key2Uuid.removeWhen { _, value -> value == uuid }
  }

  private fun sendChatroomMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    messageKey: String?,
    messageFactory: () -> ChatRoomMessage,
    remoteExtension: Map<String, Any?>?,
    callback: NECallback<in Unit>?
  ) {
    // Steps run in a fixed order: validate the room id, build the message, attach the extension
    // and receivers, record the key, then send. For example, receivers ["a","b","a"] are sent as
    // ["a","b"], because toSet keeps first-seen order. A null or empty list sets no receivers.
    RoomLog.d(TAG, "Send chatroom message roomId: $chatroomId, receivers: ${messageReceivers?.joinToString()}")
    if (TextUtils.isEmpty(chatroomId)) {
      RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
      callback?.let { CallbackExt.onResult(it, -1, "RoomId is empty") }
      return
    }
    val message = messageFactory()
    remoteExtension?.let {
      message.remoteExtension = it
    }
    messageReceivers.ifNotEmpty {
      message.setToAccounts(it.toSet().toList())
    }
    messageKey?.let { key ->
      addMessage(key, message)
    }
    CoroutineScope(Dispatchers.IO).launch {
      // Whether the send succeeds or fails, the message is removed from tracking, so later
      // progress falls back to the uuid and downloads can no longer find it.
      ChatroomProvider.sendMessage(message, resend = true).apply {
        if(success){
          RoomLog.d(TAG, "Send chatroom message success")
          removeMessage(message.uuid)
          callback?.let { CallbackExt.onResult(it, 0, "Success") }
        } else {
          RoomLog.e(TAG, "Send chatroom message failed, msg:$msg")
          removeMessage(message.uuid)
          callback?.let { CallbackExt.onResult(it, msg?.code ?: -1, msg?.message) }
        }
      }
    }
  }

  /**
   * The same observer instances are passed when registering and unregistering; because the lazy
   * fields build each observer once, unregistering matches the earlier registration.
   */
  internal fun setupObservers(isRegister: Boolean) {
    IMKitClient.getPassthroughServiceObserve()
      .observePassthroughNotify(passThroughObserver, isRegister)
    IMKitClient.getAuthServiceObserver()
      .observeOnlineStatus(onlineStatusObserver, isRegister)
    IMKitClient.getChatRoomServiceObserver().apply {
      observeReceiveMessage(chatroomMsgObserver, isRegister)
      observeMsgStatus(chatroomMsgStatusObserver, isRegister)
      observeAttachmentProgress(chatroomMsgAttachmentObserver, isRegister)
    }
  }

  companion object {
    private const val TAG = "IMRepositoryImpl"

    /**
     * Shared by every instance; it is set only by initialize.
     */
    internal var hasInitialized: Boolean = false

    /**
     * Read once, when the companion object is first loaded.
     */
    internal val version: String = IMKitClient.getSDKVersion()
  }
}
