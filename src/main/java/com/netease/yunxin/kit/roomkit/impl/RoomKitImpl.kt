/*
 * Runs the room kit's one-time initialization and hands out its auth, room and message-channel
 * services. initialize lets only the caller that moves state from 0 to 1 go on, stores context and
 * options, and passes the rest to initializeAsync in a global coroutine scope.
 * initializeWithServerConfig starts IM and, while state is still 1, moves it to 2 on success or
 * back to 0 on failure. The three services share one AuthorizationProvider. sdkContext is
 * published at construction and reads the live fields on each access.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import android.content.res.Configuration
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * The room kit: its initialization, its services, and the SDK context the rest of the kit reads.
 */
internal class RoomKitImpl : NERoomKit {

    /** 0: not initialized, 1: initializing, 2: initialized. */
    val state = AtomicInteger(STATE_NONE)

    /**
     * Set by initialize; as it is lateinit, reading it earlier, for example through
     * sdkContext.context, throws.
     */
    private lateinit var appContext: Context
    /**
     * Set by initialize and replaced by initializeWithServerConfig with the server config filled
     * in; appKeyProvider reads it on each call, so it must be set before any service asks for the
     * app key.
     */
    private lateinit var kitOptions: NERoomKitOptions
    /**
     * AUTOMATIC until switchLanguage runs; locale() then gives Locale.getDefault().
     */
    private var language = NERoomLanguage.AUTOMATIC
    /**
     * Null until switchLanguage runs after initialize; a language switched before initialize
     * changes acceptLanguage but leaves this null, since initialize does not rebuild it.
     */
    private var localizedContext: Context? = null
    /**
     * sdkContext exposes this same registry, so listeners added here are the ones the rest of the
     * kit reads.
     */
    private val globalEventListeners = ListenerRegistry<NEGlobalEventListener>()
    private val versions: NESDKVersions by lazy { RoomKitImplSdkVersions() }

    /**
     * Both providers are lambdas run on each call, so they see the current kitOptions; the second
     * reaches authService only when called, so the lazy authService, which takes this provider, is
     * not built here.
     */
    private val authorizationProvider: AuthorizationProvider = object : AuthorizationProvider {
        override val appKeyProvider = AppKeyProvider { kitOptions.appKey }
        override val userTokenHeadersProvider = UserTokenHeadersProvider { authService.getUserTokenHeaders() }
    }
    /**
     * Each service is created on first access, not at construction.
     */
    private val authService: AuthServiceImpl by lazy { AuthServiceImpl(authorizationProvider) }
    private val roomService by lazy { RoomServiceImpl(authorizationProvider) }
    private val messageChannelService by lazy { MessageChannelServiceImpl(authorizationProvider) }

    /**
     * Each getter reads the current field, so later initialize or switchLanguage calls show
     * through this context.
     */
    private val sdkContext = object : SDKContext {
        override val acceptLanguage: String
            get() = locale().toLanguageTag()
        override val authorizationProvider: AuthorizationProvider
            get() = this@RoomKitImpl.authorizationProvider
        override val context: Context
            get() = appContext
        override val localizationContext: Context
            get() = localizedContext ?: appContext
        override val isInitialized: Boolean
            get() = this@RoomKitImpl.isInitialized()
        override val globalEventListeners: ListenerRegistry<NEGlobalEventListener>
            get() = this@RoomKitImpl.globalEventListeners
        override val options: NERoomKitOptions
            get() = kitOptions
        override val sdkVersions: NESDKVersions
            get() = versions
    }

    init {
        // The services ask the context whether the kit is initialized, before initialize too.
        SDKContext.current = sdkContext
    }

    override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<in Unit>) {
        // Only one caller wins the move from 0 to 1; any other call gets 0 if already initialized
        // or -1 while initializing, and its options are ignored.
        if (!state.compareAndSet(STATE_NONE, STATE_INITIALIZING)) {
            if (state.get() == STATE_INITIALIZED) {
                callback.onResult(0, "Success", Unit)
            } else {
                callback.onResult(-1, "Initializing", null)
            }
            return
        }
        // Stores the application context rather than the given one, so the kit keeps no reference
        // to a passed Activity.
        appContext = context.applicationContext
        kitOptions = options
        ContextRegistry.context = appContext
        // Logging is set up only where logOption returns non-null.
        RoomXKitInitOptions().logOption(appContext)?.let { RoomLog.init(appContext, it) }
        // initialize returns at once; the callback goes on to initializeAsync, which runs in the
        // global scope.
        CoroutineRunner.globalScope.launch {
            initializeAsync(options, appContext, callback)
        }
    }

    /**
     * Initializes IM with the chosen server config, then tells the services; the options keep that
     * config, so the rooms use it too.
     */
    suspend fun initializeWithServerConfig(
        serverConfig: NEServerConfig?,
        options: NERoomKitOptions,
        callback: NECallback<in Unit>
    ) {
        // Stored before IM starts, so appKeyProvider and sdkContext.options already see the chosen
        // config; a null serverConfig sets it to null.
        kitOptions = options.copy(serverConfig = serverConfig)
        // Suspends until IM's callback resumes it with its code and message; if IM never calls
        // back, this coroutine stays suspended, and a second resume throws.
        val (code, msg) = suspendCoroutine { continuation ->
            RepositoryCenter.ofRepo<IMRepository>().initialize(
                appContext,
                kitOptions,
                serverConfig?.imServerConfig,
                NECallback { code, msg, _ -> continuation.resume(code to msg) }
            )
        }
        RoomLog.i("RoomKit", "initialize result: code=$code, msg=$msg")
        // Success needs both code 0 and state still at 1; the services are told before the caller.
        if (code == 0 && state.compareAndSet(STATE_INITIALIZING, STATE_INITIALIZED)) {
            listOf(authService, roomService, messageChannelService).forEach { it.onInitializeComplete(true) }
            callback.onResult(0, "Success", Unit)
        } else if (state.compareAndSet(STATE_INITIALIZING, STATE_NONE)) {
            callback.onResult(code, msg, null)
        }
    }

    override fun isInitialized(): Boolean = state.get() == STATE_INITIALIZED

    override fun getDeviceId(): String = RoomKitImplDeviceId()

    /** Uses the language for the kit's own texts and for the servers' replies from now on. */
    override fun switchLanguage(language: NERoomLanguage): Int {
        // Stored even before initialize, so acceptLanguage follows it at once.
        this.language = language
        // Skipped before initialize, as appContext is not yet set; the localized context is then
        // built only by a later switchLanguage.
        if (::appContext.isInitialized) {
            // Copies the current configuration and changes only its locale; JAPANESE, for example,
            // gives a context whose resources resolve for ja.
            localizedContext = appContext.createConfigurationContext(
                Configuration(appContext.resources.configuration).apply { setLocale(locale()) }
            )
        }
        // Always 0.
        return 0
    }

    override fun getSdkVersions(): NESDKVersions = versions

    /**
     * Asks both the IM and RTC repositories to upload logs and returns 0 without looking at their
     * results.
     */
    override fun uploadLog(): Int {
        RepositoryCenter.ofRepo<IMRepository>().uploadLogs()
        RTCRepository.getInstance(null).uploadLog()
        return 0
    }

    override fun getAuthService(): NEAuthService = authService

    override fun getRoomService(): NERoomService = roomService

    override fun getMessageChannelService(): NEMessageChannelService = messageChannelService

    @Suppress("UNCHECKED_CAST")
    override fun <T : NEBaseService> getService(service: Class<T>): T = when (service) {
        NEAuthService::class.java -> authService
        NERoomService::class.java -> roomService
        NEMessageChannelService::class.java -> messageChannelService
        else -> throw IllegalArgumentException("Unknown service: $service")
    } as T

    override fun addGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.addListener(listener)
    }

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.removeListener(listener)
    }

    /** Reads the given asset as text, trimmed. */
    fun readAssetsFileAsString(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { RoomKitImplAssetTrim(it.readText()) }

    /**
     * AUTOMATIC reads Locale.getDefault() on every call, so it follows the current default rather
     * than the one at switch time.
     */
    private fun locale(): Locale = when (language) {
        NERoomLanguage.CHINESE -> Locale.SIMPLIFIED_CHINESE
        NERoomLanguage.ENGLISH -> Locale.ENGLISH
        NERoomLanguage.JAPANESE -> Locale.JAPANESE
        NERoomLanguage.AUTOMATIC -> Locale.getDefault()
    }

    /**
     * In this class state moves 0→1 in initialize, and 1→2 or 1→0 in initializeWithServerConfig,
     * each by compareAndSet.
     */
    internal companion object {
        const val STATE_NONE = 0
        const val STATE_INITIALIZING = 1
        const val STATE_INITIALIZED = 2
    }
}
