/*
 * Shows a full-screen dialog where the user rates an order and, separately, its delivery, then
 * posts both ratings and both texts to the review endpoint. The two rating bars copy their
 * whole-star values into rating_ and rating_driver_. The save button runs isValid and then
 * serViceAddReview, which sends a ServiceCall. While the call runs, a progress overlay is shown.
 * On success a confirmation view appears for 1.5 seconds, after which the listener is told and the
 * dialog closes; on failure a snackbar is shown on the hosting activity.
 */
package com.tormetec.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.myorder.MyOrderModal;
import com.tormetec.config.Api;

import java.util.HashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class DialogAddReviews extends Dialog {

    @BindView(R.id.img_DialogReviews_cancel)
    ImageView imgDialogReviewsCancel;
    @BindView(R.id.resView_DialogReviews)
    RecyclerView resViewDialogReviews;
    @BindView(R.id.ratingBar_DialogReviews)
    MaterialRatingBar ratingBarDialogReviews;
    @BindView(R.id.ed_DialogReviews_writeReviews)
    EditText edDialogReviewsWriteReviews;
    @BindView(R.id.txt_DialogReviews_save)
    TextView txtDialogReviewsSave;
    @BindView(R.id.ll_DialogReviews_successview)
    LinearLayout llDialogReviewsSuccessview;
    @BindView(R.id.fl_DialogAddReview_progresView)
    FrameLayout flDialogAddReviewProgresView;
    @BindView(R.id.ratingBar_DialogReviewsDeliverys)
    MaterialRatingBar ratingBarDialogReviewsDeliverys;
    @BindView(R.id.ed_DialogReviews_writeReviewsDelivery)
    EditText edDialogReviewsWriteReviewsDelivery;
    /**
     * Of the constructors shown, only the four-argument one sets baseActivity, myOrderModal and
     * the listener, and the save path uses all three, so the dialog must be built through it
     * before save is pressed.
     */
    BaseActivity baseActivity;
    MyOrderModal myOrderModal;
    /**
     * Whole-star values kept current by the rating-bar listeners in onCreate. Both start at 0 and
     * are sent as decimal strings, so a rating of 4 goes out as "4".
     */
    int rating_ = 0;
    int rating_driver_ = 0;
    DialogAddReviewsListeners dialogAddReviewsListenersl;

    public DialogAddReviews(@NonNull Context context) {
        super(context);
    }

    public DialogAddReviews(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogAddReviews(@NonNull Context context, BaseActivity baseActivity, MyOrderModal myOrderModal, DialogAddReviewsListeners dialogAddReviewsListeners) {
        super(context);
        this.baseActivity = baseActivity;
        this.myOrderModal = myOrderModal;
        this.dialogAddReviewsListenersl = dialogAddReviewsListeners;

    }

    protected DialogAddReviews(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_your_experience);
        ButterKnife.bind(this);
        // Copies the existing window attributes first, so that widening to full screen leaves the
        // other attributes as they were.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own drawing show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.dailogAnimation);
        // Resizes the window instead of covering it when the soft keyboard opens over the two text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Before Lollipop a title bar and divider would show on this dialog. The divider has no
        // public id constant, so it is found by name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(android.R.id.title).setVisibility(View.GONE);
            findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null)).setVisibility(View.GONE);
        }
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edDialogReviewsWriteReviews);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edDialogReviewsWriteReviewsDelivery);
        ratingBarDialogReviews.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float v) {
                // The cast truncates, so a fractional value such as 3.5 is stored as 3.
                rating_ = (int) v;
            }
        });

        ratingBarDialogReviewsDeliverys.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float v) {
                rating_driver_ = (int) v;
            }
        });
        edDialogReviewsWriteReviews.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the field has focus, the parent is told not to intercept, so drags scroll
                // the text inside the field rather than the surrounding container. ACTION_SCROLL
                // hands interception back and consumes the event. Returning false lets the
                // EditText still handle the touch itself.
                if (edDialogReviewsWriteReviews.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        // Same touch handling as the first review field, applied to the delivery text.
        edDialogReviewsWriteReviewsDelivery.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (edDialogReviewsWriteReviewsDelivery.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.img_DialogReviews_cancel, R.id.txt_DialogReviews_save})
    public void onViewClicked(View view) {
        // Cancel closes without sending anything. Save sends only when isValid passes, so an
        // invalid form stays open with its errors shown.
        switch (view.getId()) {
            case R.id.img_DialogReviews_cancel:
                dismiss();
                break;
            case R.id.txt_DialogReviews_save:
                if (isValid())
                    serViceAddReview();
                break;
        }
    }

    /**
     * Sends the stored user id, the order id from myOrderModal, both ratings and both texts as
     * string fields to Api.reviewOrder. The callbacks below drive the progress overlay, success
     * view and messages.
     */
    private void serViceAddReview() {

        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("order_id", myOrderModal.getOrder_id());
        hashMap.put("rate", String.valueOf(rating_));
        hashMap.put("rate_driver", String.valueOf(rating_driver_));
        hashMap.put("review", JsSystemHelper.getStringFromView(edDialogReviewsWriteReviews));
        hashMap.put("review_driver", JsSystemHelper.getStringFromView(edDialogReviewsWriteReviewsDelivery));
        new ServiceCall(baseActivity, Api.reviewOrder, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                llDialogReviewsSuccessview.setVisibility(View.VISIBLE);
                // Keeps the success view on screen for 1500 ms, then notifies the listener before
                // dismissing the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogAddReviewsListenersl.onReviewsAddedSuccessFull();
                        dismiss();
                    }
                }, 1500);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                baseActivity.setLogOut(baseActivity, jsonArray);
                baseActivity.showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                baseActivity.showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
            }

            @Override
            public void onNoNetwork() {
                baseActivity.showNoInternetMessage();
            }

            @Override
            public void onNetowkisOn() {
                // The overlay appears once ServiceCall reports the network is available and is
                // hidden again in onCallFinish.
                flDialogAddReviewProgresView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFinish() {
                flDialogAddReviewProgresView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Both checks run without returning early, so a snackbar and a field error can appear
     * together. Only the main rating and main text are required. The delivery rating and text may
     * stay empty and are then sent as "0" and the field's content.
     */
    private boolean isValid() {
        boolean isValid = true;
        if (rating_ == 0) { // the bar starts at 0 and steps by whole stars
            baseActivity.showSnackbar(baseActivity.getString(R.string.please_enter_add_review));
            isValid = false;
        }
        if (StringUtils.isEmpty(JsSystemHelper.getStringFromView(edDialogReviewsWriteReviews))) {
            edDialogReviewsWriteReviews.setError(baseActivity.getString(R.string.please_write_your_reviews));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Implemented by the caller to learn that a review was stored; it is called just before the
     * dialog dismisses itself.
     */
    public interface DialogAddReviewsListeners {
        void onReviewsAddedSuccessFull();
    }
}
