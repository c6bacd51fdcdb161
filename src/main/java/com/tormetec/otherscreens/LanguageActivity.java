package com.tormetec.otherscreens;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.dash.DashActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.utils.LocaleHelper;

/*
 * Language choice: English or Arabic.
 * First run (from splash) goes on to login or dash, from login and sign up the result is returned,
 * from settings the dash is started again in the new language.
 * */
public class LanguageActivity extends BaseActivity {
    @BindView(R.id.rb_Language_english)
    RadioButton rbLanguageEnglish;
    @BindView(R.id.rb_Language_arabic)
    RadioButton rbLanguageArabic;
    @BindView(R.id.btn_Language_continue)
    Button btnLanguageContinue;

    private boolean isFirstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // Read before continue stores it, so the splash case is told apart from settings
        isFirstRun = !AppClass.appPreferance.getValueFromPreferance("IS_APP_INSTALLED").equals("1");
        if (DatPharmaUtils.isArabic()) {
            rbLanguageArabic.setChecked(true);
        } else {
            rbLanguageEnglish.setChecked(true);
        }
    }

    @OnClick(R.id.btn_Language_continue)
    public void onViewClicked() {
        String language = rbLanguageArabic.isChecked() ? "ar" : "en";
        boolean isChanged = !language.equals(AppClass.appPreferance.getValueFromPreferance("LANGUAGE"));
        AppClass.appPreferance.storeDataIntoPreFerance("LANGUAGE", language);
        AppClass.appPreferance.storeDataIntoPreFerance("IS_APP_INSTALLED", "1");
        LocaleHelper.setLocale(this, language);

        if (getIntent().hasExtra("openfrom")) {
            // Login and sign up restart themselves on RESULT_OK, they check that data is not null
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (isFirstRun) {
            startActivity(new Intent(this, isLogin() ? DashActivity.class : LoginActivity.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // From settings: the dash and its tabs are built again so every screen shows the new language
            if (isChanged) {
                startActivity(new Intent(this, DashActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            finish();
        }
    }
}
