/*
 * Hands out repositories two ways: types registered in the shared factory come from it, while the
 * Retrofit-backed types in the map are built on every call around the given authorization
 * provider. Setting a new server config pushes its URL into the Retrofit service repository taken
 * from that factory.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMRepositoryImpl
import com.netease.yunxin.kit.roomkit.impl.utils.Factory

internal object RepositoryCenter {
  private val shared = Factory<BaseRepository>()
  /**
   * Each lookup calls a constructor reference, so every call returns a new instance; asking for a
   * type not in this map makes the !! throw.
   */
  private val sole: Map<Class<out RetrofitRepository<*>>, (AuthorizationProvider) -> RetrofitRepository<*>> =
    mapOf(
      AuthRepository::class.java to ::AuthRepositoryImpl,
      RoomRepository::class.java to ::RoomRepositoryImpl,
      RtcRepository::class.java to ::RtcRepositoryImpl,
      LiveRepository::class.java to ::LiveRepositoryImpl,
      MessageRepository::class.java to ::MessageRepositoryImpl,
      SeatRepository::class.java to ::SeatRepositoryImpl,
      InitRepository::class.java to ::InitRepositoryImpl
    )

  var serverConfig = ServerConfig.DEFAULT
    set(value) {
      // A property initializer skips its setter, so the base URL is only pushed once a different
      // config is assigned.
      if (field != value) {
        field = value
        ofRepo(RetrofitServiceRepository::class.java).updateServerUrl(value.serverUrl)
      }
    }

  init {
    shared.register(IMRepository::class.java) { IMRepositoryImpl() }
    // The events repository is built on the IM repository obtained from this same center.
    shared.register(RoomEventsRepository::class.java) { RoomEventsRepositoryImpl(ofRepo(IMRepository::class.java)) }
    shared.register(RetrofitServiceRepository::class.java) { RetrofitServiceRepositoryImpl() }
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : BaseRepository> ofRepo(type: Class<T>): T = shared.getOrCreate(type) as T

  @Suppress("UNCHECKED_CAST")
  fun <T : RetrofitRepository<*>> ofRepo(type: Class<T>, authorizationProvider: AuthorizationProvider): T =
    sole[type]!!(authorizationProvider) as T

  inline fun <reified T : BaseRepository> ofRepo(): T = ofRepo(T::class.java)

  inline fun <reified T : RetrofitRepository<*>> ofRepo(authorizationProvider: AuthorizationProvider): T =
    ofRepo(T::class.java, authorizationProvider)
}
