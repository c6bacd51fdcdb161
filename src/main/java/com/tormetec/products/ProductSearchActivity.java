/*
 * Runs a product search screen that lists matching products page by page, filtered by the typed
 * text and by optional price and name sort filters. Every text change, filter change, removed
 * filter chip or return from a detail screen goes through setTriggerSwipetoRefresh. That method
 * shows the spinner and calls the stored refresh listener with TOP, and serviceProductList then
 * reloads from offset 0. Pulling from the bottom calls serviceProductList with false, which sends
 * the offset the server last returned and appends the next page. Items already in the saved cart
 * list replace their freshly fetched copies before they reach the adapter.
 */
package com.tormetec.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnAdapterItemClickListener;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.config.Api;
import com.tormetec.config.RequestCode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductSearchActivity extends BaseActivity {

    @BindView(R.id.img_ProductSearch_back)
    ImageView imgProductSearchBack;
    @BindView(R.id.fab_ProductSearch)
    FloatingActionButton fabProductSearch;
    @BindView(R.id.ed_ProductSearch_search)
    EditText edProductSearchSearch;
    @BindView(R.id.resView_ProductSearch)
    RecyclerView resViewProductSearch;
    @BindView(R.id.swipy_ProductSearch)
    SwipyRefreshLayout swipyProductSearch;
    @BindView(R.id.img_Filter_ltoh)
    ImageView imgFilterLtoh;
    @BindView(R.id.fl_Filter_ltoh)
    FrameLayout flFilterLtoh;
    @BindView(R.id.img_Filter_htol)
    ImageView imgFilterHtol;
    @BindView(R.id.fl_Filter_htol)
    FrameLayout flFilterHtol;
    @BindView(R.id.img_Filter_atoz)
    ImageView imgFilterAtoz;
    @BindView(R.id.fl_Filter_atoz)
    FrameLayout flFilterAtoz;
    @BindView(R.id.img_Filter_ztoa)
    ImageView imgFilterZtoa;
    @BindView(R.id.fl_Filter_ztoa)
    FrameLayout flFilterZtoa;
    @BindView(R.id.ll_Filter_mainView)
    LinearLayout llFilterMainView;
    @BindView(R.id.img_ProductSearch_cancel)
    ImageView imgProductSearchCancel;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    /**
     * Built in initialize with an empty list; serviceProductList clears it and fills it from each
     * response.
     */
    private ProductListAdapter adapter;
    /**
     * Empty strings mean no filter and are sent as they are; FilterDialog sets these, and tapping
     * a filter chip resets one back to empty.
     */
    private String filter_price_this = "";
    private String filter_sort_this = "";
    /**
     * Paging cursor sent with each request: reset to "0" on a top load, then replaced by the
     * "offset" value from each successful response.
     */
    private String offset = "0";

    /**
     * ButterKnife.bind has to run before initialize, which uses the bound views right away.
     * filterInitlizState then hides all four filter chips so the screen opens with no filter
     * shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        initialize();
        filterInitlizState();
    }

    private void initialize() {
        if (DatPharmaUtils.isArabic()) {
            // Mirrors the back icon horizontally for right-to-left Arabic layout.
            imgProductSearchBack.setScaleX(-1f);
        }
        resViewProductSearch.setLayoutManager(new LinearLayoutManager(this));
        // The cart callback is left empty, so cart changes from list rows trigger nothing on this
        // screen.
        adapter = new ProductListAdapter(this, new ArrayList<ProductModal>(), new ProductListAdapter.UpdateCartListener() {
            @Override
            public void onCartUpdate(ImageView imgView, boolean isAdded) {

            }
        }, new JsOnAdapterItemClickListener() {
            @Override
            public <T> void onItemClick(T item, int position) {
                // Passes the tapped item to the detail screen as a Gson JSON string and asks for a
                // result, so onActivityResult can reload the list when the detail screen returns
                // RESULT_OK.
                startActivityForResult(new Intent(ProductSearchActivity.this,
                        ProductDetailActivity.class).putExtra("PRODUCT_MODAL",
                        AppClass.getGson().toJson(item)), RequestCode.PRODUCT_TO_DETAIL);
            }
        });
        resViewProductSearch.setAdapter(adapter);
        resViewProductSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // By Java precedence this reads dy > 0 || (dy < 0 && shown): scrolling down hides
                // the button, and scrolling up hides it only while it is shown.
                if (dy > 0 || dy < 0 && fabProductSearch.isShown()) {
                    fabProductSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The filter button comes back only once scrolling has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fabProductSearch.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        if (swipyProductSearch != null) {
            setCOlorSchemeToSwipeToRefresh(swipyProductSearch);
            // BOTH allows pulls from the top, which reload from the start, and from the bottom,
            // which load the next page.
            swipyProductSearch.setDirection(SwipyRefreshLayoutDirection.BOTH);
            swipyProductSearch.setDistanceToTriggerSync(5);
            // Kept in a field so setTriggerSwipetoRefresh can start a load from code with the same
            // handling as a user pull.
            onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    serviceProductList(direction == SwipyRefreshLayoutDirection.TOP);
                }
            };
            swipyProductSearch.setOnRefreshListener(onRefreshListener);
        }
        edProductSearchSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke starts a new first-page load with the current text, so several
                // requests can be in flight while the user types.
                setTriggerSwipetoRefresh();
                if (charSequence.length() > 0) {
                    imgProductSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    imgProductSearchCancel.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edProductSearchSearch);
    }

    /**
     * Sends one product list request. isLoadingFirstTime is true for a top refresh and false for a
     * bottom pull. A top load resets offset and clears the list before sending. Responses update
     * offset, merge in cart copies and either replace or append the adapter's rows.
     */
    private void serviceProductList(final boolean isLoadingFirstTime) {
        if (isLoadingFirstTime) {
            offset = "0";
            adapter.clearList();
        }
        // Each request carries the stored user id, the paging offset, both filter strings (empty
        // when unset) and the current search text.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        map.put("offset", offset);
        map.put("filter_price", filter_price_this);
        map.put("filter_sort", filter_sort_this);
        map.put("search", JsSystemHelper.getStringFromView(edProductSearchSearch));
        ServiceCall call = new ServiceCall(ProductSearchActivity.this, Api.productList, map, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                try {
                    emptView.setVisibility(View.GONE);
                    // The server returns the next offset in the first response object. It is
                    // stored for the next bottom pull, so a page load with a stale offset would
                    // repeat or skip rows.
                    offset = response.getJSONObject(0).getString("offset");
                    Type type = new TypeToken<ArrayList<ProductModal>>() {
                    }.getType();
                    ArrayList<ProductModal> list = AppClass.getGson().fromJson(String.valueOf(response.getJSONObject(0).getJSONArray("list")), type);
                    // Saved cart products read back from preferences; the merge below is skipped
                    // when this list is empty.
                    ArrayList<ProductModal> listCart = AppClass.preferences.getListProductModel();
                    // replace products already in the cart with their cart copies
                    if (listCart.size() > 0)
                        for (int i = 0; i < list.size(); i++) {
                            // Only items whose prod_type is "1" are looked up in the cart; other
                            // types keep their fetched copy.
                            if (list.get(i).getProd_type().equals("1")) {
                                int index = checkProductAlradyAddedToCartAndReturnIndex(listCart, list.get(i));
                                // -1 means no cart match. Otherwise the fetched item is swapped
                                // for the cart's own copy at that index, so the row shows the
                                // cart's version of the product.
                                if (index != -1) {
                                    list.set(i, listCart.get(index));
                                }
                            }
                        }
                    // The list is cleared again here because responses to earlier keystrokes may
                    // have appended rows after the clear made when this request was sent.
                    if (isLoadingFirstTime) {
                        adapter.clearList();
                        adapter.addList(isLoadingFirstTime, list);
                    } else {
                        adapter.addList(isLoadingFirstTime, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                // A failed response shows the empty view only for a first-page load, so a failed
                // bottom pull leaves the rows on screen. In Arabic the local no-data string is
                // shown instead of the server's response_msg.
                if (emptView != null)
                    if (isLoadingFirstTime) {
                        emptView.setVisibility(View.VISIBLE);
                        txtEmpttyViewMessage.setText(DatPharmaUtils.isArabic() ? getString(R.string.no_data_found) : response.getJSONObject(0).getString("response_msg"));
                    }
            }

            @Override
            public void onError(JSONArray response) throws JSONException {

            }

            // Shows the no-network message in the empty view whether the load was a top or a
            // bottom pull, and stops the spinner.
            @Override
            public void onNoNetwork() {
                if (emptView != null) {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(getString(R.string.nonetwork));
                }
                if (swipyProductSearch != null) {
                    if (swipyProductSearch.isRefreshing())
                        swipyProductSearch.setRefreshing(false);
                }
            }

            // Stops any running spinner once the call finishes.
            @Override
            public void onCallFinish() {
                if (swipyProductSearch != null) {
                    if (swipyProductSearch.isRefreshing())
                        swipyProductSearch.setRefreshing(false);
                }
            }

            @Override
            public void onNetowkisOn() {

            }
        });
        call.setAllowDisAllowInternetMessage(false);
    }

    /**
     * Hides the four filter chips; each is shown again only when FilterDialog returns a matching
     * value.
     */
    private void filterInitlizState() {
        flFilterLtoh.setVisibility(View.GONE);
        flFilterHtol.setVisibility(View.GONE);
        flFilterAtoz.setVisibility(View.GONE);
        flFilterZtoa.setVisibility(View.GONE);
    }

    /**
     * Tapping a filter chip hides it, clears only the filter that chip stands for and reloads from
     * the first page. Back and cancel are handled here as well, and the button opens the filter
     * dialog.
     */
    @OnClick({R.id.img_Filter_ltoh, R.id.img_Filter_htol, R.id.img_Filter_atoz, R.id.img_Filter_ztoa, R.id.img_ProductSearch_back, R.id.img_ProductSearch_cancel, R.id.fab_ProductSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Filter_ltoh:
                flFilterLtoh.setVisibility(View.GONE);
                filter_price_this = "";
                setTriggerSwipetoRefresh();
                break;
            case R.id.img_Filter_htol:
                flFilterHtol.setVisibility(View.GONE);
                filter_price_this = "";
                setTriggerSwipetoRefresh();
                break;
            case R.id.img_Filter_atoz:
                flFilterAtoz.setVisibility(View.GONE);
                filter_sort_this = "";
                setTriggerSwipetoRefresh();
                break;
            case R.id.img_Filter_ztoa:
                flFilterZtoa.setVisibility(View.GONE);
                filter_sort_this = "";
                setTriggerSwipetoRefresh();
                break;
            case R.id.img_ProductSearch_back:
                onBackPressed();
                break;
            case R.id.img_ProductSearch_cancel:
                // Clearing the text fires the text watcher, which hides the cancel icon and
                // reloads with an empty search.
                edProductSearchSearch.setText("");
                break;
            case R.id.fab_ProductSearch:
                // The dialog opens with the current filters preselected; its done callback stores
                // the chosen values and shows the matching chips.
                new FilterDialog(ProductSearchActivity.this, filter_price_this, filter_sort_this, new FilterDialog.OnDoneCLickListener() {
                    @Override
                    public void onDonClick(String filter_price, String filter_sort) {
                        filter_price_this = filter_price;
                        filter_sort_this = filter_sort;
                        // At most one price chip is shown. "low_to_high" shows the low-to-high
                        // chip, "high_to_low" shows the high-to-low chip, and any other value,
                        // including empty, hides both. The sort switch below works the same way
                        // with "a_to_z" and "z_to_a".
                        switch (filter_price) {
                            case "high_to_low":
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.VISIBLE);
                                break;
                            case "low_to_high":
                                flFilterLtoh.setVisibility(View.VISIBLE);
                                flFilterHtol.setVisibility(View.GONE);
                                break;
                            default:
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.GONE);
                        }
                        switch (filter_sort) {
                            case "a_to_z":
                                flFilterAtoz.setVisibility(View.VISIBLE);
                                flFilterZtoa.setVisibility(View.GONE);
                                break;
                            case "z_to_a":
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.VISIBLE);
                                break;
                            default:
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.GONE);
                        }
                        setTriggerSwipetoRefresh();
                    }
                }).show();
                break;
        }
    }

    /**
     * Does nothing until initialize has created both the layout and the listener. After that it
     * always requests a TOP load, so it restarts from offset 0 with a cleared list.
     */
    private void setTriggerSwipetoRefresh() {
        if (swipyProductSearch != null && onRefreshListener != null) {
            // Posting to the layout's queue runs the spinner and the request on the main thread
            // after the current event has finished.
            swipyProductSearch.post(new Runnable() {
                @Override
                public void run() {
                    swipyProductSearch.setRefreshing(true);
                    // The listener is called directly with TOP, so a load started from code
                    // follows the same path as a pull from the top.
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
        }
    }

    /**
     * Set in initialize only when the refresh layout exists; it stays null otherwise.
     */
    SwipyRefreshLayout.OnRefreshListener onRefreshListener = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen finished with RESULT_OK; any other result keeps the
        // current list.
        if (requestCode == RequestCode.PRODUCT_TO_DETAIL && resultCode == RESULT_OK) {
            setTriggerSwipetoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through back, including the back icon, returns RESULT_OK with an empty intent
        // to the screen that started this one.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
