/*
 * Carries the room kit's calls and events between Dart and Android over basic message channels
 * that all share one codec. A Dart call arrives on a host API's channel, and the codec turns each
 * tagged list back into a data class. setHandler then unpacks the argument list by position into
 * the platform implementation, and the answer goes back either at once through wrap or later
 * through a ReplyResult. Events travel the other way: a sink packs its arguments into a list, and
 * send posts it on the matching channel. Every data class converts to and from a fixed-order list,
 * and fromList reads exactly the positions toList writes, so reordering one without the other
 * breaks decoding.
 */
package com.netease.yunxin.flutter.plugins.roomkit.pigeon;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The bridge between the Dart app and the room kit plugin: the messages' data classes, the host
 * APIs the platforms implement (one channel per method, "dev.flutter.pigeon.<Api>.<method>", whose
 * message is the list of arguments and whose reply is [result] or the wrapped error), the sinks
 * that send events to Dart, and the codec for the data classes.
 */
@SuppressWarnings({"unchecked", "unused"})
public class Pigeon {

  /** Wraps an error as the reply list Dart reads: [message, class, details]. */
  static ArrayList<Object> wrapError(Throwable exception) {
    // The error reply has three items and a success reply from wrap or ReplyResult.success has
    // one, so the two kinds of reply differ in length as well as in content.
    ArrayList<Object> errorList = new ArrayList<>(3);
    // Throwable.toString gives the class name plus the message, e.g.
    // "java.lang.IllegalStateException: closed", or only the class name when the message is null.
    errorList.add(exception.toString());
    // The simple name drops the package, so the same exception gives "IllegalStateException" in
    // this slot.
    errorList.add(exception.getClass().getSimpleName());
    // String concatenation prints a missing cause as "null", so this entry is never null. The
    // trace text comes from Android's log helper.
    errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorList;
  }

  /** The codec of the messages: the standard types, and each data class as its list of fields. */
  public static MessageCodec<Object> getCodec() {
    // This one instance serves every channel and sink in this class, so a data class carries the
    // same tag whether it travels in a call, a reply or an event.
    return PigeonCodec.INSTANCE;
  }

  // Asynchronous host methods get this instead of a return value. The implementation completes it
  // by calling success or error, either before returning or from a later callback of its own.
  public interface Result<T> {
    /**
     * A null result is allowed; it still goes back as a one-item list, [null].
     */
    void success(T result);

    /**
     * Takes the Throwable itself rather than a message, so that wrapError can report the class
     * name and the stack trace as well.
     */
    void error(Throwable error);
  }

  /**
   * The reply of an asynchronous method: on success the result goes at index 0 of the given list;
   * on error the reply carries the wrapped error instead.
   */
  static final class ReplyResult<T> implements Result<T> {
    /**
     * Every setUp handler in this class passes a fresh empty list here, so a success reply holds
     * exactly the one result and nothing else.
     */
    final ArrayList<Object> wrapped;
    /**
     * The channel's answer slot for the single incoming message this result belongs to; it is
     * replied to once, on success or on error.
     */
    final BasicMessageChannel.Reply<Object> reply;

    ReplyResult(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
      this.wrapped = wrapped;
      this.reply = reply;
    }

    @Override
    public void error(Throwable error) {
      // On error the reply is a new three-item list built by wrapError, not the list this result
      // was created with.
      ArrayList wrappedError = Pigeon.wrapError(error);
      reply.reply(wrappedError);
    }

    @Override
    public void success(T result) {
      // Inserting at index 0 into the empty list gives [result]. A second success would insert
      // ahead of the first result and reply again, so each result must be completed only once.
      wrapped.add(0, result);
      // The codec encodes the result by its tag when it is one of the data classes, and with the
      // standard encoding otherwise.
      reply.reply(wrapped);
    }
  }

  // The reply shape of the synchronous methods. It is the same one-item list ReplyResult.success
  // produces, so synchronous and asynchronous methods answer in one format.
  private static ArrayList<Object> wrap(Object result) {
    ArrayList<Object> wrapped = new ArrayList<>();
    wrapped.add(0, result);
    return wrapped;
  }

  /** Answers the channel of a host method with the handler; a null api stops answering it. */
  private static void setHandler(BinaryMessenger binaryMessenger, String name, Object api, Handler handler) {
    // Creates a new channel object on each call over the same name. The messenger keeps one
    // handler per name, so setting up an api again replaces the handler registered before.
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon." + name, getCodec());
    // With a null api no lambda is created at all, so the api a running handler captured from
    // setUp is never null.
    channel.setMessageHandler(api == null ? null : (message, reply) -> {
      try {
        // The decoded message is cast unchecked to the argument list. Handlers of methods without
        // arguments never read it, so a null message does no harm there.
        handler.handle((ArrayList<Object>) message, reply);
      } catch (Throwable exception) {
        // Only what throws before the handler returns is caught here: failed argument casts and
        // synchronous failures inside the api. A failure the api reports later must go through
        // ReplyResult.error instead.
        reply.reply(wrapError(exception));
      }
    });
  }

  // One handler per method name. It receives the decoded arguments and must reply itself, either
  // before returning or later through a ReplyResult.
  private interface Handler {
    void handle(ArrayList<Object> args, BasicMessageChannel.Reply<Object> reply);
  }

  /** Sends an event to the Dart side: the message is the list of the arguments. */
  private static void send(BinaryMessenger binaryMessenger, String name,
      BasicMessageChannel.Reply<Object> callback, Object... args) {
    // Uses the same prefix as the host channels, e.g. "RoomEventSink.onRoomEnd" goes out on
    // "dev.flutter.pigeon.RoomEventSink.onRoomEnd".
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon." + name, getCodec());
    // The arguments become a list in call order, e.g. send(m, name, cb, "r1", 5L) posts ["r1", 5].
    // A single null event posts [null]. The callback receives Dart's decoded reply.
    channel.send(new ArrayList<>(Arrays.asList(args)), callback);
  }

  // The standard codec delivers a Dart integer as Integer when it fits in 32 bits and as Long
  // otherwise, so both kinds go through Number: 7 arrives as Integer 7 and leaves as 7L. Null
  // passes through unchanged, and a value that is not a number throws ClassCastException.
  private static Long toLong(Object value) {
    return value == null ? null : ((Number) value).longValue();
  }

  // Widens any number to Double, so an integer 2 sent for a double parameter still yields 2.0.
  // Null stays null.
  private static Double toDouble(Object value) {
    return value == null ? null : ((Number) value).doubleValue();
  }

  // Normalises each element with toLong, because a decoded list of integers can mix Integer and
  // Long entries: [1, 5000000000] becomes [1L, 5000000000L].
  private static List<Long> toLongList(Object value) {
    if (value == null) {
      // A null list stays null rather than turning into an empty one, so callers can still tell
      // the two apart.
      return null;
    }
    // Always builds a new list and leaves the decoded one as it was; an empty input gives an empty
    // result.
    List<Long> list = new ArrayList<>();
    for (Object item : (List<Object>) value) {
      // A null element stays a null entry, because toLong passes null through.
      list.add(toLong(item));
    }
    return list;
  }

  // Crosses the channel as its index. The audio options' toList writes the index and their
  // fromList reads it back with values()[index], so each index must equal the constant's position
  // in this declaration.
  public enum AudioStreamType {
    /**
     * Position 0 in values(), the same as its index. Reordering the constants would change which
     * constant an incoming 0 or 1 decodes to.
     */
    AUDIO_STREAM_TYPE_MAIN(0),
    AUDIO_STREAM_TYPE_SUB(1);

    /**
     * The number sent over the channel in place of the constant.
     */
    final int index;

    AudioStreamType(final int index) {
      this.index = index;
    }
  }

  // The outcome most host methods reply with, sent under codec tag 128 as [code, msg]. Either
  // field may be null.
  public static final class SimpleResponse {
    /**
     * Decoded through toLong, so a code small enough to arrive as an Integer still ends up as a
     * Long.
     */
    private Long code;
    private String msg;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }

    /**
     * Package-private. Code outside this package gets instances only from the Builder; inside it,
     * fromList also creates them when the codec decodes tag 128.
     */
    SimpleResponse() {}

    /**
     * Fields left unset stay null in the built object. The builder can be reused, and each build
     * returns a separate instance.
     */
    public static final class Builder {
      private Long code;
      private String msg;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }

      public SimpleResponse build() {
        SimpleResponse pigeonReturn = new SimpleResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        return pigeonReturn;
      }
    }

    /**
     * This order is the wire order. fromList reads the same two positions back, code at 0 and
     * message at 1.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(code);
      toListResult.add(msg);
      return toListResult;
    }

    /**
     * Needs at least two items, with index 0 as the code and index 1 as the message. A shorter
     * list throws IndexOutOfBoundsException, and extra items are ignored.
     */
    static SimpleResponse fromList(ArrayList<Object> list) {
      SimpleResponse pigeonResult = new SimpleResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      return pigeonResult;
    }
  }

  // Four version strings under codec tag 129, listed as [imVersion, rtcVersion, whiteboardVersion,
  // roomKitVersion]. RoomKitApi.sdkVersions returns it synchronously through wrap.
  public static final class SDKVersions {
    private String imVersion;
    private String rtcVersion;
    private String whiteboardVersion;
    private String roomKitVersion;

    public String getImVersion() { return imVersion; }
    public String getRtcVersion() { return rtcVersion; }
    public String getWhiteboardVersion() { return whiteboardVersion; }
    public String getRoomKitVersion() { return roomKitVersion; }

    /**
     * Only this package constructs it directly; other code goes through the Builder.
     */
    SDKVersions() {}

    public static final class Builder {
      private String imVersion;
      private String rtcVersion;
      private String whiteboardVersion;
      private String roomKitVersion;

      public Builder setImVersion(String setterArg) { this.imVersion = setterArg; return this; }
      public Builder setRtcVersion(String setterArg) { this.rtcVersion = setterArg; return this; }
      public Builder setWhiteboardVersion(String setterArg) { this.whiteboardVersion = setterArg; return this; }
      public Builder setRoomKitVersion(String setterArg) { this.roomKitVersion = setterArg; return this; }

      /**
       * Copies all four builder fields into a new instance; any left unset stay null.
       */
      public SDKVersions build() {
        SDKVersions pigeonReturn = new SDKVersions();
        pigeonReturn.imVersion = imVersion;
        pigeonReturn.rtcVersion = rtcVersion;
        pigeonReturn.whiteboardVersion = whiteboardVersion;
        pigeonReturn.roomKitVersion = roomKitVersion;
        return pigeonReturn;
      }
    }

    /**
     * Indices 0 to 3 written here must line up with the indices fromList reads.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(imVersion);
      toListResult.add(rtcVersion);
      toListResult.add(whiteboardVersion);
      toListResult.add(roomKitVersion);
      return toListResult;
    }

    /**
     * Each item is a plain String cast, so a null entry becomes a null version and a value that is
     * not a string throws ClassCastException.
     */
    static SDKVersions fromList(ArrayList<Object> list) {
      SDKVersions pigeonResult = new SDKVersions();
      pigeonResult.imVersion = (String) list.get(0);
      pigeonResult.rtcVersion = (String) list.get(1);
      pigeonResult.whiteboardVersion = (String) list.get(2);
      pigeonResult.roomKitVersion = (String) list.get(3);
      return pigeonResult;
    }
  }

  // Payload of AuthStatusEventSink.onAuthStatusChanged, under codec tag 130 as [status,
  // isLoggedIn].
  public static final class AuthStatusEvent {
    private String status;
    /**
     * Boxed, so it can be null as well as true or false. The getter returns it boxed, and callers
     * that unbox it must handle null.
     */
    private Boolean isLoggedIn;

    public String getStatus() { return status; }
    public Boolean getIsLoggedIn() { return isLoggedIn; }

    AuthStatusEvent() {}

    public static final class Builder {
      private String status;
      private Boolean isLoggedIn;

      public Builder setStatus(String setterArg) { this.status = setterArg; return this; }
      public Builder setIsLoggedIn(Boolean setterArg) { this.isLoggedIn = setterArg; return this; }

      /**
       * Copies both fields as they are; nothing checks that status and isLoggedIn agree with each
       * other.
       */
      public AuthStatusEvent build() {
        AuthStatusEvent pigeonReturn = new AuthStatusEvent();
        pigeonReturn.status = status;
        pigeonReturn.isLoggedIn = isLoggedIn;
        return pigeonReturn;
      }
    }

    /**
     * Two items, with the string first, matching the indices fromList reads.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(status);
      toListResult.add(isLoggedIn);
      return toListResult;
    }

    /**
     * Index 1 is cast to Boolean directly, because the standard codec decodes Dart booleans as
     * Boolean.
     */
    static AuthStatusEvent fromList(ArrayList<Object> list) {
      AuthStatusEvent pigeonResult = new AuthStatusEvent();
      pigeonResult.status = (String) list.get(0);
      pigeonResult.isLoggedIn = (Boolean) list.get(1);
      return pigeonResult;
    }
  }

  // Payload of MessageEventSink.onReceivePassThroughMessage, under codec tag 131 as [roomUuid,
  // senderUuid, commandId, data].
  public static final class PassThroughMessageEvent {
    private String roomUuid;
    private String senderUuid;
    /**
     * The only numeric field, and so the only item fromList passes through toLong.
     */
    private Long commandId;
    private String data;

    public String getRoomUuid() { return roomUuid; }
    public String getSenderUuid() { return senderUuid; }
    public Long getCommandId() { return commandId; }
    public String getData() { return data; }

    PassThroughMessageEvent() {}

    public static final class Builder {
      private String roomUuid;
      private String senderUuid;
      private Long commandId;
      private String data;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setSenderUuid(String setterArg) { this.senderUuid = setterArg; return this; }
      public Builder setCommandId(Long setterArg) { this.commandId = setterArg; return this; }
      public Builder setData(String setterArg) { this.data = setterArg; return this; }

      /**
       * Unset fields stay null in the event, commandId included.
       */
      public PassThroughMessageEvent build() {
        PassThroughMessageEvent pigeonReturn = new PassThroughMessageEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.senderUuid = senderUuid;
        pigeonReturn.commandId = commandId;
        pigeonReturn.data = data;
        return pigeonReturn;
      }
    }

    /**
     * Four items in the order fromList expects: room, sender, command id, then data.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(roomUuid);
      toListResult.add(senderUuid);
      toListResult.add(commandId);
      toListResult.add(data);
      return toListResult;
    }

    static PassThroughMessageEvent fromList(ArrayList<Object> list) {
      PassThroughMessageEvent pigeonResult = new PassThroughMessageEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.senderUuid = (String) list.get(1);
      // toLong turns a command id decoded as Integer into a Long; the other three items are plain
      // strings.
      pigeonResult.commandId = toLong(list.get(2));
      pigeonResult.data = (String) list.get(3);
      return pigeonResult;
    }
  }

  // Reply of RoomServiceApi.joinRoom, under codec tag 132 as [code, msg, snapshot]. It adds the
  // room snapshot to the code and message that SimpleResponse carries.
  public static final class JoinRoomResponse {
    private Long code;
    private String msg;
    /**
     * A nested data class. Inside this message it travels under its own tag, 133.
     */
    private RoomSnapshot snapshot;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public RoomSnapshot getSnapshot() { return snapshot; }

    JoinRoomResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private RoomSnapshot snapshot;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setSnapshot(RoomSnapshot setterArg) { this.snapshot = setterArg; return this; }

      /**
       * The snapshot is stored by reference; build does not copy it.
       */
      public JoinRoomResponse build() {
        JoinRoomResponse pigeonReturn = new JoinRoomResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.snapshot = snapshot;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      // The snapshot goes into the list as an object. When the codec's writeValue walks this list
      // it meets the snapshot and writes it under tag 133.
      toListResult.add(snapshot);
      return toListResult;
    }

    static JoinRoomResponse fromList(ArrayList<Object> list) {
      JoinRoomResponse pigeonResult = new JoinRoomResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      // Cast directly, because the codec has already rebuilt the nested item as a RoomSnapshot
      // before this list reaches fromList.
      pigeonResult.snapshot = (RoomSnapshot) list.get(2);
      return pigeonResult;
    }
  }

  // State of a room after joining, under codec tag 133 as a 16-item list. It nests a RoomMember
  // for the local member and a list of RoomMembers for the others.
  public static final class RoomSnapshot {
    private String roomUuid;
    private String roomName;
    private String password;
    /**
     * One of the two Long fields, with remainingSeconds, that fromList reads through toLong.
     */
    private Long rtcStartTime;
    private Boolean isRoomLocked;
    /**
     * Map entries are not checked as strings on decode; a value of another type would only fail
     * where the map is read.
     */
    private Map<String, String> properties;
    private RoomMember localMember;
    /**
     * The elements are RoomMember objects, each written under its own tag, 134, when the list is
     * encoded.
     */
    private List<RoomMember> remoteMembers;
    private Boolean isChatroomSupported;
    private Boolean isRtcSupported;
    private Boolean isWhiteboardSupported;
    private Boolean isLiveSupported;
    private Boolean isSeatSupported;
    private Boolean isCloudRecordSupported;
    private String sipCid;
    private Long remainingSeconds;

    public String getRoomUuid() { return roomUuid; }
    public String getRoomName() { return roomName; }
    public String getPassword() { return password; }
    public Long getRtcStartTime() { return rtcStartTime; }
    public Boolean getIsRoomLocked() { return isRoomLocked; }
    public Map<String, String> getProperties() { return properties; }
    public RoomMember getLocalMember() { return localMember; }
    public List<RoomMember> getRemoteMembers() { return remoteMembers; }
    public Boolean getIsChatroomSupported() { return isChatroomSupported; }
    public Boolean getIsRtcSupported() { return isRtcSupported; }
    public Boolean getIsWhiteboardSupported() { return isWhiteboardSupported; }
    public Boolean getIsLiveSupported() { return isLiveSupported; }
    public Boolean getIsSeatSupported() { return isSeatSupported; }
    public Boolean getIsCloudRecordSupported() { return isCloudRecordSupported; }
    public String getSipCid() { return sipCid; }
    public Long getRemainingSeconds() { return remainingSeconds; }

    RoomSnapshot() {}

    /**
     * Holds the sixteen fields until build. Every setter returns the builder, so the calls can be
     * chained.
     */
    public static final class Builder {
      private String roomUuid;
      private String roomName;
      private String password;
      private Long rtcStartTime;
      private Boolean isRoomLocked;
      private Map<String, String> properties;
      private RoomMember localMember;
      private List<RoomMember> remoteMembers;
      private Boolean isChatroomSupported;
      private Boolean isRtcSupported;
      private Boolean isWhiteboardSupported;
      private Boolean isLiveSupported;
      private Boolean isSeatSupported;
      private Boolean isCloudRecordSupported;
      private String sipCid;
      private Long remainingSeconds;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setRoomName(String setterArg) { this.roomName = setterArg; return this; }
      public Builder setPassword(String setterArg) { this.password = setterArg; return this; }
      public Builder setRtcStartTime(Long setterArg) { this.rtcStartTime = setterArg; return this; }
      public Builder setIsRoomLocked(Boolean setterArg) { this.isRoomLocked = setterArg; return this; }
      public Builder setProperties(Map<String, String> setterArg) { this.properties = setterArg; return this; }
      public Builder setLocalMember(RoomMember setterArg) { this.localMember = setterArg; return this; }
      public Builder setRemoteMembers(List<RoomMember> setterArg) { this.remoteMembers = setterArg; return this; }
      public Builder setIsChatroomSupported(Boolean setterArg) { this.isChatroomSupported = setterArg; return this; }
      public Builder setIsRtcSupported(Boolean setterArg) { this.isRtcSupported = setterArg; return this; }
      public Builder setIsWhiteboardSupported(Boolean setterArg) { this.isWhiteboardSupported = setterArg; return this; }
      public Builder setIsLiveSupported(Boolean setterArg) { this.isLiveSupported = setterArg; return this; }
      public Builder setIsSeatSupported(Boolean setterArg) { this.isSeatSupported = setterArg; return this; }
      public Builder setIsCloudRecordSupported(Boolean setterArg) { this.isCloudRecordSupported = setterArg; return this; }
      public Builder setSipCid(String setterArg) { this.sipCid = setterArg; return this; }
      public Builder setRemainingSeconds(Long setterArg) { this.remainingSeconds = setterArg; return this; }

      /**
       * Every field is copied as a reference: the map and the member list are shared with whatever
       * was passed to the setters.
       */
      public RoomSnapshot build() {
        RoomSnapshot pigeonReturn = new RoomSnapshot();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.roomName = roomName;
        pigeonReturn.password = password;
        pigeonReturn.rtcStartTime = rtcStartTime;
        pigeonReturn.isRoomLocked = isRoomLocked;
        pigeonReturn.properties = properties;
        pigeonReturn.localMember = localMember;
        pigeonReturn.remoteMembers = remoteMembers;
        pigeonReturn.isChatroomSupported = isChatroomSupported;
        pigeonReturn.isRtcSupported = isRtcSupported;
        pigeonReturn.isWhiteboardSupported = isWhiteboardSupported;
        pigeonReturn.isLiveSupported = isLiveSupported;
        pigeonReturn.isSeatSupported = isSeatSupported;
        pigeonReturn.isCloudRecordSupported = isCloudRecordSupported;
        pigeonReturn.sipCid = sipCid;
        pigeonReturn.remainingSeconds = remainingSeconds;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Sixteen slots in the order fromList reads them. A field added here needs the same index
      // there.
      ArrayList<Object> toListResult = new ArrayList<>(16);
      toListResult.add(roomUuid);
      toListResult.add(roomName);
      toListResult.add(password);
      toListResult.add(rtcStartTime);
      toListResult.add(isRoomLocked);
      toListResult.add(properties);
      toListResult.add(localMember);
      toListResult.add(remoteMembers);
      toListResult.add(isChatroomSupported);
      toListResult.add(isRtcSupported);
      toListResult.add(isWhiteboardSupported);
      toListResult.add(isLiveSupported);
      toListResult.add(isSeatSupported);
      toListResult.add(isCloudRecordSupported);
      toListResult.add(sipCid);
      toListResult.add(remainingSeconds);
      return toListResult;
    }

    static RoomSnapshot fromList(ArrayList<Object> list) {
      RoomSnapshot pigeonResult = new RoomSnapshot();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.roomName = (String) list.get(1);
      pigeonResult.password = (String) list.get(2);
      // Index 3 goes through toLong, as index 15 does, because small Dart integers decode as
      // Integer.
      pigeonResult.rtcStartTime = toLong(list.get(3));
      pigeonResult.isRoomLocked = (Boolean) list.get(4);
      // Unchecked cast of the decoded map; the codec has already decoded its keys and values with
      // the standard encoding.
      pigeonResult.properties = (Map<String, String>) list.get(5);
      // Already a RoomMember: the codec decoded tag 134 before this list reached fromList.
      pigeonResult.localMember = (RoomMember) list.get(6);
      // Each element was decoded from tag 134, so for a well-formed message the unchecked cast
      // holds.
      pigeonResult.remoteMembers = (List<RoomMember>) list.get(7);
      pigeonResult.isChatroomSupported = (Boolean) list.get(8);
      pigeonResult.isRtcSupported = (Boolean) list.get(9);
      pigeonResult.isWhiteboardSupported = (Boolean) list.get(10);
      pigeonResult.isLiveSupported = (Boolean) list.get(11);
      pigeonResult.isSeatSupported = (Boolean) list.get(12);
      pigeonResult.isCloudRecordSupported = (Boolean) list.get(13);
      pigeonResult.sipCid = (String) list.get(14);
      // Needs all sixteen items; a shorter list throws IndexOutOfBoundsException at the first
      // missing index.
      pigeonResult.remainingSeconds = toLong(list.get(15));
      return pigeonResult;
    }
  }

  // One participant, under codec tag 134 as a 12-item list. It appears in RoomSnapshot and
  // MembersEvent and nests a RoomRole.
  public static final class RoomMember {
    private String uuid;
    private String name;
    private String avatar;
    /**
     * A nested RoomRole, encoded under tag 135 inside this member's list.
     */
    private RoomRole role;
    private Boolean isAudioOn;
    private Boolean isVideoOn;
    private Boolean isInChatroom;
    private Boolean isInRtcChannel;
    private Boolean isSharingScreen;
    private Boolean isSharingWhiteboard;
    /**
     * A string-to-string map, decoded with an unchecked cast in fromList.
     */
    private Map<String, String> properties;
    private String clientType;

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public RoomRole getRole() { return role; }
    public Boolean getIsAudioOn() { return isAudioOn; }
    public Boolean getIsVideoOn() { return isVideoOn; }
    public Boolean getIsInChatroom() { return isInChatroom; }
    public Boolean getIsInRtcChannel() { return isInRtcChannel; }
    public Boolean getIsSharingScreen() { return isSharingScreen; }
    public Boolean getIsSharingWhiteboard() { return isSharingWhiteboard; }
    public Map<String, String> getProperties() { return properties; }
    public String getClientType() { return clientType; }

    RoomMember() {}

    public static final class Builder {
      private String uuid;
      private String name;
      private String avatar;
      private RoomRole role;
      private Boolean isAudioOn;
      private Boolean isVideoOn;
      private Boolean isInChatroom;
      private Boolean isInRtcChannel;
      private Boolean isSharingScreen;
      private Boolean isSharingWhiteboard;
      private Map<String, String> properties;
      private String clientType;

      public Builder setUuid(String setterArg) { this.uuid = setterArg; return this; }
      public Builder setName(String setterArg) { this.name = setterArg; return this; }
      public Builder setAvatar(String setterArg) { this.avatar = setterArg; return this; }
      public Builder setRole(RoomRole setterArg) { this.role = setterArg; return this; }
      public Builder setIsAudioOn(Boolean setterArg) { this.isAudioOn = setterArg; return this; }
      public Builder setIsVideoOn(Boolean setterArg) { this.isVideoOn = setterArg; return this; }
      public Builder setIsInChatroom(Boolean setterArg) { this.isInChatroom = setterArg; return this; }
      public Builder setIsInRtcChannel(Boolean setterArg) { this.isInRtcChannel = setterArg; return this; }
      public Builder setIsSharingScreen(Boolean setterArg) { this.isSharingScreen = setterArg; return this; }
      public Builder setIsSharingWhiteboard(Boolean setterArg) { this.isSharingWhiteboard = setterArg; return this; }
      public Builder setProperties(Map<String, String> setterArg) { this.properties = setterArg; return this; }
      public Builder setClientType(String setterArg) { this.clientType = setterArg; return this; }

      /**
       * Unset fields stay null. The role and the map are shared with the caller, not copied.
       */
      public RoomMember build() {
        RoomMember pigeonReturn = new RoomMember();
        pigeonReturn.uuid = uuid;
        pigeonReturn.name = name;
        pigeonReturn.avatar = avatar;
        pigeonReturn.role = role;
        pigeonReturn.isAudioOn = isAudioOn;
        pigeonReturn.isVideoOn = isVideoOn;
        pigeonReturn.isInChatroom = isInChatroom;
        pigeonReturn.isInRtcChannel = isInRtcChannel;
        pigeonReturn.isSharingScreen = isSharingScreen;
        pigeonReturn.isSharingWhiteboard = isSharingWhiteboard;
        pigeonReturn.properties = properties;
        pigeonReturn.clientType = clientType;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Twelve slots. The role at index 3 is written by the codec's recursion under its own tag.
      ArrayList<Object> toListResult = new ArrayList<>(12);
      toListResult.add(uuid);
      toListResult.add(name);
      toListResult.add(avatar);
      toListResult.add(role);
      toListResult.add(isAudioOn);
      toListResult.add(isVideoOn);
      toListResult.add(isInChatroom);
      toListResult.add(isInRtcChannel);
      toListResult.add(isSharingScreen);
      toListResult.add(isSharingWhiteboard);
      toListResult.add(properties);
      toListResult.add(clientType);
      return toListResult;
    }

    /**
     * Needs at least twelve items. None of them is numeric, so toLong is not used for this type.
     */
    static RoomMember fromList(ArrayList<Object> list) {
      RoomMember pigeonResult = new RoomMember();
      pigeonResult.uuid = (String) list.get(0);
      pigeonResult.name = (String) list.get(1);
      pigeonResult.avatar = (String) list.get(2);
      // Already a RoomRole, decoded from tag 135 before this list arrived, or null.
      pigeonResult.role = (RoomRole) list.get(3);
      pigeonResult.isAudioOn = (Boolean) list.get(4);
      pigeonResult.isVideoOn = (Boolean) list.get(5);
      pigeonResult.isInChatroom = (Boolean) list.get(6);
      pigeonResult.isInRtcChannel = (Boolean) list.get(7);
      pigeonResult.isSharingScreen = (Boolean) list.get(8);
      pigeonResult.isSharingWhiteboard = (Boolean) list.get(9);
      pigeonResult.properties = (Map<String, String>) list.get(10);
      pigeonResult.clientType = (String) list.get(11);
      return pigeonResult;
    }
  }

  // A member's role under codec tag 135, as [hide, limit, name, params]. params nests a
  // RoleParams.
  public static final class RoomRole {
    private Boolean hide;
    /**
     * The only numeric field, read through toLong in fromList.
     */
    private Long limit;
    private String name;
    private RoleParams params;

    public Boolean getHide() { return hide; }
    public Long getLimit() { return limit; }
    public String getName() { return name; }
    public RoleParams getParams() { return params; }

    RoomRole() {}

    public static final class Builder {
      private Boolean hide;
      private Long limit;
      private String name;
      private RoleParams params;

      public Builder setHide(Boolean setterArg) { this.hide = setterArg; return this; }
      public Builder setLimit(Long setterArg) { this.limit = setterArg; return this; }
      public Builder setName(String setterArg) { this.name = setterArg; return this; }
      public Builder setParams(RoleParams setterArg) { this.params = setterArg; return this; }

      /**
       * Copies the four fields; params is shared by reference.
       */
      public RoomRole build() {
        RoomRole pigeonReturn = new RoomRole();
        pigeonReturn.hide = hide;
        pigeonReturn.limit = limit;
        pigeonReturn.name = name;
        pigeonReturn.params = params;
        return pigeonReturn;
      }
    }

    /**
     * The order is hide, limit, name, params, the same as fromList's indices 0 to 3.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(hide);
      toListResult.add(limit);
      toListResult.add(name);
      toListResult.add(params);
      return toListResult;
    }

    static RoomRole fromList(ArrayList<Object> list) {
      RoomRole pigeonResult = new RoomRole();
      pigeonResult.hide = (Boolean) list.get(0);
      // toLong turns a small limit, decoded as Integer, into a Long; a null limit stays null.
      pigeonResult.limit = toLong(list.get(1));
      pigeonResult.name = (String) list.get(2);
      // Already a RoleParams decoded from tag 136, or null.
      pigeonResult.params = (RoleParams) list.get(3);
      return pigeonResult;
    }
  }

  // Groups the audio, video and screen settings of a role under codec tag 136. Each part is its
  // own data class, tags 137 to 139, and may be null.
  public static final class RoleParams {
    private RoleAudioParams audio;
    private RoleVideoParams video;
    private RoleScreenParams screen;

    public RoleAudioParams getAudio() { return audio; }
    public RoleVideoParams getVideo() { return video; }
    public RoleScreenParams getScreen() { return screen; }

    RoleParams() {}

    public static final class Builder {
      private RoleAudioParams audio;
      private RoleVideoParams video;
      private RoleScreenParams screen;

      public Builder setAudio(RoleAudioParams setterArg) { this.audio = setterArg; return this; }
      public Builder setVideo(RoleVideoParams setterArg) { this.video = setterArg; return this; }
      public Builder setScreen(RoleScreenParams setterArg) { this.screen = setterArg; return this; }

      /**
       * Any part left unset is null in the built object.
       */
      public RoleParams build() {
        RoleParams pigeonReturn = new RoleParams();
        pigeonReturn.audio = audio;
        pigeonReturn.video = video;
        pigeonReturn.screen = screen;
        return pigeonReturn;
      }
    }

    /**
     * Three nested objects; the codec writes each under its own tag when it meets them in this
     * list.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(audio);
      toListResult.add(video);
      toListResult.add(screen);
      return toListResult;
    }

    /**
     * Each item is cast directly, because the codec has already rebuilt it from its own tag.
     */
    static RoleParams fromList(ArrayList<Object> list) {
      RoleParams pigeonResult = new RoleParams();
      pigeonResult.audio = (RoleAudioParams) list.get(0);
      pigeonResult.video = (RoleVideoParams) list.get(1);
      pigeonResult.screen = (RoleScreenParams) list.get(2);
      return pigeonResult;
    }
  }

  // Two strings under codec tag 137, as [profile, scenario].
  public static final class RoleAudioParams {
    private String profile;
    private String scenario;

    public String getProfile() { return profile; }
    public String getScenario() { return scenario; }

    RoleAudioParams() {}

    public static final class Builder {
      private String profile;
      private String scenario;

      public Builder setProfile(String setterArg) { this.profile = setterArg; return this; }
      public Builder setScenario(String setterArg) { this.scenario = setterArg; return this; }

      /**
       * Either field may stay null.
       */
      public RoleAudioParams build() {
        RoleAudioParams pigeonReturn = new RoleAudioParams();
        pigeonReturn.profile = profile;
        pigeonReturn.scenario = scenario;
        return pigeonReturn;
      }
    }

    /**
     * The order must match fromList: profile first, then scenario.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(profile);
      toListResult.add(scenario);
      return toListResult;
    }

    /**
     * Needs at least two items; both are plain String casts.
     */
    static RoleAudioParams fromList(ArrayList<Object> list) {
      RoleAudioParams pigeonResult = new RoleAudioParams();
      pigeonResult.profile = (String) list.get(0);
      pigeonResult.scenario = (String) list.get(1);
      return pigeonResult;
    }
  }

  // Three numbers under codec tag 138, as [width, height, fps].
  public static final class RoleVideoParams {
    private Long width;
    private Long height;
    private Long fps;

    public Long getWidth() { return width; }
    public Long getHeight() { return height; }
    public Long getFps() { return fps; }

    RoleVideoParams() {}

    public static final class Builder {
      private Long width;
      private Long height;
      private Long fps;

      public Builder setWidth(Long setterArg) { this.width = setterArg; return this; }
      public Builder setHeight(Long setterArg) { this.height = setterArg; return this; }
      public Builder setFps(Long setterArg) { this.fps = setterArg; return this; }

      /**
       * Copies the three numbers as given; nothing checks their ranges.
       */
      public RoleVideoParams build() {
        RoleVideoParams pigeonReturn = new RoleVideoParams();
        pigeonReturn.width = width;
        pigeonReturn.height = height;
        pigeonReturn.fps = fps;
        return pigeonReturn;
      }
    }

    /**
     * width, height and fps in that order; fromList reads them back at 0, 1 and 2.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(width);
      toListResult.add(height);
      toListResult.add(fps);
      return toListResult;
    }

    /**
     * All three items go through toLong, so values decoded as Integer come out as Long and nulls
     * stay null.
     */
    static RoleVideoParams fromList(ArrayList<Object> list) {
      RoleVideoParams pigeonResult = new RoleVideoParams();
      pigeonResult.width = toLong(list.get(0));
      pigeonResult.height = toLong(list.get(1));
      pigeonResult.fps = toLong(list.get(2));
      return pigeonResult;
    }
  }

  // Under codec tag 139 as [videoProfile, fps]; only fps is numeric.
  public static final class RoleScreenParams {
    private String videoProfile;
    private Long fps;

    public String getVideoProfile() { return videoProfile; }
    public Long getFps() { return fps; }

    RoleScreenParams() {}

    public static final class Builder {
      private String videoProfile;
      private Long fps;

      public Builder setVideoProfile(String setterArg) { this.videoProfile = setterArg; return this; }
      public Builder setFps(Long setterArg) { this.fps = setterArg; return this; }

      /**
       * Unset fields stay null.
       */
      public RoleScreenParams build() {
        RoleScreenParams pigeonReturn = new RoleScreenParams();
        pigeonReturn.videoProfile = videoProfile;
        pigeonReturn.fps = fps;
        return pigeonReturn;
      }
    }

    /**
     * The string comes first, then the number.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(videoProfile);
      toListResult.add(fps);
      return toListResult;
    }

    static RoleScreenParams fromList(ArrayList<Object> list) {
      RoleScreenParams pigeonResult = new RoleScreenParams();
      pigeonResult.videoProfile = (String) list.get(0);
      // toLong converts the Integer or the Long the codec produced.
      pigeonResult.fps = toLong(list.get(1));
      return pigeonResult;
    }
  }

  // A chat message under codec tag 140 as an 8-item list. It nests an optional
  // RoomMessageAttachment and is carried in lists by RoomMessageEvent.
  public static final class RoomMessage {
    private String uuid;
    private String type;
    /**
     * A list of account strings, decoded with an unchecked cast.
     */
    private List<String> toAccounts;
    private String fromAccount;
    private String fromNick;
    /**
     * The only numeric field of the message itself, read through toLong.
     */
    private Long time;
    private String content;
    private RoomMessageAttachment attachment;

    public String getUuid() { return uuid; }
    public String getType() { return type; }
    public List<String> getToAccounts() { return toAccounts; }
    public String getFromAccount() { return fromAccount; }
    public String getFromNick() { return fromNick; }
    public Long getTime() { return time; }
    public String getContent() { return content; }
    public RoomMessageAttachment getAttachment() { return attachment; }

    RoomMessage() {}

    public static final class Builder {
      private String uuid;
      private String type;
      private List<String> toAccounts;
      private String fromAccount;
      private String fromNick;
      private Long time;
      private String content;
      private RoomMessageAttachment attachment;

      public Builder setUuid(String setterArg) { this.uuid = setterArg; return this; }
      public Builder setType(String setterArg) { this.type = setterArg; return this; }
      public Builder setToAccounts(List<String> setterArg) { this.toAccounts = setterArg; return this; }
      public Builder setFromAccount(String setterArg) { this.fromAccount = setterArg; return this; }
      public Builder setFromNick(String setterArg) { this.fromNick = setterArg; return this; }
      public Builder setTime(Long setterArg) { this.time = setterArg; return this; }
      public Builder setContent(String setterArg) { this.content = setterArg; return this; }
      public Builder setAttachment(RoomMessageAttachment setterArg) { this.attachment = setterArg; return this; }

      /**
       * The account list and the attachment are stored by reference.
       */
      public RoomMessage build() {
        RoomMessage pigeonReturn = new RoomMessage();
        pigeonReturn.uuid = uuid;
        pigeonReturn.type = type;
        pigeonReturn.toAccounts = toAccounts;
        pigeonReturn.fromAccount = fromAccount;
        pigeonReturn.fromNick = fromNick;
        pigeonReturn.time = time;
        pigeonReturn.content = content;
        pigeonReturn.attachment = attachment;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Eight slots. The attachment at index 7 is written under its own tag, 141, when present, or
      // as null.
      ArrayList<Object> toListResult = new ArrayList<>(8);
      toListResult.add(uuid);
      toListResult.add(type);
      toListResult.add(toAccounts);
      toListResult.add(fromAccount);
      toListResult.add(fromNick);
      toListResult.add(time);
      toListResult.add(content);
      toListResult.add(attachment);
      return toListResult;
    }

    static RoomMessage fromList(ArrayList<Object> list) {
      RoomMessage pigeonResult = new RoomMessage();
      pigeonResult.uuid = (String) list.get(0);
      pigeonResult.type = (String) list.get(1);
      pigeonResult.toAccounts = (List<String>) list.get(2);
      pigeonResult.fromAccount = (String) list.get(3);
      pigeonResult.fromNick = (String) list.get(4);
      // Index 5 passes through toLong. The other items are strings, the string list or the
      // attachment.
      pigeonResult.time = toLong(list.get(5));
      pigeonResult.content = (String) list.get(6);
      // Already a RoomMessageAttachment decoded from tag 141, or null when the message has none.
      pigeonResult.attachment = (RoomMessageAttachment) list.get(7);
      return pigeonResult;
    }
  }

  // File details of a message under codec tag 141, as a 9-item list: six strings followed by three
  // numbers.
  public static final class RoomMessageAttachment {
    private String displayName;
    private String extension;
    private String path;
    private String thumbPath;
    private String md5;
    private String url;
    /**
     * size, width and height are the three Long fields decoded through toLong.
     */
    private Long size;
    private Long width;
    private Long height;

    public String getDisplayName() { return displayName; }
    public String getExtension() { return extension; }
    public String getPath() { return path; }
    public String getThumbPath() { return thumbPath; }
    public String getMd5() { return md5; }
    public String getUrl() { return url; }
    public Long getSize() { return size; }
    public Long getWidth() { return width; }
    public Long getHeight() { return height; }

    RoomMessageAttachment() {}

    public static final class Builder {
      private String displayName;
      private String extension;
      private String path;
      private String thumbPath;
      private String md5;
      private String url;
      private Long size;
      private Long width;
      private Long height;

      public Builder setDisplayName(String setterArg) { this.displayName = setterArg; return this; }
      public Builder setExtension(String setterArg) { this.extension = setterArg; return this; }
      public Builder setPath(String setterArg) { this.path = setterArg; return this; }
      public Builder setThumbPath(String setterArg) { this.thumbPath = setterArg; return this; }
      public Builder setMd5(String setterArg) { this.md5 = setterArg; return this; }
      public Builder setUrl(String setterArg) { this.url = setterArg; return this; }
      public Builder setSize(Long setterArg) { this.size = setterArg; return this; }
      public Builder setWidth(Long setterArg) { this.width = setterArg; return this; }
      public Builder setHeight(Long setterArg) { this.height = setterArg; return this; }

      /**
       * Copies all nine fields; any left unset are null.
       */
      public RoomMessageAttachment build() {
        RoomMessageAttachment pigeonReturn = new RoomMessageAttachment();
        pigeonReturn.displayName = displayName;
        pigeonReturn.extension = extension;
        pigeonReturn.path = path;
        pigeonReturn.thumbPath = thumbPath;
        pigeonReturn.md5 = md5;
        pigeonReturn.url = url;
        pigeonReturn.size = size;
        pigeonReturn.width = width;
        pigeonReturn.height = height;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Strings occupy indices 0 to 5 and numbers 6 to 8, and fromList depends on that split.
      ArrayList<Object> toListResult = new ArrayList<>(9);
      toListResult.add(displayName);
      toListResult.add(extension);
      toListResult.add(path);
      toListResult.add(thumbPath);
      toListResult.add(md5);
      toListResult.add(url);
      toListResult.add(size);
      toListResult.add(width);
      toListResult.add(height);
      return toListResult;
    }

    static RoomMessageAttachment fromList(ArrayList<Object> list) {
      RoomMessageAttachment pigeonResult = new RoomMessageAttachment();
      pigeonResult.displayName = (String) list.get(0);
      pigeonResult.extension = (String) list.get(1);
      pigeonResult.path = (String) list.get(2);
      pigeonResult.thumbPath = (String) list.get(3);
      pigeonResult.md5 = (String) list.get(4);
      pigeonResult.url = (String) list.get(5);
      // Indices 6 to 8 go through toLong; a null size or dimension stays null.
      pigeonResult.size = toLong(list.get(6));
      pigeonResult.width = toLong(list.get(7));
      pigeonResult.height = toLong(list.get(8));
      return pigeonResult;
    }
  }

  // Nickname and avatar under codec tag 142, as [nick, avatar]. ChatRoomMembersResponse carries a
  // list of them.
  public static final class ChatRoomMember {
    private String nick;
    private String avatar;

    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }

    ChatRoomMember() {}

    public static final class Builder {
      private String nick;
      private String avatar;

      public Builder setNick(String setterArg) { this.nick = setterArg; return this; }
      public Builder setAvatar(String setterArg) { this.avatar = setterArg; return this; }

      /**
       * Either field may stay null.
       */
      public ChatRoomMember build() {
        ChatRoomMember pigeonReturn = new ChatRoomMember();
        pigeonReturn.nick = nick;
        pigeonReturn.avatar = avatar;
        return pigeonReturn;
      }
    }

    /**
     * nick first, then avatar.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(nick);
      toListResult.add(avatar);
      return toListResult;
    }

    /**
     * Needs at least two items, both cast to String.
     */
    static ChatRoomMember fromList(ArrayList<Object> list) {
      ChatRoomMember pigeonResult = new ChatRoomMember();
      pigeonResult.nick = (String) list.get(0);
      pigeonResult.avatar = (String) list.get(1);
      return pigeonResult;
    }
  }

  // Reply of RoomChatControllerApi.fetchChatRoomMembers, under codec tag 143 as [code, msg,
  // chatRoomMembers].
  public static final class ChatRoomMembersResponse {
    private Long code;
    private String msg;
    /**
     * Each element is a ChatRoomMember, written under its own tag, 142.
     */
    private List<ChatRoomMember> chatRoomMembers;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ChatRoomMember> getChatRoomMembers() { return chatRoomMembers; }

    ChatRoomMembersResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private List<ChatRoomMember> chatRoomMembers;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setChatRoomMembers(List<ChatRoomMember> setterArg) { this.chatRoomMembers = setterArg; return this; }

      /**
       * The member list is shared with the caller, not copied.
       */
      public ChatRoomMembersResponse build() {
        ChatRoomMembersResponse pigeonReturn = new ChatRoomMembersResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.chatRoomMembers = chatRoomMembers;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Three slots: code, message, then the list.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(chatRoomMembers);
      return toListResult;
    }

    static ChatRoomMembersResponse fromList(ArrayList<Object> list) {
      ChatRoomMembersResponse pigeonResult = new ChatRoomMembersResponse();
      // The code goes through toLong. The list cast is unchecked, since the codec has already
      // decoded each element from tag 142.
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      pigeonResult.chatRoomMembers = (List<ChatRoomMember>) list.get(2);
      return pigeonResult;
    }
  }

  // Reply of startLive, updateLive and getLiveInfo, under codec tag 144 as [code, msg, liveInfo].
  public static final class RoomLiveResponse {
    private Long code;
    private String msg;
    /**
     * A nested RoomLiveInfo, tag 145; it may be null.
     */
    private RoomLiveInfo liveInfo;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public RoomLiveInfo getLiveInfo() { return liveInfo; }

    RoomLiveResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private RoomLiveInfo liveInfo;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setLiveInfo(RoomLiveInfo setterArg) { this.liveInfo = setterArg; return this; }

      /**
       * liveInfo is stored by reference.
       */
      public RoomLiveResponse build() {
        RoomLiveResponse pigeonReturn = new RoomLiveResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.liveInfo = liveInfo;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // liveInfo is written recursively under its own tag when the codec meets it in this list.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(liveInfo);
      return toListResult;
    }

    static RoomLiveResponse fromList(ArrayList<Object> list) {
      RoomLiveResponse pigeonResult = new RoomLiveResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      // Already a RoomLiveInfo decoded from tag 145, or null.
      pigeonResult.liveInfo = (RoomLiveInfo) list.get(2);
      return pigeonResult;
    }
  }

  // Live state of a room under codec tag 145 as a 12-item list. liveLayout and state are its two
  // numbers.
  public static final class RoomLiveInfo {
    private String chatRoomId;
    private String rtmpPullUrl;
    private String hlsPullUrl;
    private String httpPullUrl;
    private Long liveLayout;
    private String password;
    /**
     * A list of user uuid strings, decoded with an unchecked cast.
     */
    private List<String> userUuidList;
    private String extensionConfig;
    private String pushUrl;
    private String taskId;
    private Long state;
    private String title;

    public String getChatRoomId() { return chatRoomId; }
    public String getRtmpPullUrl() { return rtmpPullUrl; }
    public String getHlsPullUrl() { return hlsPullUrl; }
    public String getHttpPullUrl() { return httpPullUrl; }
    public Long getLiveLayout() { return liveLayout; }
    public String getPassword() { return password; }
    public List<String> getUserUuidList() { return userUuidList; }
    public String getExtensionConfig() { return extensionConfig; }
    public String getPushUrl() { return pushUrl; }
    public String getTaskId() { return taskId; }
    public Long getState() { return state; }
    public String getTitle() { return title; }

    RoomLiveInfo() {}

    public static final class Builder {
      private String chatRoomId;
      private String rtmpPullUrl;
      private String hlsPullUrl;
      private String httpPullUrl;
      private Long liveLayout;
      private String password;
      private List<String> userUuidList;
      private String extensionConfig;
      private String pushUrl;
      private String taskId;
      private Long state;
      private String title;

      public Builder setChatRoomId(String setterArg) { this.chatRoomId = setterArg; return this; }
      public Builder setRtmpPullUrl(String setterArg) { this.rtmpPullUrl = setterArg; return this; }
      public Builder setHlsPullUrl(String setterArg) { this.hlsPullUrl = setterArg; return this; }
      public Builder setHttpPullUrl(String setterArg) { this.httpPullUrl = setterArg; return this; }
      public Builder setLiveLayout(Long setterArg) { this.liveLayout = setterArg; return this; }
      public Builder setPassword(String setterArg) { this.password = setterArg; return this; }
      public Builder setUserUuidList(List<String> setterArg) { this.userUuidList = setterArg; return this; }
      public Builder setExtensionConfig(String setterArg) { this.extensionConfig = setterArg; return this; }
      public Builder setPushUrl(String setterArg) { this.pushUrl = setterArg; return this; }
      public Builder setTaskId(String setterArg) { this.taskId = setterArg; return this; }
      public Builder setState(Long setterArg) { this.state = setterArg; return this; }
      public Builder setTitle(String setterArg) { this.title = setterArg; return this; }

      /**
       * Copies the twelve fields; the uuid list is shared by reference.
       */
      public RoomLiveInfo build() {
        RoomLiveInfo pigeonReturn = new RoomLiveInfo();
        pigeonReturn.chatRoomId = chatRoomId;
        pigeonReturn.rtmpPullUrl = rtmpPullUrl;
        pigeonReturn.hlsPullUrl = hlsPullUrl;
        pigeonReturn.httpPullUrl = httpPullUrl;
        pigeonReturn.liveLayout = liveLayout;
        pigeonReturn.password = password;
        pigeonReturn.userUuidList = userUuidList;
        pigeonReturn.extensionConfig = extensionConfig;
        pigeonReturn.pushUrl = pushUrl;
        pigeonReturn.taskId = taskId;
        pigeonReturn.state = state;
        pigeonReturn.title = title;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Twelve slots. liveLayout sits at index 4 and state at index 10, the two indices fromList
      // reads through toLong.
      ArrayList<Object> toListResult = new ArrayList<>(12);
      toListResult.add(chatRoomId);
      toListResult.add(rtmpPullUrl);
      toListResult.add(hlsPullUrl);
      toListResult.add(httpPullUrl);
      toListResult.add(liveLayout);
      toListResult.add(password);
      toListResult.add(userUuidList);
      toListResult.add(extensionConfig);
      toListResult.add(pushUrl);
      toListResult.add(taskId);
      toListResult.add(state);
      toListResult.add(title);
      return toListResult;
    }

    static RoomLiveInfo fromList(ArrayList<Object> list) {
      RoomLiveInfo pigeonResult = new RoomLiveInfo();
      pigeonResult.chatRoomId = (String) list.get(0);
      pigeonResult.rtmpPullUrl = (String) list.get(1);
      pigeonResult.hlsPullUrl = (String) list.get(2);
      pigeonResult.httpPullUrl = (String) list.get(3);
      // toLong turns a layout decoded as Integer into a Long.
      pigeonResult.liveLayout = toLong(list.get(4));
      pigeonResult.password = (String) list.get(5);
      pigeonResult.userUuidList = (List<String>) list.get(6);
      pigeonResult.extensionConfig = (String) list.get(7);
      pigeonResult.pushUrl = (String) list.get(8);
      pigeonResult.taskId = (String) list.get(9);
      // The same conversion applies to state at index 10.
      pigeonResult.state = toLong(list.get(10));
      pigeonResult.title = (String) list.get(11);
      return pigeonResult;
    }
  }

  // One seat under codec tag 146, as [userName, user, updated, status, onSeatType, index, icon].
  // SeatInfo lists them, and so does SeatEventSink.onSeatListChanged.
  public static final class SeatItem {
    private String userName;
    private String user;
    private Long updated;
    /**
     * updated, status, onSeatType and index are the four numbers decoded through toLong.
     */
    private Long status;
    private Long onSeatType;
    private Long index;
    private String icon;

    public String getUserName() { return userName; }
    public String getUser() { return user; }
    public Long getUpdated() { return updated; }
    public Long getStatus() { return status; }
    public Long getOnSeatType() { return onSeatType; }
    public Long getIndex() { return index; }
    public String getIcon() { return icon; }

    SeatItem() {}

    public static final class Builder {
      private String userName;
      private String user;
      private Long updated;
      private Long status;
      private Long onSeatType;
      private Long index;
      private String icon;

      public Builder setUserName(String setterArg) { this.userName = setterArg; return this; }
      public Builder setUser(String setterArg) { this.user = setterArg; return this; }
      public Builder setUpdated(Long setterArg) { this.updated = setterArg; return this; }
      public Builder setStatus(Long setterArg) { this.status = setterArg; return this; }
      public Builder setOnSeatType(Long setterArg) { this.onSeatType = setterArg; return this; }
      public Builder setIndex(Long setterArg) { this.index = setterArg; return this; }
      public Builder setIcon(String setterArg) { this.icon = setterArg; return this; }

      /**
       * Unset fields stay null.
       */
      public SeatItem build() {
        SeatItem pigeonReturn = new SeatItem();
        pigeonReturn.userName = userName;
        pigeonReturn.user = user;
        pigeonReturn.updated = updated;
        pigeonReturn.status = status;
        pigeonReturn.onSeatType = onSeatType;
        pigeonReturn.index = index;
        pigeonReturn.icon = icon;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Seven slots: strings at 0, 1 and 6, and numbers at 2 to 5.
      ArrayList<Object> toListResult = new ArrayList<>(7);
      toListResult.add(userName);
      toListResult.add(user);
      toListResult.add(updated);
      toListResult.add(status);
      toListResult.add(onSeatType);
      toListResult.add(index);
      toListResult.add(icon);
      return toListResult;
    }

    static SeatItem fromList(ArrayList<Object> list) {
      SeatItem pigeonResult = new SeatItem();
      pigeonResult.userName = (String) list.get(0);
      pigeonResult.user = (String) list.get(1);
      // Indices 2 to 5 pass through toLong; index 6 is a string again.
      pigeonResult.updated = toLong(list.get(2));
      pigeonResult.status = toLong(list.get(3));
      pigeonResult.onSeatType = toLong(list.get(4));
      pigeonResult.index = toLong(list.get(5));
      pigeonResult.icon = (String) list.get(6);
      return pigeonResult;
    }
  }

  // Seat state under codec tag 147, as [creator, managers, seatItems]; it is nested in
  // SeatInfoResponse.
  public static final class SeatInfo {
    private String creator;
    private List<String> managers;
    /**
     * The elements are SeatItem objects, each written under tag 146.
     */
    private List<SeatItem> seatItems;

    public String getCreator() { return creator; }
    public List<String> getManagers() { return managers; }
    public List<SeatItem> getSeatItems() { return seatItems; }

    SeatInfo() {}

    public static final class Builder {
      private String creator;
      private List<String> managers;
      private List<SeatItem> seatItems;

      public Builder setCreator(String setterArg) { this.creator = setterArg; return this; }
      public Builder setManagers(List<String> setterArg) { this.managers = setterArg; return this; }
      public Builder setSeatItems(List<SeatItem> setterArg) { this.seatItems = setterArg; return this; }

      /**
       * Both lists are shared by reference with the caller.
       */
      public SeatInfo build() {
        SeatInfo pigeonReturn = new SeatInfo();
        pigeonReturn.creator = creator;
        pigeonReturn.managers = managers;
        pigeonReturn.seatItems = seatItems;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // creator, then the manager list, then the seat items.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(creator);
      toListResult.add(managers);
      toListResult.add(seatItems);
      return toListResult;
    }

    static SeatInfo fromList(ArrayList<Object> list) {
      SeatInfo pigeonResult = new SeatInfo();
      pigeonResult.creator = (String) list.get(0);
      pigeonResult.managers = (List<String>) list.get(1);
      // Unchecked casts; the codec has already decoded each seat item from tag 146.
      pigeonResult.seatItems = (List<SeatItem>) list.get(2);
      return pigeonResult;
    }
  }

  // Reply of RoomSeatControllerApi.getSeatInfo under codec tag 148, as [code, msg, seatInfo].
  public static final class SeatInfoResponse {
    private Long code;
    private String msg;
    private SeatInfo seatInfo;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public SeatInfo getSeatInfo() { return seatInfo; }

    SeatInfoResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private SeatInfo seatInfo;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setSeatInfo(SeatInfo setterArg) { this.seatInfo = setterArg; return this; }

      /**
       * seatInfo is stored by reference.
       */
      public SeatInfoResponse build() {
        SeatInfoResponse pigeonReturn = new SeatInfoResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.seatInfo = seatInfo;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The nested seatInfo is written under its own tag, 147.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(seatInfo);
      return toListResult;
    }

    static SeatInfoResponse fromList(ArrayList<Object> list) {
      SeatInfoResponse pigeonResult = new SeatInfoResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      // Already a SeatInfo, or null.
      pigeonResult.seatInfo = (SeatInfo) list.get(2);
      return pigeonResult;
    }
  }

  // An invitation under codec tag 149, as [index, user]; here the number comes first.
  public static final class SeatInvitationItem {
    private Long index;
    private String user;

    public Long getIndex() { return index; }
    public String getUser() { return user; }

    SeatInvitationItem() {}

    public static final class Builder {
      private Long index;
      private String user;

      public Builder setIndex(Long setterArg) { this.index = setterArg; return this; }
      public Builder setUser(String setterArg) { this.user = setterArg; return this; }

      /**
       * Either field may stay null.
       */
      public SeatInvitationItem build() {
        SeatInvitationItem pigeonReturn = new SeatInvitationItem();
        pigeonReturn.index = index;
        pigeonReturn.user = user;
        return pigeonReturn;
      }
    }

    /**
     * index first, then user, matching fromList.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(index);
      toListResult.add(user);
      return toListResult;
    }

    static SeatInvitationItem fromList(ArrayList<Object> list) {
      SeatInvitationItem pigeonResult = new SeatInvitationItem();
      // toLong turns an index decoded as Integer into a Long.
      pigeonResult.index = toLong(list.get(0));
      pigeonResult.user = (String) list.get(1);
      return pigeonResult;
    }
  }

  // Reply of RoomSeatControllerApi.getSeatInvitationList under codec tag 150, as [code, msg,
  // seatInvitationList].
  public static final class SeatInvitationListResponse {
    private Long code;
    private String msg;
    private List<SeatInvitationItem> seatInvitationList;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public List<SeatInvitationItem> getSeatInvitationList() { return seatInvitationList; }

    SeatInvitationListResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private List<SeatInvitationItem> seatInvitationList;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setSeatInvitationList(List<SeatInvitationItem> setterArg) { this.seatInvitationList = setterArg; return this; }

      /**
       * The invitation list is shared by reference.
       */
      public SeatInvitationListResponse build() {
        SeatInvitationListResponse pigeonReturn = new SeatInvitationListResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.seatInvitationList = seatInvitationList;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The codec writes each element of the list under tag 149.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(seatInvitationList);
      return toListResult;
    }

    static SeatInvitationListResponse fromList(ArrayList<Object> list) {
      SeatInvitationListResponse pigeonResult = new SeatInvitationListResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      // Unchecked cast of items already decoded from tag 149.
      pigeonResult.seatInvitationList = (List<SeatInvitationItem>) list.get(2);
      return pigeonResult;
    }
  }

  // A seat request under codec tag 151, as [icon, index, user, userName]. Its field order differs
  // from SeatItem's, so the two lists cannot stand in for each other.
  public static final class SeatRequestItem {
    private String icon;
    private Long index;
    private String user;
    private String userName;

    public String getIcon() { return icon; }
    public Long getIndex() { return index; }
    public String getUser() { return user; }
    public String getUserName() { return userName; }

    SeatRequestItem() {}

    public static final class Builder {
      private String icon;
      private Long index;
      private String user;
      private String userName;

      public Builder setIcon(String setterArg) { this.icon = setterArg; return this; }
      public Builder setIndex(Long setterArg) { this.index = setterArg; return this; }
      public Builder setUser(String setterArg) { this.user = setterArg; return this; }
      public Builder setUserName(String setterArg) { this.userName = setterArg; return this; }

      /**
       * Unset fields stay null.
       */
      public SeatRequestItem build() {
        SeatRequestItem pigeonReturn = new SeatRequestItem();
        pigeonReturn.icon = icon;
        pigeonReturn.index = index;
        pigeonReturn.user = user;
        pigeonReturn.userName = userName;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Four slots, with the number at index 1.
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(icon);
      toListResult.add(index);
      toListResult.add(user);
      toListResult.add(userName);
      return toListResult;
    }

    static SeatRequestItem fromList(ArrayList<Object> list) {
      SeatRequestItem pigeonResult = new SeatRequestItem();
      pigeonResult.icon = (String) list.get(0);
      // Only index 1 goes through toLong.
      pigeonResult.index = toLong(list.get(1));
      pigeonResult.user = (String) list.get(2);
      pigeonResult.userName = (String) list.get(3);
      return pigeonResult;
    }
  }

  // Reply of RoomSeatControllerApi.getSeatRequestList under codec tag 152, as [code, msg,
  // seatRequestList].
  public static final class SeatRequestListResponse {
    private Long code;
    private String msg;
    private List<SeatRequestItem> seatRequestList;

    public Long getCode() { return code; }
    public String getMsg() { return msg; }
    public List<SeatRequestItem> getSeatRequestList() { return seatRequestList; }

    SeatRequestListResponse() {}

    public static final class Builder {
      private Long code;
      private String msg;
      private List<SeatRequestItem> seatRequestList;

      public Builder setCode(Long setterArg) { this.code = setterArg; return this; }
      public Builder setMsg(String setterArg) { this.msg = setterArg; return this; }
      public Builder setSeatRequestList(List<SeatRequestItem> setterArg) { this.seatRequestList = setterArg; return this; }

      /**
       * The request list is shared by reference.
       */
      public SeatRequestListResponse build() {
        SeatRequestListResponse pigeonReturn = new SeatRequestListResponse();
        pigeonReturn.code = code;
        pigeonReturn.msg = msg;
        pigeonReturn.seatRequestList = seatRequestList;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The codec writes each element under tag 151.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(seatRequestList);
      return toListResult;
    }

    static SeatRequestListResponse fromList(ArrayList<Object> list) {
      SeatRequestListResponse pigeonResult = new SeatRequestListResponse();
      pigeonResult.code = toLong(list.get(0));
      pigeonResult.msg = (String) list.get(1);
      // Unchecked cast of items already decoded from tag 151.
      pigeonResult.seatRequestList = (List<SeatRequestItem>) list.get(2);
      return pigeonResult;
    }
  }

  // One user's up and down status under codec tag 153, as [userId, upStatus, downStatus].
  // RoomStatsSink.onNetworkQuality sends a list of them.
  public static final class RoomNetworkQuality {
    private String userId;
    private Long upStatus;
    private Long downStatus;

    public String getUserId() { return userId; }
    public Long getUpStatus() { return upStatus; }
    public Long getDownStatus() { return downStatus; }

    RoomNetworkQuality() {}

    public static final class Builder {
      private String userId;
      private Long upStatus;
      private Long downStatus;

      public Builder setUserId(String setterArg) { this.userId = setterArg; return this; }
      public Builder setUpStatus(Long setterArg) { this.upStatus = setterArg; return this; }
      public Builder setDownStatus(Long setterArg) { this.downStatus = setterArg; return this; }

      /**
       * Copies the three fields as given.
       */
      public RoomNetworkQuality build() {
        RoomNetworkQuality pigeonReturn = new RoomNetworkQuality();
        pigeonReturn.userId = userId;
        pigeonReturn.upStatus = upStatus;
        pigeonReturn.downStatus = downStatus;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The user id first, then the two numbers.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(userId);
      toListResult.add(upStatus);
      toListResult.add(downStatus);
      return toListResult;
    }

    static RoomNetworkQuality fromList(ArrayList<Object> list) {
      RoomNetworkQuality pigeonResult = new RoomNetworkQuality();
      pigeonResult.userId = (String) list.get(0);
      // Both statuses pass through toLong.
      pigeonResult.upStatus = toLong(list.get(1));
      pigeonResult.downStatus = toLong(list.get(2));
      return pigeonResult;
    }
  }

  // Thirty numeric statistics under codec tag 154, sent by RoomStatsSink.onRtcStats next to the
  // room uuid. Every field is a Long and may be null.
  public static final class RoomStatsEvent {
    private Long cpuAppUsage;
    private Long cpuTotalUsage;
    private Long downRtt;
    private Long upRtt;
    private Long rxBytes;
    private Long txBytes;
    private Long rxAudioBytes;
    private Long txAudioBytes;
    private Long rxAudioJitter;
    private Long txAudioJitter;
    private Long rxAudioKBitRate;
    private Long txAudioKBitRate;
    private Long rxVideoBytes;
    private Long txVideoBytes;
    private Long rxVideoJitter;
    private Long txVideoJitter;
    private Long rxVideoKBitRate;
    private Long txVideoKBitRate;
    private Long memoryAppUsageInKBytes;
    private Long memoryAppUsageRatio;
    private Long memoryTotalUsageRatio;
    private Long totalDuration;
    private Long rxAudioPacketLossRate;
    private Long txAudioPacketLossRate;
    private Long rxAudioPacketLossSum;
    private Long txAudioPacketLossSum;
    private Long rxVideoPacketLossRate;
    private Long txVideoPacketLossRate;
    private Long rxVideoPacketLossSum;
    /**
     * The last of the thirty fields. toList and fromList both list them in this declaration order.
     */
    private Long txVideoPacketLossSum;

    public Long getCpuAppUsage() { return cpuAppUsage; }
    public Long getCpuTotalUsage() { return cpuTotalUsage; }
    public Long getDownRtt() { return downRtt; }
    public Long getUpRtt() { return upRtt; }
    public Long getRxBytes() { return rxBytes; }
    public Long getTxBytes() { return txBytes; }
    public Long getRxAudioBytes() { return rxAudioBytes; }
    public Long getTxAudioBytes() { return txAudioBytes; }
    public Long getRxAudioJitter() { return rxAudioJitter; }
    public Long getTxAudioJitter() { return txAudioJitter; }
    public Long getRxAudioKBitRate() { return rxAudioKBitRate; }
    public Long getTxAudioKBitRate() { return txAudioKBitRate; }
    public Long getRxVideoBytes() { return rxVideoBytes; }
    public Long getTxVideoBytes() { return txVideoBytes; }
    public Long getRxVideoJitter() { return rxVideoJitter; }
    public Long getTxVideoJitter() { return txVideoJitter; }
    public Long getRxVideoKBitRate() { return rxVideoKBitRate; }
    public Long getTxVideoKBitRate() { return txVideoKBitRate; }
    public Long getMemoryAppUsageInKBytes() { return memoryAppUsageInKBytes; }
    public Long getMemoryAppUsageRatio() { return memoryAppUsageRatio; }
    public Long getMemoryTotalUsageRatio() { return memoryTotalUsageRatio; }
    public Long getTotalDuration() { return totalDuration; }
    public Long getRxAudioPacketLossRate() { return rxAudioPacketLossRate; }
    public Long getTxAudioPacketLossRate() { return txAudioPacketLossRate; }
    public Long getRxAudioPacketLossSum() { return rxAudioPacketLossSum; }
    public Long getTxAudioPacketLossSum() { return txAudioPacketLossSum; }
    public Long getRxVideoPacketLossRate() { return rxVideoPacketLossRate; }
    public Long getTxVideoPacketLossRate() { return txVideoPacketLossRate; }
    public Long getRxVideoPacketLossSum() { return rxVideoPacketLossSum; }
    public Long getTxVideoPacketLossSum() { return txVideoPacketLossSum; }

    RoomStatsEvent() {}

    /**
     * Holds the thirty values until build; unset ones become null in the event.
     */
    public static final class Builder {
      private Long cpuAppUsage;
      private Long cpuTotalUsage;
      private Long downRtt;
      private Long upRtt;
      private Long rxBytes;
      private Long txBytes;
      private Long rxAudioBytes;
      private Long txAudioBytes;
      private Long rxAudioJitter;
      private Long txAudioJitter;
      private Long rxAudioKBitRate;
      private Long txAudioKBitRate;
      private Long rxVideoBytes;
      private Long txVideoBytes;
      private Long rxVideoJitter;
      private Long txVideoJitter;
      private Long rxVideoKBitRate;
      private Long txVideoKBitRate;
      private Long memoryAppUsageInKBytes;
      private Long memoryAppUsageRatio;
      private Long memoryTotalUsageRatio;
      private Long totalDuration;
      private Long rxAudioPacketLossRate;
      private Long txAudioPacketLossRate;
      private Long rxAudioPacketLossSum;
      private Long txAudioPacketLossSum;
      private Long rxVideoPacketLossRate;
      private Long txVideoPacketLossRate;
      private Long rxVideoPacketLossSum;
      private Long txVideoPacketLossSum;

      public Builder setCpuAppUsage(Long setterArg) { this.cpuAppUsage = setterArg; return this; }
      public Builder setCpuTotalUsage(Long setterArg) { this.cpuTotalUsage = setterArg; return this; }
      public Builder setDownRtt(Long setterArg) { this.downRtt = setterArg; return this; }
      public Builder setUpRtt(Long setterArg) { this.upRtt = setterArg; return this; }
      public Builder setRxBytes(Long setterArg) { this.rxBytes = setterArg; return this; }
      public Builder setTxBytes(Long setterArg) { this.txBytes = setterArg; return this; }
      public Builder setRxAudioBytes(Long setterArg) { this.rxAudioBytes = setterArg; return this; }
      public Builder setTxAudioBytes(Long setterArg) { this.txAudioBytes = setterArg; return this; }
      public Builder setRxAudioJitter(Long setterArg) { this.rxAudioJitter = setterArg; return this; }
      public Builder setTxAudioJitter(Long setterArg) { this.txAudioJitter = setterArg; return this; }
      public Builder setRxAudioKBitRate(Long setterArg) { this.rxAudioKBitRate = setterArg; return this; }
      public Builder setTxAudioKBitRate(Long setterArg) { this.txAudioKBitRate = setterArg; return this; }
      public Builder setRxVideoBytes(Long setterArg) { this.rxVideoBytes = setterArg; return this; }
      public Builder setTxVideoBytes(Long setterArg) { this.txVideoBytes = setterArg; return this; }
      public Builder setRxVideoJitter(Long setterArg) { this.rxVideoJitter = setterArg; return this; }
      public Builder setTxVideoJitter(Long setterArg) { this.txVideoJitter = setterArg; return this; }
      public Builder setRxVideoKBitRate(Long setterArg) { this.rxVideoKBitRate = setterArg; return this; }
      public Builder setTxVideoKBitRate(Long setterArg) { this.txVideoKBitRate = setterArg; return this; }
      public Builder setMemoryAppUsageInKBytes(Long setterArg) { this.memoryAppUsageInKBytes = setterArg; return this; }
      public Builder setMemoryAppUsageRatio(Long setterArg) { this.memoryAppUsageRatio = setterArg; return this; }
      public Builder setMemoryTotalUsageRatio(Long setterArg) { this.memoryTotalUsageRatio = setterArg; return this; }
      public Builder setTotalDuration(Long setterArg) { this.totalDuration = setterArg; return this; }
      public Builder setRxAudioPacketLossRate(Long setterArg) { this.rxAudioPacketLossRate = setterArg; return this; }
      public Builder setTxAudioPacketLossRate(Long setterArg) { this.txAudioPacketLossRate = setterArg; return this; }
      public Builder setRxAudioPacketLossSum(Long setterArg) { this.rxAudioPacketLossSum = setterArg; return this; }
      public Builder setTxAudioPacketLossSum(Long setterArg) { this.txAudioPacketLossSum = setterArg; return this; }
      public Builder setRxVideoPacketLossRate(Long setterArg) { this.rxVideoPacketLossRate = setterArg; return this; }
      public Builder setTxVideoPacketLossRate(Long setterArg) { this.txVideoPacketLossRate = setterArg; return this; }
      public Builder setRxVideoPacketLossSum(Long setterArg) { this.rxVideoPacketLossSum = setterArg; return this; }
      public Builder setTxVideoPacketLossSum(Long setterArg) { this.txVideoPacketLossSum = setterArg; return this; }

      /**
       * Copies every field one by one. A new field has to be added here, in toList and in fromList
       * at the same index.
       */
      public RoomStatsEvent build() {
        RoomStatsEvent pigeonReturn = new RoomStatsEvent();
        pigeonReturn.cpuAppUsage = cpuAppUsage;
        pigeonReturn.cpuTotalUsage = cpuTotalUsage;
        pigeonReturn.downRtt = downRtt;
        pigeonReturn.upRtt = upRtt;
        pigeonReturn.rxBytes = rxBytes;
        pigeonReturn.txBytes = txBytes;
        pigeonReturn.rxAudioBytes = rxAudioBytes;
        pigeonReturn.txAudioBytes = txAudioBytes;
        pigeonReturn.rxAudioJitter = rxAudioJitter;
        pigeonReturn.txAudioJitter = txAudioJitter;
        pigeonReturn.rxAudioKBitRate = rxAudioKBitRate;
        pigeonReturn.txAudioKBitRate = txAudioKBitRate;
        pigeonReturn.rxVideoBytes = rxVideoBytes;
        pigeonReturn.txVideoBytes = txVideoBytes;
        pigeonReturn.rxVideoJitter = rxVideoJitter;
        pigeonReturn.txVideoJitter = txVideoJitter;
        pigeonReturn.rxVideoKBitRate = rxVideoKBitRate;
        pigeonReturn.txVideoKBitRate = txVideoKBitRate;
        pigeonReturn.memoryAppUsageInKBytes = memoryAppUsageInKBytes;
        pigeonReturn.memoryAppUsageRatio = memoryAppUsageRatio;
        pigeonReturn.memoryTotalUsageRatio = memoryTotalUsageRatio;
        pigeonReturn.totalDuration = totalDuration;
        pigeonReturn.rxAudioPacketLossRate = rxAudioPacketLossRate;
        pigeonReturn.txAudioPacketLossRate = txAudioPacketLossRate;
        pigeonReturn.rxAudioPacketLossSum = rxAudioPacketLossSum;
        pigeonReturn.txAudioPacketLossSum = txAudioPacketLossSum;
        pigeonReturn.rxVideoPacketLossRate = rxVideoPacketLossRate;
        pigeonReturn.txVideoPacketLossRate = txVideoPacketLossRate;
        pigeonReturn.rxVideoPacketLossSum = rxVideoPacketLossSum;
        pigeonReturn.txVideoPacketLossSum = txVideoPacketLossSum;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Thirty slots, e.g. downRtt at index 2 and totalDuration at index 21, the indices fromList
      // reads them from.
      ArrayList<Object> toListResult = new ArrayList<>(30);
      toListResult.add(cpuAppUsage);
      toListResult.add(cpuTotalUsage);
      toListResult.add(downRtt);
      toListResult.add(upRtt);
      toListResult.add(rxBytes);
      toListResult.add(txBytes);
      toListResult.add(rxAudioBytes);
      toListResult.add(txAudioBytes);
      toListResult.add(rxAudioJitter);
      toListResult.add(txAudioJitter);
      toListResult.add(rxAudioKBitRate);
      toListResult.add(txAudioKBitRate);
      toListResult.add(rxVideoBytes);
      toListResult.add(txVideoBytes);
      toListResult.add(rxVideoJitter);
      toListResult.add(txVideoJitter);
      toListResult.add(rxVideoKBitRate);
      toListResult.add(txVideoKBitRate);
      toListResult.add(memoryAppUsageInKBytes);
      toListResult.add(memoryAppUsageRatio);
      toListResult.add(memoryTotalUsageRatio);
      toListResult.add(totalDuration);
      toListResult.add(rxAudioPacketLossRate);
      toListResult.add(txAudioPacketLossRate);
      toListResult.add(rxAudioPacketLossSum);
      toListResult.add(txAudioPacketLossSum);
      toListResult.add(rxVideoPacketLossRate);
      toListResult.add(txVideoPacketLossRate);
      toListResult.add(rxVideoPacketLossSum);
      toListResult.add(txVideoPacketLossSum);
      return toListResult;
    }

    static RoomStatsEvent fromList(ArrayList<Object> list) {
      RoomStatsEvent pigeonResult = new RoomStatsEvent();
      // Every item goes through toLong, so each number decoded as Integer becomes a Long and each
      // null stays null.
      pigeonResult.cpuAppUsage = toLong(list.get(0));
      pigeonResult.cpuTotalUsage = toLong(list.get(1));
      pigeonResult.downRtt = toLong(list.get(2));
      pigeonResult.upRtt = toLong(list.get(3));
      pigeonResult.rxBytes = toLong(list.get(4));
      pigeonResult.txBytes = toLong(list.get(5));
      pigeonResult.rxAudioBytes = toLong(list.get(6));
      pigeonResult.txAudioBytes = toLong(list.get(7));
      pigeonResult.rxAudioJitter = toLong(list.get(8));
      pigeonResult.txAudioJitter = toLong(list.get(9));
      pigeonResult.rxAudioKBitRate = toLong(list.get(10));
      pigeonResult.txAudioKBitRate = toLong(list.get(11));
      pigeonResult.rxVideoBytes = toLong(list.get(12));
      pigeonResult.txVideoBytes = toLong(list.get(13));
      pigeonResult.rxVideoJitter = toLong(list.get(14));
      pigeonResult.txVideoJitter = toLong(list.get(15));
      pigeonResult.rxVideoKBitRate = toLong(list.get(16));
      pigeonResult.txVideoKBitRate = toLong(list.get(17));
      pigeonResult.memoryAppUsageInKBytes = toLong(list.get(18));
      pigeonResult.memoryAppUsageRatio = toLong(list.get(19));
      pigeonResult.memoryTotalUsageRatio = toLong(list.get(20));
      pigeonResult.totalDuration = toLong(list.get(21));
      pigeonResult.rxAudioPacketLossRate = toLong(list.get(22));
      pigeonResult.txAudioPacketLossRate = toLong(list.get(23));
      pigeonResult.rxAudioPacketLossSum = toLong(list.get(24));
      pigeonResult.txAudioPacketLossSum = toLong(list.get(25));
      pigeonResult.rxVideoPacketLossRate = toLong(list.get(26));
      pigeonResult.txVideoPacketLossRate = toLong(list.get(27));
      pigeonResult.rxVideoPacketLossSum = toLong(list.get(28));
      // Needs all thirty items; a shorter list throws IndexOutOfBoundsException at the first
      // missing index.
      pigeonResult.txVideoPacketLossSum = toLong(list.get(29));
      return pigeonResult;
    }
  }

  // A general event under codec tag 155, as [roomUuid, userUuid, sArg1, arg1, arg2]. Seven
  // RoomEventSink methods send it with the same five slots.
  public static final class CommonEvent {
    private String roomUuid;
    private String userUuid;
    private String sArg1;
    /**
     * arg1 and arg2 are the two numbers decoded through toLong.
     */
    private Long arg1;
    private Long arg2;

    public String getRoomUuid() { return roomUuid; }
    public String getUserUuid() { return userUuid; }
    public String getSArg1() { return sArg1; }
    public Long getArg1() { return arg1; }
    public Long getArg2() { return arg2; }

    CommonEvent() {}

    public static final class Builder {
      private String roomUuid;
      private String userUuid;
      private String sArg1;
      private Long arg1;
      private Long arg2;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setSArg1(String setterArg) { this.sArg1 = setterArg; return this; }
      public Builder setArg1(Long setterArg) { this.arg1 = setterArg; return this; }
      public Builder setArg2(Long setterArg) { this.arg2 = setterArg; return this; }

      /**
       * Unset fields stay null, so an event may fill only some of its slots.
       */
      public CommonEvent build() {
        CommonEvent pigeonReturn = new CommonEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.sArg1 = sArg1;
        pigeonReturn.arg1 = arg1;
        pigeonReturn.arg2 = arg2;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Five slots: three strings, then two numbers.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(sArg1);
      toListResult.add(arg1);
      toListResult.add(arg2);
      return toListResult;
    }

    static CommonEvent fromList(ArrayList<Object> list) {
      CommonEvent pigeonResult = new CommonEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.userUuid = (String) list.get(1);
      pigeonResult.sArg1 = (String) list.get(2);
      // Indices 3 and 4 pass through toLong.
      pigeonResult.arg1 = toLong(list.get(3));
      pigeonResult.arg2 = toLong(list.get(4));
      return pigeonResult;
    }
  }

  // An on or off change for one member under codec tag 156, as [roomUuid, userUuid, operateUuid,
  // isOn]. Four RoomEventSink methods send it.
  public static final class MemberToggleEvent {
    private String roomUuid;
    private String userUuid;
    private String operateUuid;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean isOn;

    public String getRoomUuid() { return roomUuid; }
    public String getUserUuid() { return userUuid; }
    public String getOperateUuid() { return operateUuid; }
    public Boolean getIsOn() { return isOn; }

    MemberToggleEvent() {}

    public static final class Builder {
      private String roomUuid;
      private String userUuid;
      private String operateUuid;
      private Boolean isOn;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setOperateUuid(String setterArg) { this.operateUuid = setterArg; return this; }
      public Builder setIsOn(Boolean setterArg) { this.isOn = setterArg; return this; }

      /**
       * Copies the four fields.
       */
      public MemberToggleEvent build() {
        MemberToggleEvent pigeonReturn = new MemberToggleEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.operateUuid = operateUuid;
        pigeonReturn.isOn = isOn;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Three strings, then the flag.
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(operateUuid);
      toListResult.add(isOn);
      return toListResult;
    }

    static MemberToggleEvent fromList(ArrayList<Object> list) {
      MemberToggleEvent pigeonResult = new MemberToggleEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.userUuid = (String) list.get(1);
      pigeonResult.operateUuid = (String) list.get(2);
      // Cast straight to Boolean, since the codec decodes Dart booleans as Boolean.
      pigeonResult.isOn = (Boolean) list.get(3);
      return pigeonResult;
    }
  }

  // A set of members under codec tag 157, as [roomUuid, uuids, members]. The six join and leave
  // methods of RoomEventSink send it.
  public static final class MembersEvent {
    private String roomUuid;
    private List<String> uuids;
    /**
     * RoomMember elements, each written under tag 134.
     */
    private List<RoomMember> members;

    public String getRoomUuid() { return roomUuid; }
    public List<String> getUuids() { return uuids; }
    public List<RoomMember> getMembers() { return members; }

    MembersEvent() {}

    public static final class Builder {
      private String roomUuid;
      private List<String> uuids;
      private List<RoomMember> members;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUuids(List<String> setterArg) { this.uuids = setterArg; return this; }
      public Builder setMembers(List<RoomMember> setterArg) { this.members = setterArg; return this; }

      /**
       * Both lists are shared by reference.
       */
      public MembersEvent build() {
        MembersEvent pigeonReturn = new MembersEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.uuids = uuids;
        pigeonReturn.members = members;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // roomUuid, then the uuid strings, then the member objects.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(uuids);
      toListResult.add(members);
      return toListResult;
    }

    static MembersEvent fromList(ArrayList<Object> list) {
      MembersEvent pigeonResult = new MembersEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.uuids = (List<String>) list.get(1);
      // Unchecked casts; the member elements were already decoded from tag 134.
      pigeonResult.members = (List<RoomMember>) list.get(2);
      return pigeonResult;
    }
  }

  // Changed or deleted properties under codec tag 158, as [roomUuid, userUuid, properties]. Four
  // RoomEventSink methods send it, for members and for the room.
  public static final class PropertyEvent {
    private String roomUuid;
    private String userUuid;
    /**
     * A string-to-string map, decoded with an unchecked cast.
     */
    private Map<String, String> properties;

    public String getRoomUuid() { return roomUuid; }
    public String getUserUuid() { return userUuid; }
    public Map<String, String> getProperties() { return properties; }

    PropertyEvent() {}

    public static final class Builder {
      private String roomUuid;
      private String userUuid;
      private Map<String, String> properties;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setProperties(Map<String, String> setterArg) { this.properties = setterArg; return this; }

      /**
       * The map is shared by reference.
       */
      public PropertyEvent build() {
        PropertyEvent pigeonReturn = new PropertyEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.properties = properties;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Two strings, then the map.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(properties);
      return toListResult;
    }

    static PropertyEvent fromList(ArrayList<Object> list) {
      PropertyEvent pigeonResult = new PropertyEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.userUuid = (String) list.get(1);
      // Unchecked cast of the decoded map; its values are not checked as strings here.
      pigeonResult.properties = (Map<String, String>) list.get(2);
      return pigeonResult;
    }
  }

  // A member's new role under codec tag 159, as [roomUuid, userUuid, role];
  // RoomEventSink.onMemberRoleChanged sends it.
  public static final class MemberRoleChangeEvent {
    private String roomUuid;
    private String userUuid;
    private RoomRole role;

    public String getRoomUuid() { return roomUuid; }
    public String getUserUuid() { return userUuid; }
    public RoomRole getRole() { return role; }

    MemberRoleChangeEvent() {}

    public static final class Builder {
      private String roomUuid;
      private String userUuid;
      private RoomRole role;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setRole(RoomRole setterArg) { this.role = setterArg; return this; }

      /**
       * The role is stored by reference.
       */
      public MemberRoleChangeEvent build() {
        MemberRoleChangeEvent pigeonReturn = new MemberRoleChangeEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.role = role;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The role at index 2 is written under its own tag, 135.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(role);
      return toListResult;
    }

    static MemberRoleChangeEvent fromList(ArrayList<Object> list) {
      MemberRoleChangeEvent pigeonResult = new MemberRoleChangeEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.userUuid = (String) list.get(1);
      // Already a RoomRole, or null.
      pigeonResult.role = (RoomRole) list.get(2);
      return pigeonResult;
    }
  }

  // Messages received in a room under codec tag 160, as [roomUuid, messages];
  // RoomEventSink.onReceiveChatroomMessages sends it.
  public static final class RoomMessageEvent {
    private String roomUuid;
    private List<RoomMessage> messages;

    public String getRoomUuid() { return roomUuid; }
    public List<RoomMessage> getMessages() { return messages; }

    RoomMessageEvent() {}

    public static final class Builder {
      private String roomUuid;
      private List<RoomMessage> messages;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setMessages(List<RoomMessage> setterArg) { this.messages = setterArg; return this; }

      /**
       * The message list is shared by reference.
       */
      public RoomMessageEvent build() {
        RoomMessageEvent pigeonReturn = new RoomMessageEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.messages = messages;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Each message in the list is written under tag 140, and any attachment inside it under 141.
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(roomUuid);
      toListResult.add(messages);
      return toListResult;
    }

    static RoomMessageEvent fromList(ArrayList<Object> list) {
      RoomMessageEvent pigeonResult = new RoomMessageEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      // Unchecked cast of messages already decoded from tag 140.
      pigeonResult.messages = (List<RoomMessage>) list.get(1);
      return pigeonResult;
    }
  }

  // A room-wide on or off flag under codec tag 161, as [roomUuid, isOn];
  // RoomEventSink.onRoomLockStateChanged sends it.
  public static final class RoomToggleEvent {
    private String roomUuid;
    private Boolean isOn;

    public String getRoomUuid() { return roomUuid; }
    public Boolean getIsOn() { return isOn; }

    RoomToggleEvent() {}

    public static final class Builder {
      private String roomUuid;
      private Boolean isOn;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setIsOn(Boolean setterArg) { this.isOn = setterArg; return this; }

      /**
       * Either field may stay null.
       */
      public RoomToggleEvent build() {
        RoomToggleEvent pigeonReturn = new RoomToggleEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.isOn = isOn;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // roomUuid first, then the flag.
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(roomUuid);
      toListResult.add(isOn);
      return toListResult;
    }

    static RoomToggleEvent fromList(ArrayList<Object> list) {
      RoomToggleEvent pigeonResult = new RoomToggleEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      // Cast straight to Boolean.
      pigeonResult.isOn = (Boolean) list.get(1);
      return pigeonResult;
    }
  }

  // Local volume under codec tag 162, as [roomUuid, volume, enableVad];
  // RoomEventSink.onLocalAudioVolumeIndicationwithVad sends it.
  public static final class LocalVolumeEvent {
    private String roomUuid;
    private Long volume;
    private Boolean enableVad;

    public String getRoomUuid() { return roomUuid; }
    public Long getVolume() { return volume; }
    public Boolean getEnableVad() { return enableVad; }

    LocalVolumeEvent() {}

    public static final class Builder {
      private String roomUuid;
      private Long volume;
      private Boolean enableVad;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setVolume(Long setterArg) { this.volume = setterArg; return this; }
      public Builder setEnableVad(Boolean setterArg) { this.enableVad = setterArg; return this; }

      /**
       * Copies the three fields as given; volume is not range-checked.
       */
      public LocalVolumeEvent build() {
        LocalVolumeEvent pigeonReturn = new LocalVolumeEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.volume = volume;
        pigeonReturn.enableVad = enableVad;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The number sits between the string and the flag.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(volume);
      toListResult.add(enableVad);
      return toListResult;
    }

    static LocalVolumeEvent fromList(ArrayList<Object> list) {
      LocalVolumeEvent pigeonResult = new LocalVolumeEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      // toLong turns a volume decoded as Integer into a Long.
      pigeonResult.volume = toLong(list.get(1));
      pigeonResult.enableVad = (Boolean) list.get(2);
      return pigeonResult;
    }
  }

  // Volumes in a room under codec tag 163, as [roomUuid, totalVolume, volumes]. Each entry of
  // volumes is a MemberVolumeInfo, tag 164.
  public static final class RtcVolumeEvent {
    private String roomUuid;
    private Long totalVolume;
    private List<MemberVolumeInfo> volumes;

    public String getRoomUuid() { return roomUuid; }
    public Long getTotalVolume() { return totalVolume; }
    public List<MemberVolumeInfo> getVolumes() { return volumes; }

    RtcVolumeEvent() {}

    public static final class Builder {
      private String roomUuid;
      private Long totalVolume;
      private List<MemberVolumeInfo> volumes;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setTotalVolume(Long setterArg) { this.totalVolume = setterArg; return this; }
      public Builder setVolumes(List<MemberVolumeInfo> setterArg) { this.volumes = setterArg; return this; }

      /**
       * The volume list is shared by reference.
       */
      public RtcVolumeEvent build() {
        RtcVolumeEvent pigeonReturn = new RtcVolumeEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.totalVolume = totalVolume;
        pigeonReturn.volumes = volumes;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The codec writes each entry of the list under tag 164.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(totalVolume);
      toListResult.add(volumes);
      return toListResult;
    }

    static RtcVolumeEvent fromList(ArrayList<Object> list) {
      RtcVolumeEvent pigeonResult = new RtcVolumeEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      // totalVolume passes through toLong; the list cast is unchecked.
      pigeonResult.totalVolume = toLong(list.get(1));
      pigeonResult.volumes = (List<MemberVolumeInfo>) list.get(2);
      return pigeonResult;
    }
  }

  // One member's volume under codec tag 164, as [userUuid, volume].
  public static final class MemberVolumeInfo {
    private String userUuid;
    private Long volume;

    public String getUserUuid() { return userUuid; }
    public Long getVolume() { return volume; }

    MemberVolumeInfo() {}

    public static final class Builder {
      private String userUuid;
      private Long volume;

      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setVolume(Long setterArg) { this.volume = setterArg; return this; }

      /**
       * Either field may stay null.
       */
      public MemberVolumeInfo build() {
        MemberVolumeInfo pigeonReturn = new MemberVolumeInfo();
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.volume = volume;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The uuid first, then the volume.
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(userUuid);
      toListResult.add(volume);
      return toListResult;
    }

    static MemberVolumeInfo fromList(ArrayList<Object> list) {
      MemberVolumeInfo pigeonResult = new MemberVolumeInfo();
      pigeonResult.userUuid = (String) list.get(0);
      // toLong turns a volume decoded as Integer into a Long.
      pigeonResult.volume = toLong(list.get(1));
      return pigeonResult;
    }
  }

  // The outcome of enabling a virtual background, under codec tag 165 as [roomUuid, enabled,
  // reason]. Both PreviewRoomEventSink and RoomEventSink send it.
  public static final class RtcVirtualBackgroundSourceEvent {
    private String roomUuid;
    private Boolean enabled;
    private Long reason;

    public String getRoomUuid() { return roomUuid; }
    public Boolean getEnabled() { return enabled; }
    public Long getReason() { return reason; }

    RtcVirtualBackgroundSourceEvent() {}

    public static final class Builder {
      private String roomUuid;
      private Boolean enabled;
      private Long reason;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setEnabled(Boolean setterArg) { this.enabled = setterArg; return this; }
      public Builder setReason(Long setterArg) { this.reason = setterArg; return this; }

      /**
       * Copies the three fields.
       */
      public RtcVirtualBackgroundSourceEvent build() {
        RtcVirtualBackgroundSourceEvent pigeonReturn = new RtcVirtualBackgroundSourceEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.enabled = enabled;
        pigeonReturn.reason = reason;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The string, the flag, then the number.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(roomUuid);
      toListResult.add(enabled);
      toListResult.add(reason);
      return toListResult;
    }

    static RtcVirtualBackgroundSourceEvent fromList(ArrayList<Object> list) {
      RtcVirtualBackgroundSourceEvent pigeonResult = new RtcVirtualBackgroundSourceEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.enabled = (Boolean) list.get(1);
      // Only the reason passes through toLong.
      pigeonResult.reason = toLong(list.get(2));
      return pigeonResult;
    }
  }

  // File types for a chooser under codec tag 166, as [roomUuid, types].
  // RoomEventSink.onWhiteboardShowFileChooser sends it and gets a string back.
  public static final class WhiteboardShowFileChooserTypeEvent {
    private String roomUuid;
    private List<String> types;

    public String getRoomUuid() { return roomUuid; }
    public List<String> getTypes() { return types; }

    WhiteboardShowFileChooserTypeEvent() {}

    public static final class Builder {
      private String roomUuid;
      private List<String> types;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setTypes(List<String> setterArg) { this.types = setterArg; return this; }

      /**
       * The types list is shared by reference.
       */
      public WhiteboardShowFileChooserTypeEvent build() {
        WhiteboardShowFileChooserTypeEvent pigeonReturn = new WhiteboardShowFileChooserTypeEvent();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.types = types;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // roomUuid first, then the list of type strings.
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(roomUuid);
      toListResult.add(types);
      return toListResult;
    }

    static WhiteboardShowFileChooserTypeEvent fromList(ArrayList<Object> list) {
      WhiteboardShowFileChooserTypeEvent pigeonResult = new WhiteboardShowFileChooserTypeEvent();
      pigeonResult.roomUuid = (String) list.get(0);
      // Unchecked cast to a list of strings.
      pigeonResult.types = (List<String>) list.get(1);
      return pigeonResult;
    }
  }

  // Arguments of RoomKitApi.initialize under codec tag 167, as [appKey, useAssetServerConfig,
  // serverConfigJson, serverUrl, extras].
  public static final class InitializeRequest {
    private String appKey;
    private Boolean useAssetServerConfig;
    private String serverConfigJson;
    private String serverUrl;
    /**
     * The values are whatever types the codec decodes, so code that reads them must check each
     * value's type.
     */
    private Map<String, Object> extras;

    public String getAppKey() { return appKey; }
    public Boolean getUseAssetServerConfig() { return useAssetServerConfig; }
    public String getServerConfigJson() { return serverConfigJson; }
    public String getServerUrl() { return serverUrl; }
    public Map<String, Object> getExtras() { return extras; }

    InitializeRequest() {}

    public static final class Builder {
      private String appKey;
      private Boolean useAssetServerConfig;
      private String serverConfigJson;
      private String serverUrl;
      private Map<String, Object> extras;

      public Builder setAppKey(String setterArg) { this.appKey = setterArg; return this; }
      public Builder setUseAssetServerConfig(Boolean setterArg) { this.useAssetServerConfig = setterArg; return this; }
      public Builder setServerConfigJson(String setterArg) { this.serverConfigJson = setterArg; return this; }
      public Builder setServerUrl(String setterArg) { this.serverUrl = setterArg; return this; }
      public Builder setExtras(Map<String, Object> setterArg) { this.extras = setterArg; return this; }

      /**
       * Copies the five fields; extras is shared by reference.
       */
      public InitializeRequest build() {
        InitializeRequest pigeonReturn = new InitializeRequest();
        pigeonReturn.appKey = appKey;
        pigeonReturn.useAssetServerConfig = useAssetServerConfig;
        pigeonReturn.serverConfigJson = serverConfigJson;
        pigeonReturn.serverUrl = serverUrl;
        pigeonReturn.extras = extras;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Five slots, with the extras map last.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(appKey);
      toListResult.add(useAssetServerConfig);
      toListResult.add(serverConfigJson);
      toListResult.add(serverUrl);
      toListResult.add(extras);
      return toListResult;
    }

    static InitializeRequest fromList(ArrayList<Object> list) {
      InitializeRequest pigeonResult = new InitializeRequest();
      pigeonResult.appKey = (String) list.get(0);
      pigeonResult.useAssetServerConfig = (Boolean) list.get(1);
      pigeonResult.serverConfigJson = (String) list.get(2);
      pigeonResult.serverUrl = (String) list.get(3);
      // Unchecked cast; only the map shape is assumed, not the types of the values.
      pigeonResult.extras = (Map<String, Object>) list.get(4);
      return pigeonResult;
    }
  }

  // Three strings under codec tag 168, as [appKey, user, token]. JoinRoomParams nests it, and
  // MessageServiceApi.sendCustomMessage takes it as an argument.
  public static final class CrossAppAuthorization {
    private String appKey;
    private String user;
    private String token;

    public String getAppKey() { return appKey; }
    public String getUser() { return user; }
    public String getToken() { return token; }

    CrossAppAuthorization() {}

    public static final class Builder {
      private String appKey;
      private String user;
      private String token;

      public Builder setAppKey(String setterArg) { this.appKey = setterArg; return this; }
      public Builder setUser(String setterArg) { this.user = setterArg; return this; }
      public Builder setToken(String setterArg) { this.token = setterArg; return this; }

      /**
       * Any field left unset stays null.
       */
      public CrossAppAuthorization build() {
        CrossAppAuthorization pigeonReturn = new CrossAppAuthorization();
        pigeonReturn.appKey = appKey;
        pigeonReturn.user = user;
        pigeonReturn.token = token;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // appKey, user and token, in that order.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(appKey);
      toListResult.add(user);
      toListResult.add(token);
      return toListResult;
    }

    static CrossAppAuthorization fromList(ArrayList<Object> list) {
      CrossAppAuthorization pigeonResult = new CrossAppAuthorization();
      pigeonResult.appKey = (String) list.get(0);
      pigeonResult.user = (String) list.get(1);
      // Index 2 is read as the token; all three items are String casts.
      pigeonResult.token = (String) list.get(2);
      return pigeonResult;
    }
  }

  // Has no fields. Under codec tag 169 it travels as an empty list, so only its presence and its
  // type are sent.
  public static final class PreviewRoomParams {

    PreviewRoomParams() {}

    public static final class Builder {

      /**
       * Builds an empty instance; there is nothing to set.
       */
      public PreviewRoomParams build() {
        PreviewRoomParams pigeonReturn = new PreviewRoomParams();
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // An empty list, which the codec still writes behind tag 169.
      ArrayList<Object> toListResult = new ArrayList<>(0);
      return toListResult;
    }

    /**
     * Ignores the list entirely, so a list of any length is accepted.
     */
    static PreviewRoomParams fromList(ArrayList<Object> list) {
      PreviewRoomParams pigeonResult = new PreviewRoomParams();
      return pigeonResult;
    }
  }

  // Like PreviewRoomParams, an empty message, here under codec tag 170.
  public static final class PreviewRoomOptions {

    PreviewRoomOptions() {}

    public static final class Builder {

      /**
       * Builds an empty instance.
       */
      public PreviewRoomOptions build() {
        PreviewRoomOptions pigeonReturn = new PreviewRoomOptions();
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Always an empty list.
      ArrayList<Object> toListResult = new ArrayList<>(0);
      return toListResult;
    }

    /**
     * Reads nothing from the list.
     */
    static PreviewRoomOptions fromList(ArrayList<Object> list) {
      PreviewRoomOptions pigeonResult = new PreviewRoomOptions();
      return pigeonResult;
    }
  }

  // Arguments of RoomServiceApi.createRoom under codec tag 171, as a 6-item list. It nests a
  // SeatInitParams, tag 172, and a map of initial properties.
  public static final class CreateRoomParams {
    private String roomUuid;
    private String roomName;
    /**
     * The only top-level number, read through toLong.
     */
    private Long templateId;
    private String password;
    private SeatInitParams seatInitParams;
    private Map<String, String> initialProperties;

    public String getRoomUuid() { return roomUuid; }
    public String getRoomName() { return roomName; }
    public Long getTemplateId() { return templateId; }
    public String getPassword() { return password; }
    public SeatInitParams getSeatInitParams() { return seatInitParams; }
    public Map<String, String> getInitialProperties() { return initialProperties; }

    CreateRoomParams() {}

    public static final class Builder {
      private String roomUuid;
      private String roomName;
      private Long templateId;
      private String password;
      private SeatInitParams seatInitParams;
      private Map<String, String> initialProperties;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setRoomName(String setterArg) { this.roomName = setterArg; return this; }
      public Builder setTemplateId(Long setterArg) { this.templateId = setterArg; return this; }
      public Builder setPassword(String setterArg) { this.password = setterArg; return this; }
      public Builder setSeatInitParams(SeatInitParams setterArg) { this.seatInitParams = setterArg; return this; }
      public Builder setInitialProperties(Map<String, String> setterArg) { this.initialProperties = setterArg; return this; }

      /**
       * Copies the six fields; the nested params and the map are shared.
       */
      public CreateRoomParams build() {
        CreateRoomParams pigeonReturn = new CreateRoomParams();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.roomName = roomName;
        pigeonReturn.templateId = templateId;
        pigeonReturn.password = password;
        pigeonReturn.seatInitParams = seatInitParams;
        pigeonReturn.initialProperties = initialProperties;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Six slots; seatInitParams at index 4 is written under its own tag.
      ArrayList<Object> toListResult = new ArrayList<>(6);
      toListResult.add(roomUuid);
      toListResult.add(roomName);
      toListResult.add(templateId);
      toListResult.add(password);
      toListResult.add(seatInitParams);
      toListResult.add(initialProperties);
      return toListResult;
    }

    static CreateRoomParams fromList(ArrayList<Object> list) {
      CreateRoomParams pigeonResult = new CreateRoomParams();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.roomName = (String) list.get(1);
      // toLong turns a template id decoded as Integer into a Long.
      pigeonResult.templateId = toLong(list.get(2));
      pigeonResult.password = (String) list.get(3);
      // Already a SeatInitParams decoded from tag 172, or null.
      pigeonResult.seatInitParams = (SeatInitParams) list.get(4);
      pigeonResult.initialProperties = (Map<String, String>) list.get(5);
      return pigeonResult;
    }
  }

  // Seat setup under codec tag 172, as [seatCount, seatRequestApprovalMode,
  // seatInvitationConfirmMode]; all three are numbers.
  public static final class SeatInitParams {
    private Long seatCount;
    private Long seatRequestApprovalMode;
    private Long seatInvitationConfirmMode;

    public Long getSeatCount() { return seatCount; }
    public Long getSeatRequestApprovalMode() { return seatRequestApprovalMode; }
    public Long getSeatInvitationConfirmMode() { return seatInvitationConfirmMode; }

    SeatInitParams() {}

    public static final class Builder {
      private Long seatCount;
      private Long seatRequestApprovalMode;
      private Long seatInvitationConfirmMode;

      public Builder setSeatCount(Long setterArg) { this.seatCount = setterArg; return this; }
      public Builder setSeatRequestApprovalMode(Long setterArg) { this.seatRequestApprovalMode = setterArg; return this; }
      public Builder setSeatInvitationConfirmMode(Long setterArg) { this.seatInvitationConfirmMode = setterArg; return this; }

      /**
       * Copies the three numbers without checking them.
       */
      public SeatInitParams build() {
        SeatInitParams pigeonReturn = new SeatInitParams();
        pigeonReturn.seatCount = seatCount;
        pigeonReturn.seatRequestApprovalMode = seatRequestApprovalMode;
        pigeonReturn.seatInvitationConfirmMode = seatInvitationConfirmMode;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The order of the three numbers is fixed for fromList.
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(seatCount);
      toListResult.add(seatRequestApprovalMode);
      toListResult.add(seatInvitationConfirmMode);
      return toListResult;
    }

    static SeatInitParams fromList(ArrayList<Object> list) {
      SeatInitParams pigeonResult = new SeatInitParams();
      // All three items pass through toLong.
      pigeonResult.seatCount = toLong(list.get(0));
      pigeonResult.seatRequestApprovalMode = toLong(list.get(1));
      pigeonResult.seatInvitationConfirmMode = toLong(list.get(2));
      return pigeonResult;
    }
  }

  // Five feature flags under codec tag 173, in the order record, live, rtc, chatroom, whiteboard.
  public static final class CreateRoomOptions {
    private Boolean enableRecord;
    private Boolean enableLive;
    private Boolean enableRtc;
    private Boolean enableChatroom;
    private Boolean enableWhiteboard;

    public Boolean getEnableRecord() { return enableRecord; }
    public Boolean getEnableLive() { return enableLive; }
    public Boolean getEnableRtc() { return enableRtc; }
    public Boolean getEnableChatroom() { return enableChatroom; }
    public Boolean getEnableWhiteboard() { return enableWhiteboard; }

    CreateRoomOptions() {}

    public static final class Builder {
      private Boolean enableRecord;
      private Boolean enableLive;
      private Boolean enableRtc;
      private Boolean enableChatroom;
      private Boolean enableWhiteboard;

      public Builder setEnableRecord(Boolean setterArg) { this.enableRecord = setterArg; return this; }
      public Builder setEnableLive(Boolean setterArg) { this.enableLive = setterArg; return this; }
      public Builder setEnableRtc(Boolean setterArg) { this.enableRtc = setterArg; return this; }
      public Builder setEnableChatroom(Boolean setterArg) { this.enableChatroom = setterArg; return this; }
      public Builder setEnableWhiteboard(Boolean setterArg) { this.enableWhiteboard = setterArg; return this; }

      /**
       * Unset flags stay null rather than false.
       */
      public CreateRoomOptions build() {
        CreateRoomOptions pigeonReturn = new CreateRoomOptions();
        pigeonReturn.enableRecord = enableRecord;
        pigeonReturn.enableLive = enableLive;
        pigeonReturn.enableRtc = enableRtc;
        pigeonReturn.enableChatroom = enableChatroom;
        pigeonReturn.enableWhiteboard = enableWhiteboard;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Five Boolean slots in declaration order.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(enableRecord);
      toListResult.add(enableLive);
      toListResult.add(enableRtc);
      toListResult.add(enableChatroom);
      toListResult.add(enableWhiteboard);
      return toListResult;
    }

    static CreateRoomOptions fromList(ArrayList<Object> list) {
      CreateRoomOptions pigeonResult = new CreateRoomOptions();
      // Each item is cast straight to Boolean.
      pigeonResult.enableRecord = (Boolean) list.get(0);
      pigeonResult.enableLive = (Boolean) list.get(1);
      pigeonResult.enableRtc = (Boolean) list.get(2);
      pigeonResult.enableChatroom = (Boolean) list.get(3);
      pigeonResult.enableWhiteboard = (Boolean) list.get(4);
      return pigeonResult;
    }
  }

  // Arguments of RoomServiceApi.joinRoom under codec tag 174, as a 7-item list. It nests a
  // CrossAppAuthorization, tag 168, and a property map.
  public static final class JoinRoomParams {
    private String roomUuid;
    private String userName;
    private String avatar;
    /**
     * The role travels as a plain string here, unlike the nested RoomRole in RoomMember.
     */
    private String role;
    private String password;
    private CrossAppAuthorization crossAppAuthorization;
    private Map<String, String> initialProperties;

    public String getRoomUuid() { return roomUuid; }
    public String getUserName() { return userName; }
    public String getAvatar() { return avatar; }
    public String getRole() { return role; }
    public String getPassword() { return password; }
    public CrossAppAuthorization getCrossAppAuthorization() { return crossAppAuthorization; }
    public Map<String, String> getInitialProperties() { return initialProperties; }

    JoinRoomParams() {}

    public static final class Builder {
      private String roomUuid;
      private String userName;
      private String avatar;
      private String role;
      private String password;
      private CrossAppAuthorization crossAppAuthorization;
      private Map<String, String> initialProperties;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }
      public Builder setUserName(String setterArg) { this.userName = setterArg; return this; }
      public Builder setAvatar(String setterArg) { this.avatar = setterArg; return this; }
      public Builder setRole(String setterArg) { this.role = setterArg; return this; }
      public Builder setPassword(String setterArg) { this.password = setterArg; return this; }
      public Builder setCrossAppAuthorization(CrossAppAuthorization setterArg) { this.crossAppAuthorization = setterArg; return this; }
      public Builder setInitialProperties(Map<String, String> setterArg) { this.initialProperties = setterArg; return this; }

      /**
       * Copies the seven fields; the authorization and the map are shared.
       */
      public JoinRoomParams build() {
        JoinRoomParams pigeonReturn = new JoinRoomParams();
        pigeonReturn.roomUuid = roomUuid;
        pigeonReturn.userName = userName;
        pigeonReturn.avatar = avatar;
        pigeonReturn.role = role;
        pigeonReturn.password = password;
        pigeonReturn.crossAppAuthorization = crossAppAuthorization;
        pigeonReturn.initialProperties = initialProperties;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Seven slots; the authorization at index 5 is written under its own tag.
      ArrayList<Object> toListResult = new ArrayList<>(7);
      toListResult.add(roomUuid);
      toListResult.add(userName);
      toListResult.add(avatar);
      toListResult.add(role);
      toListResult.add(password);
      toListResult.add(crossAppAuthorization);
      toListResult.add(initialProperties);
      return toListResult;
    }

    static JoinRoomParams fromList(ArrayList<Object> list) {
      JoinRoomParams pigeonResult = new JoinRoomParams();
      pigeonResult.roomUuid = (String) list.get(0);
      pigeonResult.userName = (String) list.get(1);
      pigeonResult.avatar = (String) list.get(2);
      pigeonResult.role = (String) list.get(3);
      pigeonResult.password = (String) list.get(4);
      // Already a CrossAppAuthorization, or null.
      pigeonResult.crossAppAuthorization = (CrossAppAuthorization) list.get(5);
      pigeonResult.initialProperties = (Map<String, String>) list.get(6);
      return pigeonResult;
    }
  }

  // A single flag under codec tag 175, sent as a one-item list.
  public static final class JoinRoomOptions {
    private Boolean enableMyAudioDeviceOnJoinRtc;

    public Boolean getEnableMyAudioDeviceOnJoinRtc() { return enableMyAudioDeviceOnJoinRtc; }

    JoinRoomOptions() {}

    public static final class Builder {
      private Boolean enableMyAudioDeviceOnJoinRtc;

      public Builder setEnableMyAudioDeviceOnJoinRtc(Boolean setterArg) { this.enableMyAudioDeviceOnJoinRtc = setterArg; return this; }

      /**
       * The flag stays null when unset.
       */
      public JoinRoomOptions build() {
        JoinRoomOptions pigeonReturn = new JoinRoomOptions();
        pigeonReturn.enableMyAudioDeviceOnJoinRtc = enableMyAudioDeviceOnJoinRtc;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // One slot.
      ArrayList<Object> toListResult = new ArrayList<>(1);
      toListResult.add(enableMyAudioDeviceOnJoinRtc);
      return toListResult;
    }

    static JoinRoomOptions fromList(ArrayList<Object> list) {
      JoinRoomOptions pigeonResult = new JoinRoomOptions();
      // Cast straight to Boolean.
      pigeonResult.enableMyAudioDeviceOnJoinRtc = (Boolean) list.get(0);
      return pigeonResult;
    }
  }

  // The only argument of RoomRtcControllerApi.startScreenShare, under codec tag 176 as [roomUuid].
  public static final class StartScreenShareRequest {
    private String roomUuid;

    public String getRoomUuid() { return roomUuid; }

    StartScreenShareRequest() {}

    public static final class Builder {
      private String roomUuid;

      public Builder setRoomUuid(String setterArg) { this.roomUuid = setterArg; return this; }

      /**
       * roomUuid stays null if it was never set.
       */
      public StartScreenShareRequest build() {
        StartScreenShareRequest pigeonReturn = new StartScreenShareRequest();
        pigeonReturn.roomUuid = roomUuid;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // One slot.
      ArrayList<Object> toListResult = new ArrayList<>(1);
      toListResult.add(roomUuid);
      return toListResult;
    }

    static StartScreenShareRequest fromList(ArrayList<Object> list) {
      StartScreenShareRequest pigeonResult = new StartScreenShareRequest();
      // Reads index 0 as the room uuid.
      pigeonResult.roomUuid = (String) list.get(0);
      return pigeonResult;
    }
  }

  // Background settings under codec tag 177, as [backgroundSourceType, color, source, blurDegree].
  // Both enableVirtualBackground methods take it.
  public static final class NERoomVirtualBackgroundSource {
    private Long backgroundSourceType;
    private Long color;
    private String source;
    private Long blurDegree;

    public Long getBackgroundSourceType() { return backgroundSourceType; }
    public Long getColor() { return color; }
    public String getSource() { return source; }
    public Long getBlurDegree() { return blurDegree; }

    NERoomVirtualBackgroundSource() {}

    public static final class Builder {
      private Long backgroundSourceType;
      private Long color;
      private String source;
      private Long blurDegree;

      public Builder setBackgroundSourceType(Long setterArg) { this.backgroundSourceType = setterArg; return this; }
      public Builder setColor(Long setterArg) { this.color = setterArg; return this; }
      public Builder setSource(String setterArg) { this.source = setterArg; return this; }
      public Builder setBlurDegree(Long setterArg) { this.blurDegree = setterArg; return this; }

      /**
       * Copies the four fields as given.
       */
      public NERoomVirtualBackgroundSource build() {
        NERoomVirtualBackgroundSource pigeonReturn = new NERoomVirtualBackgroundSource();
        pigeonReturn.backgroundSourceType = backgroundSourceType;
        pigeonReturn.color = color;
        pigeonReturn.source = source;
        pigeonReturn.blurDegree = blurDegree;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Numbers at 0, 1 and 3, with the string at 2.
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(backgroundSourceType);
      toListResult.add(color);
      toListResult.add(source);
      toListResult.add(blurDegree);
      return toListResult;
    }

    static NERoomVirtualBackgroundSource fromList(ArrayList<Object> list) {
      NERoomVirtualBackgroundSource pigeonResult = new NERoomVirtualBackgroundSource();
      // Indices 0, 1 and 3 pass through toLong.
      pigeonResult.backgroundSourceType = toLong(list.get(0));
      pigeonResult.color = toLong(list.get(1));
      pigeonResult.source = (String) list.get(2);
      pigeonResult.blurDegree = toLong(list.get(3));
      return pigeonResult;
    }
  }

  // Options of startAudioMixing under codec tag 178, as an 8-item list; the last item is the
  // AudioStreamType, sent as its index.
  public static final class CreateAudioMixingOption {
    private String path;
    private Long loopCount;
    private Boolean sendEnabled;
    private Long sendVolume;
    private Boolean playbackEnabled;
    private Long playbackVolume;
    private Long startTimeStamp;
    /**
     * An enum field; toList sends its index, not the constant.
     */
    private AudioStreamType sendWithAudioType;

    public String getPath() { return path; }
    public Long getLoopCount() { return loopCount; }
    public Boolean getSendEnabled() { return sendEnabled; }
    public Long getSendVolume() { return sendVolume; }
    public Boolean getPlaybackEnabled() { return playbackEnabled; }
    public Long getPlaybackVolume() { return playbackVolume; }
    public Long getStartTimeStamp() { return startTimeStamp; }
    public AudioStreamType getSendWithAudioType() { return sendWithAudioType; }

    CreateAudioMixingOption() {}

    public static final class Builder {
      private String path;
      private Long loopCount;
      private Boolean sendEnabled;
      private Long sendVolume;
      private Boolean playbackEnabled;
      private Long playbackVolume;
      private Long startTimeStamp;
      private AudioStreamType sendWithAudioType;

      public Builder setPath(String setterArg) { this.path = setterArg; return this; }
      public Builder setLoopCount(Long setterArg) { this.loopCount = setterArg; return this; }
      public Builder setSendEnabled(Boolean setterArg) { this.sendEnabled = setterArg; return this; }
      public Builder setSendVolume(Long setterArg) { this.sendVolume = setterArg; return this; }
      public Builder setPlaybackEnabled(Boolean setterArg) { this.playbackEnabled = setterArg; return this; }
      public Builder setPlaybackVolume(Long setterArg) { this.playbackVolume = setterArg; return this; }
      public Builder setStartTimeStamp(Long setterArg) { this.startTimeStamp = setterArg; return this; }
      public Builder setSendWithAudioType(AudioStreamType setterArg) { this.sendWithAudioType = setterArg; return this; }

      /**
       * Copies the eight fields.
       */
      public CreateAudioMixingOption build() {
        CreateAudioMixingOption pigeonReturn = new CreateAudioMixingOption();
        pigeonReturn.path = path;
        pigeonReturn.loopCount = loopCount;
        pigeonReturn.sendEnabled = sendEnabled;
        pigeonReturn.sendVolume = sendVolume;
        pigeonReturn.playbackEnabled = playbackEnabled;
        pigeonReturn.playbackVolume = playbackVolume;
        pigeonReturn.startTimeStamp = startTimeStamp;
        pigeonReturn.sendWithAudioType = sendWithAudioType;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(8);
      toListResult.add(path);
      toListResult.add(loopCount);
      toListResult.add(sendEnabled);
      toListResult.add(sendVolume);
      toListResult.add(playbackEnabled);
      toListResult.add(playbackVolume);
      toListResult.add(startTimeStamp);
      // Sends the enum's index, 0 or 1, or null when unset.
      toListResult.add(sendWithAudioType == null ? null : sendWithAudioType.index);
      return toListResult;
    }

    static CreateAudioMixingOption fromList(ArrayList<Object> list) {
      CreateAudioMixingOption pigeonResult = new CreateAudioMixingOption();
      pigeonResult.path = (String) list.get(0);
      pigeonResult.loopCount = toLong(list.get(1));
      pigeonResult.sendEnabled = (Boolean) list.get(2);
      pigeonResult.sendVolume = toLong(list.get(3));
      pigeonResult.playbackEnabled = (Boolean) list.get(4);
      pigeonResult.playbackVolume = toLong(list.get(5));
      pigeonResult.startTimeStamp = toLong(list.get(6));
      // Maps the index back by position, e.g. 1 decodes to AUDIO_STREAM_TYPE_SUB through
      // values()[1]. An index such as 2 or -1 throws ArrayIndexOutOfBoundsException.
      pigeonResult.sendWithAudioType = list.get(7) == null ? null : AudioStreamType.values()[(int) (long) toLong(list.get(7))];
      return pigeonResult;
    }
  }

  // Options of playEffect under codec tag 179, as a 9-item list. It is CreateAudioMixingOption's
  // list with progressInterval inserted at index 7, so the enum moves to index 8.
  public static final class CreateAudioEffectOption {
    private String path;
    private Long loopCount;
    private Boolean sendEnabled;
    private Long sendVolume;
    private Boolean playbackEnabled;
    private Long playbackVolume;
    private Long startTimeStamp;
    /**
     * The field this type has beyond those of the mixing options.
     */
    private Long progressInterval;
    private AudioStreamType sendWithAudioType;

    public String getPath() { return path; }
    public Long getLoopCount() { return loopCount; }
    public Boolean getSendEnabled() { return sendEnabled; }
    public Long getSendVolume() { return sendVolume; }
    public Boolean getPlaybackEnabled() { return playbackEnabled; }
    public Long getPlaybackVolume() { return playbackVolume; }
    public Long getStartTimeStamp() { return startTimeStamp; }
    public Long getProgressInterval() { return progressInterval; }
    public AudioStreamType getSendWithAudioType() { return sendWithAudioType; }

    CreateAudioEffectOption() {}

    public static final class Builder {
      private String path;
      private Long loopCount;
      private Boolean sendEnabled;
      private Long sendVolume;
      private Boolean playbackEnabled;
      private Long playbackVolume;
      private Long startTimeStamp;
      private Long progressInterval;
      private AudioStreamType sendWithAudioType;

      public Builder setPath(String setterArg) { this.path = setterArg; return this; }
      public Builder setLoopCount(Long setterArg) { this.loopCount = setterArg; return this; }
      public Builder setSendEnabled(Boolean setterArg) { this.sendEnabled = setterArg; return this; }
      public Builder setSendVolume(Long setterArg) { this.sendVolume = setterArg; return this; }
      public Builder setPlaybackEnabled(Boolean setterArg) { this.playbackEnabled = setterArg; return this; }
      public Builder setPlaybackVolume(Long setterArg) { this.playbackVolume = setterArg; return this; }
      public Builder setStartTimeStamp(Long setterArg) { this.startTimeStamp = setterArg; return this; }
      public Builder setProgressInterval(Long setterArg) { this.progressInterval = setterArg; return this; }
      public Builder setSendWithAudioType(AudioStreamType setterArg) { this.sendWithAudioType = setterArg; return this; }

      /**
       * Copies the nine fields.
       */
      public CreateAudioEffectOption build() {
        CreateAudioEffectOption pigeonReturn = new CreateAudioEffectOption();
        pigeonReturn.path = path;
        pigeonReturn.loopCount = loopCount;
        pigeonReturn.sendEnabled = sendEnabled;
        pigeonReturn.sendVolume = sendVolume;
        pigeonReturn.playbackEnabled = playbackEnabled;
        pigeonReturn.playbackVolume = playbackVolume;
        pigeonReturn.startTimeStamp = startTimeStamp;
        pigeonReturn.progressInterval = progressInterval;
        pigeonReturn.sendWithAudioType = sendWithAudioType;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(9);
      toListResult.add(path);
      toListResult.add(loopCount);
      toListResult.add(sendEnabled);
      toListResult.add(sendVolume);
      toListResult.add(playbackEnabled);
      toListResult.add(playbackVolume);
      toListResult.add(startTimeStamp);
      toListResult.add(progressInterval);
      // The enum's index, or null; here it sits at index 8.
      toListResult.add(sendWithAudioType == null ? null : sendWithAudioType.index);
      return toListResult;
    }

    static CreateAudioEffectOption fromList(ArrayList<Object> list) {
      CreateAudioEffectOption pigeonResult = new CreateAudioEffectOption();
      pigeonResult.path = (String) list.get(0);
      pigeonResult.loopCount = toLong(list.get(1));
      pigeonResult.sendEnabled = (Boolean) list.get(2);
      pigeonResult.sendVolume = toLong(list.get(3));
      pigeonResult.playbackEnabled = (Boolean) list.get(4);
      pigeonResult.playbackVolume = toLong(list.get(5));
      pigeonResult.startTimeStamp = toLong(list.get(6));
      pigeonResult.progressInterval = toLong(list.get(7));
      // Reads the enum from index 8, not 7; e.g. 0 decodes to AUDIO_STREAM_TYPE_MAIN.
      pigeonResult.sendWithAudioType = list.get(8) == null ? null : AudioStreamType.values()[(int) (long) toLong(list.get(8))];
      return pigeonResult;
    }
  }

  // Arguments of startLive and updateLive under codec tag 180, as [title, liveLayout, password,
  // userUuidList, extensionConfig].
  public static final class RoomLiveRequest {
    private String title;
    private Long liveLayout;
    private String password;
    private List<String> userUuidList;
    private String extensionConfig;

    public String getTitle() { return title; }
    public Long getLiveLayout() { return liveLayout; }
    public String getPassword() { return password; }
    public List<String> getUserUuidList() { return userUuidList; }
    public String getExtensionConfig() { return extensionConfig; }

    RoomLiveRequest() {}

    public static final class Builder {
      private String title;
      private Long liveLayout;
      private String password;
      private List<String> userUuidList;
      private String extensionConfig;

      public Builder setTitle(String setterArg) { this.title = setterArg; return this; }
      public Builder setLiveLayout(Long setterArg) { this.liveLayout = setterArg; return this; }
      public Builder setPassword(String setterArg) { this.password = setterArg; return this; }
      public Builder setUserUuidList(List<String> setterArg) { this.userUuidList = setterArg; return this; }
      public Builder setExtensionConfig(String setterArg) { this.extensionConfig = setterArg; return this; }

      /**
       * Copies the five fields; the uuid list is shared.
       */
      public RoomLiveRequest build() {
        RoomLiveRequest pigeonReturn = new RoomLiveRequest();
        pigeonReturn.title = title;
        pigeonReturn.liveLayout = liveLayout;
        pigeonReturn.password = password;
        pigeonReturn.userUuidList = userUuidList;
        pigeonReturn.extensionConfig = extensionConfig;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Five slots, with the number at index 1.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(title);
      toListResult.add(liveLayout);
      toListResult.add(password);
      toListResult.add(userUuidList);
      toListResult.add(extensionConfig);
      return toListResult;
    }

    static RoomLiveRequest fromList(ArrayList<Object> list) {
      RoomLiveRequest pigeonResult = new RoomLiveRequest();
      pigeonResult.title = (String) list.get(0);
      // Only liveLayout passes through toLong.
      pigeonResult.liveLayout = toLong(list.get(1));
      pigeonResult.password = (String) list.get(2);
      pigeonResult.userUuidList = (List<String>) list.get(3);
      pigeonResult.extensionConfig = (String) list.get(4);
      return pigeonResult;
    }
  }

  // A stream task under codec tag 181, as a 7-item list. It nests a RoomLiveConfig, tag 182, and a
  // RoomLiveStreamLayout, tag 183, which in turn nests the image and user entries.
  public static final class RoomLiveStreamTaskInfo {
    private RoomLiveConfig config;
    private RoomLiveStreamLayout layout;
    private Long lsMode;
    private String extraInfo;
    private Boolean serverRecordEnabled;
    private String taskID;
    private String streamURL;

    public RoomLiveConfig getConfig() { return config; }
    public RoomLiveStreamLayout getLayout() { return layout; }
    public Long getLsMode() { return lsMode; }
    public String getExtraInfo() { return extraInfo; }
    public Boolean getServerRecordEnabled() { return serverRecordEnabled; }
    public String getTaskID() { return taskID; }
    public String getStreamURL() { return streamURL; }

    RoomLiveStreamTaskInfo() {}

    public static final class Builder {
      private RoomLiveConfig config;
      private RoomLiveStreamLayout layout;
      private Long lsMode;
      private String extraInfo;
      private Boolean serverRecordEnabled;
      private String taskID;
      private String streamURL;

      public Builder setConfig(RoomLiveConfig setterArg) { this.config = setterArg; return this; }
      public Builder setLayout(RoomLiveStreamLayout setterArg) { this.layout = setterArg; return this; }
      public Builder setLsMode(Long setterArg) { this.lsMode = setterArg; return this; }
      public Builder setExtraInfo(String setterArg) { this.extraInfo = setterArg; return this; }
      public Builder setServerRecordEnabled(Boolean setterArg) { this.serverRecordEnabled = setterArg; return this; }
      public Builder setTaskID(String setterArg) { this.taskID = setterArg; return this; }
      public Builder setStreamURL(String setterArg) { this.streamURL = setterArg; return this; }

      /**
       * Copies the seven fields; the nested objects are shared.
       */
      public RoomLiveStreamTaskInfo build() {
        RoomLiveStreamTaskInfo pigeonReturn = new RoomLiveStreamTaskInfo();
        pigeonReturn.config = config;
        pigeonReturn.layout = layout;
        pigeonReturn.lsMode = lsMode;
        pigeonReturn.extraInfo = extraInfo;
        pigeonReturn.serverRecordEnabled = serverRecordEnabled;
        pigeonReturn.taskID = taskID;
        pigeonReturn.streamURL = streamURL;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // config and layout come first, and the codec writes each under its own tag.
      ArrayList<Object> toListResult = new ArrayList<>(7);
      toListResult.add(config);
      toListResult.add(layout);
      toListResult.add(lsMode);
      toListResult.add(extraInfo);
      toListResult.add(serverRecordEnabled);
      toListResult.add(taskID);
      toListResult.add(streamURL);
      return toListResult;
    }

    static RoomLiveStreamTaskInfo fromList(ArrayList<Object> list) {
      RoomLiveStreamTaskInfo pigeonResult = new RoomLiveStreamTaskInfo();
      // Already a RoomLiveConfig from tag 182, or null.
      pigeonResult.config = (RoomLiveConfig) list.get(0);
      pigeonResult.layout = (RoomLiveStreamLayout) list.get(1);
      // lsMode is the single number here, read through toLong.
      pigeonResult.lsMode = toLong(list.get(2));
      pigeonResult.extraInfo = (String) list.get(3);
      pigeonResult.serverRecordEnabled = (Boolean) list.get(4);
      pigeonResult.taskID = (String) list.get(5);
      pigeonResult.streamURL = (String) list.get(6);
      return pigeonResult;
    }
  }

  // Audio settings of a stream task under codec tag 182, as [audioCodecProfile, channels,
  // audioBitrate, singleVideoPassthrough].
  public static final class RoomLiveConfig {
    private Long audioCodecProfile;
    private Long channels;
    private Long audioBitrate;
    private Boolean singleVideoPassthrough;

    public Long getAudioCodecProfile() { return audioCodecProfile; }
    public Long getChannels() { return channels; }
    public Long getAudioBitrate() { return audioBitrate; }
    public Boolean getSingleVideoPassthrough() { return singleVideoPassthrough; }

    RoomLiveConfig() {}

    public static final class Builder {
      private Long audioCodecProfile;
      private Long channels;
      private Long audioBitrate;
      private Boolean singleVideoPassthrough;

      public Builder setAudioCodecProfile(Long setterArg) { this.audioCodecProfile = setterArg; return this; }
      public Builder setChannels(Long setterArg) { this.channels = setterArg; return this; }
      public Builder setAudioBitrate(Long setterArg) { this.audioBitrate = setterArg; return this; }
      public Builder setSingleVideoPassthrough(Boolean setterArg) { this.singleVideoPassthrough = setterArg; return this; }

      /**
       * Copies the four fields as given.
       */
      public RoomLiveConfig build() {
        RoomLiveConfig pigeonReturn = new RoomLiveConfig();
        pigeonReturn.audioCodecProfile = audioCodecProfile;
        pigeonReturn.channels = channels;
        pigeonReturn.audioBitrate = audioBitrate;
        pigeonReturn.singleVideoPassthrough = singleVideoPassthrough;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Three numbers, then the flag.
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(audioCodecProfile);
      toListResult.add(channels);
      toListResult.add(audioBitrate);
      toListResult.add(singleVideoPassthrough);
      return toListResult;
    }

    static RoomLiveConfig fromList(ArrayList<Object> list) {
      RoomLiveConfig pigeonResult = new RoomLiveConfig();
      // Indices 0 to 2 pass through toLong; index 3 is a Boolean.
      pigeonResult.audioCodecProfile = toLong(list.get(0));
      pigeonResult.channels = toLong(list.get(1));
      pigeonResult.audioBitrate = toLong(list.get(2));
      pigeonResult.singleVideoPassthrough = (Boolean) list.get(3);
      return pigeonResult;
    }
  }

  // Layout of a stream under codec tag 183, as [bgImage, users, backgroundColor, height, width].
  // bgImage is tag 184 and each user entry is tag 185.
  public static final class RoomLiveStreamLayout {
    private RoomLiveStreamImageInfo bgImage;
    private List<RoomLiveStreamUserTranscoding> users;
    private Long backgroundColor;
    private Long height;
    private Long width;

    public RoomLiveStreamImageInfo getBgImage() { return bgImage; }
    public List<RoomLiveStreamUserTranscoding> getUsers() { return users; }
    public Long getBackgroundColor() { return backgroundColor; }
    public Long getHeight() { return height; }
    public Long getWidth() { return width; }

    RoomLiveStreamLayout() {}

    public static final class Builder {
      private RoomLiveStreamImageInfo bgImage;
      private List<RoomLiveStreamUserTranscoding> users;
      private Long backgroundColor;
      private Long height;
      private Long width;

      public Builder setBgImage(RoomLiveStreamImageInfo setterArg) { this.bgImage = setterArg; return this; }
      public Builder setUsers(List<RoomLiveStreamUserTranscoding> setterArg) { this.users = setterArg; return this; }
      public Builder setBackgroundColor(Long setterArg) { this.backgroundColor = setterArg; return this; }
      public Builder setHeight(Long setterArg) { this.height = setterArg; return this; }
      public Builder setWidth(Long setterArg) { this.width = setterArg; return this; }

      /**
       * Copies the five fields; the image and the user list are shared.
       */
      public RoomLiveStreamLayout build() {
        RoomLiveStreamLayout pigeonReturn = new RoomLiveStreamLayout();
        pigeonReturn.bgImage = bgImage;
        pigeonReturn.users = users;
        pigeonReturn.backgroundColor = backgroundColor;
        pigeonReturn.height = height;
        pigeonReturn.width = width;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // height comes before width in this list, and fromList reads them in the same order.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(bgImage);
      toListResult.add(users);
      toListResult.add(backgroundColor);
      toListResult.add(height);
      toListResult.add(width);
      return toListResult;
    }

    static RoomLiveStreamLayout fromList(ArrayList<Object> list) {
      RoomLiveStreamLayout pigeonResult = new RoomLiveStreamLayout();
      // Already a RoomLiveStreamImageInfo, or null.
      pigeonResult.bgImage = (RoomLiveStreamImageInfo) list.get(0);
      pigeonResult.users = (List<RoomLiveStreamUserTranscoding>) list.get(1);
      // Indices 2 to 4 pass through toLong.
      pigeonResult.backgroundColor = toLong(list.get(2));
      pigeonResult.height = toLong(list.get(3));
      pigeonResult.width = toLong(list.get(4));
      return pigeonResult;
    }
  }

  // A background image under codec tag 184, as [url, height, width, x, y].
  public static final class RoomLiveStreamImageInfo {
    private String url;
    private Long height;
    private Long width;
    private Long x;
    private Long y;

    public String getUrl() { return url; }
    public Long getHeight() { return height; }
    public Long getWidth() { return width; }
    public Long getX() { return x; }
    public Long getY() { return y; }

    RoomLiveStreamImageInfo() {}

    public static final class Builder {
      private String url;
      private Long height;
      private Long width;
      private Long x;
      private Long y;

      public Builder setUrl(String setterArg) { this.url = setterArg; return this; }
      public Builder setHeight(Long setterArg) { this.height = setterArg; return this; }
      public Builder setWidth(Long setterArg) { this.width = setterArg; return this; }
      public Builder setX(Long setterArg) { this.x = setterArg; return this; }
      public Builder setY(Long setterArg) { this.y = setterArg; return this; }

      /**
       * Copies the five fields.
       */
      public RoomLiveStreamImageInfo build() {
        RoomLiveStreamImageInfo pigeonReturn = new RoomLiveStreamImageInfo();
        pigeonReturn.url = url;
        pigeonReturn.height = height;
        pigeonReturn.width = width;
        pigeonReturn.x = x;
        pigeonReturn.y = y;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // The url, then four numbers, with height before width.
      ArrayList<Object> toListResult = new ArrayList<>(5);
      toListResult.add(url);
      toListResult.add(height);
      toListResult.add(width);
      toListResult.add(x);
      toListResult.add(y);
      return toListResult;
    }

    static RoomLiveStreamImageInfo fromList(ArrayList<Object> list) {
      RoomLiveStreamImageInfo pigeonResult = new RoomLiveStreamImageInfo();
      pigeonResult.url = (String) list.get(0);
      // Indices 1 to 4 pass through toLong.
      pigeonResult.height = toLong(list.get(1));
      pigeonResult.width = toLong(list.get(2));
      pigeonResult.x = toLong(list.get(3));
      pigeonResult.y = toLong(list.get(4));
      return pigeonResult;
    }
  }

  // One user's place in a stream layout under codec tag 185, as a 9-item list.
  public static final class RoomLiveStreamUserTranscoding {
    private Long adaption;
    private Boolean audioPush;
    private Long height;
    private Long width;
    private String userUuid;
    private Boolean videoPush;
    private Long x;
    private Long y;
    /**
     * The last of the nine fields; its position, index 8, is fixed by toList and fromList.
     */
    private Long zOrder;

    public Long getAdaption() { return adaption; }
    public Boolean getAudioPush() { return audioPush; }
    public Long getHeight() { return height; }
    public Long getWidth() { return width; }
    public String getUserUuid() { return userUuid; }
    public Boolean getVideoPush() { return videoPush; }
    public Long getX() { return x; }
    public Long getY() { return y; }
    public Long getZOrder() { return zOrder; }

    RoomLiveStreamUserTranscoding() {}

    public static final class Builder {
      private Long adaption;
      private Boolean audioPush;
      private Long height;
      private Long width;
      private String userUuid;
      private Boolean videoPush;
      private Long x;
      private Long y;
      private Long zOrder;

      public Builder setAdaption(Long setterArg) { this.adaption = setterArg; return this; }
      public Builder setAudioPush(Boolean setterArg) { this.audioPush = setterArg; return this; }
      public Builder setHeight(Long setterArg) { this.height = setterArg; return this; }
      public Builder setWidth(Long setterArg) { this.width = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { this.userUuid = setterArg; return this; }
      public Builder setVideoPush(Boolean setterArg) { this.videoPush = setterArg; return this; }
      public Builder setX(Long setterArg) { this.x = setterArg; return this; }
      public Builder setY(Long setterArg) { this.y = setterArg; return this; }
      public Builder setZOrder(Long setterArg) { this.zOrder = setterArg; return this; }

      /**
       * Copies the nine fields.
       */
      public RoomLiveStreamUserTranscoding build() {
        RoomLiveStreamUserTranscoding pigeonReturn = new RoomLiveStreamUserTranscoding();
        pigeonReturn.adaption = adaption;
        pigeonReturn.audioPush = audioPush;
        pigeonReturn.height = height;
        pigeonReturn.width = width;
        pigeonReturn.userUuid = userUuid;
        pigeonReturn.videoPush = videoPush;
        pigeonReturn.x = x;
        pigeonReturn.y = y;
        pigeonReturn.zOrder = zOrder;
        return pigeonReturn;
      }
    }

    ArrayList<Object> toList() {
      // Numbers at 0, 2, 3, 6, 7 and 8; flags at 1 and 5; the uuid at 4.
      ArrayList<Object> toListResult = new ArrayList<>(9);
      toListResult.add(adaption);
      toListResult.add(audioPush);
      toListResult.add(height);
      toListResult.add(width);
      toListResult.add(userUuid);
      toListResult.add(videoPush);
      toListResult.add(x);
      toListResult.add(y);
      toListResult.add(zOrder);
      return toListResult;
    }

    static RoomLiveStreamUserTranscoding fromList(ArrayList<Object> list) {
      RoomLiveStreamUserTranscoding pigeonResult = new RoomLiveStreamUserTranscoding();
      // Each number goes through toLong; the flags and the uuid are direct casts.
      pigeonResult.adaption = toLong(list.get(0));
      pigeonResult.audioPush = (Boolean) list.get(1);
      pigeonResult.height = toLong(list.get(2));
      pigeonResult.width = toLong(list.get(3));
      pigeonResult.userUuid = (String) list.get(4);
      pigeonResult.videoPush = (Boolean) list.get(5);
      pigeonResult.x = toLong(list.get(6));
      pigeonResult.y = toLong(list.get(7));
      pigeonResult.zOrder = toLong(list.get(8));
      return pigeonResult;
    }
  }

  // Extends the standard codec with one tag per data class, 128 to 185. Every other value falls
  // back to the standard encoding.
  private static class PigeonCodec extends StandardMessageCodec {
    /**
     * Shared through getCodec; the codec keeps no state between messages.
     */
    static final PigeonCodec INSTANCE = new PigeonCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      // The tag arrives as a signed byte, so masking brings it into 0 to 255: the byte -128
      // becomes 128.
      switch (type & 0xFF) {
        case 128:
          // readValue reads the list that follows the tag, and fromList builds the object from it.
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 129:
          return SDKVersions.fromList((ArrayList<Object>) readValue(buffer));
        case 130:
          return AuthStatusEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 131:
          return PassThroughMessageEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 132:
          return JoinRoomResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 133:
          // Nested items in the snapshot's list were decoded by readValue first, so they are
          // already objects when fromList casts them.
          return RoomSnapshot.fromList((ArrayList<Object>) readValue(buffer));
        case 134:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case 135:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case 136:
          return RoleParams.fromList((ArrayList<Object>) readValue(buffer));
        case 137:
          return RoleAudioParams.fromList((ArrayList<Object>) readValue(buffer));
        case 138:
          return RoleVideoParams.fromList((ArrayList<Object>) readValue(buffer));
        case 139:
          return RoleScreenParams.fromList((ArrayList<Object>) readValue(buffer));
        case 140:
          return RoomMessage.fromList((ArrayList<Object>) readValue(buffer));
        case 141:
          return RoomMessageAttachment.fromList((ArrayList<Object>) readValue(buffer));
        case 142:
          return ChatRoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case 143:
          return ChatRoomMembersResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 144:
          return RoomLiveResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 145:
          return RoomLiveInfo.fromList((ArrayList<Object>) readValue(buffer));
        case 146:
          return SeatItem.fromList((ArrayList<Object>) readValue(buffer));
        case 147:
          return SeatInfo.fromList((ArrayList<Object>) readValue(buffer));
        case 148:
          return SeatInfoResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 149:
          return SeatInvitationItem.fromList((ArrayList<Object>) readValue(buffer));
        case 150:
          return SeatInvitationListResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 151:
          return SeatRequestItem.fromList((ArrayList<Object>) readValue(buffer));
        case 152:
          return SeatRequestListResponse.fromList((ArrayList<Object>) readValue(buffer));
        case 153:
          return RoomNetworkQuality.fromList((ArrayList<Object>) readValue(buffer));
        case 154:
          return RoomStatsEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 155:
          return CommonEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 156:
          return MemberToggleEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 157:
          return MembersEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 158:
          return PropertyEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 159:
          return MemberRoleChangeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 160:
          return RoomMessageEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 161:
          return RoomToggleEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 162:
          return LocalVolumeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 163:
          return RtcVolumeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 164:
          return MemberVolumeInfo.fromList((ArrayList<Object>) readValue(buffer));
        case 165:
          return RtcVirtualBackgroundSourceEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 166:
          return WhiteboardShowFileChooserTypeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case 167:
          return InitializeRequest.fromList((ArrayList<Object>) readValue(buffer));
        case 168:
          return CrossAppAuthorization.fromList((ArrayList<Object>) readValue(buffer));
        case 169:
          return PreviewRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case 170:
          return PreviewRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case 171:
          return CreateRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case 172:
          return SeatInitParams.fromList((ArrayList<Object>) readValue(buffer));
        case 173:
          return CreateRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case 174:
          return JoinRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case 175:
          return JoinRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case 176:
          return StartScreenShareRequest.fromList((ArrayList<Object>) readValue(buffer));
        case 177:
          return NERoomVirtualBackgroundSource.fromList((ArrayList<Object>) readValue(buffer));
        case 178:
          return CreateAudioMixingOption.fromList((ArrayList<Object>) readValue(buffer));
        case 179:
          return CreateAudioEffectOption.fromList((ArrayList<Object>) readValue(buffer));
        case 180:
          return RoomLiveRequest.fromList((ArrayList<Object>) readValue(buffer));
        case 181:
          return RoomLiveStreamTaskInfo.fromList((ArrayList<Object>) readValue(buffer));
        case 182:
          return RoomLiveConfig.fromList((ArrayList<Object>) readValue(buffer));
        case 183:
          return RoomLiveStreamLayout.fromList((ArrayList<Object>) readValue(buffer));
        case 184:
          return RoomLiveStreamImageInfo.fromList((ArrayList<Object>) readValue(buffer));
        case 185:
          // The highest tag. A new data class needs the next free number in both this switch and
          // writeValue.
          return RoomLiveStreamUserTranscoding.fromList((ArrayList<Object>) readValue(buffer));
        default:
          // Every other tag goes to the base codec, which handles the standard types.
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      // Tests each data class in turn. The classes are final and unrelated, so at most one test
      // matches and the order of the tests does not matter.
      if (value instanceof SimpleResponse) {
        // Writes one byte, the low 8 bits of 128, ahead of the body.
        stream.write(128);
        // Recurses into writeValue with the field list, so nested data classes inside it get their
        // own tags.
        writeValue(stream, ((SimpleResponse) value).toList());
      } else if (value instanceof SDKVersions) {
        stream.write(129);
        writeValue(stream, ((SDKVersions) value).toList());
      } else if (value instanceof AuthStatusEvent) {
        stream.write(130);
        writeValue(stream, ((AuthStatusEvent) value).toList());
      } else if (value instanceof PassThroughMessageEvent) {
        stream.write(131);
        writeValue(stream, ((PassThroughMessageEvent) value).toList());
      } else if (value instanceof JoinRoomResponse) {
        stream.write(132);
        writeValue(stream, ((JoinRoomResponse) value).toList());
      } else if (value instanceof RoomSnapshot) {
        stream.write(133);
        // A snapshot's list holds RoomMember objects, and the recursion writes each under 134.
        writeValue(stream, ((RoomSnapshot) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(134);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(135);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof RoleParams) {
        stream.write(136);
        writeValue(stream, ((RoleParams) value).toList());
      } else if (value instanceof RoleAudioParams) {
        stream.write(137);
        writeValue(stream, ((RoleAudioParams) value).toList());
      } else if (value instanceof RoleVideoParams) {
        stream.write(138);
        writeValue(stream, ((RoleVideoParams) value).toList());
      } else if (value instanceof RoleScreenParams) {
        stream.write(139);
        writeValue(stream, ((RoleScreenParams) value).toList());
      } else if (value instanceof RoomMessage) {
        stream.write(140);
        writeValue(stream, ((RoomMessage) value).toList());
      } else if (value instanceof RoomMessageAttachment) {
        stream.write(141);
        writeValue(stream, ((RoomMessageAttachment) value).toList());
      } else if (value instanceof ChatRoomMember) {
        stream.write(142);
        writeValue(stream, ((ChatRoomMember) value).toList());
      } else if (value instanceof ChatRoomMembersResponse) {
        stream.write(143);
        writeValue(stream, ((ChatRoomMembersResponse) value).toList());
      } else if (value instanceof RoomLiveResponse) {
        stream.write(144);
        writeValue(stream, ((RoomLiveResponse) value).toList());
      } else if (value instanceof RoomLiveInfo) {
        stream.write(145);
        writeValue(stream, ((RoomLiveInfo) value).toList());
      } else if (value instanceof SeatItem) {
        stream.write(146);
        writeValue(stream, ((SeatItem) value).toList());
      } else if (value instanceof SeatInfo) {
        stream.write(147);
        writeValue(stream, ((SeatInfo) value).toList());
      } else if (value instanceof SeatInfoResponse) {
        stream.write(148);
        writeValue(stream, ((SeatInfoResponse) value).toList());
      } else if (value instanceof SeatInvitationItem) {
        stream.write(149);
        writeValue(stream, ((SeatInvitationItem) value).toList());
      } else if (value instanceof SeatInvitationListResponse) {
        stream.write(150);
        writeValue(stream, ((SeatInvitationListResponse) value).toList());
      } else if (value instanceof SeatRequestItem) {
        stream.write(151);
        writeValue(stream, ((SeatRequestItem) value).toList());
      } else if (value instanceof SeatRequestListResponse) {
        stream.write(152);
        writeValue(stream, ((SeatRequestListResponse) value).toList());
      } else if (value instanceof RoomNetworkQuality) {
        stream.write(153);
        writeValue(stream, ((RoomNetworkQuality) value).toList());
      } else if (value instanceof RoomStatsEvent) {
        stream.write(154);
        writeValue(stream, ((RoomStatsEvent) value).toList());
      } else if (value instanceof CommonEvent) {
        stream.write(155);
        writeValue(stream, ((CommonEvent) value).toList());
      } else if (value instanceof MemberToggleEvent) {
        stream.write(156);
        writeValue(stream, ((MemberToggleEvent) value).toList());
      } else if (value instanceof MembersEvent) {
        stream.write(157);
        writeValue(stream, ((MembersEvent) value).toList());
      } else if (value instanceof PropertyEvent) {
        stream.write(158);
        writeValue(stream, ((PropertyEvent) value).toList());
      } else if (value instanceof MemberRoleChangeEvent) {
        stream.write(159);
        writeValue(stream, ((MemberRoleChangeEvent) value).toList());
      } else if (value instanceof RoomMessageEvent) {
        stream.write(160);
        writeValue(stream, ((RoomMessageEvent) value).toList());
      } else if (value instanceof RoomToggleEvent) {
        stream.write(161);
        writeValue(stream, ((RoomToggleEvent) value).toList());
      } else if (value instanceof LocalVolumeEvent) {
        stream.write(162);
        writeValue(stream, ((LocalVolumeEvent) value).toList());
      } else if (value instanceof RtcVolumeEvent) {
        stream.write(163);
        writeValue(stream, ((RtcVolumeEvent) value).toList());
      } else if (value instanceof MemberVolumeInfo) {
        stream.write(164);
        writeValue(stream, ((MemberVolumeInfo) value).toList());
      } else if (value instanceof RtcVirtualBackgroundSourceEvent) {
        stream.write(165);
        writeValue(stream, ((RtcVirtualBackgroundSourceEvent) value).toList());
      } else if (value instanceof WhiteboardShowFileChooserTypeEvent) {
        stream.write(166);
        writeValue(stream, ((WhiteboardShowFileChooserTypeEvent) value).toList());
      } else if (value instanceof InitializeRequest) {
        stream.write(167);
        writeValue(stream, ((InitializeRequest) value).toList());
      } else if (value instanceof CrossAppAuthorization) {
        stream.write(168);
        writeValue(stream, ((CrossAppAuthorization) value).toList());
      } else if (value instanceof PreviewRoomParams) {
        stream.write(169);
        writeValue(stream, ((PreviewRoomParams) value).toList());
      } else if (value instanceof PreviewRoomOptions) {
        stream.write(170);
        writeValue(stream, ((PreviewRoomOptions) value).toList());
      } else if (value instanceof CreateRoomParams) {
        stream.write(171);
        writeValue(stream, ((CreateRoomParams) value).toList());
      } else if (value instanceof SeatInitParams) {
        stream.write(172);
        writeValue(stream, ((SeatInitParams) value).toList());
      } else if (value instanceof CreateRoomOptions) {
        stream.write(173);
        writeValue(stream, ((CreateRoomOptions) value).toList());
      } else if (value instanceof JoinRoomParams) {
        stream.write(174);
        writeValue(stream, ((JoinRoomParams) value).toList());
      } else if (value instanceof JoinRoomOptions) {
        stream.write(175);
        writeValue(stream, ((JoinRoomOptions) value).toList());
      } else if (value instanceof StartScreenShareRequest) {
        stream.write(176);
        writeValue(stream, ((StartScreenShareRequest) value).toList());
      } else if (value instanceof NERoomVirtualBackgroundSource) {
        stream.write(177);
        writeValue(stream, ((NERoomVirtualBackgroundSource) value).toList());
      } else if (value instanceof CreateAudioMixingOption) {
        stream.write(178);
        writeValue(stream, ((CreateAudioMixingOption) value).toList());
      } else if (value instanceof CreateAudioEffectOption) {
        stream.write(179);
        writeValue(stream, ((CreateAudioEffectOption) value).toList());
      } else if (value instanceof RoomLiveRequest) {
        stream.write(180);
        writeValue(stream, ((RoomLiveRequest) value).toList());
      } else if (value instanceof RoomLiveStreamTaskInfo) {
        stream.write(181);
        writeValue(stream, ((RoomLiveStreamTaskInfo) value).toList());
      } else if (value instanceof RoomLiveConfig) {
        stream.write(182);
        writeValue(stream, ((RoomLiveConfig) value).toList());
      } else if (value instanceof RoomLiveStreamLayout) {
        stream.write(183);
        writeValue(stream, ((RoomLiveStreamLayout) value).toList());
      } else if (value instanceof RoomLiveStreamImageInfo) {
        stream.write(184);
        writeValue(stream, ((RoomLiveStreamImageInfo) value).toList());
      } else if (value instanceof RoomLiveStreamUserTranscoding) {
        stream.write(185);
        // The last data class tag, matching case 185 in readValueOfType.
        writeValue(stream, ((RoomLiveStreamUserTranscoding) value).toList());
      } else {
        // Strings, numbers, lists, maps and other standard values are written by the base codec; a
        // type it cannot encode makes it throw.
        super.writeValue(stream, value);
      }
    }
  }

  // Three methods: initialize completes later through a Result, while sdkVersions and
  // switchLanguage return at once and are answered within the same call.
  public interface RoomKitApi {
    /**
     * Completes through result, so the platform may finish initialising asynchronously before it
     * replies.
     */
    void initialize(InitializeRequest options, Result<SimpleResponse> result);

    /**
     * The handler replies with wrap of this value before it returns.
     */
    SDKVersions sdkVersions();

    /**
     * Returns a Long, which goes back as the single reply item; null is allowed.
     */
    Long switchLanguage(String languageCode);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomKitApi api) {
      // Listens on "dev.flutter.pigeon.RoomKitApi.initialize". args.get(0) is already an
      // InitializeRequest, decoded from tag 167.
      setHandler(binaryMessenger, "RoomKitApi.initialize", api, (args, reply) -> {
        api.initialize((InitializeRequest) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      // No arguments are read; the reply is [versions] through wrap.
      setHandler(binaryMessenger, "RoomKitApi.sdkVersions", api, (message, reply) -> {
        reply.reply(wrap(api.sdkVersions()));
      });
      setHandler(binaryMessenger, "RoomKitApi.switchLanguage", api, (args, reply) -> {
        // A throw inside switchLanguage is caught by setHandler and answered with wrapError.
        reply.reply(wrap(api.switchLanguage((String) args.get(0))));
      });
    }
  }

  // Login state plus the login and logout calls; isLoggedIn answers synchronously and the other
  // two through a Result.
  public interface AuthServiceApi {
    /**
     * A null answer still replies as [null].
     */
    Boolean isLoggedIn();

    void login(String account, String token, Result<SimpleResponse> result);

    void logout(Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, AuthServiceApi api) {
      setHandler(binaryMessenger, "AuthServiceApi.isLoggedIn", api, (message, reply) -> {
        // Replies within the same call with the one-item list.
        reply.reply(wrap(api.isLoggedIn()));
      });
      setHandler(binaryMessenger, "AuthServiceApi.login", api, (args, reply) -> {
        // The account is at index 0 and the token at index 1.
        api.login((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "AuthServiceApi.logout", api, (message, reply) -> {
        // logout takes no arguments, so the message is not read.
        api.logout(new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // One method, for sending a custom message.
  public interface MessageServiceApi {
    /**
     * The authorization may be null; otherwise it arrives as a decoded CrossAppAuthorization.
     */
    void sendCustomMessage(String roomUuid, String userUuid, Long commandId, String data, CrossAppAuthorization authorization, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, MessageServiceApi api) {
      setHandler(binaryMessenger, "MessageServiceApi.sendCustomMessage", api, (args, reply) -> {
        // commandId goes through toLong; the authorization at index 4 was decoded from tag 168.
        api.sendCustomMessage((String) args.get(0), (String) args.get(1), toLong(args.get(2)), (String) args.get(3), (CrossAppAuthorization) args.get(4), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Preview, create and join; only joinRoom replies with more than a SimpleResponse.
  public interface RoomServiceApi {
    void previewRoom(PreviewRoomParams params, PreviewRoomOptions options, Result<SimpleResponse> result);

    void createRoom(CreateRoomParams params, CreateRoomOptions options, Result<SimpleResponse> result);

    /**
     * Replies with a JoinRoomResponse carrying the room snapshot.
     */
    void joinRoom(JoinRoomParams params, JoinRoomOptions options, Result<JoinRoomResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomServiceApi api) {
      setHandler(binaryMessenger, "RoomServiceApi.previewRoom", api, (args, reply) -> {
        // Both arguments are data classes decoded from tags 169 and 170, even though they carry no
        // fields.
        api.previewRoom((PreviewRoomParams) args.get(0), (PreviewRoomOptions) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomServiceApi.createRoom", api, (args, reply) -> {
        // The params come from tag 171 and the options from tag 173.
        api.createRoom((CreateRoomParams) args.get(0), (CreateRoomOptions) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomServiceApi.joinRoom", api, (args, reply) -> {
        // The params come from tag 174 and the options from tag 175; the reply type is
        // JoinRoomResponse.
        api.joinRoom((JoinRoomParams) args.get(0), (JoinRoomOptions) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Room-level operations; each takes the room uuid first and completes with a SimpleResponse.
  public interface RoomContextApi {
    void changeMemberRole(String roomUuid, String userUuid, String role, Result<SimpleResponse> result);

    void changeMyName(String roomUuid, String name, Result<SimpleResponse> result);

    void deleteMemberProperty(String roomUuid, String userUuid, String key, Result<SimpleResponse> result);

    void deleteRoomProperty(String roomUuid, String key, Result<SimpleResponse> result);

    /**
     * endAll is a boxed Boolean and may arrive null.
     */
    void endRoom(String roomUuid, Boolean endAll, Result<SimpleResponse> result);

    void handOverMyRole(String roomUuid, String userUuid, Result<SimpleResponse> result);

    void kickMemberOut(String roomUuid, String userUuid, Result<SimpleResponse> result);

    void leaveRoom(String roomUuid, Result<SimpleResponse> result);

    void lockRoom(String roomUuid, Result<SimpleResponse> result);

    void unlockRoom(String roomUuid, Result<SimpleResponse> result);

    void updateMemberProperty(String roomUuid, String userUuid, String key, String value, Result<SimpleResponse> result);

    /**
     * Four strings: room, key, value and cas, in that order.
     */
    void updateRoomProperty(String roomUuid, String key, String value, String cas, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomContextApi api) {
      // Room, user and role are all strings; the role is not a RoomRole here.
      setHandler(binaryMessenger, "RoomContextApi.changeMemberRole", api, (args, reply) -> {
        api.changeMemberRole((String) args.get(0), (String) args.get(1), (String) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.changeMyName", api, (args, reply) -> {
        api.changeMyName((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.deleteMemberProperty", api, (args, reply) -> {
        api.deleteMemberProperty((String) args.get(0), (String) args.get(1), (String) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.deleteRoomProperty", api, (args, reply) -> {
        api.deleteRoomProperty((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.endRoom", api, (args, reply) -> {
        // Index 1 is cast to Boolean.
        api.endRoom((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.handOverMyRole", api, (args, reply) -> {
        api.handOverMyRole((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.kickMemberOut", api, (args, reply) -> {
        api.kickMemberOut((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.leaveRoom", api, (args, reply) -> {
        api.leaveRoom((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.lockRoom", api, (args, reply) -> {
        api.lockRoom((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.unlockRoom", api, (args, reply) -> {
        api.unlockRoom((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.updateMemberProperty", api, (args, reply) -> {
        // Room, user, key and value, in that order.
        api.updateMemberProperty((String) args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomContextApi.updateRoomProperty", api, (args, reply) -> {
        // The fourth argument is the cas string, and it may be null.
        api.updateRoomProperty((String) args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Chat operations in a room; each takes the room uuid first.
  public interface RoomChatControllerApi {
    void cancelDownloadAttachment(String roomUuid, String messageUuid, Result<SimpleResponse> result);

    void downloadAttachment(String roomUuid, String messageUuid, Result<SimpleResponse> result);

    /**
     * The only chat method with a richer reply, a ChatRoomMembersResponse.
     */
    void fetchChatRoomMembers(String roomUuid, Long queryType, Long limit, Result<ChatRoomMembersResponse> result);

    void joinChatroom(String roomUuid, Result<SimpleResponse> result);

    void leaveChatroom(String roomUuid, Result<SimpleResponse> result);

    void sendBroadcastTextMessage(String roomUuid, String message, Result<SimpleResponse> result);

    void sendDirectTextMessage(String roomUuid, String userUuid, String message, Result<SimpleResponse> result);

    /**
     * Sends a file to the given users; the list may be null.
     */
    void sendFileMessage(String roomUuid, String messageUuid, String filePath, List<String> userUuids, Result<SimpleResponse> result);

    void sendGroupTextMessage(String roomUuid, List<String> userUuids, String message, Result<SimpleResponse> result);

    void sendImageMessage(String roomUuid, String messageUuid, String imagePath, List<String> userUuids, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomChatControllerApi api) {
      setHandler(binaryMessenger, "RoomChatControllerApi.cancelDownloadAttachment", api, (args, reply) -> {
        api.cancelDownloadAttachment((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.downloadAttachment", api, (args, reply) -> {
        api.downloadAttachment((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.fetchChatRoomMembers", api, (args, reply) -> {
        // queryType and limit both pass through toLong.
        api.fetchChatRoomMembers((String) args.get(0), toLong(args.get(1)), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.joinChatroom", api, (args, reply) -> {
        api.joinChatroom((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.leaveChatroom", api, (args, reply) -> {
        api.leaveChatroom((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.sendBroadcastTextMessage", api, (args, reply) -> {
        api.sendBroadcastTextMessage((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.sendDirectTextMessage", api, (args, reply) -> {
        api.sendDirectTextMessage((String) args.get(0), (String) args.get(1), (String) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.sendFileMessage", api, (args, reply) -> {
        // Room, message uuid and file path, then the unchecked list of user uuids.
        api.sendFileMessage((String) args.get(0), (String) args.get(1), (String) args.get(2), (List<String>) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.sendGroupTextMessage", api, (args, reply) -> {
        // Here the user list comes second and the text third, unlike the file and image methods.
        api.sendGroupTextMessage((String) args.get(0), (List<String>) args.get(1), (String) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomChatControllerApi.sendImageMessage", api, (args, reply) -> {
        // The same argument order as sendFileMessage.
        api.sendImageMessage((String) args.get(0), (String) args.get(1), (String) args.get(2), (List<String>) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Media controls of a room. Every method except startScreenShare takes the room uuid first, and
  // each completes with a SimpleResponse, isSpeakerphoneOn included.
  public interface RoomRtcControllerApi {
    void addBeautyFilter(String roomUuid, String path, Result<SimpleResponse> result);

    void addBeautySticker(String roomUuid, String path, Result<SimpleResponse> result);

    void adjustPlaybackSignalVolume(String roomUuid, Long volume, Result<SimpleResponse> result);

    void adjustRecordingSignalVolume(String roomUuid, Long volume, Result<SimpleResponse> result);

    void adjustUserPlaybackSignalVolume(String roomUuid, String userUuid, Long volume, Result<SimpleResponse> result);

    void enableAudioAINS(String roomUuid, Boolean enable, Result<SimpleResponse> result);

    /**
     * Four arguments: room, enable, interval and enableVad.
     */
    void enableAudioVolumeIndication(String roomUuid, Boolean enable, Long interval, Boolean enableVad, Result<SimpleResponse> result);

    void enableBeauty(String roomUuid, Boolean enable, Result<SimpleResponse> result);

    void enableEarBack(String roomUuid, Boolean enable, Long volume, Result<SimpleResponse> result);

    void enableLoopbackRecording(String roomUuid, Boolean enable, Result<SimpleResponse> result);

    void enableMediaPub(String roomUuid, Long mediaType, Boolean enable, Result<SimpleResponse> result);

    void enableVirtualBackground(String roomUuid, Boolean enable, NERoomVirtualBackgroundSource backgroundSource, Result<SimpleResponse> result);

    /**
     * Even this query completes through a SimpleResponse rather than a Boolean.
     */
    void isSpeakerphoneOn(String roomUuid, Result<SimpleResponse> result);

    void joinRtcChannel(String roomUuid, Result<SimpleResponse> result);

    void leaveRtcChannel(String roomUuid, Result<SimpleResponse> result);

    void muteMemberAudio(String roomUuid, String uuid, Result<SimpleResponse> result);

    void muteMemberVideo(String roomUuid, String uuid, Result<SimpleResponse> result);

    void muteMyAudio(String roomUuid, Boolean mute, Result<SimpleResponse> result);

    void muteMyVideo(String roomUuid, Result<SimpleResponse> result);

    void pauseAudioMixing(String roomUuid, Result<SimpleResponse> result);

    void pauseLocalAudioRecording(String roomUuid, Result<SimpleResponse> result);

    void pauseLocalVideoCapture(String roomUuid, Result<SimpleResponse> result);

    /**
     * The option arrives decoded from tag 179.
     */
    void playEffect(String roomUuid, Long effectId, CreateAudioEffectOption option, Result<SimpleResponse> result);

    void removeBeautyFilter(String roomUuid, Result<SimpleResponse> result);

    void removeBeautySticker(String roomUuid, Result<SimpleResponse> result);

    void resumeAudioMixing(String roomUuid, Result<SimpleResponse> result);

    void resumeLocalAudioRecording(String roomUuid, Result<SimpleResponse> result);

    void resumeLocalVideoCapture(String roomUuid, Result<SimpleResponse> result);

    void setAudioMixingPlaybackVolume(String roomUuid, Long volume, Result<SimpleResponse> result);

    void setAudioMixingSendVolume(String roomUuid, Long volume, Result<SimpleResponse> result);

    void setBeautyEffect(String roomUuid, Long effectType, Double level, Result<SimpleResponse> result);

    void setBeautyFilterLevel(String roomUuid, Double level, Result<SimpleResponse> result);

    void setChannelProfile(String roomUuid, Long profile, Result<SimpleResponse> result);

    void setClientRole(String roomUuid, Long role, Result<SimpleResponse> result);

    void setEffectPlaybackVolume(String roomUuid, Long effectId, Long volume, Result<SimpleResponse> result);

    void setEffectSendVolume(String roomUuid, Long effectId, Long volume, Result<SimpleResponse> result);

    void setLocalAudioProfile(String roomUuid, Long profile, Long scenario, Result<SimpleResponse> result);

    void setRecordDeviceMute(String roomUuid, Boolean mute, Result<SimpleResponse> result);

    void setSpeakerphoneOn(String roomUuid, Boolean enable, Result<SimpleResponse> result);

    void startAudioDump(String roomUuid, Long dumpType, Result<SimpleResponse> result);

    /**
     * The option arrives decoded from tag 178.
     */
    void startAudioMixing(String roomUuid, CreateAudioMixingOption option, Result<SimpleResponse> result);

    void startBeauty(String roomUuid, Result<SimpleResponse> result);

    void startRtcChannelMediaRelay(String roomUuid, Result<SimpleResponse> result);

    /**
     * Takes the request object, which holds the room uuid, instead of a bare uuid.
     */
    void startScreenShare(StartScreenShareRequest request, Result<SimpleResponse> result);

    void stopAllEffects(String roomUuid, Result<SimpleResponse> result);

    void stopAudioDump(String roomUuid, Result<SimpleResponse> result);

    void stopAudioMixing(String roomUuid, Result<SimpleResponse> result);

    void stopBeauty(String roomUuid, Result<SimpleResponse> result);

    void stopEffect(String roomUuid, Long effectId, Result<SimpleResponse> result);

    void stopMemberScreenShare(String roomUuid, String uuid, Result<SimpleResponse> result);

    void stopRtcChannelMediaRelay(String roomUuid, Result<SimpleResponse> result);

    void stopScreenShare(String roomUuid, Result<SimpleResponse> result);

    void subscribeRemoteSubStreamVideo(String roomUuid, String userUuid, Boolean subscribe, Result<SimpleResponse> result);

    /**
     * streamType is a number, converted with toLong.
     */
    void subscribeRemoteVideoStream(String roomUuid, String userUuid, Long streamType, Boolean subscribe, Result<SimpleResponse> result);

    void switchCamera(String roomUuid, Result<SimpleResponse> result);

    void unmuteMemberAudio(String roomUuid, String uuid, Result<SimpleResponse> result);

    void unmuteMemberVideo(String roomUuid, String uuid, Result<SimpleResponse> result);

    /**
     * Takes a mute flag, just as muteMyAudio does.
     */
    void unmuteMyAudio(String roomUuid, Boolean mute, Result<SimpleResponse> result);

    void unmuteMyVideo(String roomUuid, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomRtcControllerApi api) {
      // Listens on e.g. "dev.flutter.pigeon.RoomRtcControllerApi.addBeautyFilter"; the room uuid
      // and the path are both strings.
      setHandler(binaryMessenger, "RoomRtcControllerApi.addBeautyFilter", api, (args, reply) -> {
        api.addBeautyFilter((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.addBeautySticker", api, (args, reply) -> {
        api.addBeautySticker((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.adjustPlaybackSignalVolume", api, (args, reply) -> {
        // volume passes through toLong, so a small Dart integer decoded as Integer becomes a Long.
        api.adjustPlaybackSignalVolume((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.adjustRecordingSignalVolume", api, (args, reply) -> {
        api.adjustRecordingSignalVolume((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.adjustUserPlaybackSignalVolume", api, (args, reply) -> {
        api.adjustUserPlaybackSignalVolume((String) args.get(0), (String) args.get(1), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableAudioAINS", api, (args, reply) -> {
        api.enableAudioAINS((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableAudioVolumeIndication", api, (args, reply) -> {
        // Index 2 is the interval, through toLong, and index 3 is the VAD flag.
        api.enableAudioVolumeIndication((String) args.get(0), (Boolean) args.get(1), toLong(args.get(2)), (Boolean) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableBeauty", api, (args, reply) -> {
        api.enableBeauty((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableEarBack", api, (args, reply) -> {
        api.enableEarBack((String) args.get(0), (Boolean) args.get(1), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableLoopbackRecording", api, (args, reply) -> {
        api.enableLoopbackRecording((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableMediaPub", api, (args, reply) -> {
        api.enableMediaPub((String) args.get(0), toLong(args.get(1)), (Boolean) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.enableVirtualBackground", api, (args, reply) -> {
        // The background source at index 2 was decoded from tag 177 and may be null.
        api.enableVirtualBackground((String) args.get(0), (Boolean) args.get(1), (NERoomVirtualBackgroundSource) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.isSpeakerphoneOn", api, (args, reply) -> {
        api.isSpeakerphoneOn((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.joinRtcChannel", api, (args, reply) -> {
        api.joinRtcChannel((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.leaveRtcChannel", api, (args, reply) -> {
        api.leaveRtcChannel((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.muteMemberAudio", api, (args, reply) -> {
        api.muteMemberAudio((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.muteMemberVideo", api, (args, reply) -> {
        api.muteMemberVideo((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.muteMyAudio", api, (args, reply) -> {
        api.muteMyAudio((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.muteMyVideo", api, (args, reply) -> {
        api.muteMyVideo((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.pauseAudioMixing", api, (args, reply) -> {
        api.pauseAudioMixing((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.pauseLocalAudioRecording", api, (args, reply) -> {
        api.pauseLocalAudioRecording((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.pauseLocalVideoCapture", api, (args, reply) -> {
        api.pauseLocalVideoCapture((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.playEffect", api, (args, reply) -> {
        // effectId goes through toLong; the option comes from tag 179.
        api.playEffect((String) args.get(0), toLong(args.get(1)), (CreateAudioEffectOption) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.removeBeautyFilter", api, (args, reply) -> {
        api.removeBeautyFilter((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.removeBeautySticker", api, (args, reply) -> {
        api.removeBeautySticker((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.resumeAudioMixing", api, (args, reply) -> {
        api.resumeAudioMixing((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.resumeLocalAudioRecording", api, (args, reply) -> {
        api.resumeLocalAudioRecording((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.resumeLocalVideoCapture", api, (args, reply) -> {
        api.resumeLocalVideoCapture((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setAudioMixingPlaybackVolume", api, (args, reply) -> {
        api.setAudioMixingPlaybackVolume((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setAudioMixingSendVolume", api, (args, reply) -> {
        api.setAudioMixingSendVolume((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setBeautyEffect", api, (args, reply) -> {
        api.setBeautyEffect((String) args.get(0), toLong(args.get(1)), toDouble(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setBeautyFilterLevel", api, (args, reply) -> {
        api.setBeautyFilterLevel((String) args.get(0), toDouble(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setChannelProfile", api, (args, reply) -> {
        api.setChannelProfile((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setClientRole", api, (args, reply) -> {
        api.setClientRole((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setEffectPlaybackVolume", api, (args, reply) -> {
        // Effect id and volume, both through toLong.
        api.setEffectPlaybackVolume((String) args.get(0), toLong(args.get(1)), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setEffectSendVolume", api, (args, reply) -> {
        api.setEffectSendVolume((String) args.get(0), toLong(args.get(1)), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setLocalAudioProfile", api, (args, reply) -> {
        // Profile and scenario, both through toLong.
        api.setLocalAudioProfile((String) args.get(0), toLong(args.get(1)), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setRecordDeviceMute", api, (args, reply) -> {
        api.setRecordDeviceMute((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.setSpeakerphoneOn", api, (args, reply) -> {
        api.setSpeakerphoneOn((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.startAudioDump", api, (args, reply) -> {
        api.startAudioDump((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.startAudioMixing", api, (args, reply) -> {
        // The option at index 1 was decoded from tag 178.
        api.startAudioMixing((String) args.get(0), (CreateAudioMixingOption) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.startBeauty", api, (args, reply) -> {
        api.startBeauty((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.startRtcChannelMediaRelay", api, (args, reply) -> {
        api.startRtcChannelMediaRelay((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.startScreenShare", api, (args, reply) -> {
        // Reads the request from index 0; there is no separate room argument.
        api.startScreenShare((StartScreenShareRequest) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopAllEffects", api, (args, reply) -> {
        api.stopAllEffects((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopAudioDump", api, (args, reply) -> {
        api.stopAudioDump((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopAudioMixing", api, (args, reply) -> {
        api.stopAudioMixing((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopBeauty", api, (args, reply) -> {
        api.stopBeauty((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopEffect", api, (args, reply) -> {
        api.stopEffect((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopMemberScreenShare", api, (args, reply) -> {
        api.stopMemberScreenShare((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopRtcChannelMediaRelay", api, (args, reply) -> {
        api.stopRtcChannelMediaRelay((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.stopScreenShare", api, (args, reply) -> {
        api.stopScreenShare((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.subscribeRemoteSubStreamVideo", api, (args, reply) -> {
        api.subscribeRemoteSubStreamVideo((String) args.get(0), (String) args.get(1), (Boolean) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.subscribeRemoteVideoStream", api, (args, reply) -> {
        // Room, user, streamType through toLong, then the subscribe flag.
        api.subscribeRemoteVideoStream((String) args.get(0), (String) args.get(1), toLong(args.get(2)), (Boolean) args.get(3), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.switchCamera", api, (args, reply) -> {
        api.switchCamera((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.unmuteMemberAudio", api, (args, reply) -> {
        api.unmuteMemberAudio((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.unmuteMemberVideo", api, (args, reply) -> {
        api.unmuteMemberVideo((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.unmuteMyAudio", api, (args, reply) -> {
        api.unmuteMyAudio((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcControllerApi.unmuteMyVideo", api, (args, reply) -> {
        api.unmuteMyVideo((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Controls used for a preview; none of its methods takes a room uuid.
  public interface PreviewRoomRtcControllerApi {
    void addBeautyFilter(String path, Result<SimpleResponse> result);

    void addBeautySticker(String path, Result<SimpleResponse> result);

    void enableBeauty(Boolean enabled, Result<SimpleResponse> result);

    void enableVirtualBackground(Boolean enabled, NERoomVirtualBackgroundSource backgroundSource, Result<SimpleResponse> result);

    void removeBeautyFilter(Result<SimpleResponse> result);

    void removeBeautySticker(Result<SimpleResponse> result);

    void setBeautyEffect(Long effectType, Double level, Result<SimpleResponse> result);

    void setBeautyFilterLevel(Double level, Result<SimpleResponse> result);

    void startBeauty(Result<SimpleResponse> result);

    void startPreview(Result<SimpleResponse> result);

    void stopBeauty(Result<SimpleResponse> result);

    /**
     * Takes a flag, unlike startPreview.
     */
    void stopPreview(Boolean stop, Result<SimpleResponse> result);

    void switchCamera(Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, PreviewRoomRtcControllerApi api) {
      // Listens on e.g. "dev.flutter.pigeon.PreviewRoomRtcControllerApi.addBeautyFilter"; the path
      // is the only argument.
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.addBeautyFilter", api, (args, reply) -> {
        api.addBeautyFilter((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.addBeautySticker", api, (args, reply) -> {
        api.addBeautySticker((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.enableBeauty", api, (args, reply) -> {
        api.enableBeauty((Boolean) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.enableVirtualBackground", api, (args, reply) -> {
        // The flag first, then the source from tag 177.
        api.enableVirtualBackground((Boolean) args.get(0), (NERoomVirtualBackgroundSource) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.removeBeautyFilter", api, (message, reply) -> {
        // No arguments, so the message is not read.
        api.removeBeautyFilter(new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.removeBeautySticker", api, (message, reply) -> {
        api.removeBeautySticker(new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.setBeautyEffect", api, (args, reply) -> {
        api.setBeautyEffect(toLong(args.get(0)), toDouble(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.setBeautyFilterLevel", api, (args, reply) -> {
        api.setBeautyFilterLevel(toDouble(args.get(0)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.startBeauty", api, (message, reply) -> {
        api.startBeauty(new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.startPreview", api, (message, reply) -> {
        api.startPreview(new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.stopBeauty", api, (message, reply) -> {
        api.stopBeauty(new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.stopPreview", api, (args, reply) -> {
        // The flag at index 0 may be null.
        api.stopPreview((Boolean) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "PreviewRoomRtcControllerApi.switchCamera", api, (message, reply) -> {
        api.switchCamera(new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Whiteboard controls; each takes the room uuid first.
  public interface RoomWhiteboardControllerApi {
    void setCanvasBackgroundColor(String roomUuid, String color, Result<SimpleResponse> result);

    /**
     * offset and scale are Long values.
     */
    void lockCameraWithContent(String roomUuid, Long offset, Long scale, Result<SimpleResponse> result);

    void setEnableDraw(String roomUuid, Boolean enable, Result<SimpleResponse> result);

    void startWhiteboardShare(String roomUuid, Result<SimpleResponse> result);

    void stopMemberWhiteboardShare(String roomUuid, String userUuid, Result<SimpleResponse> result);

    void stopWhiteboardShare(String roomUuid, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomWhiteboardControllerApi api) {
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.setCanvasBackgroundColor", api, (args, reply) -> {
        api.setCanvasBackgroundColor((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.lockCameraWithContent", api, (args, reply) -> {
        // offset and scale both pass through toLong.
        api.lockCameraWithContent((String) args.get(0), toLong(args.get(1)), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.setEnableDraw", api, (args, reply) -> {
        api.setEnableDraw((String) args.get(0), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.startWhiteboardShare", api, (args, reply) -> {
        api.startWhiteboardShare((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.stopMemberWhiteboardShare", api, (args, reply) -> {
        api.stopMemberWhiteboardShare((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomWhiteboardControllerApi.stopWhiteboardShare", api, (args, reply) -> {
        api.stopWhiteboardShare((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Binds video renderers to texture ids; apart from createVideoRenderer, every method takes a
  // texture id.
  public interface RoomRtcVideoRender {
    void createVideoRenderer(String roomUuid, Result<SimpleResponse> result);

    /**
     * handle is a flag passed ahead of the texture id.
     */
    void detachLocalVideoRenderer(Boolean handle, Long textureId, Result<SimpleResponse> result);

    void detachRemoteVideoRenderer(String userUuid, Boolean alsoSub, Long textureId, Result<SimpleResponse> result);

    void disposeVideoRenderer(Long textureId, Result<SimpleResponse> result);

    void setMirror(Long textureId, Boolean mirror, Result<SimpleResponse> result);

    void setupLocalVideoRenderer(Long textureId, Result<SimpleResponse> result);

    void setupRemoteSubStreamVideoRenderer(String userUuid, Long textureId, Result<SimpleResponse> result);

    void setupRemoteVideoRenderer(String userUuid, Long textureId, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomRtcVideoRender api) {
      setHandler(binaryMessenger, "RoomRtcVideoRender.createVideoRenderer", api, (args, reply) -> {
        api.createVideoRenderer((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.detachLocalVideoRenderer", api, (args, reply) -> {
        // The flag, then the texture id through toLong.
        api.detachLocalVideoRenderer((Boolean) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.detachRemoteVideoRenderer", api, (args, reply) -> {
        // The user, the alsoSub flag, then the texture id.
        api.detachRemoteVideoRenderer((String) args.get(0), (Boolean) args.get(1), toLong(args.get(2)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.disposeVideoRenderer", api, (args, reply) -> {
        // The texture id at index 0 passes through toLong.
        api.disposeVideoRenderer(toLong(args.get(0)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.setMirror", api, (args, reply) -> {
        // The texture id first, then the mirror flag.
        api.setMirror(toLong(args.get(0)), (Boolean) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.setupLocalVideoRenderer", api, (args, reply) -> {
        api.setupLocalVideoRenderer(toLong(args.get(0)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.setupRemoteSubStreamVideoRenderer", api, (args, reply) -> {
        api.setupRemoteSubStreamVideoRenderer((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomRtcVideoRender.setupRemoteVideoRenderer", api, (args, reply) -> {
        api.setupRemoteVideoRenderer((String) args.get(0), toLong(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Live streaming of a room; startLive, updateLive and getLiveInfo reply with a RoomLiveResponse
  // and the others with a SimpleResponse.
  public interface RoomLiveControllerApi {
    void startLive(String roomUuid, RoomLiveRequest request, Result<RoomLiveResponse> result);

    void updateLive(String roomUuid, RoomLiveRequest request, Result<RoomLiveResponse> result);

    void stopLive(String roomUuid, Result<SimpleResponse> result);

    void getLiveInfo(String roomUuid, Result<RoomLiveResponse> result);

    /**
     * The task info arrives decoded from tag 181.
     */
    void addLiveStreamTask(String roomUuid, RoomLiveStreamTaskInfo taskInfo, Result<SimpleResponse> result);

    void removeLiveStreamTask(String roomUuid, String taskID, Result<SimpleResponse> result);

    void updateLiveStreamTask(String roomUuid, RoomLiveStreamTaskInfo taskInfo, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomLiveControllerApi api) {
      setHandler(binaryMessenger, "RoomLiveControllerApi.startLive", api, (args, reply) -> {
        // The request at index 1 was decoded from tag 180.
        api.startLive((String) args.get(0), (RoomLiveRequest) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.updateLive", api, (args, reply) -> {
        api.updateLive((String) args.get(0), (RoomLiveRequest) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.stopLive", api, (args, reply) -> {
        api.stopLive((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.getLiveInfo", api, (args, reply) -> {
        api.getLiveInfo((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.addLiveStreamTask", api, (args, reply) -> {
        // The task info comes from tag 181, with its nested config and layout already decoded.
        api.addLiveStreamTask((String) args.get(0), (RoomLiveStreamTaskInfo) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.removeLiveStreamTask", api, (args, reply) -> {
        // The task id is a plain string.
        api.removeLiveStreamTask((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomLiveControllerApi.updateLiveStreamTask", api, (args, reply) -> {
        api.updateLiveStreamTask((String) args.get(0), (RoomLiveStreamTaskInfo) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Seat operations; each takes the room uuid first, and the three getters reply with their own
  // response types.
  public interface RoomSeatControllerApi {
    void acceptSeatInvitation(String roomUuid, Result<SimpleResponse> result);

    void approveSeatRequest(String roomUuid, String user, Result<SimpleResponse> result);

    void cancelSeatInvitation(String roomUuid, String user, Result<SimpleResponse> result);

    void cancelSeatRequest(String roomUuid, Result<SimpleResponse> result);

    /**
     * The seat indices arrive as a list of Long, normalised by toLongList.
     */
    void closeSeats(String roomUuid, List<Long> seatIndices, Result<SimpleResponse> result);

    void getSeatInfo(String roomUuid, Result<SeatInfoResponse> result);

    void getSeatInvitationList(String roomUuid, Result<SeatInvitationListResponse> result);

    void getSeatRequestList(String roomUuid, Result<SeatRequestListResponse> result);

    void kickSeat(String roomUuid, String user, Result<SimpleResponse> result);

    void leaveSeat(String roomUuid, Result<SimpleResponse> result);

    void openSeats(String roomUuid, List<Long> seatIndices, Result<SimpleResponse> result);

    void rejectSeatInvitation(String roomUuid, Result<SimpleResponse> result);

    void rejectSeatRequest(String roomUuid, String user, Result<SimpleResponse> result);

    void sendSeatInvitation(String roomUuid, Long seatIndex, String user, Result<SimpleResponse> result);

    /**
     * seatIndex is a Long and force is a flag.
     */
    void submitSeatRequest(String roomUuid, Long seatIndex, Boolean force, Result<SimpleResponse> result);

    /** Sets the api up to answer its channels on the messenger; a null api removes it. */
    static void setUp(BinaryMessenger binaryMessenger, RoomSeatControllerApi api) {
      setHandler(binaryMessenger, "RoomSeatControllerApi.acceptSeatInvitation", api, (args, reply) -> {
        api.acceptSeatInvitation((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.approveSeatRequest", api, (args, reply) -> {
        api.approveSeatRequest((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.cancelSeatInvitation", api, (args, reply) -> {
        api.cancelSeatInvitation((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.cancelSeatRequest", api, (args, reply) -> {
        api.cancelSeatRequest((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.closeSeats", api, (args, reply) -> {
        // toLongList turns [0, 2] decoded as Integers into [0L, 2L]; a null list stays null.
        api.closeSeats((String) args.get(0), toLongList(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.getSeatInfo", api, (args, reply) -> {
        api.getSeatInfo((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.getSeatInvitationList", api, (args, reply) -> {
        api.getSeatInvitationList((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.getSeatRequestList", api, (args, reply) -> {
        api.getSeatRequestList((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.kickSeat", api, (args, reply) -> {
        api.kickSeat((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.leaveSeat", api, (args, reply) -> {
        api.leaveSeat((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.openSeats", api, (args, reply) -> {
        // The same conversion as closeSeats.
        api.openSeats((String) args.get(0), toLongList(args.get(1)), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.rejectSeatInvitation", api, (args, reply) -> {
        api.rejectSeatInvitation((String) args.get(0), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.rejectSeatRequest", api, (args, reply) -> {
        api.rejectSeatRequest((String) args.get(0), (String) args.get(1), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.sendSeatInvitation", api, (args, reply) -> {
        // seatIndex at index 1 goes through toLong; the user is at index 2.
        api.sendSeatInvitation((String) args.get(0), toLong(args.get(1)), (String) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
      setHandler(binaryMessenger, "RoomSeatControllerApi.submitSeatRequest", api, (args, reply) -> {
        // seatIndex goes through toLong, then comes the force flag.
        api.submitSeatRequest((String) args.get(0), toLong(args.get(1)), (Boolean) args.get(2), new ReplyResult<>(new ArrayList<>(), reply));
      });
    }
  }

  // Sends authentication state to Dart. It holds nothing but the messenger, and each call sends
  // one message.
  public static class AuthStatusEventSink {
    private final BinaryMessenger binaryMessenger;

    public AuthStatusEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /**
     * Each sink declares its own Reply type; the interfaces are not shared between sinks.
     */
    public interface Reply<T> {
      void reply(T reply);
    }

    public void onAuthStatusChanged(AuthStatusEvent eventArg, Reply<Void> callback) {
      // Posts [event]. When Dart answers, the callback gets null, so the callback must not itself
      // be null.
      send(binaryMessenger, "AuthStatusEventSink.onAuthStatusChanged", channelReply -> callback.reply(null), eventArg);
    }

  }

  // Sends pass-through messages to Dart.
  public static class MessageEventSink {
    private final BinaryMessenger binaryMessenger;

    public MessageEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    public interface Reply<T> {
      void reply(T reply);
    }

    public void onReceivePassThroughMessage(PassThroughMessageEvent eventArg, Reply<Void> callback) {
      // Posts [event] and calls back with null once Dart answers.
      send(binaryMessenger, "MessageEventSink.onReceivePassThroughMessage", channelReply -> callback.reply(null), eventArg);
    }

  }

  // Sends network quality and call statistics to Dart.
  public static class RoomStatsSink {
    private final BinaryMessenger binaryMessenger;

    public RoomStatsSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    public interface Reply<T> {
      void reply(T reply);
    }

    public void onNetworkQuality(String roomUuidArg, List<RoomNetworkQuality> qualitiesArg, Reply<Void> callback) {
      // Posts [roomUuid, qualities]; each quality is written under tag 153.
      send(binaryMessenger, "RoomStatsSink.onNetworkQuality", channelReply -> callback.reply(null), roomUuidArg, qualitiesArg);
    }

    public void onRtcStats(String roomUuidArg, RoomStatsEvent statsArg, Reply<Void> callback) {
      // Posts [roomUuid, stats], with the stats under tag 154.
      send(binaryMessenger, "RoomStatsSink.onRtcStats", channelReply -> callback.reply(null), roomUuidArg, statsArg);
    }

  }

  // Events of the preview controls.
  public static class PreviewRoomEventSink {
    private final BinaryMessenger binaryMessenger;

    public PreviewRoomEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    public interface Reply<T> {
      void reply(T reply);
    }

    public void onRtcVirtualBackgroundSourceEnabled(RtcVirtualBackgroundSourceEvent eventArg, Reply<Void> callback) {
      // Posts [event] under tag 165; RoomEventSink sends the same event type too.
      send(binaryMessenger, "PreviewRoomEventSink.onRtcVirtualBackgroundSourceEnabled", channelReply -> callback.reply(null), eventArg);
    }

  }

  // Seat events. Each method posts its arguments as a flat list, and only onSeatListChanged
  // carries data class items.
  public static class SeatEventSink {
    private final BinaryMessenger binaryMessenger;

    public SeatEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    public interface Reply<T> {
      void reply(T reply);
    }

    public void onSeatInvitationAccepted(Long indexArg, String userArg, Boolean isAutoAcceptArg, Reply<Void> callback) {
      // Posts [index, user, isAutoAccept].
      send(binaryMessenger, "SeatEventSink.onSeatInvitationAccepted", channelReply -> callback.reply(null), indexArg, userArg, isAutoAcceptArg);
    }

    public void onSeatInvitationCancelled(Long indexArg, String userArg, String operateByArg, Reply<Void> callback) {
      // Posts [index, user, operateBy].
      send(binaryMessenger, "SeatEventSink.onSeatInvitationCancelled", channelReply -> callback.reply(null), indexArg, userArg, operateByArg);
    }

    public void onSeatInvitationReceived(Long indexArg, String userArg, String operateByArg, Reply<Void> callback) {
      // Posts [index, user, operateBy].
      send(binaryMessenger, "SeatEventSink.onSeatInvitationReceived", channelReply -> callback.reply(null), indexArg, userArg, operateByArg);
    }

    public void onSeatInvitationRejected(Long indexArg, String userArg, Reply<Void> callback) {
      // Posts [index, user].
      send(binaryMessenger, "SeatEventSink.onSeatInvitationRejected", channelReply -> callback.reply(null), indexArg, userArg);
    }

    public void onSeatKicked(Long indexArg, String userArg, String operateByArg, Reply<Void> callback) {
      // Posts [index, user, operateBy].
      send(binaryMessenger, "SeatEventSink.onSeatKicked", channelReply -> callback.reply(null), indexArg, userArg, operateByArg);
    }

    public void onSeatLeave(Long indexArg, String userArg, Reply<Void> callback) {
      // Posts [index, user].
      send(binaryMessenger, "SeatEventSink.onSeatLeave", channelReply -> callback.reply(null), indexArg, userArg);
    }

    public void onSeatListChanged(List<SeatItem> seatItemsArg, Reply<Void> callback) {
      // Posts [seatItems]; each item is written under tag 146.
      send(binaryMessenger, "SeatEventSink.onSeatListChanged", channelReply -> callback.reply(null), seatItemsArg);
    }

    public void onSeatManagerAdded(List<String> managersArg, Reply<Void> callback) {
      // Posts [managers] as a list of strings.
      send(binaryMessenger, "SeatEventSink.onSeatManagerAdded", channelReply -> callback.reply(null), managersArg);
    }

    public void onSeatManagerRemoved(List<String> managersArg, Reply<Void> callback) {
      // Posts [managers] as a list of strings.
      send(binaryMessenger, "SeatEventSink.onSeatManagerRemoved", channelReply -> callback.reply(null), managersArg);
    }

    public void onSeatRequestApproved(Long indexArg, String userArg, String operateByArg, Boolean isAutoAgreeArg, Reply<Void> callback) {
      // Posts four items: index, user, operateBy and isAutoAgree.
      send(binaryMessenger, "SeatEventSink.onSeatRequestApproved", channelReply -> callback.reply(null), indexArg, userArg, operateByArg, isAutoAgreeArg);
    }

    public void onSeatRequestCancelled(Long indexArg, String userArg, Reply<Void> callback) {
      // Posts [index, user].
      send(binaryMessenger, "SeatEventSink.onSeatRequestCancelled", channelReply -> callback.reply(null), indexArg, userArg);
    }

    public void onSeatRequestRejected(Long indexArg, String userArg, String operateByArg, Reply<Void> callback) {
      // Posts [index, user, operateBy].
      send(binaryMessenger, "SeatEventSink.onSeatRequestRejected", channelReply -> callback.reply(null), indexArg, userArg, operateByArg);
    }

    public void onSeatRequestSubmitted(Long indexArg, String userArg, Reply<Void> callback) {
      // Posts [index, user].
      send(binaryMessenger, "SeatEventSink.onSeatRequestSubmitted", channelReply -> callback.reply(null), indexArg, userArg);
    }

  }

  // Room events. Most methods send one event object; onRoomEnd and onRoomRemainingSecondsRenewed
  // send plain values, and onWhiteboardShowFileChooser returns Dart's string answer.
  public static class RoomEventSink {
    private final BinaryMessenger binaryMessenger;

    public RoomEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    public interface Reply<T> {
      void reply(T reply);
    }

    public void onAudioMixingStateChanged(CommonEvent eventArg, Reply<Void> callback) {
      // Posts [event] under tag 155.
      send(binaryMessenger, "RoomEventSink.onAudioMixingStateChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onChatroomMessageAttachmentProgress(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onChatroomMessageAttachmentProgress", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberNameChanged(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberNameChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onRoomLiveStateChanged(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onRoomLiveStateChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onRtcAudioOutputDeviceChanged(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onRtcAudioOutputDeviceChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onRtcChannelError(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onRtcChannelError", channelReply -> callback.reply(null), eventArg);
    }

    public void onWhiteboardError(CommonEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onWhiteboardError", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberAudioMuteChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      // Posts a MemberToggleEvent under tag 156.
      send(binaryMessenger, "RoomEventSink.onMemberAudioMuteChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberScreenShareStateChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberScreenShareStateChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberVideoMuteChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberVideoMuteChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberWhiteboardShareStateChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberWhiteboardShareStateChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberJoinChatroom(MembersEvent eventArg, Reply<Void> callback) {
      // Posts a MembersEvent under tag 157.
      send(binaryMessenger, "RoomEventSink.onMemberJoinChatroom", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberJoinRoom(MembersEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberJoinRoom", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberJoinRtcChannel(MembersEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberJoinRtcChannel", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberLeaveChatroom(MembersEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberLeaveChatroom", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberLeaveRoom(MembersEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberLeaveRoom", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberLeaveRtcChannel(MembersEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberLeaveRtcChannel", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberPropertiesChanged(PropertyEvent eventArg, Reply<Void> callback) {
      // Posts a PropertyEvent under tag 158.
      send(binaryMessenger, "RoomEventSink.onMemberPropertiesChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberPropertiesDeleted(PropertyEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onMemberPropertiesDeleted", channelReply -> callback.reply(null), eventArg);
    }

    public void onRoomPropertiesChanged(PropertyEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onRoomPropertiesChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onRoomPropertiesDeleted(PropertyEvent eventArg, Reply<Void> callback) {
      send(binaryMessenger, "RoomEventSink.onRoomPropertiesDeleted", channelReply -> callback.reply(null), eventArg);
    }

    public void onMemberRoleChanged(MemberRoleChangeEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 159.
      send(binaryMessenger, "RoomEventSink.onMemberRoleChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onReceiveChatroomMessages(RoomMessageEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 160.
      send(binaryMessenger, "RoomEventSink.onReceiveChatroomMessages", channelReply -> callback.reply(null), eventArg);
    }

    public void onRoomLockStateChanged(RoomToggleEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 161.
      send(binaryMessenger, "RoomEventSink.onRoomLockStateChanged", channelReply -> callback.reply(null), eventArg);
    }

    public void onLocalAudioVolumeIndicationwithVad(LocalVolumeEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 162.
      send(binaryMessenger, "RoomEventSink.onLocalAudioVolumeIndicationwithVad", channelReply -> callback.reply(null), eventArg);
    }

    public void onRtcAudioVolumeIndication(RtcVolumeEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 163.
      send(binaryMessenger, "RoomEventSink.onRtcAudioVolumeIndication", channelReply -> callback.reply(null), eventArg);
    }

    public void onRtcVirtualBackgroundSourceEnabled(RtcVirtualBackgroundSourceEvent eventArg, Reply<Void> callback) {
      // Posts the event under tag 165.
      send(binaryMessenger, "RoomEventSink.onRtcVirtualBackgroundSourceEnabled", channelReply -> callback.reply(null), eventArg);
    }

    public void onRoomEnd(String roomUuidArg, String reasonArg, Reply<Void> callback) {
      // Posts [roomUuid, reason] as two strings.
      send(binaryMessenger, "RoomEventSink.onRoomEnd", channelReply -> callback.reply(null), roomUuidArg, reasonArg);
    }

    public void onRoomRemainingSecondsRenewed(String roomUuidArg, Long secondsArg, Reply<Void> callback) {
      // Posts [roomUuid, seconds].
      send(binaryMessenger, "RoomEventSink.onRoomRemainingSecondsRenewed", channelReply -> callback.reply(null), roomUuidArg, secondsArg);
    }

    public void onWhiteboardShowFileChooser(WhiteboardShowFileChooserTypeEvent eventArg, Reply<String> callback) {
      // The only sink whose callback receives Dart's reply. The reply is cast to String, so a
      // non-string answer throws ClassCastException and null passes as null.
      send(binaryMessenger, "RoomEventSink.onWhiteboardShowFileChooser", channelReply -> callback.reply((String) channelReply), eventArg);
    }

  }

}
