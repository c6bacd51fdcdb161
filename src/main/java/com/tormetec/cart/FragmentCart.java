/*
 * Runs the cart screen inside DashActivity. onCreateView inflates the layout and binds the views,
 * and every onResume rebuilds the screen from AppClass.preferences.getListProductModel(). When
 * that list has items, the empty panel is hidden and a cart-mode ProductListAdapter fills the
 * RecyclerView, with the amounts taken from dashActivity.getCartSubtotal(). Otherwise the empty
 * panel shows a message whose link asks DashActivity to select position 0. The checkout button
 * opens ShippingDetailActivity when the user is logged in and LoginActivity when not.
 */
package com.tormetec.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.dash.DashActivity;
import com.tormetec.order.ShippingDetailActivity;
import com.tormetec.products.ProductListAdapter;
import com.tormetec.registration.LoginActivity;

public class FragmentCart extends Fragment {

    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.toolbarTitleback)
    Toolbar toolbarTitleback;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    @BindView(R.id.resView_Cart)
    RecyclerView resViewCart;
    @BindView(R.id.txt_Cart_subtotal)
    TextView txtCartSubtotal;
    @BindView(R.id.txt_Cart_shipping)
    TextView txtCartShipping;
    @BindView(R.id.txt_Cart_taxes)
    TextView txtCartTaxes;
    @BindView(R.id.txt_Cart_total)
    TextView txtCartTotal;
    @BindView(R.id.ll_Cart_total)
    LinearLayout llCartTotal;
    @BindView(R.id.btn_Cart_checkout)
    Button btnCartCheckout;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * every bound view field back to null.
     */
    Unbinder unbinder;
    /**
     * Cast once from getActivity(); the cast throws ClassCastException if the host is not a
     * DashActivity.
     */
    DashActivity dashActivity;
    /**
     * Recreated by each initialize() call on a non-empty cart; the cart listener reads this field
     * to push the refreshed list into the adapter.
     */
    private ProductListAdapter productListAdapter;

    public FragmentCart() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        dashActivity = (DashActivity) getActivity();

        return view;
    }

    /**
     * Called from onResume, so the message, the adapter and the totals are all rebuilt whenever
     * the screen becomes visible again.
     */
    private void initialize() {
        imgToolbarLeft.setVisibility(View.GONE);
        imgToolbarRight.setVisibility(View.GONE);
        txtToolbarTitle.setText(getString(R.string.cart));

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String noItemText = getString(R.string.no_item_in_cart);
        String clickHereText = getString(R.string.click_here);
        String continueText = getString(R.string.to_continue_shoping);

        SpannableString spannableString = new SpannableString(clickHereText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dashActivity.selectAtPositionFromOtherView(0);
            }
        };

        // The span covers only clickHereText. EXCLUSIVE_EXCLUSIVE keeps the text appended after it
        // from becoming part of the link.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The message reads: no-item text, a line break, the clickable text, a space, then the
        // continue text.
        stringBuilder.append(noItemText);
        stringBuilder.append('\n');
        stringBuilder.append(spannableString);
        stringBuilder.append(" ");
        stringBuilder.append(continueText);
        txtEmpttyViewMessage.setText(stringBuilder);
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod set.
        txtEmpttyViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
        if (AppClass.preferences.getListProductModel().size() > 0) {
            emptView.setVisibility(View.GONE);
            resViewCart.setLayoutManager(new LinearLayoutManager(dashActivity));
            // The adapter gets the stored product list; its listener is called after an item is
            // added to or removed from the cart.
            productListAdapter = new ProductListAdapter(dashActivity, AppClass.preferences.getListProductModel(), new ProductListAdapter.UpdateCartListener() {
                @Override
                public void onCartUpdate(ImageView imgView, boolean isAdded) {
                    // Re-reads the stored list after each change, so the empty check and the
                    // adapter see the current cart.
                    if (AppClass.preferences.getListProductModel().size() > 0)
                    {
                        emptView.setVisibility(View.GONE);
                        productListAdapter.addList(true,AppClass.preferences.getListProductModel());
                        // Each amount is the R.string.lyd label, a space and the formatted
                        // subtotal; the total line shows the same getCartSubtotal() value.
                        txtCartSubtotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(dashActivity.getCartSubtotal())));
                        txtCartTotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(dashActivity.getCartSubtotal())));
                    }else {
                        emptView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Sets cart mode before the adapter is attached to the RecyclerView.
            productListAdapter.setCartView(true);
            resViewCart.setAdapter(productListAdapter);
            txtCartSubtotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(dashActivity.getCartSubtotal())));
            txtCartTotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(dashActivity.getCartSubtotal())));

        } else {
            // When the cart is empty, no adapter is created and the amount fields are left
            // unchanged.
            emptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the screen here so that changes made while the fragment was off screen are
        // shown.
        initialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_Cart_checkout)
    public void onViewClicked() {

        // Login is checked when the button is clicked, not when the screen is built.
        dashActivity.startActivity(new Intent(dashActivity,dashActivity.isLogin()? ShippingDetailActivity.class:LoginActivity.class));


    }
}
