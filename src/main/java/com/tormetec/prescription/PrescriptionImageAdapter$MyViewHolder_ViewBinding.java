/*
 * Wires the two ImageViews of a prescription image row into a view holder's fields by looking each
 * one up by id in the row view, and clears them again on unbind. The constructor must run before
 * the fields are used, and unbind works only once.
 */
package com.tormetec.prescription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class PrescriptionImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrescriptionImageAdapter.MyViewHolder target;

  @UiThread
  public PrescriptionImageAdapter$MyViewHolder_ViewBinding(PrescriptionImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view there is
    // not an ImageView, so the row layout must contain both ids.
    target.imgRowPrescriptionImage = Utils.findRequiredViewAsType(source, R.id.img_rowPrescription_image, "field 'imgRowPrescriptionImage'", ImageView.class);
    target.imgRowPrescriptionDelete = Utils.findRequiredViewAsType(source, R.id.img_rowPrescription_delete, "field 'imgRowPrescriptionDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRowPrescriptionImage = null;
    target.imgRowPrescriptionDelete = null;
  }
}
