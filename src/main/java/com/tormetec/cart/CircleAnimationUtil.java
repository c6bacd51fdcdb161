package com.tormetec.cart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "fly to cart" animation. A round copy of the target view is laid over the screen, shrinks
 * and moves onto the destination view (the cart badge), and is removed at the end. The target view
 * itself stays where it is. Usage: new CircleAnimationUtil().attachActivity(this)
 * .setTargetView(image).setDestView(badge).setAnimationListener(listener).startAnimation();
 */
public class CircleAnimationUtil {

    private Activity mActivity;
    private View mTargetView;
    private View mDestView;
    private int mMoveDuration = 800;
    private Animator.AnimatorListener mAnimationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        mMoveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        mDestView = view;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        mAnimationListener = listener;
        return this;
    }

    /**
     * Positions come from getLocationInWindow, so they match the decor view the copy is added to.
     * The copy scales about its centre, which therefore ends on the centre of the destination.
     */
    public void startAnimation() {
        final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        int width = mTargetView.getWidth();
        int height = mTargetView.getHeight();

        final CircleImageView flyingView = new CircleImageView(mActivity);
        Bitmap bitmap = drawViewToBitmap(mTargetView, width, height);
        if (bitmap != null) {
            flyingView.setImageBitmap(bitmap);
        }

        int[] src = new int[2];
        mTargetView.getLocationInWindow(src);
        int[] dest = new int[2];
        mDestView.getLocationInWindow(dest);

        decorView.addView(flyingView, new FrameLayout.LayoutParams(width, height));
        flyingView.setX(src[0]);
        flyingView.setY(src[1]);

        float endX = dest[0] + mDestView.getWidth() / 2f - width / 2f;
        float endY = dest[1] + mDestView.getHeight() / 2f - height / 2f;
        // Shrinks to the size of the destination, or to a tenth when sizes are unknown.
        float endScale = width > 0 && mDestView.getWidth() > 0
                ? Math.min(1f, (float) mDestView.getWidth() / width) : 0.1f;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, src[0], endX),
                ObjectAnimator.ofFloat(flyingView, View.Y, src[1], endY),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, endScale),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, endScale),
                ObjectAnimator.ofFloat(flyingView, View.ALPHA, 1f, 0.6f));
        animatorSet.setDuration(mMoveDuration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationStart(animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                decorView.removeView(flyingView);
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationCancel(animator);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationRepeat(animator);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Null when the view has not been laid out yet; the copy then flies empty and the listener
     * still gets its calls.
     */
    private Bitmap drawViewToBitmap(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
