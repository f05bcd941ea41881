/*
 * Supplies the IM repository on each call by looking it up in the repository center by its class.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal object ImRepositoryProvider : () -> IMRepository {
    override fun invoke(): IMRepository {
        return RepositoryCenter.ofRepo(IMRepository::class.java)
    }
}
