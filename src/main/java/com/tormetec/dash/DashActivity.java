/*
 * The main screen has a five-tab bottom bar: home, orders, deals, cart and settings. Each tab
 * pairs its label, indicator and icon views with a fragment created once in initialize, and
 * setSelectionAtPosition restyles every tab and swaps the frame to the chosen tab's fragment.
 * About 100 ms after creation the cart tab is picked when the OPEN_FOR extra equals MY_CART, and
 * home otherwise; onNewIntent does the same for cart when the activity is reused. Each resume
 * calls updaTeDeviceToken and, when logged in, copies the server's user details into preferences.
 * Leaving requires two back presses within 2 seconds.
 */
package com.tormetec.dash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.cart.FragmentCart;
import com.tormetec.config.Api;
import com.tormetec.config.IntentString;
import com.tormetec.deals.FragmentDeals;
import com.tormetec.home.FragmentHome;
import com.tormetec.myorder.FragmentMyOrders;
import com.tormetec.profile.ProfileModal;
import com.tormetec.registration.LoginActivity;
import com.tormetec.settings.FragmentSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class DashActivity extends BaseActivity {
    /**
     * This field is static, so it keeps the last back-press time (epoch millis) across instances.
     * It starts at 0, so the first press always shows the toast, because 0 + 2000 is far below the
     * current time.
     */
    private static long back_pressed;
    @BindView(R.id.imh_Dash_homeTop)
    ImageView imhDashHomeTop;
    @BindView(R.id.img_Dash_home)
    View imgDashHome;
    @BindView(R.id.txt_Dash_home)
    TextView txtDashHome;
    @BindView(R.id.btn_Dash_home)
    LinearLayout btnDashHome;
    @BindView(R.id.imh_Dash_myOrderTop)
    ImageView imhDashMyOrderTop;
    @BindView(R.id.img_Dash_myOrder)
    View imgDashMyOrder;
    @BindView(R.id.txt_Dash_myOrder)
    TextView txtDashMyOrder;
    @BindView(R.id.btn_Dash_myOrder)
    LinearLayout btnDashMyOrder;
    @BindView(R.id.imh_Dash_dealsTop)
    ImageView imhDashDealsTop;
    @BindView(R.id.img_Dash_deals)
    View imgDashDeals;
    @BindView(R.id.txt_Dash_deals)
    TextView txtDashDeals;
    @BindView(R.id.btn_Dash_deals)
    LinearLayout btnDashDeals;
    @BindView(R.id.imh_Dash_cartTop)
    ImageView imhDashCartTop;
    @BindView(R.id.img_Dash_cart)
    View imgDashCart;
    @BindView(R.id.txt_Dash_cart)
    TextView txtDashCart;
    @BindView(R.id.btn_Dash_cart)
    LinearLayout btnDashCart;
    @BindView(R.id.imh_Dash_settingsTop)
    ImageView imhDashSettingsTop;
    @BindView(R.id.img_Dash_settings)
    View imgDashSettings;
    @BindView(R.id.txt_Dash_settings)
    TextView txtDashSettings;
    @BindView(R.id.btn_Dash_settings)
    LinearLayout btnDashSettings;
    @BindView(R.id.frame_Dash)
    FrameLayout frameDash;

    /**
     * List order defines the tab positions: 0 home, 1 orders, 2 deals, 3 cart, 4 settings.
     * onViewClicked, onNewIntent and selectAtPositionFromOtherView all rely on these indices.
     */
    ArrayList<ModalViews> listBottomNavigationView;

     Animation myAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        // Binding must come before initialize, which copies the bound views into ModalViews;
        // without it those fields would still be null.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and again on every return to this screen, so both calls
        // repeat each time.
        updaTeDeviceToken();

        getUserDetail();
    }

    private void initialize() {
        listBottomNavigationView = new ArrayList<>();

        // Each fragment is created once here, so switching back to a tab reuses the same instance.
        listBottomNavigationView.add(new ModalViews(txtDashHome, imgDashHome, imhDashHomeTop,R.drawable.home,R.drawable.homefilled, new FragmentHome()));

        listBottomNavigationView.add(new ModalViews(txtDashMyOrder, imgDashMyOrder,imhDashMyOrderTop,R.drawable.listfilled,R.drawable.order, new FragmentMyOrders()));
        listBottomNavigationView.add(new ModalViews(txtDashDeals, imgDashDeals,imhDashDealsTop, R.drawable.dealfilled,R.drawable.deal,new FragmentDeals()));
        listBottomNavigationView.add(new ModalViews(txtDashCart, imgDashCart,imhDashCartTop, R.drawable.cartfilled,R.drawable.cart,new FragmentCart()));
        listBottomNavigationView.add(new ModalViews(txtDashSettings, imgDashSettings,imhDashSettingsTop ,R.drawable.settingsfilled,R.drawable.settings,new FragmentSettings()));


        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        // A no-argument Handler posts to the current thread's looper, here the main thread, so the
        // first selection runs about 100 ms after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getIntent().hasExtra(IntentString.OPEN_FOR)) {

                    // For example, OPEN_FOR = MY_CART opens position 3, the cart. Any other value,
                    // or no extra at all, opens position 0, home.
                    if (getIntent().getStringExtra(IntentString.OPEN_FOR).equals(IntentString.MY_CART)) {
                        setSelectionAtPosition(3);

                    }else{
                        setSelectionAtPosition(0);


                    }
                }else{
                    setSelectionAtPosition(0);


                }


            }
        }, 100);


    }

    @OnClick({R.id.btn_Dash_deals, R.id.btn_Dash_home, R.id.btn_Dash_myOrder, R.id.btn_Dash_cart, R.id.btn_Dash_settings})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_Dash_deals:

                setSelectionAtPosition(2);
                break;
            case R.id.btn_Dash_home:
                setSelectionAtPosition(0);

                break;
            case R.id.btn_Dash_myOrder:
                // Orders opens only for a logged-in user. Otherwise LoginActivity starts and the
                // current tab stays selected.
                if(isLogin()) {
                    setSelectionAtPosition(1);
                }else{


                    startActivity(new Intent(DashActivity.this, LoginActivity.class));

                }
                break;
            case R.id.btn_Dash_cart:
                setSelectionAtPosition(3);
                break;
            case R.id.btn_Dash_settings:
                setSelectionAtPosition(4);
                break;
        }
    }

    /**
     * Every entry is visited, so exactly one tab is styled as selected. A position outside 0–4
     * deselects all tabs and leaves the frame's fragment unchanged.
     */
    private void setSelectionAtPosition(int position) {

        for (int i = 0; i < listBottomNavigationView.size(); i++) {
            if (i == position){
                listBottomNavigationView.get(i).setSelectedUnSelected(true);
            }else {
                listBottomNavigationView.get(i).setSelectedUnSelected(false);
            }
        }

    }


    /**
     * One bottom-bar tab: its label, indicator view, top icon, the two icon resources and the
     * fragment it shows.
     */
    private class ModalViews {
        TextView textView;
       ImageView imgTop;
       View imageView;
        Fragment fragment;
        int selectedImgSrc,unselectedImgSrc;


        public ModalViews(TextView textView, View imageView,ImageView imageView_Top,int selectedImgSrc,int unselectedImgSrc, Fragment fragment) {
            this.textView = textView;
            this.imageView = imageView;
            this.selectedImgSrc = selectedImgSrc;
            this.unselectedImgSrc = unselectedImgSrc;
            this.fragment = fragment;
            imgTop=imageView_Top;
        }

        /**
         * View changes are posted to each view's message queue and run later on the UI thread. The
         * fragment swap runs at once, and only for the selected tab.
         */
        public void setSelectedUnSelected(final boolean selected) {
           setColor(textView, selected);

            imgTop.post(new Runnable() {
                @Override
                public void run() {
                        imgTop.setImageResource(selected ? selectedImgSrc : unselectedImgSrc);
                }
            });


            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // INVISIBLE, unlike GONE, keeps the indicator's space, so the bar's layout
                    // does not shift between tabs.
                    imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }
            });

            if (selected) {
                setFragment(fragment);
            }
        }

        private void setColor(final TextView textView, final boolean flagselectedOrNot) {

            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setTextColor(ContextCompat.getColor(DashActivity.this, flagselectedOrNot ? R.color.color_bottomnav_selected : R.color.color_bottomnav_unselected));
                }
            });


        }

        protected void setFragment(Fragment fragment) {


            FragmentManager fragmentManager = getSupportFragmentManager();
            // Popping inclusively from null clears every back-stack entry, so each tab starts on
            // an empty stack. The pop is queued ahead of the replace below.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);

            // The replace is not added to the back stack, so Back never returns to the previous
            // tab's fragment.
            transaction.replace(R.id.frame_Dash, fragment);
            // This allows committing after onSaveInstanceState, for example when the call arrives
            // through the delayed post or onNewIntent. The change may then be lost if the activity
            // is recreated.
            transaction.commitAllowingStateLoss();
        }

    }


     /**
      * Computes 1 − e^(−t/amplitude)·cos(frequency·t), a damped wave that starts at 0 and settles
      * at 1. With amplitude 0.2 and frequency 20, t=0 gives 1 − 1·1 = 0, and t=1 gives 1 −
      * e^−5·cos(20) ≈ 1 − 0.0067·0.41 ≈ 0.997. The field defaults 1 and 10 are always overwritten
      * by the only constructor.
      */
     class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    private void getUserDetail() {

        // Without a login there is nothing to fetch, so no request is sent.
        if(!isLogin()){
            return;
        }

        HashMap<String,String> hashMap=new HashMap<>();
        // The stored USERID preference is sent as user_id to the userdetails endpoint.
        hashMap.put("user_id",AppClass.preferences.getValueFromPreferance("USERID"));

        new ServiceCall(DashActivity.this, Api.userdetails, hashMap, new ServiceCall.IRestApiListener() {


            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {

                // Only the first array element is read, and its status must be the string "true".
                // Readers of these values must use the same preference keys, spelled exactly as
                // written, including IS_PAASWORD.
                if(jsonArray.getJSONObject(0).getString("status").equals("true")) {
                    ProfileModal profile = new Gson().fromJson(jsonArray.getJSONObject(0).getJSONObject("userdetails").toString(), ProfileModal.class);
                    AppClass.preferences.storeDataIntoPreFerance("IS_PAASWORD", profile.getIs_password());
                    AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", profile.getFirst_name());
                    AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", profile.getLast_name());
                    AppClass.preferences.storeDataIntoPreFerance("EMAIL", profile.getEmail());

                    AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME_AR", profile.getFirst_name_ar());
                    AppClass.preferences.storeDataIntoPreFerance("LAST_NAME_AR", profile.getLast_name_ar());
                    AppClass.preferences.storeDataIntoPreFerance("EMAIL_AR", profile.getEmail_ar());
                }

            }

            // False responses, errors and network changes are ignored, so preferences keep
            // whatever details were stored before.
            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onCallFinish() {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only MY_CART switches tabs here, to position 3; any other value keeps the current tab.
        // setIntent is not called, so getIntent() still returns the launching intent.
        if (intent.hasExtra(IntentString.OPEN_FOR)) {

            if (intent.getStringExtra(IntentString.OPEN_FOR).equals(IntentString.MY_CART)) {

                setSelectionAtPosition(3);
            }

        }


    }

    /**
     * Lets other views, such as this activity's fragments, switch tabs using the same position
     * indices as the bottom bar.
     */
    public void selectAtPositionFromOtherView(int position) {// bottom navigation

        setSelectionAtPosition(position);
    }
    @Override
    public void onBackPressed() {

            // For example, a press at 10,000 ms and another at 11,500 ms leaves, since 12,000 >
            // 11,500. A second press at 12,500 ms only toasts again. The stored time is updated on
            // every press.
            if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
            else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();

    }
}
