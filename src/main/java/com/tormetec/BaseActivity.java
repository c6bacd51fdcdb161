/*
 * Common base for activities. It prepares a progress dialog and wraps the shared AppClass helpers
 * for network checks and snackbars. It decides login state from the stored USERID and TOKEN
 * values. It also keeps the shopping cart as a list of ProductModal stored in
 * AppClass.preferences. Each cart method reads the whole list, changes it and saves it back, so
 * the preferences are the only cart state shared between screens. addToCart, removeFromCart and
 * removeProductFromCart all locate entries through checkProductAlradyAddedToCartAndReturnIndex.
 */
package com.tormetec;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.tormetec.fcm.RegisterFCMToken;
import com.tormetec.products.ProductModal;
import com.tormetec.utils.LocaleHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is only built here, not shown; showing and dismissing it is left to callers.
        // setCanceledOnTouchOutside(false) stops a tap outside the dialog from closing it.
        progressDialog = new ProgressDialog(BaseActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        progressDialog.setCanceledOnTouchOutside(false);
        setStatusBarTranslucent(true);
    }

    /**
     * Empty hook called from onCreate; a subclass can override it to change the status bar.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
    }

    /**
     * A RegisterFCMToken is constructed only while isLogin holds, so nothing happens for a guest.
     */
    public void updaTeDeviceToken() {
        if (isLogin()) {
            new RegisterFCMToken(BaseActivity.this);
        }
    }

    public boolean isInernetConnectionIsAvailable() {
        return AppClass.networkConnectivity.isNetworkAvailable();
    }

    public void showNoInternetMessage() {
        AppClass.snackBarView.snackBarShow(BaseActivity.this, getString(R.string.nonetwork));
    }

    public void showSnackbar(String mesage) {
        AppClass.snackBarView.snackBarShow(BaseActivity.this, mesage);
    }

    public void showSnackbar(JSONArray errorJsonArray) throws JSONException {
        // Shows the response_msg of the first object. Throws JSONException if the array is empty
        // or that key is missing.
        AppClass.snackBarView.snackBarShow(BaseActivity.this, errorJsonArray.getJSONObject(0).getString("response_msg"));
    }

    public void setCOlorSchemeToSwipeToRefresh(SwipyRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    public void showSnackbar(int message) {
        showSnackbar(getString(message));
    }


    //Clears the session and finishes the activity when the response status is "2"
    public void setLogOut(Activity activity, JSONArray responseArray) throws JSONException {
        // Only the first object is inspected. If it has no status key, or its status is anything
        // other than "2", the session is left untouched.
        if (responseArray.getJSONObject(0).has("status")) {
            if (responseArray.getJSONObject(0).getString("status").equals("2")) {
                AppClass.preferences.clearPrefs();
                ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                activity.finish();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ActivityOptions generateWindwsTranslationAnimation(Activity activity, View viewToTranlate, String transtionNameForView) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, viewToTranlate, transtionNameForView);
    }

    /**
     * Both stored values must be non-empty. StringUtils.isNotEmpty treats null as empty, so a
     * missing key also counts as logged out.
     */
    public boolean isLogin() {
        if (StringUtils.isNotEmpty(AppClass.preferences.getValueFromPreferance("USERID"))
                && StringUtils.isNotEmpty(AppClass.preferences.getValueFromPreferance("TOKEN"))) {
            return true;
        }
        return false;
    }

    public void setActivityOrientataionPortRait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setActivityOrientataionUnSpecified(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    //Add to cart logic
    public void addToCart(ProductModal productModal, boolean isProductUpdate) {
        // When isProductUpdate is true, the stored quantity is added to the new one before the
        // entry is replaced: stored 2 plus new 3 saves 5, and the passed productModal itself is
        // changed. When it is false, the new entry replaces the old and its own quantity wins.
        // When nothing matches, the product is appended.
        ArrayList<ProductModal> listProductModel;
        int i;
        // An empty stored cart skips the match search and starts a fresh one-item list.
        if (AppClass.preferences.getListProductModel().size() > 0) {
            listProductModel = AppClass.preferences.getListProductModel();
            i = checkProductAlradyAddedToCartAndReturnIndex(listProductModel, productModal);
            if (i != -1) {
                if (isProductUpdate) {
                    productModal.setMy_qty_added_to_cart(productModal.getMy_qty_added_to_cart() +
                            listProductModel.get(i).getMy_qty_added_to_cart());
                }
                listProductModel.set(i, productModal);
            } else {
                listProductModel.add(productModal);
            }
        } else {
            listProductModel = new ArrayList<>();
            listProductModel.add(productModal);
        }
        // The whole list is written back; other screens see the change only through this save.
        AppClass.preferences.setListProductModelList(listProductModel);
        Log.e("ADDED_TO_CART", AppClass.getGson().toJson(AppClass.preferences.getListProductModel()));
    }

    public void removeFromCart(ProductModal productModal) {
        ArrayList<ProductModal> listProductModel = new ArrayList<>();
        int i;

        // The passed productModal is treated as the new state of its entry: quantity 0 deletes the
        // matched entry, and any other quantity replaces it. If the stored cart is empty, an empty
        // list is saved.
        if (AppClass.preferences.getListProductModel().size() > 0) {
            listProductModel.addAll(AppClass.preferences.getListProductModel());
            i = checkProductAlradyAddedToCartAndReturnIndex(listProductModel, productModal);
            if (productModal.getMy_qty_added_to_cart() == 0) {
                listProductModel.remove(i);
            } else {
                listProductModel.set(i, productModal);
            }
        }
        AppClass.preferences.setListProductModelList(listProductModel);
        Log.e("REMOVED_FROM_CART", AppClass.getGson().toJson(AppClass.preferences.getListProductModel()));
    }

    /**
     * Removes the matched entry whatever its quantity. When no entry matches, the list is saved
     * unchanged.
     */
    public void removeProductFromCart(ProductModal productModal) {
        ArrayList<ProductModal> productModalsList = AppClass.preferences.getListProductModel();
        int index = checkProductAlradyAddedToCartAndReturnIndex(productModalsList, productModal);
        if (index != -1) {
            productModalsList.remove(index);
        }
        AppClass.preferences.setListProductModelList(productModalsList);
    }

    public void clearCart() {
        AppClass.preferences.setListProductModelList(new ArrayList<>());
    }

    public int checkProductAlradyAddedToCartAndReturnIndex(ArrayList<ProductModal> productModalArrayList, ProductModal newAddedProductModel) {
        // Products with attributes match on the last entry whose selected attribute values are the same
        int index = -1;
        for (int i = 0; i < productModalArrayList.size(); i++) {
            ArrayList<String> oldProductUniqueAttributeValueIdList;
            ArrayList<String> newProductUniqueAttributeValueIdList;
            if (productModalArrayList.get(i).getProd_id().equals(newAddedProductModel.getProd_id())) {
                // For prod_type "1" the first entry with the same prod_id is returned at once,
                // with no attribute comparison.
                if (newAddedProductModel.getProd_type().equals("1")) {
                    return i;
                } else {
                    oldProductUniqueAttributeValueIdList = getAttrubuteValueid(productModalArrayList.get(i).getAttribute());
                    newProductUniqueAttributeValueIdList = getAttrubuteValueid(newAddedProductModel.getAttribute());
                }
                Log.e("ATTRIB_ADDED", TextUtils.join(",", oldProductUniqueAttributeValueIdList));
                Log.e("ATTRIB_WANT_TO_ADD", TextUtils.join(",", newProductUniqueAttributeValueIdList));
                Log.e("REATN_ALL_ONE", "" + oldProductUniqueAttributeValueIdList.containsAll(newProductUniqueAttributeValueIdList));
                Log.e("REATN_ALL_TWO", "" + newProductUniqueAttributeValueIdList.containsAll(oldProductUniqueAttributeValueIdList));
                // Containment is checked in both directions, which ignores order and repeats.
                // Stored [a,b] and new [b,a] match, and [a,a] matches [a], but [a] does not match
                // [a,b].
                if (oldProductUniqueAttributeValueIdList.containsAll(newProductUniqueAttributeValueIdList) &&
                        newProductUniqueAttributeValueIdList.containsAll(oldProductUniqueAttributeValueIdList)) {
                    Log.e("reatinAll", "retainall");
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Only single_selection attributes with a non-empty my_attr_value_id are collected, so no
     * other attribute type affects cart matching.
     */
    private ArrayList<String> getAttrubuteValueid(ArrayList<ProductModal.Attribute> attributes) {
        int i = 0;
        ArrayList<String> uniqueAttributeValueIdsList = new ArrayList<>();
        while (i < attributes.size()) {
            if (attributes.get(i).getAttribute_type().equals("single_selection")) {
                if (!attributes.get(i).getMy_attr_value_id().isEmpty()) {
                    uniqueAttributeValueIdsList.add(attributes.get(i).getMy_attr_value_id());
                }
            }
            i++;
        }
        return uniqueAttributeValueIdsList;
    }

    public void setCartView(final TextView txtCount) {

        // post queues the update on the view's UI-thread message queue, so it runs after the work
        // already queued there. The badge counts cart entries, not the sum of their quantities,
        // and it bounces again on every call while the cart is non-empty.
        txtCount.post(new Runnable() {
            public void run() {
                int totalProductIncart = AppClass.preferences.getListProductModel().size();

                if (totalProductIncart > 0) {
                    Animation bounce = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.cartbounce);
                    txtCount.startAnimation(bounce);
                    txtCount.setVisibility(View.VISIBLE);
                    txtCount.setText(String.valueOf(totalProductIncart));
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout.
                    txtCount.setVisibility(View.INVISIBLE);
                    txtCount.setAnimation(null);
                }
            }
        });
    }

    /**
     * Sums sell price times quantity over every entry: 10.5 × 2 plus 4 × 1 gives 25.0, and an
     * empty cart gives 0.0.
     */
    public double getCartSubtotal() {
        double subtotal=0.0;
        ArrayList<ProductModal> productModalsList = AppClass.preferences.getListProductModel();
        if (productModalsList.size()>0) {
            for (int i=0;i<productModalsList.size();i++){
                subtotal =subtotal + (productModalsList.get(i).getMy_sell_price()*productModalsList.get(i).getMy_qty_added_to_cart());

            }
        }
        return subtotal;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Each activity works with the context that LocaleHelper.onAttach returns instead of the
        // one it was given.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Toast.makeText(this, "HERE", Toast.LENGTH_SHORT).show();
        super.onConfigurationChanged(newConfig);
    }


}
