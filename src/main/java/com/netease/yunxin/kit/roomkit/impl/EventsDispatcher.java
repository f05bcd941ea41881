package com.netease.yunxin.kit.roomkit.impl;

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl;
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder;
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder;

import d9.l_2;

import java.util.List;

/** 事件分发分派，提供房间与成员状态的编辑入口 */
public abstract class EventsDispatcher {
  public abstract RoomStatesHolder getRoomStatesEditor();
  public abstract RoomMemberStatesHolder getMemberStatesEditor(String uuid, String tag);
  public abstract void removeMembers(List<l_2<String, String>> members);
  public abstract void addMembers(List<? extends RoomMemberImpl> members);
  /**
   * Boxed Long, so the value stays null until setTs is called.
   */
  private Long ts;
  /**
   * Does nothing here; subclasses may override it to apply edits made through the editors.
   */
  public void commit() {}

  public final Long getTs() {
    return ts;
  }

  public final void setTs(Long ts) {
    this.ts = ts;
  }
}
