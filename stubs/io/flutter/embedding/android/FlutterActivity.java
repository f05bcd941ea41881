// Stand-in for the Flutter embedding's FlutterActivity: the activity that shows a Flutter engine.
// It takes the engine from provideFlutterEngine (a new one where that gives none), attaches itself
// to the engine's plugins, shows a view that holds the engine's platform views, and forwards its
// activity results to them.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        FrameLayout flutterView = new FrameLayout(this);
        setContentView(flutterView);
        flutterEngine.getPlatformViewsController().attachToView(flutterView);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The engine outlives the activity here, even one made in onCreate; Flutter's activity
        // destroys an engine it made itself.
        flutterEngine.getActivityControlSurface().detachFromActivity();
        flutterEngine.getPlatformViewsController().attachToView(null);
        super.onDestroy();
    }
}
