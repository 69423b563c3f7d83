/*
 * Shows a splash screen with a language choice, then moves to the dashboard. onCreate logs an
 * analytics select-content event and fills the spinner. It restores the saved language into the
 * radio group before attaching the listener that saves any change and applies it through
 * LocaleHelper. A 3-second timer then opens DashboardActivity and finishes the splash. When the
 * intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once and does none of
 * this.
 */
package com.valtatix.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.util.LocaleHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.lang_Spinner)
    Spinner langSpinner;

    @BindView(R.id.txt_version)
    TextView textVersion;

    @BindView(R.id.languageRadioGroup)
    RadioGroup languageRadioGroup;


    List<String> languages = new ArrayList<>();


    private void scheduleDashboardLaunch() {
        // Runs 3000 ms in all; the 1000 ms ticks do nothing, and only onFinish acts.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(SplashScreenActivity.this, DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    private void restoreLanguageSelection() {
        SharedPreferences preferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        // Defaults to "en" when nothing is stored. Any stored value other than "en" selects the
        // Swahili button.
        String language = preferences.getString("LangSharedPrefKey", "en");
        if (language.equals("en")) {
            languageRadioGroup.check(R.id.englishRadioButton);
        } else {
            languageRadioGroup.check(R.id.swahiliRadioButton);
        }
    }

    private void populateLanguages() {
        languages.add("English");
        languages.add("Swahili");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Checked before any setup, so that reopening the app while its task already exists does
        // not log the event or start the timer again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "splash_screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        populateLanguages();

        ButterKnife.bind(this);
        textVersion.setText(getString(R.string.version) + " 2.0.3");
        langSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_lang_dropdown, R.id.textView, languages));

        // Runs before the listener is attached, so restoring the saved choice does not save it
        // again or call LocaleHelper.
        restoreLanguageSelection();
        languageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                SharedPreferences.Editor editor = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE).edit();
                // Only the two known buttons write a value. Any other ID leaves the editor empty,
                // and apply() then changes nothing.
                switch (id) {
                    case R.id.englishRadioButton:
                        editor.putString("LangSharedPrefKey", "en");
                        LocaleHelper.setLocale(SplashScreenActivity.this, "en");
                        break;
                    case R.id.swahiliRadioButton:
                        editor.putString("LangSharedPrefKey", "sw");
                        LocaleHelper.setLocale(SplashScreenActivity.this, "sw");
                        break;
                }
                editor.apply();
            }
        });

        scheduleDashboardLaunch();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
