/*
 * Shows one brand's products in a paged list, loaded from the product-list API with the brand id
 * from the intent and the user id from preferences. A user pull calls onRefreshListener directly.
 * The first load, filter changes and a successful return from the detail screen go through
 * setTriggerSwipetoRefresh, which calls the same listener. All of them end in serviceProductList.
 * The shared state is the server-supplied offset plus the two filter strings. A top pull resets
 * the offset and clears the adapter, while a bottom pull appends the next page. The filter chips
 * mirror the current filters, and clicking a chip's image clears that filter and reloads.
 */
package com.tormetec.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnAdapterItemClickListener;
import com.tormetec.toolbar.ToolbarOne;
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

public class BrandProductListActivity extends BaseActivity
{
    /**
     * Current price and sort values sent with every request. The filter dialog sets them, and
     * clicking a chip image clears one of them to empty.
     */
    private String filter_sort_this = "", filter_price_this = "";

    private ProductListAdapter adapter;

    /**
     * Paging cursor kept as the string the server returns. It is reset to "0" for a first-page
     * load, and each successful response replaces it with the response's own offset, so the next
     * bottom pull asks for what follows the rows already shown.
     */
    private String offset="0";

    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.resView_BrandProductlist)
    RecyclerView resViewBrandProductlist;
    @BindView(R.id.swipy_BrandProductlist)
    SwipyRefreshLayout swipyBrandProductlist;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    @BindView(R.id.progressBar_BrandProduct_list)
    ProgressBar progressBarBrandProductList;
    @BindView(R.id.fab_BrandProduct)
    FloatingActionButton fabBrandProduct;
    @BindView(R.id.img_Filter_atoz)
    ImageView imgFilterAtoz;
    @BindView(R.id.fl_Filter_atoz)
    FrameLayout flFilterAtoz;
    @BindView(R.id.img_Filter_ztoa)
    ImageView imgFilterZtoa;
    @BindView(R.id.fl_Filter_ztoa)
    FrameLayout flFilterZtoa;
    @BindView(R.id.img_Filter_ltoh)
    ImageView imgFilterLtoh;
    @BindView(R.id.fl_Filter_ltoh)
    FrameLayout flFilterLtoh;
    @BindView(R.id.img_Filter_htol)
    ImageView imgFilterHtol;
    @BindView(R.id.fl_Filter_htol)
    FrameLayout flFilterHtol;
    @BindView(R.id.ll_Filter_mainView)
    LinearLayout llFilterMainView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_product_list);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize()
    {
        // Hides all four chips so the screen starts with none shown, matching the empty filter
        // fields above.
        filterInitlizState();

        // The title comes from the BRAND_NAME extra, and only the back button is given behaviour.
        new ToolbarOne(this, getIntent().getStringExtra("BRAND_NAME"), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton()
        {
            @Override
            public void onBackPressedButton()
            {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick()
            {

            }
        });

        resViewBrandProductlist.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows, which arrive later through addList in serviceProductList. The
        // cart-update callback does nothing here.
        adapter = new ProductListAdapter(this, new ArrayList<>(), new ProductListAdapter.UpdateCartListener()
        {
            @Override
            public void onCartUpdate(final ImageView ivCart, boolean isAddedTocart)
            {

            }
        }, new JsOnAdapterItemClickListener()
        {
            @Override
            public <T> void onItemClick(T objects, int postion)
            {
                // PRODUCT_TO_DETAIL ties this to onActivityResult, where RESULT_OK reloads from the
                // first page. The product is passed as a Gson JSON string.
                startActivityForResult(new Intent(BrandProductListActivity.this, ProductDetailActivity.class)
                        .putExtra("PRODUCT_MODAL", AppClass.getGson().toJson(objects))
                        ,RequestCode.PRODUCT_TO_DETAIL);
            }
        });
        resViewBrandProductlist.setAdapter(adapter);

        resViewBrandProductlist.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // By Java precedence this reads dy > 0 || (dy < 0 && shown). Any downward scroll
                // hides the button, and an upward scroll hides it only while it is shown.
                if (dy > 0 || dy < 0 && fabBrandProduct.isShown())
                {
                    fabBrandProduct.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                // Shows the button again once scrolling stops, so it is hidden only while the list
                // is moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    fabBrandProduct.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        if (swipyBrandProductlist != null)
        {
            setCOlorSchemeToSwipeToRefresh(swipyBrandProductlist);
            swipyBrandProductlist.setDirection(SwipyRefreshLayoutDirection.BOTH);
            swipyBrandProductlist.setDistanceToTriggerSync(5);
            onRefreshListener = new SwipyRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction)
                {
                    // A pull at the top passes true, which resets the offset and reloads page one.
                    // A pull at the bottom passes false, which appends the next page.
                    serviceProductList((direction == SwipyRefreshLayoutDirection.TOP));
                }
            };
            swipyBrandProductlist.setOnRefreshListener(onRefreshListener);
            // Starts the first load. This must come after onRefreshListener is assigned, because
            // the trigger does nothing while the listener is null.
            setTriggerSwipetoRefresh();
        }
    }

    /**
     * Builds the request from the current offset and filters and hands it to ServiceCall. The
     * callbacks then update the empty view, the adapter and the spinner.
     */
    private void serviceProductList(final boolean isLoadingFirstTime)
    {

        // Resetting before the params map is built makes this request ask for the first page.
        // Clearing the adapter empties the list while the request runs.
        if (isLoadingFirstTime)
        {
            offset = "0";
            adapter.clearList();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        params.put("offset", offset);
        params.put("filter_price", filter_price_this);
        params.put("filter_sort", filter_sort_this);
        // BRAND_ID from the launching intent scopes the results to this brand.
        params.put("brand_id", getIntent().getStringExtra("BRAND_ID"));


        new ServiceCall(BrandProductListActivity.this, Api.productList, params, new ServiceCall.IRestApiListener()
        {
            @Override
            public void onNetowkisOn()
            {

            }

            @Override
            public void onNoNetwork()
            {
                // Shows the no-network message for either direction and also stops the spinner
                // here.
                if (emptView != null)
                {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(getString(R.string.nonetwork));
                }
                if (swipyBrandProductlist != null && swipyBrandProductlist.isRefreshing())
                    swipyBrandProductlist.setRefreshing(false);

            }

            @Override
            public void onResponseTrue(JSONArray response) throws JSONException
            {

                try
                {
                    // Hiding the empty view first clears any earlier no-network or failure message
                    // once a request succeeds.
                    emptView.setVisibility(View.GONE);

                    // The data sits in the first element. For example, response[0] = {offset:
                    // "20", list: [...]} sets offset to "20" for the next bottom pull.
                    offset = response.getJSONObject(0).getString("offset");
                    Type type = new TypeToken<ArrayList<ProductModal>>() {}.getType();

                    // TypeToken keeps the generic element type that Gson needs to build
                    // ProductModal objects instead of untyped maps.
                    ArrayList<ProductModal> list = AppClass.getGson().fromJson(String.valueOf(response.getJSONObject(0).getJSONArray("list")), type);

                    ArrayList<ProductModal> myCartlist = AppClass.preferences.getListProductModel();

                    // Replace products already in the cart with their cart entries
                    if(myCartlist.size() > 0){
                        for(int i=0; i<list.size(); i++)
                        {
                            // Only products whose prod_type is "1" are matched. For example, with
                            // three products where list[1] matches cart entry 2, list[1] becomes
                            // myCartlist.get(2), so the row shows the cart's copy. A result of -1
                            // leaves the product as the server sent it.
                            if (list.get(i).getProd_type().equals("1"))
                            {
                                int indexOfProdModel = checkProductAlradyAddedToCartAndReturnIndex(myCartlist, list.get(i));
                                if (indexOfProdModel != -1)
                                {
                                    list.set(i,myCartlist.get(indexOfProdModel));

                                }
                            }
                        }
                    }


                    // Clearing again right before adding makes a first-page result replace
                    // whatever the adapter holds at that moment instead of appending to it.
                    if (isLoadingFirstTime)
                    {
                        adapter.clearList();
                        adapter.addList(isLoadingFirstTime, list);
                    } else
                    {
                        adapter.addList(isLoadingFirstTime, list);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException
            {
                // The failure message is shown only for a first-page load, so a failed bottom pull
                // leaves the rows already shown visible.
                if (emptView != null && isLoadingFirstTime)
                {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(response.getJSONObject(0).getString("response_msg"));
                }
            }

            @Override
            public void onError(JSONArray json) throws JSONException
            {

            }

            @Override
            public void onCallFinish()
            {
                // Stops the spinner for both pull directions once the call reports it has
                // finished.
                if (swipyBrandProductlist != null && swipyBrandProductlist.isRefreshing())
                    swipyBrandProductlist.setRefreshing(false);
            }
        }).setAllowDisAllowInternetMessage(false);
    }

    private void filterInitlizState()
    {
        flFilterLtoh.setVisibility(View.GONE);
        flFilterHtol.setVisibility(View.GONE);

        flFilterAtoz.setVisibility(View.GONE);
        flFilterZtoa.setVisibility(View.GONE);
    }


    /*Swipe to refresh start*/
    SwipyRefreshLayout.OnRefreshListener onRefreshListener = null;

    /**
     * Does nothing while either the layout or the listener is null. Posting the work to the view's
     * queue runs it after the current call returns. It always passes TOP, so every trigger is a
     * first-page reload that shows the spinner.
     */
    private void setTriggerSwipetoRefresh()
    {
        if (swipyBrandProductlist != null && onRefreshListener != null)
            swipyBrandProductlist.post(new Runnable()
            {
                @Override
                public void run()
                {
                    swipyBrandProductlist.setRefreshing(true);
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
    }

    @OnClick({R.id.fab_BrandProduct, R.id.img_Filter_atoz, R.id.img_Filter_ztoa, R.id.img_Filter_ltoh, R.id.img_Filter_htol})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.fab_BrandProduct:
                // The dialog opens with the current values. On done, it stores the chosen values,
                // shows at most one chip per pair and reloads.
                new FilterDialog(BrandProductListActivity.this, filter_price_this, filter_sort_this, new FilterDialog.OnDoneCLickListener()
                {
                    @Override
                    public void onDonClick(String price, String sort)
                    {
                        filter_price_this = price;
                        filter_sort_this = sort;
                        // For example, price "low_to_high" with sort "" shows only the low-to-high
                        // chip. Any unrecognised value hides both chips of its pair while still
                        // being sent to the server.
                        switch (price)
                        {
                            case "low_to_high":
                                flFilterLtoh.setVisibility(View.VISIBLE);
                                flFilterHtol.setVisibility(View.GONE);
                                break;
                            case "high_to_low":
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.VISIBLE);
                                break;
                            default:
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.GONE);
                                break;
                        }

                        switch (sort)
                        {
                            case "z_to_a":
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.VISIBLE);
                                break;
                            case "a_to_z":
                                flFilterAtoz.setVisibility(View.VISIBLE);
                                flFilterZtoa.setVisibility(View.GONE);
                                break;
                            default:
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.GONE);
                                break;
                        }
                        setTriggerSwipetoRefresh();
                    }
                }).show();
                break;
            // Clicking a chip's image hides that chip, clears only its own filter and reloads page
            // one. The other filter stays as it is.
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
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Only PRODUCT_TO_DETAIL with RESULT_OK reloads; a cancelled detail screen leaves the list
        // and its offset untouched.
        if(requestCode == RequestCode.PRODUCT_TO_DETAIL && resultCode == RESULT_OK){
            setTriggerSwipetoRefresh();
        }
    }

}
