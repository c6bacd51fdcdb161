/*
 * Binds the shipping-detail screen's 25 views into ShippingDetailActivity fields and routes taps
 * on 12 of them to the single onViewClicked(View) handler. Each clickable view is also kept in its
 * own field here so unbind can detach its listener; the other views are looked up only to fill the
 * activity's fields. Binding runs in the constructor and must come after the layout is set, and
 * unbind undoes it once, nulling the activity fields before the listeners. Because all taps reach
 * one method, the handler receives the tapped view and has to tell the sources apart by it.
 */
package com.tormetec.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ShippingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, where null marks the binding as already released.
   */
  private ShippingDetailActivity target;

  /**
   * The pickup image and the pickup label each get their own field and listener, so a tap on
   * either one reaches the handler.
   */
  private View imgShipingDetailPickupView;

  private View txtShipingDetailPickupView;

  private View imgShipingDetailDeliveryView;

  private View txtShipingDetailDeliveryView;

  /**
   * Now and later, like pickup and delivery, come as image and label pairs: four pairs, eight of
   * the twelve clickable views.
   */
  private View imgShipingDetailNowView;

  private View txtShipingDetailNowView;

  private View imgShipingDetailLaterView;

  private View txtShipingDetailLaterView;

  /**
   * The date and address rows are clicked as whole RelativeLayouts, not through their inner text
   * or image.
   */
  private View relShipingDetailDateView;

  private View relShipingDetailAddressView;

  /**
   * Held only so the continue button's listener can be removed in unbind.
   */
  private View btnShippingContinueView;

  /**
   * The matching activity field is typed TextView, which is the type the constructor casts to.
   */
  private View btnShipingDetailUploadPrescriptionView;

  @UiThread
  public ShippingDetailActivity_ViewBinding(ShippingDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingDetailActivity_ViewBinding(final ShippingDetailActivity target, View source) {
    // The target parameter is final so the anonymous listeners can capture it; they refer to the
    // activity itself, not to this field.
    this.target = target;

    View view;
    // Each clickable view is found once untyped and then cast for the activity field with the same
    // id. A missing view or a wrong type throws, with the description string naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.img_ShipingDetail_pickup, "field 'imgShipingDetailPickup' and method 'onViewClicked'");
    target.imgShipingDetailPickup = Utils.castView(view, R.id.img_ShipingDetail_pickup, "field 'imgShipingDetailPickup'", ImageView.class);
    imgShipingDetailPickupView = view;
    // DebouncingOnClickListener drops clicks that arrive while one is already being handled and
    // passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, here the pickup image, so the handler has to check its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ShipingDetail_pickup, "field 'txtShipingDetailPickup' and method 'onViewClicked'");
    target.txtShipingDetailPickup = Utils.castView(view, R.id.txt_ShipingDetail_pickup, "field 'txtShipingDetailPickup'", TextView.class);
    txtShipingDetailPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ShipingDetail_delivery, "field 'imgShipingDetailDelivery' and method 'onViewClicked'");
    target.imgShipingDetailDelivery = Utils.castView(view, R.id.img_ShipingDetail_delivery, "field 'imgShipingDetailDelivery'", ImageView.class);
    imgShipingDetailDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ShipingDetail_delivery, "field 'txtShipingDetailDelivery' and method 'onViewClicked'");
    target.txtShipingDetailDelivery = Utils.castView(view, R.id.txt_ShipingDetail_delivery, "field 'txtShipingDetailDelivery'", TextView.class);
    txtShipingDetailDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Now and later follow the same find, cast, keep and listen steps as pickup and delivery.
    view = Utils.findRequiredView(source, R.id.img_ShipingDetail_now, "field 'imgShipingDetailNow' and method 'onViewClicked'");
    target.imgShipingDetailNow = Utils.castView(view, R.id.img_ShipingDetail_now, "field 'imgShipingDetailNow'", ImageView.class);
    imgShipingDetailNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ShipingDetail_now, "field 'txtShipingDetailNow' and method 'onViewClicked'");
    target.txtShipingDetailNow = Utils.castView(view, R.id.txt_ShipingDetail_now, "field 'txtShipingDetailNow'", TextView.class);
    txtShipingDetailNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ShipingDetail_later, "field 'imgShipingDetailLater' and method 'onViewClicked'");
    target.imgShipingDetailLater = Utils.castView(view, R.id.img_ShipingDetail_later, "field 'imgShipingDetailLater'", ImageView.class);
    imgShipingDetailLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ShipingDetail_later, "field 'txtShipingDetailLater' and method 'onViewClicked'");
    target.txtShipingDetailLater = Utils.castView(view, R.id.txt_ShipingDetail_later, "field 'txtShipingDetailLater'", TextView.class);
    txtShipingDetailLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three date views are only looked up and typed, with no listener attached to them.
    target.txtShipingDetailDate = Utils.findRequiredViewAsType(source, R.id.txt_ShipingDetail_date, "field 'txtShipingDetailDate'", TextView.class);
    target.imgShipingDetailDateDropDown = Utils.findRequiredViewAsType(source, R.id.img_ShipingDetail_dateDropDown, "field 'imgShipingDetailDateDropDown'", ImageView.class);
    target.imgShipingDetailDividerDate = Utils.findRequiredViewAsType(source, R.id.img_ShipingDetail_dividerDate, "field 'imgShipingDetailDividerDate'", ImageView.class);
    // The date row is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.rel_ShipingDetail_date, "field 'relShipingDetailDate' and method 'onViewClicked'");
    target.relShipingDetailDate = Utils.castView(view, R.id.rel_ShipingDetail_date, "field 'relShipingDetailDate'", RelativeLayout.class);
    relShipingDetailDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marker pin and the address text are plain fields; the address row bound next takes the
    // taps.
    target.imgShipingDetailMarkerPin = Utils.findRequiredViewAsType(source, R.id.img_ShipingDetail_markerPin, "field 'imgShipingDetailMarkerPin'", ImageView.class);
    target.txtShipingDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_ShipingDetail_address, "field 'txtShipingDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ShipingDetail_address, "field 'relShipingDetailAddress' and method 'onViewClicked'");
    target.relShipingDetailAddress = Utils.castView(view, R.id.rel_ShipingDetail_address, "field 'relShipingDetailAddress'", RelativeLayout.class);
    relShipingDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider and the three text inputs get fields only, and their contents are not touched
    // here.
    target.imgShipingDetailDividerLocation = Utils.findRequiredViewAsType(source, R.id.img_ShipingDetail_dividerLocation, "field 'imgShipingDetailDividerLocation'", ImageView.class);
    target.edShipingDetailHousenumbr = Utils.findRequiredViewAsType(source, R.id.ed_ShipingDetail_housenumbr, "field 'edShipingDetailHousenumbr'", EditText.class);
    target.edShipingDetailStreetName = Utils.findRequiredViewAsType(source, R.id.ed_ShipingDetail_streetName, "field 'edShipingDetailStreetName'", EditText.class);
    target.edShipingDetailSpecialComment = Utils.findRequiredViewAsType(source, R.id.ed_ShipingDetail_specialComment, "field 'edShipingDetailSpecialComment'", EditText.class);
    // The continue button shares the handler with every other clickable view, so it too is told
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_Shipping_continue, "field 'btnShippingContinue' and method 'onViewClicked'");
    target.btnShippingContinue = Utils.castView(view, R.id.btn_Shipping_continue, "field 'btnShippingContinue'", Button.class);
    btnShippingContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload container is a plain field; only the upload control inside it gets a listener.
    target.llShipingUploadPrescription = Utils.findRequiredViewAsType(source, R.id.ll_Shiping_uploadPrescription, "field 'llShipingUploadPrescription'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ShipingDetail_uploadPrescription, "field 'btnShipingDetailUploadPrescription' and method 'onViewClicked'");
    target.btnShipingDetailUploadPrescription = Utils.castView(view, R.id.btn_ShipingDetail_uploadPrescription, "field 'btnShipingDetailUploadPrescription'", TextView.class);
    btnShipingDetailUploadPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three lookups complete the 25 activity fields, and none of them is clickable.
    target.txtShipingDetailPrescriptionUploaded = Utils.findRequiredViewAsType(source, R.id.txt_ShipingDetail_prescriptionUploaded, "field 'txtShipingDetailPrescriptionUploaded'", TextView.class);
    target.resViewShipingDetailPrescriptionImageList = Utils.findRequiredViewAsType(source, R.id.resView_ShipingDetail_prescriptionImageList, "field 'resViewShipingDetailPrescriptionImageList'", RecyclerView.class);
    target.txtShipingDetailUploadPrisWarning = Utils.findRequiredViewAsType(source, R.id.txt_ShipingDetail_uploadPrisWarning, "field 'txtShipingDetailUploadPrisWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been nulled.
    ShippingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before anything else, so a second unbind throws at the check above
    // instead of running on a released binding.
    this.target = null;

    // Activity fields are cleared in the order they were bound, 25 in all; any activity code that
    // reads them after unbind sees null.
    target.imgShipingDetailPickup = null;
    target.txtShipingDetailPickup = null;
    target.imgShipingDetailDelivery = null;
    target.txtShipingDetailDelivery = null;
    target.imgShipingDetailNow = null;
    target.txtShipingDetailNow = null;
    target.imgShipingDetailLater = null;
    target.txtShipingDetailLater = null;
    target.txtShipingDetailDate = null;
    target.imgShipingDetailDateDropDown = null;
    target.imgShipingDetailDividerDate = null;
    target.relShipingDetailDate = null;
    target.imgShipingDetailMarkerPin = null;
    target.txtShipingDetailAddress = null;
    target.relShipingDetailAddress = null;
    target.imgShipingDetailDividerLocation = null;
    target.edShipingDetailHousenumbr = null;
    target.edShipingDetailStreetName = null;
    target.edShipingDetailSpecialComment = null;
    target.btnShippingContinue = null;
    target.llShipingUploadPrescription = null;
    target.btnShipingDetailUploadPrescription = null;
    target.txtShipingDetailPrescriptionUploaded = null;
    target.resViewShipingDetailPrescriptionImageList = null;
    target.txtShipingDetailUploadPrisWarning = null;

    // Listeners are removed from the 12 kept views, so those views no longer hold the anonymous
    // listeners that reference the activity.
    imgShipingDetailPickupView.setOnClickListener(null);
    imgShipingDetailPickupView = null;
    txtShipingDetailPickupView.setOnClickListener(null);
    txtShipingDetailPickupView = null;
    imgShipingDetailDeliveryView.setOnClickListener(null);
    imgShipingDetailDeliveryView = null;
    txtShipingDetailDeliveryView.setOnClickListener(null);
    txtShipingDetailDeliveryView = null;
    imgShipingDetailNowView.setOnClickListener(null);
    imgShipingDetailNowView = null;
    txtShipingDetailNowView.setOnClickListener(null);
    txtShipingDetailNowView = null;
    imgShipingDetailLaterView.setOnClickListener(null);
    imgShipingDetailLaterView = null;
    txtShipingDetailLaterView.setOnClickListener(null);
    txtShipingDetailLaterView = null;
    relShipingDetailDateView.setOnClickListener(null);
    relShipingDetailDateView = null;
    relShipingDetailAddressView.setOnClickListener(null);
    relShipingDetailAddressView = null;
    btnShippingContinueView.setOnClickListener(null);
    btnShippingContinueView = null;
    // After the last kept view is released, the binding holds no view or activity reference.
    btnShipingDetailUploadPrescriptionView.setOnClickListener(null);
    btnShipingDetailUploadPrescriptionView = null;
  }
}
