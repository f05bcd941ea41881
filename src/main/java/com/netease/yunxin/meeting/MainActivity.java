package com.netease.yunxin.meeting;

import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The launcher activity: shows the engine the application holds.
 */
public class MainActivity extends FlutterActivity {

    /**
     * Hands over the application's engine instead of creating one, so the activity and the
     * application share one engine and its plugins.
     */
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return MeetingApplication.getApplication().getEngine();
    }
}
