// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    /** Tells whether the SDK's initialization in the main process succeeded; at once where it has ended. */
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
