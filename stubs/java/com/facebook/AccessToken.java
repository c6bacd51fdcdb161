// Stand-in for the Facebook login SDK (com.facebook.android:facebook-login), which is not served here.
// Facebook sign-in is a remote service that is not rebuilt: nothing here reaches a Facebook account.
package com.facebook;

/** A signed-in user. There is no current token unless one is set by the caller (e.g. a test). */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
