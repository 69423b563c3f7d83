/*
 * Shows one package's name, price, currency and validity from intent extras and places a
 * PackageSubscribe fragment built from them. It also requests the wallet balance and lets the user
 * apply a coupon code. Submitting a coupon disables the button and shows a spinner until the
 * request ends. A response status of 200 replaces the fragment with one that also carries the
 * coupon and its percentage; any other status opens an "Invalid Coupon" dialog. The channels field
 * carries the package's channels from onCreate into the coupon callback.
 */
package com.valtatix.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.StatusPercentage;
import com.valtatix.news.model.WalletResponse;
import com.valtatix.news.adapters.PackageSubscribe;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubscribePackage extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Hidden when the wallet request ends, whether it succeeds or fails.
     */
    @BindView(R.id.progressLayout)
    View progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The label, spinner and button below form the coupon submit control that setCouponLoading
     * toggles.
     */
    @BindView(R.id.button_textContent)
    TextView couponsubmitTextContent;

    @BindView(R.id.button_progress)
    ProgressBar couponsubmitProgressContent;

    @BindView(R.id.submitButton)
    View couponsubmitButton;

    /**
     * Kept in a field so the coupon callback can pass the same channels to the replacement
     * fragment.
     */
    public String channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_package_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        toolbarTitle.setText("Package Details");
        TextView nameView = findViewById(R.id.textView77);
        TextView priceView = findViewById(R.id.textView102);
        TextView currencyView = findViewById(R.id.textView81);
        TextView validityView = findViewById(R.id.textView99);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String currency = intent.getStringExtra("currency");
        String price = intent.getStringExtra("price");
        String id = intent.getStringExtra("ID");
        channels = intent.getStringExtra("channels");
        // Validity arrives as an int extra, 0 if missing, and is shown as text; for example 30
        // becomes "30".
        String validity = String.valueOf(intent.getIntExtra("validity",0));
        EditText couponEditText = findViewById(R.id.editText);
        nameView.setText(name);
        priceView.setText(price);
        currencyView.setText(currency);
        validityView.setText(validity);

        // The price extra must be a whole-number string; "5000" becomes 5000, while "5000.50" or a
        // missing price would throw.
        showPackageSubscription(name,Integer.parseInt(price),currency,id,channels);
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
        // The token may be null if none is stored; it is sent as it is.
        String token = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        int userId = sharedPreferences.getInt("useId", 0);
        Retrofit retrofit = RetrofitFactory.getMainRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getWalletDetails(token,userId).enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                progressBar.setVisibility(View.GONE);
                // An error status has no body, and there is no balance to show.
                if (response.body() == null) {
                    return;
                }
                // The balance comes as a string and is parsed as a double, so "1500.75" becomes
                // 1500.75.
                double balance = Double.parseDouble(response.body().getWallet().getBalance());
                showBalanceSubscription(balance);
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SubscribePackage.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });


        couponsubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The code is read at click time, so the text typed just before tapping is the one
                // sent.
                String couponCode =  couponEditText.getText().toString();
                // Disabling the button before the request starts keeps a second tap from sending
                // the same coupon again.
                setCouponLoading(true);
                applyCoupon(name,price,currency,couponCode,id);

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the first PackageSubscribe to R.id.fragment1, with the price as an int under "price"
     * and the package id under "Id". A valid coupon later replaces it in the same container.
     */
    private void showPackageSubscription(String name, int price, String currency, String id, String channels){

        PackageSubscribe subscribe = new PackageSubscribe();

        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putInt("price",price);
        bundle.putString("currency",currency);
        bundle.putString("Id",id);
        bundle.putString("channels",channels);
        subscribe.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.fragment1,subscribe).commit();

    }

    private void showBalanceSubscription(double balance){
        PackageSubscribe subscribe = new PackageSubscribe();
        Bundle args = new Bundle();
        args.putDouble("balance",balance);
        subscribe.setArguments(args);
    }

   /**
    * Sends the stored token and the coupon code. name, price, currency and packageId are only
    * carried into the fragment built on success.
    */
   private void applyCoupon(String name,String price, String currency, String couponCode,String packageId){
       SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", MODE_PRIVATE);
       String  token = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        Retrofit retrofit = RetrofitFactory.getMainRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
       Log.d("CoupnID:",couponCode);
        apiService.applyCoupon(token,couponCode).enqueue(new Callback<StatusPercentage>() {
            @Override
            public void onResponse(Call<StatusPercentage> call, Response<StatusPercentage> response) {
                StatusPercentage statusPercentage = response.body();
                // An error status has no body and counts as an invalid coupon.
                int status = statusPercentage == null ? 0 : statusPercentage.getStatus();
                setCouponLoading(false);
                // Only status 200 counts as a valid coupon; for example 404, or 0 from a missing
                // body, leads to the dialog.
                if (status == 200){
                    // A valid coupon replaces the fragment with one with the same keys plus
                    // "Coupon" and "percentage".
                    PackageSubscribe subscribe = new PackageSubscribe();
                    Bundle bundle = new Bundle();
                    bundle.putString("name",name);
                    bundle.putInt("price",Integer.parseInt(price));
                    bundle.putString("currency",currency);
                    bundle.putString("Coupon",couponCode);
                    bundle.putString("Id",packageId);
                    // The discount percentage comes from the response, and the fragment receives
                    // it together with the coupon code.
                    bundle.putInt("percentage",statusPercentage.getPercentage());
                    bundle.putString("channels",channels);
                    subscribe.setArguments(bundle);
            // replace rather than add keeps a single PackageSubscribe in the container after each
            // valid coupon.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment1,subscribe).commit();

                }else {
                    LayoutInflater layoutInflater = LayoutInflater.from(SubscribePackage.this);
                    final View view = layoutInflater.inflate(R.layout.subscription_dialog_layout, null);

                   final AlertDialog dialog = new AlertDialog.Builder(SubscribePackage.this).setView(view).show();

                    TextView messageText = view.findViewById(R.id.textView25);
                    messageText.setText("Invalid Coupon");
                    TextView titleText = view.findViewById(R.id.textView57);
                    // The shared dialog layout is reduced to its message and one OK button by
                    // hiding the title, the cancel button and the extra text.
                    titleText.setVisibility(View.GONE);
                    View cancelButton = view.findViewById(R.id.button2);
                    cancelButton.setVisibility(View.GONE);
                    View extraText = view.findViewById(R.id.textView60);
                    extraText.setVisibility(View.GONE);
                    Button okButton = view.findViewById(R.id.button4);
                    okButton.setText("OK");
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<StatusPercentage> call, Throwable t) {
                // The button is re-enabled before the toast, so the user can retry after a network
                // failure.
                setCouponLoading(false);
                Toast.makeText(SubscribePackage.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });


   }

    /**
     * Switches the coupon button between busy, with the spinner shown and the label hidden, and
     * idle; callers set it to busy before each request and back to idle in both callbacks.
     */
    private void setCouponLoading(boolean loading) {
        couponsubmitButton.setEnabled(!loading);

        if (loading) {
            couponsubmitProgressContent.setVisibility(View.VISIBLE);
            couponsubmitTextContent.setVisibility(View.GONE);
        } else {
            couponsubmitProgressContent.setVisibility(View.GONE);
            couponsubmitTextContent.setVisibility(View.VISIBLE);
        }
    }
}
