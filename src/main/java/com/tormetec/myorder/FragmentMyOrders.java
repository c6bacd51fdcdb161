/*
 * Shows the signed-in user's orders in a paged list that can be pulled from the top to reload or
 * from the bottom to load more. On view creation it binds the views, hides the toolbar icons,
 * wires the list and refresh layout, then posts a top refresh. A top refresh resets the paging
 * offset to "0" and replaces the list; a bottom refresh, from a pull or from scrolling past the
 * end, sends the stored offset and appends. Each successful response stores the next offset. A
 * successful cancel or an added review triggers the top refresh again.
 */
package com.tormetec.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.tormetec.dash.DashActivity;
import com.tormetec.order.CancelOrderActivity;
import com.tormetec.order.DialogAddReviews;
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

public class FragmentMyOrders extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    /**
     * Paging cursor sent as "offset" with every order-list request; reset to "0" for a top refresh
     * and replaced by the "offset" value in the first element of each successful response.
     */
    private String offset = "0";
    public FragmentMyOrders() {
        // Required empty public constructor
    }


    @BindView(R.id.resView_MyOrder)
    RecyclerView resViewMyOrder;
    @BindView(R.id.swipe_MyOrder)
    SwipyRefreshLayout swipeMyOrder;

    private DashActivity dashActivity;
    private MyOrderAdapter myOrderAdapter;
    private SwipyRefreshLayout.OnRefreshListener onRefreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_my_orders, container, false);
        // Kept so onDestroyView can null the bound view fields; the callbacks below check those
        // fields for null to detect a destroyed view.
        unbinder = ButterKnife.bind(this,v);
        // Casting assumes the host is a DashActivity; any other host throws ClassCastException
        // here.
        dashActivity= (DashActivity) getActivity();
        initialize();
        return v;
    }

    private void setRecyclerView() {
        resViewMyOrder.setLayoutManager(new LinearLayoutManager(dashActivity));
        // The adapter starts empty and is filled only by serViceMyOrderList responses.
        myOrderAdapter=new MyOrderAdapter(dashActivity, new ArrayList<MyOrderModal>(), new MyOrderAdapter.MyOrderAdapterClickListener() {
            @Override
            public void clickForCancelOrder(int postion, MyOrderModal modal) {
                // Started from the fragment rather than the activity so the result comes back to
                // this fragment's onActivityResult under RequestCode.CANCEL_ORDER.
                startActivityForResult(new Intent(dashActivity, CancelOrderActivity.class)
                        .putExtra("ORDER_ID",modal.getOrder_id())
                        ,RequestCode.CANCEL_ORDER);
            }

            @Override
            public void clickForrating(int postion, MyOrderModal modal) {

                DialogAddReviews dialogAddReviews=new DialogAddReviews(dashActivity, dashActivity, modal, new DialogAddReviews.DialogAddReviewsListeners() {
                    @Override
                    public void onReviewsAddedSuccessFull() {
                        // Reloads from the first page so the list shows the new review.
                        setTriggerSwieToRefresh();
                    }
                });
                dialogAddReviews.show();

            }
        });
        resViewMyOrder.setAdapter(myOrderAdapter);
        resViewMyOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Reached the bottom while scrolling: load the next page
                if(!recyclerView.canScrollVertically(1)){

                    // RecyclerView also reports a scroll with dy 0 after a layout pass, for
                    // example when a short list cannot scroll at all. Without this check, every
                    // layout would request another page.
                    if(dy!=0){

                        // Calling the listener directly does not show the spinner, so it is turned
                        // on by hand; false means the page is appended.
                        onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                        swipeMyOrder.setRefreshing(true);
                    }
                }
            }
        });
    }

    private void initialize() {
        imgToolbarLeft.setVisibility(View.GONE);
        imgToolbarRight.setVisibility(View.GONE);
        txtToolbarTitle.setText(getString(R.string.my_order));

        setRecyclerView();
        if(swipeMyOrder!=null){

            // The scheme and direction are set only when the layout is bound, so onRefreshListener
            // stays null otherwise.
            dashActivity.setCOlorSchemeToSwipeToRefresh(swipeMyOrder);
            swipeMyOrder.setDirection(SwipyRefreshLayoutDirection.BOTH);
            swipeMyOrder.setDistanceToTriggerSync(5);
            onRefreshListener=new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // Only a top pull counts as a first load: the offset resets and the adapter
                    // data is replaced. A bottom pull appends the next page.
                    serViceMyOrderList(direction==SwipyRefreshLayoutDirection.TOP);
                }
            };
            swipeMyOrder.setOnRefreshListener(onRefreshListener);

        }

        // Must run after the listener is created, because setTriggerSwieToRefresh does nothing
        // while onRefreshListener is null.
        setTriggerSwieToRefresh();
    }

    private void setTriggerSwieToRefresh() {

        if(swipeMyOrder!=null&&onRefreshListener!=null){

            // Posting delays the refresh until the layout's queued work has run, so the spinner is
            // shown on a laid-out view.
            swipeMyOrder.post(new Runnable() {
                @Override
                public void run() {
                    swipeMyOrder.setRefreshing(true);
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });

        }
    }



    private void serViceMyOrderList(boolean isLoadingFirstTime){

        if(isLoadingFirstTime){
            offset="0";
        }

        HashMap<String,String> keys=new HashMap<>();
        keys.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        keys.put("offset", offset);

        new ServiceCall(dashActivity, Api.orderList, keys, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                if(FragmentMyOrders.this.emptView!=null){
                    emptView.setVisibility(View.GONE);
                }
                // The offset is updated even when the returned list is empty, so the next bottom
                // pull sends the server's latest value.
                offset=jsonArray.getJSONObject(0).getString("offset");

                String myorderArrayJson=jsonArray.getJSONObject(0).getJSONArray("list").toString();
                Type orderListType = new TypeToken<ArrayList<MyOrderModal>>() {
                }.getType();
                ArrayList<MyOrderModal> myOrderlist  = AppClass.getGson().fromJson(myorderArrayJson, orderListType);
                // An empty page leaves the adapter unchanged, even on a top refresh, so the rows
                // already shown stay visible.
                if(resViewMyOrder!=null&&myOrderlist.size()>0){

                    if(isLoadingFirstTime){
                        myOrderAdapter.clearAndAddAllData(myOrderlist);
                    }else{
                        myOrderAdapter.addAllData(myOrderlist);
                    }

                }

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {

                if(FragmentMyOrders.this.emptView!=null){

                    dashActivity.setLogOut(dashActivity,jsonArray);

                    if(isLoadingFirstTime && FragmentMyOrders.this.emptView!=null) {

                        emptView.setVisibility(View.VISIBLE);
                        // In Arabic the local "no data" string is shown; otherwise the server's
                        // response_msg is shown.
                        txtEmpttyViewMessage.setText(DatPharmaUtils.isArabic()?getString(R.string.no_data_found):jsonArray.getJSONObject(0).getString("response_msg"));

                    }

                }

            }

            @Override
            public void onNoNetwork() {
                if(swipeMyOrder!=null){
                    swipeMyOrder.setRefreshing(false);
                    // The empty view and its message are shown only for a first load, so a failed
                    // bottom pull keeps the list visible.
                    if(isLoadingFirstTime) {
                        emptView.setVisibility(View.VISIBLE);
                        txtEmpttyViewMessage.setText(getString(R.string.nonetwork));
                    }
                }
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                if(isLoadingFirstTime && FragmentMyOrders.this.emptView!=null) {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                }
            }

            @Override
            public void onCallFinish() {
                if(swipeMyOrder!=null){
                    // The spinner is stopped here, whatever the outcome, which covers the success,
                    // false and error paths.
                    swipeMyOrder.setRefreshing(false);

                }
            }

            @Override
            public void onNetowkisOn() {

            }
        });

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed cancel screen leaves the list as it is; only RESULT_OK reloads it.
        if(requestCode==RequestCode.CANCEL_ORDER&&resultCode==Activity.RESULT_OK){

            setTriggerSwieToRefresh();
        }
    }
}
