package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent;

import kotlinx.coroutines.flow.e_2;

public interface RoomEventsRepository extends BaseRepository {

  /**
   * The only member; it takes no room id, so no per-room selection happens here.
   */
  e_2<RoomEvent> getRoomEvents();
}
