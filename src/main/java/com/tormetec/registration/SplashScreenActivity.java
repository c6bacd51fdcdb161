/*
 * Shows a bounce animation on the logo, then after 2.5 seconds opens one of three screens and
 * finishes itself. If the IS_APP_INSTALLED preference is not "1", it opens the language screen;
 * otherwise it opens the dashboard or the login screen, depending on BaseActivity's isLogin(). The
 * delayed step is posted on a handler owned by this activity, and onDestroy removes it.
 */
package com.tormetec.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsMyBounceInterpolator;
import com.tormetec.otherscreens.LanguageActivity;

public class SplashScreenActivity extends BaseActivity {
    @BindView(R.id.img_SplashLogo)
    ImageView imgSplashLogo;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Binding must follow setContentView, because startAnimation reads imgSplashLogo.
        ButterKnife.bind(this);
        startAnimation();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any stored value other than "1" counts as a first run, and the login check is
                // skipped.
                if (!AppClass.appPreferance.getValueFromPreferance("IS_APP_INSTALLED").equals("1")) {
                    startActivity(new Intent(SplashScreenActivity.this, LanguageActivity.class));
                    finish();
                    // Called after startActivity and finish, so the fade replaces the default
                    // transition.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    if (isLogin()) {
                        setIntentToDash();
                    } else {
                        setIntentToLogin();
                    }
                }
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        // Back or a destroyed splash drops the pending start, so the app does not reopen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_zoom_in_new);
        JsMyBounceInterpolator interpolator = new JsMyBounceInterpolator(0.8, 8);
        // The interpolator replaces whichever one the animation resource defines.
        myAnim.setInterpolator(interpolator);
        imgSplashLogo.setAnimation(myAnim);
        // setAnimation only attaches the animation; it plays once the view is drawn, which the
        // visibility change here allows.
        imgSplashLogo.setVisibility(View.VISIBLE);
    }

    private void setIntentToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void setIntentToDash() {
        startActivity(new Intent(this, DashActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
