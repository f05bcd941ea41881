package com.netease.yunxin.kit.corekit

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The kits' log: each line goes to logcat, tagged with its module, and once init has given a
 * directory, to that module's file there as well. Before init, everything goes to logcat only.
 */
object XKitLog {
    /**
     * One daemon thread writes every file in turn. Callers never wait on disk, lines keep their
     * order, and the thread never holds the process open.
     */
    private val writer = Executors.newSingleThreadExecutor { Thread(it, "xkit-log").apply { isDaemon = true } }
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Volatile
    private var level = XKitLogLevel.VERBOSE

    /** Where the log files go, once init has said. */
    @Volatile
    var directory: File? = null
        private set

    fun init(context: Context, options: XKitLogOptions) {
        level = options.level
        // Without a path from the options, the files go to filesDir/xkit_log.
        directory = File(options.path ?: File(context.filesDir, "xkit_log").path)
    }

    /** An API call or its result. */
    fun api(tag: String, log: String, module: String) = write(XKitLogLevel.INFO, "$tag[API]", log, module)

    fun d(tag: String, log: String, module: String) = write(XKitLogLevel.DEBUG, tag, log, module)

    fun i(tag: String, log: String, module: String) = write(XKitLogLevel.INFO, tag, log, module)

    fun w(tag: String, log: String, module: String) = write(XKitLogLevel.WARN, tag, log, module)

    fun e(tag: String, log: String, module: String) = write(XKitLogLevel.ERROR, tag, log, module)

    private fun write(lineLevel: XKitLogLevel, tag: String, log: String, module: String) {
        // Levels compare by their declared order. At INFO, d() lines are dropped and w() lines are
        // kept.
        if (lineLevel < level) {
            return
        }
        Log.println(lineLevel.priority, "$module-$tag", log)
        val target = directory ?: return
        // A line looks like "<time> W MyTag: text". The module is in the file name, so it is left
        // out of the line.
        val line = "${time.format(Date())} ${lineLevel.name[0]} $tag: $log\n"
        writer.execute {
            // A failed write is dropped, so a broken directory never stops the writer thread.
            runCatching {
                // This is run on every write, so a deleted directory is made again.
                target.mkdirs()
                File(target, "$module.log").appendText(line)
            }
        }
    }
}
