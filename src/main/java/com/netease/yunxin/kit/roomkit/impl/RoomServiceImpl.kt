/*
 * Creates rooms through the room repository, builds a local preview context, and joins rooms by
 * combining the room template, the join result and a room snapshot into a RoomContextImpl. Joined
 * contexts are kept in roomUuid2Context by room uuid, and each context removes its own entry
 * through the callback passed to it. In-flight joins are tracked in joiningRoomJobs, so a repeated
 * join for the same uuid waits for the earlier one, and cancelJoinRoom can cancel it. Create,
 * preview and join all call ensureInitialized before doing their work.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

internal class RoomServiceImpl(val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(),
    NERoomService,
    InitializeAwareService {
    companion object {
        private const val TAG = "RoomService"
    }

    /**
     * Built lazily with the service's own authorization provider; joinRoom builds a separate
     * repository per call so it can use a cross-app provider instead.
     */
    private val roomRepository by lazy {
        RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)
    }

    /**
     * Gets an entry only after a join fully succeeds; the entry is removed when that context
     * invokes the removal callback given at construction.
     */
    internal val roomUuid2Context = HashMap<String, NERoomContext>()

    private var previewRoomContext: NEPreviewRoomContext? = null

    /**
     * joining room job map
     * roomUuid -> job
     */
    internal var joiningRoomJobs = HashMap<String, Job>()

    override fun createRoom(
        params: NECreateRoomParams,
        options: NECreateRoomOptions,
        callback: NECallback<Unit>
    ) {
        RoomLog.api(TAG, "createRoom params = $params options = $options")
        launch(callback) {
            ensureInitialized()

            // map {} drops the repository's data so that only the result status reaches the Unit
            // callback.
            roomRepository.createRoom(params, options).map {}
        }
    }

    override fun previewRoom(
        params: NEPreviewRoomParams,
        options: NEPreviewRoomOptions,
        callback: NECallback<NEPreviewRoomContext>
    ) {
        RoomLog.api(TAG, "previewRoom params = $params options = $options")
        // Runs synchronously without a coroutine, replaces any earlier preview context and always
        // reports code 0.
        ensureInitialized()
        previewRoomContext = NEPreviewRoomContextImpl(
            params,
            options,
            SDKContext.current.options.serverConfig
        )
        callback.onResult(0, "previewRoom success", previewRoomContext)
    }

    override fun joinRoom(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        RoomLog.api(TAG, "joinRoom params = $params options = $options")
        // Read before the new job is stored, so a second join for the same uuid is chained behind
        // the first instead of running alongside it.
        val job = joiningRoomJobs[params.roomUuid]
        val newJob = launch(callback) {
            // wait the old job complete firstly
            job?.join()
            ensureInitialized()

            // A cross-app authorization applies to this join only, and the same provider is handed
            // to the new context.
            val authorizationProvider = if (params.crossAppAuthorization != null) {
                CrossAppAuthorizationProvider(params.crossAppAuthorization)
            } else {
                this@RoomServiceImpl.authorizationProvider
            }
            val roomRepository =
                RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)
            // Template fetch and join request run concurrently; both are awaited before either
            // result is checked.
            val fetchTemplateDeferred = async {
                roomRepository.fetchRoomTemplate(params.roomUuid)
            }
            val joinRoomDeferred = async {
                if (TextUtils.equals(params.role, RoomContextImpl.OBSERVER_ROLE)) {
                    roomRepository.joinRoomAsObserver(params, options)
                } else {
                    roomRepository.joinRoom(params, options)
                }
            }
            val templateNEResult = fetchTemplateDeferred.await()

            val result = joinRoomDeferred.await()
            // A failed template fetch fails the whole join with the template's code and message
            // and null data, even when the join itself succeeded.
            if (!templateNEResult.isSuccess) {
                RoomLog.e(TAG, "fetch template result: ${templateNEResult.toShortString()}")
                joiningRoomJobs.remove(params.roomUuid)
                return@launch NEResult(
                    templateNEResult.code,
                    templateNEResult.requestId,
                    templateNEResult.msg,
                    templateNEResult.ts,
                    null
                )
            }
            // The snapshot is fetched only after a successful join; its own failure is not
            // checked, so the context may receive null snapshot data.
            val snapshotResult = if (result.isSuccess) {
                roomRepository.fetchRoomSnapshot(params.roomUuid)
            } else null

            // should ensure the coroutine is not cancelled!
            ensureActive()
            val roomUuid = params.roomUuid
            RoomLog.i(TAG, "join room result: ${result.toShortString()}")
            result.map {
                RoomContextImpl(
                    authorizationProvider,
                    params,
                    options,
                    SDKContext.current.options.serverConfig,
                    templateNEResult.data!!,
                    snapshotResult?.data,
                    it,
                ) {
                    // Removal is keyed by the captured uuid, so it works whenever the context
                    // invokes it later.
                    roomUuid2Context.remove(roomUuid)
                }.apply {
                    roomUuid2Context[params.roomUuid] = this
                    joiningRoomJobs.remove(params.roomUuid)
                }
            }
        }
        // Stored after launch returns, overwriting the entry of any earlier job for this uuid.
        joiningRoomJobs[params.roomUuid] = newJob
    }

    override fun cancelJoinRoom(roomUuid: String): Int {
        RoomLog.api(TAG, "cancelJoinRoom roomUuid = $roomUuid")
        // Removing before cancelling means a later join will not wait on this job; an unknown uuid
        // is a no-op, and the method always returns 0.
        joiningRoomJobs.remove(roomUuid)?.cancel(
            CancellationException(
                "the coroutines of joinRoom is canceled"
            )
        )
        return 0
    }

    override fun getRoomContext(roomUuid: String): NERoomContext? {
        // Returns null until a join for this uuid has completed successfully.
        return roomUuid2Context[roomUuid]
    }

    override fun getPreviewRoomContext(): NEPreviewRoomContext? {
        return previewRoomContext
    }
}
