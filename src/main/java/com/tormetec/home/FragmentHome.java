/*
 * Builds the home screen. After binding its views it starts three requests, each carrying the user
 * id from preferences: banners, categories and popular brands. Their replies fill the banner
 * pager, a two-column category grid and a horizontal brand list. Each request toggles its own
 * progress bar and shows the shared empty view when there is no network. A Timer then advances the
 * banner pager every five seconds, stepping backwards in Arabic, and the timer is cancelled when
 * the fragment is destroyed.
 */
package com.tormetec.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsSpacingDecoration;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.prescription.UploadPrescriptionActivity;
import com.tormetec.products.ProductSearchActivity;
import com.tormetec.config.Api;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentHome extends Fragment {
    /**
     * Set in onCreateView. The cast there means the host must be a DashActivity. It supplies
     * logout, cart-count and navigation calls.
     */
    private DashActivity baseActivity;
    Unbinder unbinder;

    @BindView(R.id.viewpager_Home_banner)
    BannerViewPager viewpagerHomeBanner;
    @BindView(R.id.indicator_Home_banner)
    CircleIndicator indicatorHomeBanner;
    @BindView(R.id.progressBar_Home_banner)
    ProgressBar progressBarHomeBanner;
    @BindView(R.id.progressBar_Home_category)
    ProgressBar progressBarHomeCategory;
    @BindView(R.id.progressBar_Home_poppularbrands)
    ProgressBar progressBarHomePoppularbrands;
    @BindView(R.id.resView_Home_category)
    RecyclerView resViewHomeCategory;
    @BindView(R.id.resView_Home_brands)
    RecyclerView resViewHomeBrands;
    @BindView(R.id.rel_Home_banner)
    RelativeLayout relHomeBanner;
    @BindView(R.id.img_Home_cartCount)
    ImageView imgHomeCartCount;
    @BindView(R.id.txt_Home_cartCount)
    TextView txtHomeCartCount;
    @BindView(R.id.txt_Home_logo)
    TextView txtHomeLogo;
    @BindView(R.id.txt_Home_search)
    TextView txtHomeSearch;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;
    @BindView(R.id.txt_FragmentHome_uploadPresciption)
    TextView txtFragmentHomeUploadPresciption;
    @BindView(R.id.img_FragmentHome_uploadPresciption)
    ImageView imgFragmentHomeUploadPresciption;
    /**
     * Drives the banner auto-scroll. At most one is kept, because setViewPager cancels any
     * previous timer before creating another.
     */
    private Timer mTimer;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before the Arabic mirroring and before any service callback touches
        // them.
        unbinder = ButterKnife.bind(this, view);

        baseActivity = (DashActivity) getActivity();
        // In Arabic the two icons are mirrored horizontally.
        if (DatPharmaUtils.isArabic()){
            imgHomeCartCount.setScaleX(-1);
            imgFragmentHomeUploadPresciption.setScaleX(-1);
        }
        // Each request handles its own reply and progress bar, so none of them waits for another
        // to finish.
        serviceGetBanners();
        serviceGetCategory();
        serviceGetPoppularBrands();
        return view;
    }

    private void setViewPager(ArrayList<BannerModal> listBanner) {
        // Banner height is half the screen width: 1080 px wide gives 1080 * 160 / 320 = 540 px.
        // The parent of relHomeBanner must be a FrameLayout for this cast.
        float screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relHomeBanner.getLayoutParams();
        layoutParams.height = (int) (screenWidthPx * 160 / 320.0f);

        // In Arabic the list is reversed in place and the indicator mirrored. The pager then
        // starts on the last index and steps down, so the first banner still shows first.
        if (DatPharmaUtils.isArabic()){
            Collections.reverse(listBanner);
            indicatorHomeBanner.setScaleX(-1);
        }
        BannerImagePagerAdapter adapter = new BannerImagePagerAdapter(baseActivity,listBanner);
        viewpagerHomeBanner.setAdapter(adapter);

        // The indicator takes its page count from the adapter, so it is attached after setAdapter.
        indicatorHomeBanner.setViewPager(viewpagerHomeBanner);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // On each tick, moves one page with smooth scrolling, or wraps at the end: from the last
        // index to 0, or in Arabic from 0 to size - 1. With 4 banners the order is 0, 1, 2, 3, 0,
        // or in Arabic 3, 2, 1, 0, 3.
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    int count = viewpagerHomeBanner.getCurrentItem();
                    Log.e("COUNT_",count+"");
                    if (count == (DatPharmaUtils.isArabic() ? 0 : listBanner.size() - 1)) {
                        viewpagerHomeBanner.setCurrentItem(DatPharmaUtils.isArabic() ? listBanner.size() - 1 : 0);
                    } else {
                        viewpagerHomeBanner.setCurrentItem(DatPharmaUtils.isArabic() ? viewpagerHomeBanner.getCurrentItem() - 1 : viewpagerHomeBanner.getCurrentItem() + 1, true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // The TimerTask runs on the Timer's own thread, so it only posts Update to the handler.
        // The handler was created on the thread running this method.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        };
        int DELAY_MS = 5000;  //delay in milliseconds before task is to be executed
        int PERIOD_MS = 5000; // time in milliseconds between successive task executions.

        // Cancelling the old timer keeps a repeated setViewPager call from leaving two tasks
        // moving the pager.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        // The first tick comes 5 s after scheduling, then every 5 s.
        mTimer.schedule(timerTask, DELAY_MS, PERIOD_MS);

        // The starting page matches the direction in which Update steps.
        viewpagerHomeBanner.setCurrentItem(DatPharmaUtils.isArabic() ? listBanner.size() - 1 : 0);
    }


    private void serviceGetBanners() {
        HashMap<String, String> params = new HashMap<>();
        // The stored user id is sent as the only parameter, as in the other two requests.
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        new ServiceCall(baseActivity, Api.banner, params, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                try {
                    // The reply's first object holds a "status" string and, when it is "true", a
                    // "list". Any other status leaves the pager unset, and a missing key or bad
                    // data is caught below.
                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                        JSONArray jsonList = jsonArray.getJSONObject(0).getJSONArray("list");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds BannerModal objects rather than maps.
                        Type listType = new TypeToken<ArrayList<BannerModal>>() {
                        }.getType();
                        ArrayList<BannerModal> listBanner = AppClass.getGson().fromJson(jsonList.toString(), listType);

                        setViewPager(listBanner);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // Hands the rejected reply to the activity's setLogOut.
                baseActivity.setLogOut(baseActivity, jsonArray);

            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onNoNetwork() {
                // The empty view is shared, so any of the three requests finding no network shows
                // it with the same message.
                emptView.setVisibility(View.VISIBLE);
                txtEmpttyViewMessage.setText(baseActivity.getString(R.string.nonetwork));
            }

            @Override
            public void onNetowkisOn() {
                // The null checks cover callbacks that arrive after onDestroyView, when
                // ButterKnife's unbind has cleared the bound fields.
                if (progressBarHomeBanner != null)
                    progressBarHomeBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFinish() {
                if (progressBarHomeBanner != null)
                    progressBarHomeBanner.setVisibility(View.GONE);
            }
        });
    }

    private void serviceGetCategory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        new ServiceCall(baseActivity, Api.category, params, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                try {
                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                        JSONArray jsonList = jsonArray.getJSONObject(0).getJSONArray("list");
                        Type listType = new TypeToken<ArrayList<CategoryModal>>() {
                        }.getType();
                        ArrayList<CategoryModal> listCategory = AppClass.getGson().fromJson(jsonList.toString(), listType);

                        // Nested scrolling is turned off for the grid. Its two columns match the
                        // span count given to JsSpacingDecoration, with 8 dp spacing.
                        resViewHomeCategory.setNestedScrollingEnabled(false);
                        resViewHomeCategory.setLayoutManager(new GridLayoutManager(baseActivity, 2, RecyclerView.VERTICAL, false));
                        resViewHomeCategory.addItemDecoration(new JsSpacingDecoration(2, JsSystemHelper.dpToPx(baseActivity, 8), false, 0));
                        CategoryAdapter categoryAdapter = new CategoryAdapter(baseActivity, listCategory);
                        resViewHomeCategory.setAdapter(categoryAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                baseActivity.setLogOut(baseActivity, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onNoNetwork() {
                emptView.setVisibility(View.VISIBLE);
                txtEmpttyViewMessage.setText(baseActivity.getString(R.string.nonetwork));
            }

            @Override
            public void onNetowkisOn() {
                if (progressBarHomeCategory != null)
                    progressBarHomeCategory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFinish() {
                if (progressBarHomeCategory != null)
                    progressBarHomeCategory.setVisibility(View.GONE);
            }
        });
    }

    private void serviceGetPoppularBrands() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        new ServiceCall(baseActivity, Api.brand, params, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                try {
                    if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                        JSONArray jsonList = jsonArray.getJSONObject(0).getJSONArray("list");
                        Type listType = new TypeToken<ArrayList<BrandModal>>() {
                        }.getType();
                        ArrayList<BrandModal> listBrand = AppClass.getGson().fromJson(jsonList.toString(), listType);

                        resViewHomeBrands.setNestedScrollingEnabled(false);
                        // Brands are laid out in a single horizontal row.
                        resViewHomeBrands.setLayoutManager(new LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false));
                        PoppularBrandsAdapter poppularBrandsAdapter = new PoppularBrandsAdapter(baseActivity, listBrand);
                        resViewHomeBrands.setAdapter(poppularBrandsAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                baseActivity.setLogOut(baseActivity, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onNoNetwork() {
                emptView.setVisibility(View.VISIBLE);
                txtEmpttyViewMessage.setText(baseActivity.getString(R.string.nonetwork));
            }

            @Override
            public void onNetowkisOn() {
                if (progressBarHomePoppularbrands != null)
                    progressBarHomePoppularbrands.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCallFinish() {
                if (progressBarHomePoppularbrands != null)
                    progressBarHomePoppularbrands.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count view is handed to the activity on every resume, not only when the view is
        // created.
        baseActivity.setCartView(txtHomeCartCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.txt_Home_search, R.id.txt_FragmentHome_uploadPresciption, R.id.frameLayout})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, covering the three views listed in @OnClick.
        switch (view.getId()) {
            case R.id.txt_Home_search:
                baseActivity.startActivity(new Intent(baseActivity, ProductSearchActivity.class));
                break;
            case R.id.txt_FragmentHome_uploadPresciption:
                startActivity(new Intent(baseActivity, UploadPrescriptionActivity.class));
                break;
            case R.id.frameLayout:
                // The frame's click is delegated to the host activity instead of starting an
                // activity here.
                baseActivity.selectAtPositionFromOtherView(3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the banner ticks, and nulling it lets a later setViewPager start
        // a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
