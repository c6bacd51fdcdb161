/*
 * Fills a country row holder's text and divider fields from the inflated row view, and nulls them
 * again on unbind.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class CountryCodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CountryCodeAdapter.MyViewHolder target;

  @UiThread
  public CountryCodeAdapter$MyViewHolder_ViewBinding(CountryCodeAdapter.MyViewHolder target,
      View source) {
    // Kept only so unbind can reach the holder and detect a repeated call.
    this.target = target;

    // Throws if the row layout lacks the id or it is not a TextView.
    target.txtRowSearchLocation = Utils.findRequiredViewAsType(source, R.id.txt_rowSearch_location, "field 'txtRowSearchLocation'", TextView.class);
    // No type check, so any View at this id is accepted.
    target.viewRowSearchDivider = Utils.findRequiredView(source, R.id.view_rowSearch_divider, "field 'viewRowSearchDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeAdapter.MyViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRowSearchLocation = null;
    target.viewRowSearchDivider = null;
  }
}
