// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk;

/** Where a channel's media is relayed to. */
public class NERtcMediaRelayParam {

    public class ChannelMediaRelayConfiguration {
        final java.util.Map<String, ChannelMediaRelayInfo> destinations = new java.util.HashMap<>();

        public void setDestChannelInfo(String channelName, ChannelMediaRelayInfo info) {
            destinations.put(channelName, info);
        }
    }

    public class ChannelMediaRelayInfo {
        final String token;
        final String channelName;
        final long uid;

        public ChannelMediaRelayInfo(String token, String channelName, long uid) {
            this.token = token;
            this.channelName = channelName;
            this.uid = uid;
        }
    }
}
