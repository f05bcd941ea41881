package com.netease.yunxin.flutter.plugins.roomkit

import android.content.ActivityNotFoundException
import android.content.Intent
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

/**
 * Starts activities for a result from the attached activity, and hands each result to the listeners
 * until one of them takes it.
 */
class ActivityResultLauncher : PluginRegistry.ActivityResultListener {
    private var binding: ActivityPluginBinding? = null
    private val listeners = mutableListOf<PluginRegistry.ActivityResultListener>()

    fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Dropping any earlier binding first keeps this listener registered on one activity only,
        // so a reattach does not get each result twice.
        onDetachedFromActivity()
        this.binding = binding
        binding.addActivityResultListener(this)
    }

    fun onDetachedFromActivity() {
        binding?.removeActivityResultListener(this)
        binding = null
    }

    fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
        listeners.add(listener)
    }

    /** True where the activity was started: false with no activity attached or none to start. */
    fun launch(intent: Intent, requestCode: Int): Boolean {
        val activity = binding?.activity ?: return false
        return try {
            activity.startActivityForResult(intent, requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Listeners are asked in the order they were added, and the first to return true ends the
     * round. False, when none takes it, lets the result go on to others.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        listeners.any { it.onActivityResult(requestCode, resultCode, data) }
}
