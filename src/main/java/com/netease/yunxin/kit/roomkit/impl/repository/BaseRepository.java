/*
 * Empty marker interface with no members; RetrofitServiceRepository extends it as a shared
 * supertype.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

public interface BaseRepository {}
