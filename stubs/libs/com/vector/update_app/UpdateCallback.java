// Stand-in for update-app's com.vector.update_app.UpdateCallback (receives the update check's answer).
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the check's JSON answer into an {@link UpdateAppBean}. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A new version is available; {@code manager} can download it. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager);

    /** No new version, or the check failed with {@code error}. */
    protected void noNewApp(String error) {
    }

    /** Before the check request. */
    protected void onBefore() {
    }

    /** After the check request answered. */
    protected void onAfter() {
    }
}
