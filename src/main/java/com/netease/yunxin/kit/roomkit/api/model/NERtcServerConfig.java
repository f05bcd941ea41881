/*
 * Bean that carries eleven RTC server address strings and one IPv6 flag. Every field starts as
 * null or false and changes only through its own setter. No getter checks a value or fills in a
 * default, so reading an unset address yields null. Nothing ties the fields together, so a caller
 * may set any subset of them.
 */
package com.netease.yunxin.kit.roomkit.api.model;

import androidx.annotation.Keep;

@Keep
public final class NERtcServerConfig {

  /** 统计server地址 */
  private String statisticsServer;

  /** rooms server地址 */
  private String roomServer;

  /** 音视频 channel server地址 */
  private String channelServer;

  /** compat server地址 */
  private String compatServer;

  /** nos lbs地址 */
  private String nosLbsServer;

  /** nos token地址 */
  private String nosTokenServer;

  /** nos上传地址 */
  private String nosUploadSever;

  /** web socket proxy地址 */
  private String webSocketProxyServer;

  /** cloud proxy地址 */
  private String cloudProxyServer;

  /** media proxy地址 */
  private String mediaProxyServer;

  /** quic proxy地址 */
  private String quicProxyServer;

  /** 是否使用IPv6 */
  private boolean useIPv6;

  public final String getChannelServer() {
    return channelServer;
  }

  public final String getCloudProxyServer() {
    return cloudProxyServer;
  }

  public final String getCompatServer() {
    return compatServer;
  }

  public final String getMediaProxyServer() {
    return mediaProxyServer;
  }

  public final String getNosLbsServer() {
    return nosLbsServer;
  }

  public final String getNosTokenServer() {
    return nosTokenServer;
  }

  public final String getNosUploadSever() {
    return nosUploadSever;
  }

  public final String getQuicProxyServer() {
    return quicProxyServer;
  }

  /**
   * This roomServer is separate from the one in NERoomKitServerConfig; setting one leaves the
   * other unchanged.
   */
  public final String getRoomServer() {
    return roomServer;
  }

  public final String getStatisticsServer() {
    return statisticsServer;
  }

  /**
   * Boolean getter named getUseIPv6 rather than isUseIPv6; it returns false until setUseIPv6(true)
   * is called.
   */
  public final boolean getUseIPv6() {
    return useIPv6;
  }

  public final String getWebSocketProxyServer() {
    return webSocketProxyServer;
  }

  public final void setChannelServer(String channelServer) {
    this.channelServer = channelServer;
  }

  public final void setCloudProxyServer(String cloudProxyServer) {
    this.cloudProxyServer = cloudProxyServer;
  }

  public final void setCompatServer(String compatServer) {
    this.compatServer = compatServer;
  }

  public final void setMediaProxyServer(String mediaProxyServer) {
    this.mediaProxyServer = mediaProxyServer;
  }

  public final void setNosLbsServer(String nosLbsServer) {
    this.nosLbsServer = nosLbsServer;
  }

  public final void setNosTokenServer(String nosTokenServer) {
    this.nosTokenServer = nosTokenServer;
  }

  public final void setNosUploadSever(String nosUploadSever) {
    this.nosUploadSever = nosUploadSever;
  }

  public final void setQuicProxyServer(String quicProxyServer) {
    this.quicProxyServer = quicProxyServer;
  }

  public final void setRoomServer(String roomServer) {
    this.roomServer = roomServer;
  }

  public final void setStatisticsServer(String statisticsServer) {
    this.statisticsServer = statisticsServer;
  }

  /**
   * Only records the flag; nothing in this class resolves or checks the addresses against it.
   */
  public final void setUseIPv6(boolean useIPv6) {
    this.useIPv6 = useIPv6;
  }

  public final void setWebSocketProxyServer(String webSocketProxyServer) {
    this.webSocketProxyServer = webSocketProxyServer;
  }
}
