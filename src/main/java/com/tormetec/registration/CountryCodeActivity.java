/*
 * Shows a searchable list of countries and returns the picked country's phone code to the caller.
 * onCreate binds the views, then initialize shows the full English master list and attaches a text
 * watcher. Each keystroke starts a Filter task. In the background the task matches the lowercased
 * query against every country. On the UI thread it then rebuilds the list and shows or hides the
 * empty view. The adapter calls back onCountryPick, which puts the phone code under "COUNTRY_CODE"
 * with RESULT_OK and finishes the activity.
 */
package com.tormetec.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.js_utils.JsCountryUtils;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;

import java.util.ArrayList;

public class CountryCodeActivity extends BaseActivity implements JsCountryUtils.OnCountrySelectionListener {

    @BindView(R.id.resView_Search_list)
    RecyclerView resViewSearchList;
    @BindView(R.id.img_EmpttyView_logo)
    ImageView imgEmpttyViewLogo;
    @BindView(R.id.txt_EmpttyView_message)
    TextView txtEmpttyViewMessage;
    @BindView(R.id.img_Search_cancel)
    ImageView imgSearchCancel;
    @BindView(R.id.ed_Search_search)
    EditText edSearchSearch;
    @BindView(R.id.emptView)
    ConstraintLayout emptView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        // Hidden at start because the full, non-empty list is shown first.
        emptView.setVisibility(View.GONE);
        txtEmpttyViewMessage.setText(R.string.no_search_found);
        // The back arrow calls onBackPressed; the right button has no icon (0) and does nothing.
        ToolbarOne toolbarOne = new ToolbarOne(this, getString(R.string.country_code), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // The unfiltered master list fills the screen before any text is typed.
        setRecyclerView(JsCountryUtils.getLibraryMasterCountriesEnglish());

        edSearchSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel icon is visible only while the search box holds text.
                if (s.length() > 0) {
                    imgSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    imgSearchCancel.setVisibility(View.GONE);
                }
                edSearchSearch.setCursorVisible(true);
                // A new Filter runs on every change. An empty query matches every country because
                // contains("") is true, so clearing the box restores the full list.
                new Filter(s).execute();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.img_Search_cancel)
    public void onViewClicked() {
        // setText("") fires onTextChanged, which hides the cancel icon and reruns the filter with
        // an empty query.
        edSearchSearch.setText("");
        JsSystemHelper.hideSoftKeyBoard(CountryCodeActivity.this, edSearchSearch);
    }

    /**
     * Inner class so onPostExecute can call setRecyclerView and toggle emptView on the activity.
     */
    @SuppressLint("StaticFieldLeak")
    class Filter extends AsyncTask<Void, Void, ArrayList<JsCountryUtils.JsCCModal>> {
        CharSequence s;

        Filter(CharSequence s) {
            this.s = s;
        }

        @Override
        protected ArrayList<JsCountryUtils.JsCCModal> doInBackground(Void... voids) {
            // Lowercasing both the query and the country fields makes the match case-insensitive.
            s = s.toString().toLowerCase();
            ArrayList<JsCountryUtils.JsCCModal> models = new ArrayList<>();

            for (int i = 0; i < JsCountryUtils.getLibraryMasterCountriesEnglish().size(); i++) {
                // Name, name code and phone code are joined with no separator. For example,
                // "Libya", "LY" and "218" become "libyaly218", so "218", "liby" and even "aly2",
                // which spans two fields, all match.
                String tmp = JsCountryUtils.getLibraryMasterCountriesEnglish().get(i).getName().toLowerCase()
                        + JsCountryUtils.getLibraryMasterCountriesEnglish().get(i).getNameCode().toLowerCase()
                        + JsCountryUtils.getLibraryMasterCountriesEnglish().get(i).getPhoneCode().toLowerCase();
                if (tmp.contains(s)) {
                    models.add(JsCountryUtils.getLibraryMasterCountriesEnglish().get(i));
                }
            }
            return models;
        }

        @Override
        protected void onPostExecute(ArrayList<JsCountryUtils.JsCCModal> countries) {
            super.onPostExecute(countries);
            // Runs on the UI thread, replacing the adapter with one built from the matches.
            setRecyclerView(countries);

            // The empty view shows only when no country matched.
            if (countries.size() > 0) {
                emptView.setVisibility(View.GONE);
            } else {
                emptView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds a new adapter and layout manager on each call. The activity is passed as the
     * selection listener, so row taps reach onCountryPick.
     */
    private void setRecyclerView(ArrayList<JsCountryUtils.JsCCModal> list) {
        CountryCodeAdapter adapter;
        adapter = new CountryCodeAdapter(this, list, this);
        resViewSearchList.setLayoutManager(new LinearLayoutManager(this));
        resViewSearchList.setAdapter(adapter);
    }

    @Override
    public void onCountryPick(JsCountryUtils.JsCCModal country) {
        Intent intent = new Intent();
        // Only the phone code is returned; ForgotPasswordActivity.onActivityResult reads it under
        // the same key.
        intent.putExtra("COUNTRY_CODE", country.getPhoneCode());
        setResult(RESULT_OK, intent);
        finish();
    }
}
