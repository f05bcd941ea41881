/*
 * Bean for the whiteboard service that holds eight endpoint address strings. Each one is null
 * until its setter runs, and its getter returns it unchanged. The class does not validate or
 * relate the fields to each other, so any subset may be set. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.netease.yunxin.kit.roomkit.api.model;

import androidx.annotation.Keep;

@Keep
public final class NEWhiteboardServerConfig {

  /** data report server地址 */
  private String dataReportServer;

  /** rooms server地址 */
  private String roomServer;

  private String sdkLogNosServer;
  private String fontDownloadServer;
  private String docTransServer;

  private String mediaUploadServer;
  private String directNosServer;
  private String webServer;

  public final String getDataReportServer() {
    return dataReportServer;
  }

  public final String getDirectNosServer() {
    return directNosServer;
  }

  public final String getDocTransServer() {
    return docTransServer;
  }

  public final String getFontDownloadServer() {
    return fontDownloadServer;
  }

  public final String getMediaUploadServer() {
    return mediaUploadServer;
  }

  /**
   * Each config object keeps its own roomServer; this value is independent of the ones in
   * NERoomKitServerConfig and NERtcServerConfig.
   */
  public final String getRoomServer() {
    return roomServer;
  }

  public final String getSdkLogNosServer() {
    return sdkLogNosServer;
  }

  public final String getWebServer() {
    return webServer;
  }

  public final void setDataReportServer(String dataReportServer) {
    this.dataReportServer = dataReportServer;
  }

  public final void setDirectNosServer(String directNosServer) {
    this.directNosServer = directNosServer;
  }

  public final void setDocTransServer(String docTransServer) {
    this.docTransServer = docTransServer;
  }

  public final void setFontDownloadServer(String fontDownloadServer) {
    this.fontDownloadServer = fontDownloadServer;
  }

  public final void setMediaUploadServer(String mediaUploadServer) {
    this.mediaUploadServer = mediaUploadServer;
  }

  /**
   * Stores the value as given; a null or empty string is accepted without a check.
   */
  public final void setRoomServer(String roomServer) {
    this.roomServer = roomServer;
  }

  public final void setSdkLogNosServer(String sdkLogNosServer) {
    this.sdkLogNosServer = sdkLogNosServer;
  }

  public final void setWebServer(String webServer) {
    this.webServer = webServer;
  }
}
