/*
 * A full-screen dialog where the user picks at most one price order and at most one name order.
 * Each choice is shown as a filled or blank circle at the end edge of a TextView. The
 * four-argument constructor seeds the current values, and onCreate redraws the matching marks.
 * Clicks go through onViewClicked into the select methods, which update both the marks and the
 * fields filter_price and filter_sort. Done dismisses the dialog and passes both strings to
 * OnDoneCLickListener. Cancel only dismisses, so the caller never sees the choices made in that
 * session.
 */
package com.tormetec.products;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.DatPharmaUtils;
import com.tormetec.R;

public class FilterDialog extends Dialog {

    /**
     * These four strings are the values the select methods store, the values handed to the
     * listener, and the cases onCreate matches when the dialog is reopened with earlier choices.
     */
    public static final String a_to_z = "a_to_z";
    public static final String z_to_a = "z_to_a";
    public static final String low_to_high = "low_to_high";
    public static final String high_to_low = "high_to_low";

    /**
     * These views are filled in by ButterKnife.bind in onCreate, so every select method depends on
     * onCreate having run first.
     */
    @BindView(R.id.img_Filter_cancel)
    ImageView imgFilterCancel;
    @BindView(R.id.txt_Filter_reset)
    TextView txtFilterReset;
    @BindView(R.id.txt_Filter_lToh)
    TextView txtFilterLToh;
    @BindView(R.id.txt_Filter_hToL)
    TextView txtFilterHToL;
    @BindView(R.id.txt_Filter_AtoZ)
    TextView txtFilterAtoZ;
    @BindView(R.id.txt_Filter_ZtoA)
    TextView txtFilterZtoA;
    @BindView(R.id.btn_Filter_done)
    TextView btnFilterDone;


    public FilterDialog(@NonNull Context context) {
        super(context);
    }

    public FilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FilterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The current choice in each group; an empty string means nothing is picked in that group, and
     * the three shorter constructors leave both fields empty.
     */
    String filter_price = "";
    String filter_sort = "";

    /**
     * Set only by the four-argument constructor and called only from the Done branch of
     * onViewClicked.
     */
    OnDoneCLickListener onDoneCLickListener;

    /**
     * The two strings are only stored here; they take effect in onCreate, when the views exist and
     * the marks can be drawn.
     */
    public FilterDialog(@NonNull Context context, String filter_price_this, String filter_sort_this, OnDoneCLickListener onDoneCLickListener) {
        super(context);
        this.filter_price = filter_price_this;
        this.filter_sort = filter_sort_this;
        this.onDoneCLickListener = onDoneCLickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_layout);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that it inflates.
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the rest of the window settings and changes
        // only the size to fill the screen. The transparent background removes the default dialog
        // frame colour around the layout.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Before Lollipop the default dialog shows a title and a divider. The divider's id is not
        // public in android.R, so it is found by name at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(android.R.id.title);
            view.setVisibility(View.GONE);
            int titleId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = findViewById(titleId);
            titleDivider.setVisibility(View.GONE);
        }

        // In Arabic the two name-order labels align to the end edge, and vertical centring is
        // kept.
        if (DatPharmaUtils.isArabic()) {
            txtFilterZtoA.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            txtFilterAtoZ.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        // Any value other than the constants, including "", matches no case and leaves the marks
        // as the layout draws them.
        switch (filter_price) {
            case low_to_high:
                selectLowToHigh();
                break;
            case high_to_low:
                selectHighToLow();
                break;
        }

        switch (filter_sort) {
            case a_to_z:
                selectAtoZ();
                break;
            case z_to_a:
                selectZtoA();
                break;
        }

    }

    /**
     * All seven views share one handler. Each select method touches only its own pair of views, so
     * the two groups stay independent: choosing Z to A after Low to High keeps filter_price as
     * "low_to_high".
     */
    @OnClick({R.id.img_Filter_cancel, R.id.txt_Filter_reset, R.id.txt_Filter_lToh, R.id.txt_Filter_hToL, R.id.txt_Filter_AtoZ, R.id.txt_Filter_ZtoA, R.id.btn_Filter_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Filter_cancel:
                dismiss();
                break;
            case R.id.txt_Filter_reset:
                reset();
                break;
            case R.id.txt_Filter_lToh:
                selectLowToHigh();
                break;
            case R.id.txt_Filter_hToL:
                selectHighToLow();
                break;
            case R.id.txt_Filter_AtoZ:
                selectAtoZ();
                break;
            case R.id.txt_Filter_ZtoA:
                selectZtoA();
                break;
            case R.id.btn_Filter_done:
                // The dialog closes first, then the listener gets the values current at that
                // moment; a group the user never touched is reported as "".
                dismiss();
                onDoneCLickListener.onDonClick(filter_price, filter_sort);
                break;
        }
    }

    /**
     * The relative drawable setter needs API 17, hence the lint suppression. Zeros for start, top
     * and bottom place the circle only at the end edge, which is the left side in a right-to-left
     * layout.
     */
    @SuppressLint("NewApi")
    private void reset() {
        txtFilterLToh.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        txtFilterHToL.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        txtFilterAtoZ.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        txtFilterZtoA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        // After a reset, Done reports "" for both groups.
        filter_price = "";
        filter_sort = "";
    }

    @SuppressLint("NewApi")
    private void selectHighToLow() {
        txtFilterLToh.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        txtFilterHToL.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.eclipsefilled, 0);
        filter_price = high_to_low;
    }

    @SuppressLint("NewApi")
    private void selectLowToHigh() {
        txtFilterLToh.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.eclipsefilled, 0);
        txtFilterHToL.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        filter_price = low_to_high;
    }

    @SuppressLint("NewApi")
    private void selectAtoZ() {
        txtFilterAtoZ.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.eclipsefilled, 0);
        txtFilterZtoA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        filter_sort= a_to_z;
    }

    @SuppressLint("NewApi")
    private void selectZtoA() {
        txtFilterAtoZ.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.elicpseblank, 0);
        txtFilterZtoA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.eclipsefilled, 0);
        filter_sort = z_to_a;
    }

    /**
     * Receives the price-order and name-order values once per Done click; either can be "".
     */
    public interface OnDoneCLickListener {
        void onDonClick(String filter_price, String filter_sort);
    }
}
