package com.netease.yunxin.kit.corekit.im.provider

import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Other IM services the kits use.
 */
object MiscProvider {
    /**
     * Packs the files of the kits' log directory into one zip for upload and gives its path. The log upload service is
     * outside this project: the pack stays on the device.
     */
    suspend fun uploadLogs(): ResultInfo<String> {
        // Fails until init has set a directory and a write has created it.
        val dir = XKitLog.directory?.takeIf { it.isDirectory }
            ?: return ResultInfo(success = false, msg = ErrorMsg(-1, "no log directory"))
        // The pack goes in the parent directory, so the walk never packs it into itself. The
        // millisecond name keeps packs apart.
        val pack = File(dir.parentFile, "logs-${System.currentTimeMillis()}.zip")
        ZipOutputStream(pack.outputStream()).use { zip ->
            dir.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                file.inputStream().use { it.copyTo(zip) }
                // Each entry is closed before the next one starts.
                zip.closeEntry()
            }
        }
        return ResultInfo(pack.path)
    }
}
