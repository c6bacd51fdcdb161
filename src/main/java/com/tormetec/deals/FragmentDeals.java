/*
 * Shows the deals screen. It binds its views, hides both toolbar icons, sets the title, then
 * starts a load at once, and it reloads on each pull down from the top. A good response hides the
 * empty view and installs a new DealsAdapter over the list parsed from the reply. A false or error
 * response passes the reply to setLogOut and shows the server's message, while no network shows a
 * fixed message. The finish callback stops the spinner. The callbacks null-check bound views
 * because onDestroyView may have unbound them first.
 */
package com.tormetec.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.dash.DashActivity;
import com.tormetec.config.Api;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentDeals extends Fragment {

    Unbinder unbinder;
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
    @BindView(R.id.resView_Deals)
    RecyclerView resViewDeals;
    @BindView(R.id.swipy_Deals)
    SwipyRefreshLayout swipyDeals;

    /**
     * Cast in onCreateView, so the fragment must be hosted by a DashActivity, or
     * ClassCastException is thrown.
     */
    DashActivity dashActivity;
    /**
     * Kept as a field so setTriggerSwieToRefresh can call it directly for the first load.
     */
    private SwipyRefreshLayout.OnRefreshListener onRefreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        unbinder = ButterKnife.bind(this, view);
        dashActivity = (DashActivity) getActivity();


        // Must follow ButterKnife.bind, since initialize uses the bound views.
        initialize();
        return view;
    }

    private void initialize() {
        imgToolbarLeft.setVisibility(View.GONE);
        imgToolbarRight.setVisibility(View.GONE);
        txtToolbarTitle.setText(getString(R.string.deals));

        if (swipyDeals != null) {
            dashActivity.setCOlorSchemeToSwipeToRefresh(swipyDeals);
            swipyDeals.setDirection(SwipyRefreshLayoutDirection.TOP);
            swipyDeals.setDistanceToTriggerSync(5);
            onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    servicegetDeals();
                }
            };
            swipyDeals.setOnRefreshListener(onRefreshListener);
        }
        // Called after the listener is set; with a null listener, the guard inside would skip the
        // first load.
        setTriggerSwieToRefresh();
    }

    private void servicegetDeals() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Read from preferences on every call, so each refresh sends the currently stored id.
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));

        new ServiceCall(dashActivity, Api.deals, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                // A reply can arrive after onDestroyView has unbound the views, which leaves these
                // fields null.
                if (emptView != null){
                    emptView.setVisibility(View.GONE);
                }

                // Expects a reply like [{"list":[…]}]; an empty outer array or a missing "list"
                // key makes this throw JSONException out of the callback.
                String jsonList = jsonArray.getJSONObject(0).getJSONArray("list").toString();
                Type collectionType = new TypeToken<ArrayList<DealsModal>>() {
                }.getType();
                ArrayList<DealsModal> list = AppClass.getGson().fromJson(jsonList, collectionType);
                if (resViewDeals != null){
                    // Each good reply replaces the layout manager and adapter wholesale, rather
                    // than updating the old list.
                    resViewDeals.setLayoutManager(new LinearLayoutManager(dashActivity));
                    resViewDeals.setAdapter(new DealsAdapter(dashActivity,list));
                }

            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // setLogOut gets the reply before the empty view is shown, and it runs even when
                // the views are already unbound.
                dashActivity.setLogOut(dashActivity, jsonArray);
                if (emptView != null) {
                    emptView.setVisibility(View.VISIBLE);
                    // Shows "response_msg" from the first object; this field is nulled by the same
                    // unbind as emptView, so one check covers both.
                    txtEmpttyViewMessage.setText(jsonArray.getJSONObject(0).getString("response_msg"));
                }
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                // Error replies take the same path as false ones.
                onResponseFalse(jsonArray);
            }

            @Override
            public void onNoNetwork() {
                if (emptView != null) {
                    emptView.setVisibility(View.VISIBLE);
                    txtEmpttyViewMessage.setText(getString((R.string.nonetwork)));
                }
            }

            @Override
            public void onCallFinish() {
                // Stops the spinner that either a pull or setTriggerSwieToRefresh started.
                setRefreshingFalse();
            }

            @Override
            public void onNetowkisOn() {

            }
        });
    }

    private void setRefreshingFalse() {
        if (swipyDeals != null) {
            swipyDeals.setRefreshing(false);
        }
    }

    private void setTriggerSwieToRefresh(){
        if (swipyDeals != null && onRefreshListener != null){
            // Posted so it runs on the UI thread after the current pass; the listener is then
            // called directly, so the first load takes the same path as a pull.
            swipyDeals.post(new Runnable() {
                @Override
                public void run() {
                    swipyDeals.setRefreshing(true);
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
        }
    }
    /**
     * After unbind, every bound field is null, so late service callbacks skip their view updates;
     * a new view gets a new binding in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
