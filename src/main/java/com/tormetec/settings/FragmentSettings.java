/*
 * Builds the settings tab: a toolbar title, a profile header and a menu list whose entries depend
 * on whether the user is logged in. initialize() fills a local list of menu items, each holding an
 * icon, a title and an optional Intent. An inline adapter renders the items and starts an item's
 * Intent when it is clicked. The one item without an Intent is logout, recognised by its title; it
 * calls the logout API and, on success, clears stored preferences, logs out of Facebook and
 * restarts at the login screen in a fresh task. onResume refreshes the header from preferences
 * each time the tab is shown.
 */
package com.tormetec.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.js_api_classes.LogOutApiCall;
import com.tormetec.otherscreens.ContactUsActivity;
import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.profile.EditProfileActivity;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.webcontent.WebContentActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;

public class FragmentSettings extends Fragment {
    /**
     * Set in onCreateView and used by initialize, the adapter and onResume. A host that is not a
     * BaseActivity fails the cast.
     */
    BaseActivity activity;

    Unbinder unbinder;
    @BindView(R.id.img_Setting_propic)
    CircleImageView imgSettingPropic;
    @BindView(R.id.txt_Settings_userName)
    TextView txtSettingsUserName;
    @BindView(R.id.ll_Settings_profile)
    LinearLayout llSettingsProfile;
    @BindView(R.id.resView_Settings_menu)
    RecyclerView resViewSettingsMenu;

    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Initialises the Facebook SDK before super.onCreate, ahead of any LoginManager use at
        // logout.
        FacebookSdk.sdkInitialize(AppClass.getInstance());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding comes before initialize(), which uses the bound views; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initialize();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initialize() {
        imgToolbarLeft.setVisibility(View.INVISIBLE);
        txtToolbarTitle.setText(activity.getString(R.string.settings));

        // The order of adds is the display order. Logged in, the rows are edit profile, change
        // password, language, FAQ, contact, privacy, terms and logout (8 rows). As a guest, they
        // are language through terms, then sign in (6 rows).
        ArrayList<ModalMenuList> listMenu = new ArrayList<>();
        if (activity.isLogin()) {
            listMenu.add(new ModalMenuList(R.drawable.edit_profile, activity.getString(R.string.edit_profile),
                    new Intent(activity, EditProfileActivity.class)));
            listMenu.add(new ModalMenuList(R.drawable.lock, activity.getString(R.string.change_password),
                    new Intent(activity, ChangePasswordActivity.class).putExtra("OPEN_FOR", "setting")));
        }
        listMenu.add(new ModalMenuList(R.drawable.lang, activity.getString(R.string.language),
                new Intent(activity, LanguageActivity.class)));

        listMenu.add(new ModalMenuList(R.drawable.faq, activity.getString(R.string.faq),
                new Intent(activity, WebContentActivity.class).putExtra("openfrom", "FAQS")));

        listMenu.add(new ModalMenuList(R.drawable.contact, activity.getString(R.string.contact_us),
                new Intent(activity, ContactUsActivity.class)));
        listMenu.add(new ModalMenuList(R.drawable.lock, activity.getString(R.string.privacy_policy),
                new Intent(activity, WebContentActivity.class).putExtra("openfrom", "PRIVACY_POLICY")));
        listMenu.add(new ModalMenuList(R.drawable.terms, activity.getString(R.string.terams_and),
                new Intent(activity, WebContentActivity.class).putExtra("openfrom", "TERMS_AND_CONDITIONS")));

        if (activity.isLogin()) {
            // A null Intent marks the logout row; the click handler matches it by its localised
            // title.
            listMenu.add(new ModalMenuList(R.drawable.logout, activity.getString(R.string.logout), null));
        } else {
            listMenu.add(new ModalMenuList(R.drawable.logout, activity.getString(R.string.signin_slash_signup),
                    new Intent(activity, LoginActivity.class)));
        }

        resViewSettingsMenu.setLayoutManager(new LinearLayoutManager(activity));
        resViewSettingsMenu.setNestedScrollingEnabled(false);
        resViewSettingsMenu.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_menu, parent, false);
                // A plain anonymous holder is enough because onBindViewHolder looks up the row's
                // child views on every bind.
                return new RecyclerView.ViewHolder(view) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ImageView imgRowSettingsMenuLeftImage = holder.itemView.findViewById(R.id.img_rowSettingsMenu_leftImage);
                TextView txtRowSettingsMenuTitle = holder.itemView.findViewById(R.id.txt_rowSettingsMenu_title);
                ImageView imgRowSettingsMenuForwardarrow = holder.itemView.findViewById(R.id.img_rowSettingsMenu_forwardarrow);
                View viewRowSettingsMenuDivider = holder.itemView.findViewById(R.id.view_rowSettingsMenu_divider);

                imgRowSettingsMenuLeftImage.setImageResource(listMenu.get(position).getLeftImageSrc());
                txtRowSettingsMenuTitle.setText(listMenu.get(position).getTitle());

                if (DatPharmaUtils.isArabic()) {
                    // Mirrors the forward arrow horizontally when the Arabic check is true.
                    imgRowSettingsMenuForwardarrow.setScaleX(-1f);
                }

                // Only the last row hides its divider. With 8 rows, positions 0 to 6 show it and
                // position 7 does not. INVISIBLE keeps the divider's space in the layout.
                if (position < listMenu.size() - 1) {
                    viewRowSettingsMenuDivider.setVisibility(View.VISIBLE);
                } else {
                    viewRowSettingsMenuDivider.setVisibility(View.INVISIBLE);
                }

                // A new listener is set on every bind, replacing the one left from the row's
                // previous item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An Intent takes priority. Only an Intent-less item whose title equals
                        // the logout string triggers logout; any other Intent-less item does
                        // nothing.
                        if (listMenu.get(position).getIntent() != null) {
                            startActivity(listMenu.get(position).getIntent());
                        } else if (listMenu.get(position).getTitle().equals(activity.getString(R.string.logout))) {
                            new LogOutApiCall(activity, new LogOutApiCall.OnServiceDoneListener() {
                                @Override
                                public void onSuccess(boolean isSuccess, JSONArray result) {
                                    // Local state is cleared only after the server call succeeds;
                                    // on failure the user stays logged in and sees the message.
                                    AppClass.preferences.clearPrefs();
                                    LoginManager.getInstance().logOut();
                                    // The clear-task and new-task flags remove every activity in
                                    // the task, so Back cannot return to logged-in screens.
                                    startActivity(new Intent(activity, LoginActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    activity.finish();
                                }

                                @Override
                                public void onServiceFail(boolean isNetError, String message) {
                                    activity.showSnackbar(message);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return listMenu.size();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so profile changes made in other screens show on return. The name
        // joins FIRST_NAME and LAST_NAME with one space.
        if (activity.isLogin()) {
            ImageLoader.getInstance().displayImage(AppClass.preferences.getValueFromPreferance("PROFILE_PIC"), imgSettingPropic, AppClass.optionsProfilePic);
            txtSettingsUserName.setText(String.format("%s %s", AppClass.preferences.getValueFromPreferance("FIRST_NAME"), AppClass.preferences.getValueFromPreferance("LAST_NAME")));
        } else {
            imgSettingPropic.setImageResource(R.drawable.guestuser);
            txtSettingsUserName.setText(activity.getString(R.string.guest_user));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they do not outlive the view; the next
        // onCreateView binds afresh.
        unbinder.unbind();
    }

    /**
     * One menu row: an icon resource, its title text and the Intent started on click, or null for
     * logout.
     */
    class ModalMenuList {
        int leftImageSrc = 0;
        String title = "";
        Intent intent;

        public ModalMenuList(int leftImageSrc, String title, Intent intent) {
            this.leftImageSrc = leftImageSrc;
            this.title = title;
            this.intent = intent;
        }

        public int getLeftImageSrc() {
            return leftImageSrc;
        }

        public String getTitle() {
            return title;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    // Profile header click is bound but intentionally does nothing.
    @OnClick(R.id.ll_Settings_profile)
    public void onViewClicked() {
    }
}
