/*
 * Connects DialogAddReviews's annotated view fields and its onViewClicked handler to views found
 * in the dialog's window, and disconnects them again in unbind. The constructor looks up each
 * required view by id and assigns it to the dialog's field. It also gives the cancel and save
 * views click listeners that forward to onViewClicked. unbind nulls those fields and removes both
 * listeners, and it may run only once.
 */
package com.tormetec.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DialogAddReviews_ViewBinding implements Unbinder {
  private DialogAddReviews target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view7f090129;

  /**
   * Keeps the save view for the same reason.
   */
  private View view7f09026b;

  @UiThread
  public DialogAddReviews_ViewBinding(DialogAddReviews target) {
    // Searches the dialog's decor view, so the content view must already be set, as it is when
    // ButterKnife.bind runs after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAddReviews_ViewBinding(final DialogAddReviews target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.img_DialogReviews_cancel, "field 'imgDialogReviewsCancel' and method 'onViewClicked'");
    target.imgDialogReviewsCancel = Utils.castView(view, R.id.img_DialogReviews_cancel, "field 'imgDialogReviewsCancel'", ImageView.class);
    view7f090129 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another. This keeps a
    // quick double tap on save from sending the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.resViewDialogReviews = Utils.findRequiredViewAsType(source, R.id.resView_DialogReviews, "field 'resViewDialogReviews'", RecyclerView.class);
    target.ratingBarDialogReviews = Utils.findRequiredViewAsType(source, R.id.ratingBar_DialogReviews, "field 'ratingBarDialogReviews'", MaterialRatingBar.class);
    target.edDialogReviewsWriteReviews = Utils.findRequiredViewAsType(source, R.id.ed_DialogReviews_writeReviews, "field 'edDialogReviewsWriteReviews'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_DialogReviews_save, "field 'txtDialogReviewsSave' and method 'onViewClicked'");
    target.txtDialogReviewsSave = Utils.castView(view, R.id.txt_DialogReviews_save, "field 'txtDialogReviewsSave'", TextView.class);
    view7f09026b = view;
    // Routes to the same onViewClicked as cancel, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDialogReviewsSuccessview = Utils.findRequiredViewAsType(source, R.id.ll_DialogReviews_successview, "field 'llDialogReviewsSuccessview'", LinearLayout.class);
    target.flDialogAddReviewProgresView = Utils.findRequiredViewAsType(source, R.id.fl_DialogAddReview_progresView, "field 'flDialogAddReviewProgresView'", FrameLayout.class);
    target.ratingBarDialogReviewsDeliverys = Utils.findRequiredViewAsType(source, R.id.ratingBar_DialogReviewsDeliverys, "field 'ratingBarDialogReviewsDeliverys'", MaterialRatingBar.class);
    target.edDialogReviewsWriteReviewsDelivery = Utils.findRequiredViewAsType(source, R.id.ed_DialogReviews_writeReviewsDelivery, "field 'edDialogReviewsWriteReviewsDelivery'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAddReviews target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDialogReviewsCancel = null;
    target.resViewDialogReviews = null;
    target.ratingBarDialogReviews = null;
    target.edDialogReviewsWriteReviews = null;
    target.txtDialogReviewsSave = null;
    target.llDialogReviewsSuccessview = null;
    target.flDialogAddReviewProgresView = null;
    target.ratingBarDialogReviewsDeliverys = null;
    target.edDialogReviewsWriteReviewsDelivery = null;

    // Removing the listeners drops their reference to the dialog, and nulling the view fields
    // releases the views.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
