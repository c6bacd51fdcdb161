/*
 * Shows one subcategory's products in a paged list, loaded from Api.productList with the host
 * activity's current price and name filters. The view is bound as soon as it is inflated, but list
 * setup waits 250 ms and then starts a first load from the top. offset is the server's paging
 * cursor: a top refresh resets it to "0", each successful response stores the value the server
 * returns, and bottom loads send it to get the next page. Rows already in the cart are replaced by
 * their cart copies, and adapter.addList is told whether to replace the list or append to it.
 * onUpdateProduct and a RESULT_OK from the detail screen both reload from the top.
 */
package com.tormetec.products;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.home.SubCategory;
import com.tormetec.js_listeners.JsOnAdapterItemClickListener;
import com.tormetec.config.Api;
import com.tormetec.config.RequestCode;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentProductList extends Fragment implements UpdateOtherFragmentProductListener {

    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.resView_ProductFragment)
    RecyclerView resViewProductFragment;

    /**
     * Taken from getActivity; the cast means this fragment can only be hosted by
     * ProductsListActivity.
     */
    private ProductsListActivity baseActivity;
    private SubCategory subCategory;
    /**
     * Sent to the server as a string; "0" asks for the first page.
     */
    private String offset = "0";
    private ProductListAdapter.UpdateCartListener updateCartListener;

    public FragmentProductList() {
    }

    @SuppressLint("ValidFragment")
    public FragmentProductList(SubCategory subCategory, ProductListAdapter.UpdateCartListener updateCartListener) {
        this.subCategory = subCategory;
        this.updateCartListener = updateCartListener;
    }

    private ProductListAdapter adapter;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    @BindView(R.id.swipe_ProductFragment)
    SwipyRefreshLayout swipeProductFragment;
    @BindView(R.id.img_CartTraget)
    ImageView imgCartTraget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_product_list, container, false);
        // Binding comes right after inflation so that all the @BindView fields are set before
        // initialize uses them.
        unbinder = ButterKnife.bind(this, view);
        baseActivity = (ProductsListActivity) getActivity();
        // initialize runs 250 ms later, unless this view is gone by then; until then adapter and
        // onRefreshListener are null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == view)
                    initialize();
            }
        }, 250);
        return view;
    }

    private void initialize() {
        resViewProductFragment.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The adapter starts with an empty list. Cart updates are passed to the host's listener,
        // and an item click turns the item into JSON and opens the detail screen with
        // PRODUCT_TO_DETAIL so the result comes back to onActivityResult.
        adapter = new ProductListAdapter(baseActivity, new ArrayList<ProductModal>(),
                new ProductListAdapter.UpdateCartListener() {
                    @Override
                    public void onCartUpdate(ImageView imageView, boolean isPlus) {
                        updateCartListener.onCartUpdate(imageView, isPlus);
                    }
                },
                new JsOnAdapterItemClickListener() {
                    @Override
                    public <T> void onItemClick(T object, int postion) {
                        startActivityForResult(new Intent(baseActivity, ProductDetailActivity.class)
                                .putExtra("PRODUCT_MODAL", AppClass.getGson().toJson(object)), RequestCode.PRODUCT_TO_DETAIL);
                    }
                });
        resViewProductFragment.setAdapter(adapter);
        resViewProductFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Java's && binds tighter than ||, so the button hides on any downward scroll, and
                // on an upward scroll only when it is currently shown.
                if (dy > 0 || dy < 0 && baseActivity.getFabProductListActivity().isShown()) {
                    baseActivity.getFabProductListActivity().setVisibility(View.GONE);
                }
                // canScrollVertically(1) being false means the end of the list. dy != 0 skips the
                // zero-movement callback RecyclerView issues after a layout pass. While a load runs
                // the spinner shows, and the end asks for nothing more.
                if (!recyclerView.canScrollVertically(1) && dy != 0 && !swipeProductFragment.isRefreshing()) {
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                    swipeProductFragment.setRefreshing(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back whenever scrolling stops, whatever the direction.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    baseActivity.getFabProductListActivity().setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        if (swipeProductFragment != null) {
            // The layout can be pulled from both ends. A trigger distance of 5 means a very short
            // pull is enough to start a load.
            baseActivity.setCOlorSchemeToSwipeToRefresh(swipeProductFragment);
            swipeProductFragment.setDirection(SwipyRefreshLayoutDirection.BOTH);
            swipeProductFragment.setDistanceToTriggerSync(5);
            // Pulling from the top reloads from the start, pulling from the bottom loads the next page
            onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    serviceProductList(direction == SwipyRefreshLayoutDirection.TOP);
                }
            };
            // The same listener object is also called directly by onScrolled and
            // setTriggerSwieToRefresh, so a pull and a scroll to the end take the same path.
            swipeProductFragment.setOnRefreshListener(onRefreshListener);
        }
        // Starts the first page load as soon as setup has finished.
        setTriggerSwieToRefresh();
    }

    /**
     * Stays null until initialize runs. While it is null, setTriggerSwieToRefresh does nothing, so
     * a reload asked for in the first 250 ms is dropped.
     */
    SwipyRefreshLayout.OnRefreshListener onRefreshListener = null;

    private void setTriggerSwieToRefresh() {
        if (swipeProductFragment != null && onRefreshListener != null)
            swipeProductFragment.post(new Runnable() {
                @Override
                public void run() {
                    swipeProductFragment.setRefreshing(true);
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
    }

    /**
     * With isfresh true it loads the first page and the response replaces the list; with false it
     * sends the stored offset and the response is appended.
     */
    private void serviceProductList(boolean isfresh) {
        if (isfresh)
            offset = "0";
        // The filters are read from the activity on every call, so changing them in the activity
        // followed by a top refresh reloads with the new filters.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("offset", offset);
        hashMap.put("filter_price", baseActivity.getFilter_price_this());
        hashMap.put("filter_sort", baseActivity.getFilter_sort_this());
        hashMap.put("category_id", subCategory.getCategory_id());
        hashMap.put("sub_category_id", subCategory.getSub_category_id());
        Log.e("MSP", hashMap.toString());

        new ServiceCall(baseActivity, Api.productList, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                if (emptView != null)
                    emptView.setVisibility(View.GONE);
                try {
                    // The response's first object is expected to hold "offset" and "list". The new
                    // offset is stored before the list is parsed.
                    offset = jsonArray.getJSONObject(0).getString("offset");
                    Type listType = new TypeToken<ArrayList<ProductModal>>() {
                    }.getType();
                    ArrayList<ProductModal> arrayList = AppClass.getGson().fromJson(String.valueOf(jsonArray.getJSONObject(0).getJSONArray("list")), listType);
                    ArrayList<ProductModal> cartListProductModel = AppClass.preferences.getListProductModel();
                    // Only products with prod_type "1" are checked. When the cart holds a match
                    // (index k is not -1), the cart's copy replaces the server row so the list
                    // shows the cart's state; for example, a match at k = 2 puts
                    // cartListProductModel.get(2) at that position.
                    if (cartListProductModel.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getProd_type().equals("1")) {
                                int k = baseActivity.checkProductAlradyAddedToCartAndReturnIndex(cartListProductModel, arrayList.get(i));
                                if (k != -1) {
                                    arrayList.set(i, cartListProductModel.get(k));
                                }
                            }
                        }
                    }
                    adapter.addList(isfresh, arrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                if (emptView != null) {
                    // The empty view appears only for a failed first page, so a failed later page
                    // leaves the rows already loaded on screen. In Arabic a local string replaces
                    // the server's message.
                    if (isfresh) {
                        emptView.setVisibility(View.VISIBLE);
                        txtEmpttyViewMessage.setText(DatPharmaUtils.isArabic() ? getString(R.string.no_data_found) : jsonArray.getJSONObject(0).getString("response_msg"));
                    }
                }
            }

            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onNoNetwork() {
                // Unlike a failed response, a lost connection shows the empty view for both first
                // and later pages.
                if (emptView != null) {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(baseActivity.getString(R.string.nonetwork));
                }
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onCallFinish() {
                // Stopping the spinner here also lets onScrolled ask for the next page again once
                // the end of the list is reached.
                if (swipeProductFragment != null && swipeProductFragment.isRefreshing())
                    swipeProductFragment.setRefreshing(false);
            }
        }).setAllowDisAllowInternetMessage(false);
    }

    @Override
    public <T> void onUpdateProduct(T modal) {
        // The argument is not used; any product update reloads the list from the first page with
        // the current filters.
        setTriggerSwieToRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views after the fragment's view is destroyed; a delayed
        // initialize will not run after this, because getView no longer matches.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PRODUCT_TO_DETAIL is the request code used when opening ProductDetailActivity; only
        // RESULT_OK reloads from the first page.
        if (requestCode == RequestCode.PRODUCT_TO_DETAIL && resultCode == Activity.RESULT_OK) {
            setTriggerSwieToRefresh();
        }
    }
}
