/*
 * Binds the six view fields of UploadPrescriptionActivity from its layout and sends clicks on the
 * upload and continue buttons to onViewClicked. Each button view is also kept in its own field so
 * that unbind can detach its listener. unbind nulls every view field and works only once, throwing
 * on a second call. The one-argument constructor uses the window's decor view as the root, so it
 * must run after setContentView.
 */
package com.tormetec.prescription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class UploadPrescriptionActivity_ViewBinding implements Unbinder {
  private UploadPrescriptionActivity target;

  private View view7f090091;

  private View view7f090092;

  @UiThread
  public UploadPrescriptionActivity_ViewBinding(UploadPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPrescriptionActivity_ViewBinding(final UploadPrescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.txtUploadPrescriptionDetailUploadPrisWarning = Utils.findRequiredViewAsType(source, R.id.txt_UploadPrescriptionDetail_uploadPrisWarning, "field 'txtUploadPrescriptionDetailUploadPrisWarning'", TextView.class);
    target.txtUploadPrescriptionDetailPrescriptionUploaded = Utils.findRequiredViewAsType(source, R.id.txt_UploadPrescriptionDetail_prescriptionUploaded, "field 'txtUploadPrescriptionDetailPrescriptionUploaded'", TextView.class);
    // A plain findRequiredView is used here because the same view serves both as the field and as
    // the click target. castView then checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.btn_UploadPrescriptionDetail_uploadPrescription, "field 'btnUploadPrescriptionDetailUploadPrescription' and method 'onViewClicked'");
    target.btnUploadPrescriptionDetailUploadPrescription = Utils.castView(view, R.id.btn_UploadPrescriptionDetail_uploadPrescription, "field 'btnUploadPrescriptionDetailUploadPrescription'", TextView.class);
    view7f090091 = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a quick
    // double tap does not open the picker or start the shipping screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.resViewUploadPrescriptionDetailPrescriptionImageList = Utils.findRequiredViewAsType(source, R.id.resView_UploadPrescriptionDetail_prescriptionImageList, "field 'resViewUploadPrescriptionDetailPrescriptionImageList'", RecyclerView.class);
    target.llUploadPrescriptionUploadPrescription = Utils.findRequiredViewAsType(source, R.id.ll_UploadPrescription_uploadPrescription, "field 'llUploadPrescriptionUploadPrescription'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_UploadPrescription_continue, "field 'btnUploadPrescriptionContinue' and method 'onViewClicked'");
    target.btnUploadPrescriptionContinue = Utils.castView(view, R.id.btn_UploadPrescription_continue, "field 'btnUploadPrescriptionContinue'", Button.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUploadPrescriptionDetailUploadPrisWarning = null;
    target.txtUploadPrescriptionDetailPrescriptionUploaded = null;
    target.btnUploadPrescriptionDetailUploadPrescription = null;
    target.resViewUploadPrescriptionDetailPrescriptionImageList = null;
    target.llUploadPrescriptionUploadPrescription = null;
    target.btnUploadPrescriptionContinue = null;

    // The listeners are removed so the button views no longer hold the activity through the
    // captured target.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
