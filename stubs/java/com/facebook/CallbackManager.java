// Stand-in for the Facebook login SDK (com.facebook.android:facebook-login), which is not served here.
// Facebook sign-in is a remote service that is not rebuilt: nothing here reaches a Facebook account.
package com.facebook;

import android.content.Intent;

/** Routes activity results back to login callbacks. No Facebook screen is ever started here. */
public interface CallbackManager {

    /** Returns whether the result belonged to a Facebook request: never, here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
