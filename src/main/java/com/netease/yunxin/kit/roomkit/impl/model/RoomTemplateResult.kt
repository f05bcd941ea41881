/*
 * Holds a room template's scene type, permissions and role configs keyed by role name.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomTemplateResult(
  val sceneType: String,
  private val roleConfigs: Map<String, RoomRole>,
  val permissions: Permissions
) {

  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  val roles: MutableSet<RoomRole>
    get() {
      // Each read writes every map key into its role's name, mutating the shared RoomRole objects,
      // so returned roles carry their key.
      roleConfigs.forEach { (key, value) -> value.name = key }
      return roleConfigs.values.toMutableSet()
    }
}
