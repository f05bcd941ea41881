// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk;

public class NERtcServerAddresses {
    public String channelServer;
    public String statisticsServer;
    public String roomServer;
    public String compatServer;
    public String nosLbsServer;
    public String nosUploadSever;
    public String nosTokenServer;
    public String cloudProxyServer;
    public String webSocketProxyServer;
    public String quicProxyServer;
    public String mediaProxyServer;
    public boolean useIPv6;
}
