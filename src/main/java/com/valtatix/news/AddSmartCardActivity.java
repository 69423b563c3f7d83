/*
 * Screen for adding a card by name and number, with a toggle that marks it as the user's own. The
 * submit button checks both fields, shows a progress view and posts the values, with the stored
 * access token and language, through the API service. The response status decides whether a dialog
 * closes the screen, keeps the form open, or sends the user to login. The toggle and the recharge
 * label share one click handler, which keeps the toggle in step with the primaryChecked flag.
 */
package com.valtatix.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.LoginNavigator;
import com.valtatix.news.views.ConfirmDialog;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener for the toggle and the recharge label; the submit button has its
 * own listener.
 */
public class AddSmartCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_name)
    TextInputEditText name;
    @BindView(R.id.tv_smart_card_number)
    TextInputEditText smartCardNumber;
    @BindView(R.id.btn_smart_card)
    Button btnSmartCard;
    @BindView(R.id.btn_primary)
    ToggleButton btnPrimary;
    /**
     * Covers the form while a request is running; every response path hides it again.
     */
    @BindView(R.id.progressLayout)
    View progressBar;

    /**
     * Mirrors the toggle state; onClick flips it and pushes it back to the toggle.
     */
    private boolean primaryChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_smart_card);
        // Binding must follow setContentView, because the annotated fields are looked up in that
        // layout.
        ButterKnife.bind(this);
        // The toolbar's own title is cleared so only toolbarTitle shows the screen name.
        toolbar.setTitle("");
        toolbarTitle.setText(getString(R.string.add_smart_card_value));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvRecharge.setOnClickListener(this);
        btnPrimary.setOnClickListener(this);

        btnSmartCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = AddSmartCardActivity.this.name.getText().toString();
                String smartCardNumber = AddSmartCardActivity.this.smartCardNumber.getText().toString();

                // Fields are checked in order; only the first empty one gets an error, and nothing
                // is sent.
                if (TextUtils.isEmpty(name)) {
                    AddSmartCardActivity.this.name.setError(getString(R.string.error_card_name));
                    return;
                }

                if (TextUtils.isEmpty(smartCardNumber)) {
                    AddSmartCardActivity.this.smartCardNumber.setError(getString(R.string.error_smart_card));
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                submitSmartCard(name, smartCardNumber, btnPrimary.isChecked());
            }
        });
    }

    private void submitSmartCard(String name, String smartCardNumber,
                                 boolean self) {
        // Token and language come from the app's private preferences; the language falls back to
        // "en".
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");

        Map<String, Object> data = new HashMap<>();
        data.put("name", name);
        data.put("smartCardNo", smartCardNumber);
        // The toggle's state is sent as 1 when checked and 0 when not.
        data.put("self", self ? 1 : 0);

        // With no stored token, no request is made.
        if (accessToken != null) {
            RetrofitFactory
                    .getMainRetrofit()
                    .create(ApiService.class)
                    .createSmartCard(lang, accessToken, data)
                    .enqueue(new Callback<InvoiceResponse>() {
                        @Override
                        public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {

                            // Hidden before any branch, so each outcome below starts with the form
                            // visible.
                            progressBar.setVisibility(View.GONE);
                            // An error status has no body: the form stays open with a general error.
                            if (response.body() == null) {
                                showResultDialog(getString(R.string.something_went_wrong), false);
                                return;
                            }
                            Log.e("response", String.valueOf(response.body().getStatus()));
                            try {
                                // 200 shows the message and closes on dismiss; 255 opens login;
                                // 105 and 106 show the message and keep the form open; any other
                                // status shows the message and closes.
                                switch (response.body().getStatus()) {
                                    case 200:
                                        showResultDialog(response.body().getMessage(), true);
                                        break;
                                    case 255:
                                        LoginNavigator.openLogin(AddSmartCardActivity.this);
                                        break;
                                    case 105:
                                    case 106:
                                        showResultDialog(response.body().getMessage(), false);
                                        break;
                                    default:
                                        showResultDialog(response.body().getMessage(), true);
                                        break;
                                }
                            } catch (final Exception e) {
                                // If reading the body throws, only the progress view is hidden and
                                // no dialog appears.
                                progressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<InvoiceResponse> call, final Throwable t) {
                            t.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            // A network failure keeps the form open so the user can try again.
                            showResultDialog(getString(R.string.something_went_wrong), false);
                        }
                    });
        }
    }

    /**
     * needFinish decides whether dismissing the dialog also closes the screen; confirm and cancel
     * behave the same. The listener is attached right after show.
     */
    public void showResultDialog(String resultMsg, final boolean needFinish) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(AddSmartCardActivity.this, getString(R.string.add_smart_card_value), resultMsg, null, getString(R.string.ok), false);
        confirmDialog.show();

        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (needFinish) {
                    finish();
                }

                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (needFinish) {
                    finish();
                }
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A ToggleButton flips its own state before calling this listener, so tapping it leaves
        // flag and button both flipped; a tap on the label flips the flag and setChecked brings
        // the button along. Example: both false, tap label, flag becomes true, button checked.
        if (view.getId() == R.id.btn_primary || view.getId() == R.id.tv_recharge) {
            if (primaryChecked) {
                primaryChecked = false;
            } else {
                primaryChecked = true;
            }
            btnPrimary.setChecked(primaryChecked);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen; the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
