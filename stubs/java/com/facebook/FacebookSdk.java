// Stand-in for the Facebook login SDK (com.facebook.android:facebook-login), which is not served here.
// Facebook sign-in is a remote service that is not rebuilt: nothing here reaches a Facebook account.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Keeps the application context; there is no app id or server to set up. */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
