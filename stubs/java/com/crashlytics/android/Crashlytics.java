// Stand-in for Crashlytics (com.crashlytics.android), whose artifacts are no longer served: the
// kit that AppClass hands to Fabric.with. Crashes are left to the platform's own log here.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }
}
