package com.netease.yunxin.kit.roomkit.impl.im;

import java.util.List;

public interface IMChatroomMessageListener {
  /**
   * Messages arrive batched per chatroom, so one call may carry several messages.
   */
  void onReceiveIMChatroomMessage(String chatroomId, List<? extends IMChatroomMessage> messages);

  /**
   * 消息附件传输进度
   *
   * @param msgId       消息id
   * @param transferred 已上传或下载的字节数
   * @param total       总字节数
   */
  void onIMMessageAttachmentProgress(String msgId, long transferred, long total);
}
