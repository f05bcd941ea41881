// Stand-in for the RTC engine (a device and a renderer: neither can be had here). No media is
// captured, sent or drawn: video views and frames stay empty and volumes read 0. Calls succeed (0)
// and keep the state later calls read back; the events the app waits for come asynchronously on the
// main thread: joining and leaving a channel, the other engines in the same channel joining and
// leaving (another device of the example or the tests is another NERtcEx), volume indications and
// stats while asked for, the last-mile probe's quality and result, the virtual background's state.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class NERtcEx extends NERtc {
    public static final int ERR_INVALID_PARAM = 30003;
    public static final int ERR_INVALID_OPERATION = 30005;
    /** The reasons onAudioMixingStateChanged gives: the sound played out, or its file could not be opened. */
    public static final int MIXING_FINISHED = 0;
    public static final int MIXING_CAN_NOT_OPEN = 100;
    public static final int ERR_CHANNEL_MEDIA_RELAY_ALREADY_STARTED = 30110;
    private static final long STATS_INTERVAL_MS = 2000;

    private static final NERtcEx INSTANCE = new NERtcEx();
    /**
     * Channels exist only in this process: an engine meets just the engines that joined the same
     * channel name here, whereas the NERtc SDK joins members on any device through its servers.
     */
    private static final Map<String, Map<Long, NERtcEx>> CHANNELS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "rtc-standin");
        thread.setDaemon(true);
        return thread;
    });

    private NERtcCallbackEx callback;
    private String channelName;
    private long uid;
    private long joinedAt;
    private int clientRole;
    private boolean speakerphoneOn = true;
    private boolean localAudioEnabled;
    private boolean externalVideoSource;
    private boolean relaying;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private final Map<Long, Integer> userPlaybackVolumes = new HashMap<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Mixing mixing = new Mixing();
    private final Map<Integer, Mixing> effects = new HashMap<>();
    private final Map<String, NERtcLiveStreamTaskInfo> liveTasks = new HashMap<>();
    private ScheduledFuture<?> volumeIndication;
    private ScheduledFuture<?> stats;
    private ScheduledFuture<?> soundWatch;

    /** The app's engine. */
    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    /** Another device's engine: the example and the tests act as other members with one. */
    public NERtcEx() {
    }

    public void init(Context context, String appKey, NERtcCallbackEx callback, NERtcOption option) throws Exception {
        if (TextUtils.isEmpty(appKey) || callback == null) {
            throw new IllegalArgumentException("appKey and callback are required");
        }
        this.callback = callback;
    }

    public synchronized void release() {
        leaveChannel();
        enableAudioVolumeIndication(false, 0, false);
        setStatsObserver(null);
        callback = null;
    }

    public void uploadSdkInfo() {
    }

    public void setParameters(NERtcParameters parameters) {
        this.parameters.putAll(parameters.values);
    }

    public String getParameter(String key, String extraInfo) {
        Object value = parameters.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    // The channel

    public synchronized int joinChannel(String token, String channelName, long uid) {
        if (callback == null || this.channelName != null) {
            return ERR_INVALID_OPERATION;
        }
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_PARAM;
        }
        this.channelName = channelName;
        this.uid = uid;
        joinedAt = now();
        Map<Long, NERtcEx> channel = CHANNELS.computeIfAbsent(channelName, c -> new ConcurrentHashMap<>());
        // The channel id is the name's hash with the sign bit cleared, so a name always gives the
        // same non-negative id (a hash of -1 gives 2147483647); the NERtc SDK reports the id its
        // server gives the channel.
        long channelId = channelName.hashCode() & 0x7fffffffL;
        post(cb -> cb.onJoinChannel(0, channelId, 0, uid));
        for (NERtcEx other : channel.values()) {
            long otherUid = other.uid;
            other.post(cb -> cb.onUserJoined(uid, new NERtcUserJoinExtraInfo()));
            post(cb -> cb.onUserJoined(otherUid, new NERtcUserJoinExtraInfo()));
        }
        channel.put(uid, this);
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channelName == null) {
            return ERR_INVALID_OPERATION;
        }
        Map<Long, NERtcEx> channel = CHANNELS.get(channelName);
        channel.remove(uid);
        long leaving = uid;
        for (NERtcEx other : channel.values()) {
            other.post(cb -> cb.onUserLeave(leaving, 0, new NERtcUserLeaveExtraInfo()));
        }
        channelName = null;
        relaying = false;
        liveTasks.clear();
        post(cb -> cb.onLeaveChannel(0));
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public synchronized int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (old != role) {
            post(cb -> cb.onClientRoleChange(old, role));
        }
        return 0;
    }

    /**
     * The message is posted straight to each other engine in the in-process channel, not carried
     * inside the video stream as in the NERtc SDK.
     */
    public int sendSEIMsg(String msg) {
        if (channelName == null || msg == null) {
            return ERR_INVALID_OPERATION;
        }
        long from = uid;
        for (NERtcEx other : CHANNELS.get(channelName).values()) {
            if (other != this) {
                other.post(cb -> cb.onRecvSEIMsg(from, msg));
            }
        }
        return 0;
    }

    /**
     * Always 0 here, whereas the NERtc SDK gives the offset it measured against network time.
     */
    public long getNtpTimeOffset() {
        return 0;
    }

    // Audio

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public synchronized int enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        return 0;
    }

    public int enableLocalSubStreamAudio(boolean enable) {
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        return 0;
    }

    public int enableMediaPub(int mediaType, boolean enable) {
        return 0;
    }

    public int setRecordDeviceMute(boolean mute) {
        return 0;
    }

    public synchronized int enableLoopbackRecording(boolean enable, Intent intent, MediaProjection.Callback callback) {
        return enable && !localAudioEnabled ? -1 : 0;
    }

    public int adjustLoopBackRecordingSignalVolume(int volume) {
        return 0;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public synchronized int adjustUserPlaybackSignalVolume(long uid, int volume) {
        userPlaybackVolumes.put(uid, volume);
        return 0;
    }

    public synchronized int setSpeakerphoneOn(boolean enable) {
        speakerphoneOn = enable;
        post(cb -> cb.onAudioDeviceChanged(enable ? 0 : 2));
        return 0;
    }

    public synchronized boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public int enableEarback(boolean enable, int volume) {
        return 0;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        return 0;
    }

    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        return 0;
    }

    public int setAudioSubscribeOnlyBy(long[] uids) {
        return 0;
    }

    public void setStreamAlignmentProperty(boolean enable) {
    }

    public int setLocalVoicePitch(double pitch) {
        return 0;
    }

    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        return 0;
    }

    public int setLocalVoiceReverbParam(NERtcReverbParam param) {
        return 0;
    }

    public int startAudioDumpWithType(int type) {
        return 0;
    }

    public int stopAudioDump() {
        return 0;
    }

    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat format) {
        return 0;
    }

    public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat format) {
        return 0;
    }

    /** Volumes every interval while in a channel: 0, as nothing is captured or received. */
    public synchronized int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        if (volumeIndication != null) {
            volumeIndication.cancel(false);
            volumeIndication = null;
        }
        if (enable) {
            if (interval < 100) {
                return ERR_INVALID_PARAM;
            }
            volumeIndication = TIMER.scheduleAtFixedRate(() -> {
                List<Long> remotes = remoteUids();
                if (remotes == null) {
                    return;
                }
                NERtcAudioVolumeInfo[] infos = new NERtcAudioVolumeInfo[remotes.size()];
                for (int i = 0; i < infos.length; i++) {
                    infos[i] = new NERtcAudioVolumeInfo();
                    infos[i].uid = remotes.get(i);
                }
                post(cb -> cb.onLocalAudioVolumeIndication(0, false));
                post(cb -> cb.onRemoteAudioVolumeIndication(infos, 0));
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    // Audio mixing and effects

    public synchronized int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (option == null || TextUtils.isEmpty(option.path)) {
            return ERR_INVALID_PARAM;
        }
        if (!new File(option.path).isFile()) {
            post(cb -> cb.onAudioMixingStateChanged(MIXING_CAN_NOT_OPEN));
            return 0;
        }
        mixing.start(option.startTimeStamp, option.sendVolume, option.playbackVolume);
        mixing.length = lengthOf(option.path, option.loopCount);
        watchSounds();
        return 0;
    }

    public synchronized int stopAudioMixing() {
        mixing.stop();
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        return mixing.pause();
    }

    public synchronized int resumeAudioMixing() {
        return mixing.resume();
    }

    public synchronized int setAudioMixingSendVolume(int volume) {
        mixing.sendVolume = volume;
        return 0;
    }

    public synchronized int setAudioMixingPlaybackVolume(int volume) {
        mixing.playbackVolume = volume;
        return 0;
    }

    public synchronized int setAudioMixingPitch(int pitch) {
        mixing.pitch = pitch;
        return 0;
    }

    public synchronized int getAudioMixingPitch() {
        return mixing.pitch;
    }

    public synchronized long getAudioMixingCurrentPosition() {
        return mixing.position();
    }

    public synchronized int playEffect(int id, NERtcCreateAudioEffectOption option) {
        if (option == null || TextUtils.isEmpty(option.path)) {
            return ERR_INVALID_PARAM;
        }
        Mixing effect = new Mixing();
        effect.start(option.startTimestamp, option.sendVolume, option.playbackVolume);
        effect.length = lengthOf(option.path, option.loopCount);
        effects.put(id, effect);
        watchSounds();
        return 0;
    }

    public synchronized int stopEffect(int id) {
        return effects.remove(id) == null ? ERR_INVALID_OPERATION : 0;
    }

    public synchronized int stopAllEffects() {
        effects.clear();
        return 0;
    }

    public synchronized int pauseEffect(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.pause();
    }

    public synchronized int resumeEffect(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.resume();
    }

    public synchronized int setEffectPosition(int id, long position) {
        Mixing effect = effects.get(id);
        if (effect == null) {
            return ERR_INVALID_OPERATION;
        }
        effect.seek(position);
        return 0;
    }

    public synchronized long getEffectCurrentPosition(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.position();
    }

    /** The effect file's length; unknown (0) with no media decoded. */
    public synchronized long getEffectDuration(int id) {
        // The NERtc SDK gives the decoded duration instead of this 0.
        return effects.containsKey(id) ? 0 : ERR_INVALID_OPERATION;
    }

    public synchronized int setEffectSendVolume(int id, int volume) {
        Mixing effect = effects.get(id);
        if (effect == null) {
            return ERR_INVALID_OPERATION;
        }
        effect.sendVolume = volume;
        return 0;
    }

    public synchronized int getEffectSendVolume(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.sendVolume;
    }

    public synchronized int setEffectPlaybackVolume(int id, int volume) {
        Mixing effect = effects.get(id);
        if (effect == null) {
            return ERR_INVALID_OPERATION;
        }
        effect.playbackVolume = volume;
        return 0;
    }

    public synchronized int getEffectPlaybackVolume(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.playbackVolume;
    }

    public synchronized int setEffectPitch(int id, int pitch) {
        Mixing effect = effects.get(id);
        if (effect == null) {
            return ERR_INVALID_OPERATION;
        }
        effect.pitch = pitch;
        return 0;
    }

    public synchronized int getEffectPitch(int id) {
        Mixing effect = effects.get(id);
        return effect == null ? ERR_INVALID_OPERATION : effect.pitch;
    }

    // Video

    public int enableLocalVideo(boolean enable) {
        return 0;
    }

    public int muteLocalVideoStream(boolean mute) {
        return 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return 0;
    }

    /**
     * Canvases are taken and never drawn into, so no frame reaches any IVideoRender; the NERtc SDK
     * renders local and remote video into them.
     */
    public int setupLocalVideoCanvas(IVideoRender render) {
        return 0;
    }

    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        return 0;
    }

    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
        return 0;
    }

    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        return 0;
    }

    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        return 0;
    }

    public int startVideoPreview() {
        return 0;
    }

    public int stopVideoPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public void setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420) {
    }

    public synchronized int setExternalVideoSource(boolean enable) {
        externalVideoSource = enable;
        return 0;
    }

    /**
     * The frame goes nowhere; the result only tells whether an external source is on and a frame
     * was given, whereas the NERtc SDK sends the frame on.
     */
    public synchronized boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        return externalVideoSource && frame != null;
    }

    public int startScreenCapture(NERtcScreenConfig config, Intent intent, MediaProjection.Callback callback) {
        return 0;
    }

    public void stopScreenCapture() {
    }

    public int startBeauty() {
        return 0;
    }

    public void stopBeauty() {
    }

    public int enableBeauty(boolean enable) {
        return 0;
    }

    public int setBeautyEffect(NERtcBeautyEffectType type, float level) {
        return 0;
    }

    public int addBeautyFilter(String path) {
        return 0;
    }

    public void removeBeautyFilter() {
    }

    public int setBeautyFilterLevel(float level) {
        return 0;
    }

    public int addBeautySticker(String path) {
        return 0;
    }

    public void removeBeautySticker() {
    }

    public int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource source) {
        post(cb -> cb.onVirtualBackgroundSourceEnabled(enable, 0));
        return 0;
    }

    // Network, stats, relay and live

    /** Probes the last mile: with no network in between, the quality is excellent and nothing is lost. */
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        LastmileProbeResult result = new LastmileProbeResult();
        result.state = 1;
        result.uplinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
        // Bandwidths just echo the expected bitrates in the config, and rtt, jitter and loss stay
        // 0; the NERtc SDK measures all of them.
        result.uplinkReport.availableBandwidth = config.expectedUplinkBitrate;
        result.downlinkReport = new LastmileProbeResult.LastmileProbeOneWayResult();
        result.downlinkReport.availableBandwidth = config.expectedDownlinkBitrate;
        post(cb -> cb.onLastmileQuality(1));
        post(cb -> cb.onLastmileProbeResult(result));
        return 0;
    }

    public int stopLastmileProbeTest() {
        return 0;
    }

    /** Stats every two seconds while in a channel: nothing is sent or received, so the counts are 0. */
    public synchronized void setStatsObserver(NERtcStatsObserver observer) {
        if (stats != null) {
            stats.cancel(false);
            stats = null;
        }
        if (observer == null) {
            return;
        }
        stats = TIMER.scheduleAtFixedRate(() -> {
            List<Long> remotes = remoteUids();
            if (remotes == null) {
                return;
            }
            NERtcStats rtcStats = new NERtcStats();
            // Only the time in the channel, in whole seconds (a join 4,500 ms ago gives 4), and
            // each remote's up and down status of 1 are filled in; the NERtc SDK fills the stats
            // from measured traffic.
            rtcStats.totalDuration = (now() - joinedAt) / 1000;
            NERtcNetworkQualityInfo[] quality = new NERtcNetworkQualityInfo[remotes.size()];
            NERtcVideoRecvStats[] video = new NERtcVideoRecvStats[remotes.size()];
            NERtcAudioRecvStats[] audio = new NERtcAudioRecvStats[remotes.size()];
            for (int i = 0; i < remotes.size(); i++) {
                quality[i] = new NERtcNetworkQualityInfo();
                quality[i].userId = remotes.get(i);
                quality[i].upStatus = 1;
                quality[i].downStatus = 1;
                video[i] = new NERtcVideoRecvStats();
                video[i].uid = remotes.get(i);
                audio[i] = new NERtcAudioRecvStats();
                audio[i].uid = remotes.get(i);
            }
            MAIN.post(() -> {
                observer.onRtcStats(rtcStats);
                observer.onNetworkQuality(quality);
                observer.onLocalAudioStats(new NERtcAudioSendStats());
                observer.onRemoteAudioStats(audio);
                observer.onLocalVideoStats(new NERtcVideoSendStats());
                observer.onRemoteVideoStats(video);
            });
        }, STATS_INTERVAL_MS, STATS_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (channelName == null || config == null || config.destinations.isEmpty()) {
            return ERR_INVALID_OPERATION;
        }
        if (relaying) {
            return ERR_CHANNEL_MEDIA_RELAY_ALREADY_STARTED;
        }
        // Relaying only sets this flag, so no media reaches the destination channels; the NERtc
        // SDK forwards the stream to them.
        relaying = true;
        return 0;
    }

    public synchronized int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        return relaying && config != null && !config.destinations.isEmpty() ? 0 : ERR_INVALID_OPERATION;
    }

    public synchronized int stopChannelMediaRelay() {
        if (!relaying) {
            return ERR_INVALID_OPERATION;
        }
        relaying = false;
        return 0;
    }

    /** Adds a stream task: one id at a time, in a channel. */
    public synchronized int addLiveStreamTask(NERtcLiveStreamTaskInfo info, AddLiveTaskCallback callback) {
        // Tasks only sit in liveTasks here and nothing is pushed to the task's address, whereas
        // the NERtc SDK streams the channel there; leaving the channel drops them all.
        int result = channelName == null ? ERR_INVALID_OPERATION
                : liveTasks.putIfAbsent(info.taskId, info) == null ? 0 : ERR_INVALID_PARAM;
        MAIN.post(() -> callback.onAddLiveStreamTask(info.taskId, result));
        return result;
    }

    public synchronized int updateLiveStreamTask(NERtcLiveStreamTaskInfo info, UpdateLiveTaskCallback callback) {
        int result = liveTasks.replace(info.taskId, info) != null ? 0 : ERR_INVALID_PARAM;
        MAIN.post(() -> callback.onUpdateLiveStreamTask(info.taskId, result));
        return result;
    }

    public synchronized int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback) {
        int result = liveTasks.remove(taskId) != null ? 0 : ERR_INVALID_PARAM;
        MAIN.post(() -> callback.onDeleteLiveStreamTask(taskId, result));
        return result;
    }

    /** The uids of the others in this engine's channel; null out of a channel. */
    private synchronized List<Long> remoteUids() {
        if (channelName == null) {
            return null;
        }
        List<Long> uids = new ArrayList<>(CHANNELS.get(channelName).keySet());
        uids.remove(uid);
        return uids;
    }

    /** Milliseconds of real time, on any clock the host gives. */
    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    /** Tells the engine's callback, on the main thread, where it still has one then. */
    private void post(Consumer<NERtcCallbackEx> event) {
        MAIN.post(() -> {
            NERtcCallbackEx target = callback;
            if (target != null) {
                event.accept(target);
            }
        });
    }

    /**
     * How long a sound plays: its file read as 128 kbit/s audio (16 bytes a millisecond), as often as
     * the loop count says (a negative count loops until stopped). A missing file plays for no time.
     */
    private static long lengthOf(String path, int loopCount) {
        // For example, a 160,000-byte file looped twice lasts 160000 / 16 * 2 = 20,000 ms, and a
        // loop count of 0 counts as once; the NERtc SDK decodes the file to know its length.
        return loopCount < 0 ? Long.MAX_VALUE : new File(path).length() / 16 * Math.max(loopCount, 1);
    }

    /** Ends the sounds that have played out, with their events, while any sound is on. */
    private synchronized void watchSounds() {
        if (soundWatch == null) {
            soundWatch = TIMER.scheduleAtFixedRate(this::endSounds, 20, 20, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void endSounds() {
        if (mixing.playedOut()) {
            mixing.stop();
            post(cb -> cb.onAudioMixingStateChanged(MIXING_FINISHED));
        }
        effects.entrySet().removeIf(entry -> {
            if (!entry.getValue().playedOut()) {
                return false;
            }
            int id = entry.getKey();
            post(cb -> cb.onAudioEffectFinished(id));
            return true;
        });
        if (!mixing.started && effects.isEmpty()) {
            soundWatch.cancel(false);
            soundWatch = null;
        }
    }

    /** A playing sound: its position runs on from where it started while it is not paused. */
    private static final class Mixing {
        long length;
        int sendVolume = 100;
        int playbackVolume = 100;
        int pitch;
        private boolean started;
        private boolean playing;
        private long from;
        private long since;

        void start(long startMs, int send, int playback) {
            sendVolume = send;
            playbackVolume = playback;
            from = startMs;
            since = now();
            started = true;
            playing = true;
        }

        boolean playedOut() {
            return started && position() >= length;
        }

        void stop() {
            started = false;
            playing = false;
            from = 0;
        }

        int pause() {
            if (!playing) {
                return ERR_INVALID_OPERATION;
            }
            from = position();
            playing = false;
            return 0;
        }

        int resume() {
            if (!started || playing) {
                return ERR_INVALID_OPERATION;
            }
            since = now();
            playing = true;
            return 0;
        }

        void seek(long positionMs) {
            from = positionMs;
            since = now();
        }

        long position() {
            return playing ? from + now() - since : from;
        }
    }
}
