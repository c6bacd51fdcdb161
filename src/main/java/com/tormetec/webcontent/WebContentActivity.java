/*
 * Shows one of three web pages, chosen by the "openfrom" intent extra: the privacy policy, the
 * terms and conditions or the FAQs, with an Arabic URL when the app is in Arabic. onCreate binds
 * the views, reads the extra to set the title and URL, then builds the toolbar with that title and
 * loads the URL into the WebView. A progress bar stays visible until the page finishes loading.
 * Links tapped inside the page open in an external app instead of the WebView.
 */
package com.tormetec.webcontent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.config.Api;

public class WebContentActivity extends BaseActivity {
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitleBackTitle;
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarTitilebackBack;
    @BindView(R.id.webView_WebContentActivity)
    WebView webViewWebContentActivity;
    @BindView(R.id.progressBar_WebContentActivity)
    ProgressBar progressBarWebContentActivity;
    private String url;
    private String title = "";
    private String openas = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);
        // Must run before setToolbar, which reads title, and before setInitialization, which loads
        // url; ButterKnife.bind must come first so the WebView and progress bar fields are set.
        getIntetData();
        setStatusBarTranslucent(true);
        setToolbar();
        setInitialization();

    }


    private void getIntetData() {
        if (getIntent().getExtras() != null) {
            openas = getIntent().getStringExtra("openfrom");
            // A value matching none of the cases leaves title empty and url unset.
            switch (openas) {
                case "PRIVACY_POLICY":
                    title = getString(R.string.privacy_policy);
                    url = DatPharmaUtils.isArabic() ? Api.privacy_policy_ar : Api.privacy_policy;
                    break;
                case "TERMS_AND_CONDITIONS":
                    title = getString(R.string.terams_and);
                    url = DatPharmaUtils.isArabic() ? Api.terms_and_condition_ar : Api.terms_and_condition;
                    break;
                case "FAQS":
                    title = getString(R.string.faq);
                    url = DatPharmaUtils.isArabic() ? Api.faq_ar : Api.faq;
                    break;
            }
        }
    }


    private void setToolbar() {
        new ToolbarOne(this, title, R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
    }

    private void setInitialization() {
        webViewWebContentActivity.setWebViewClient(new MyBrowser(progressBarWebContentActivity));
        webViewWebContentActivity.getSettings().setJavaScriptEnabled(true);
        webViewWebContentActivity.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // This later call replaces the colour set just above, so the WebView ends up transparent.
        webViewWebContentActivity.setBackgroundColor(Color.TRANSPARENT);
        webViewWebContentActivity.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webViewWebContentActivity.loadUrl(url);
    }

    // Shows the progress bar until the page has loaded and opens followed links externally
    private class MyBrowser extends WebViewClient {
        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar is shown as soon as the client is created, before loadUrl starts, and stays
            // up until onPageFinished.
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for any non-null URL stops the WebView from following the link itself
            // and hands it to whichever app handles ACTION_VIEW; the initial loadUrl does not pass
            // through this method.
            if (url != null) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar once loading ends; a later call on a bar that is already gone changes
            // nothing.
            this.progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * The binding class ties this to the toolbar's left image, giving the same back navigation as
     * the ToolbarOne back callback.
     */
    @OnClick(R.id.img_Toolbar_left)
    public void onClick() {
        onBackPressed();
    }
}
