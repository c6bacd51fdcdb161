// Stand-in for the Facebook login SDK (com.facebook.android:facebook-login), which is not served here.
// Facebook sign-in is a remote service that is not rebuilt: nothing here reaches a Facebook account.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
