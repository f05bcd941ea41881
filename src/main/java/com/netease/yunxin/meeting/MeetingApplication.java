/*
 * Keeps a static handle to the running Application and builds one FlutterEngine on the first
 * getEngine call, which later calls reuse.
 */
package com.netease.yunxin.meeting;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

public class MeetingApplication extends Application {
    private FlutterEngine engine;
    private static MeetingApplication application;
    public static MeetingApplication getApplication(){
        return application;
    }

    public FlutterEngine getEngine(){
        if(null == engine){
            engine = new FlutterEngine(this);
        }
        return engine;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getApplication returns null until onCreate has run.
        application = this;
    }
}
