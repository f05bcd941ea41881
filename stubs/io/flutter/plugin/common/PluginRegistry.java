// Stand-in for the Flutter embedding's PluginRegistry: the activity-result listener plugins register.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {

    interface ActivityResultListener {
        /** True where the listener handled the result. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
