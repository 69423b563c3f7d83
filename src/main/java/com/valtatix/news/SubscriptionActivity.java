/*
 * Shows a purchase screen for either a single video or one season of a series, and sends the
 * purchase to the backend. onCreate reads the "tag" extra to pick the mode and fills the name,
 * price, validity and approximate local-currency fields from the passed Video or Season. onResume
 * then loads either the user's packages (video mode) or the wallet balance (season mode); in video
 * mode, when no package has videos left, it falls back to the wallet balance. The nested
 * PackageAdapter's selectedPackageId and the insufficientBalance flag set by the wallet load
 * decide what the subscribe button sends. A successful purchase opens a dialog whose DONE button
 * ends the activity.
 */
package com.valtatix.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.PackageListResponse;
import com.valtatix.news.model.UserProfile;
import com.valtatix.news.model.Season;
import com.valtatix.news.model.Package;
import com.valtatix.news.model.Video;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Works in one of two modes fixed by the launching intent. It keeps the current selection and
 * balance in fields that the network callbacks write and the subscribe button reads.
 */
public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;

    @BindView(R.id.recycler_view_active_packages) RecyclerView recycler_view_active_packages;
    @BindView(R.id.text_active_package) TextView text_active_package;
    /**
     * Bound to the textView71 id; shown and hidden together with the active package list.
     */
    @BindView(R.id.textView71) TextView activePackageDivider;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.currency) TextView currency;
    @BindView(R.id.season) TextView text_view_season;
    @BindView(R.id.text_view_wallet_balance_title) TextView walletBalanceTitle;
    @BindView(R.id.text_view_wallet_balance) TextView wallet_balance;
    @BindView(R.id.btn_subscribe) TextView btn_subscribe;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;

    @BindView(R.id.textView68) TextView noteText;
    @BindView(R.id.textView70) TextView validity;
    /**
     * Bound to textView72; loadWalletBalance makes it visible only in video mode.
     */
    @BindView(R.id.textView72) TextView walletnopackagebox;
    @BindView(R.id.textView69) TextView subTitle;
    /**
     * Approximate local-currency price of the item itself, set once in onCreate; approx below
     * shows the wallet's approximate value instead.
     */
    @BindView(R.id.textView110) TextView Appoximate;
    @BindView(R.id.approx) TextView approx;


    /**
     * Set only when tag is "vod" and null in season mode; showSuccessDialog checks it to choose
     * its message and whether to return a result.
     */
    Video vod;
    int seriesId;
    /**
     * Set only in season mode and null otherwise; showSuccessDialog checks it before vod.
     */
    Season season;
    String seriesName;
    /**
     * Copied from the "tag" extra: "vod" selects the video flow and any other value selects the
     * season flow. onResume and the subscribe button call tag.equals without a null check, so the
     * launching intent must supply it.
     */
    String tag;
    /**
     * Stays false until loadWalletBalance compares balance and price, so it remains false while
     * the package list is shown instead of the wallet.
     */
    boolean insufficientBalance = false;
    /**
     * Null until loadActivePackages finds at least one package with videos left; once set, the
     * subscribe button buys through the selected package.
     */
    PackageAdapter packageAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again whenever the screen returns to the front, for example
        // after a top-up in ProfileActivity, so the packages or balance are fetched fresh each
        // time.
        if (tag.equals("vod")) {
            loadActivePackages();
        }else{
            loadWalletBalance();
        }

    }


    /**
     * Raw balance string from the profile response, null until loadWalletBalance succeeds;
     * showSuccessDialog parses it to work out the remaining balance.
     */
    String walletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        if(extras != null){

            tag = extras.getString("tag");

            // Video mode reads a serialized Video under "vod"; the other branch expects seriesId,
            // seriesName and a serialized Season.
            if(tag.equals("vod")){
                vod  = (Video)extras.getSerializable("vod");
                name.setText(vod.getTitle());
                price.setText(getString(R.string.price) + ": " + vod.getCost());

                String userCurrency = vod.getUserCurrency();
                String priceInUserCurrency = vod.getPriceInUserCurrency();

                // An empty user currency hides the approximate line. Otherwise it shows the
                // converted price, or "0.00" when that price is empty or "0.00"; for example
                // currency "USD" with price "" gives "Approx Value in USD : 0.00".
                if (!userCurrency.equals("")){
                    Appoximate.setVisibility(View.VISIBLE);
                    if (!(priceInUserCurrency.equals("") || priceInUserCurrency.equals("0.00"))){
                        Appoximate.setText("Approx Value in "+ userCurrency +" : " + priceInUserCurrency);
                    }else{
                        Log.e("Price","0");
                        Appoximate.setText("Approx Value in " +userCurrency +  " : 0.00");
                    }

                    Log.e("Pricey",priceInUserCurrency);
                }else{
                    Log.e("Visibility", "Gone");
                    Appoximate.setVisibility(View.GONE);
                }


                validity.setText(getString(R.string.validity) + " : " + vod.getValidityDays() + " days");
                // The note and the season label apply only to seasons, so video mode hides them.
                noteText.setVisibility(View.GONE);
                text_view_season.setVisibility(View.GONE);

            }else{
                // seriesId and season are kept because purchaseSeries sends seriesId together with
                // the season's id.
                seriesId = extras.getInt("seriesId");
                seriesName = extras.getString("seriesName");
                season  = (Season)extras.getSerializable("season");
                name.setText(seriesName);

                String seasonName = season.getName();
                validity.setText(getString(R.string.validity) + " : " + season.getNoOfDaysValidity() + " days");
                text_view_season.setText("Season: " + seasonName);
                price.setText("Price: " + season.getPrice());

                String userCurrency = season.getUserCurrency();
                String priceInUserCurrency = season.getPriceInUserCurrency();

                // Same visibility and "0.00" rule as the video branch, applied to the season's
                // fields.
                if (!userCurrency.equals("")){
                    Appoximate.setVisibility(View.VISIBLE);
                    if (!(priceInUserCurrency.equals("") || priceInUserCurrency.equals("0.00"))){
                        Appoximate.setText("Approx Value in "+ userCurrency +" : " + priceInUserCurrency);
                    }else{
                        Log.e("Price","0");
                        Appoximate.setText("Approx Value in " +userCurrency +  " : 0.00");
                    }
                    Log.e("Pricey",priceInUserCurrency);
                }else{
                    Log.e("Visibility", "Gone");
                    Appoximate.setVisibility(View.GONE);
                }

            }
            // The currency label is fixed to TZS in both modes, matching the " TZS" suffix
            // loadWalletBalance adds to the balance.
            currency.setText("TZS");

        }


        // The toolbar's own title is cleared so that only the custom toolbarTitle text appears.
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.subscription);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The spinner stays visible until a network response hides it, in loadWalletBalance or
        // when loadActivePackages finds packages.
        progress_bar.setVisibility(View.VISIBLE);
        walletBalanceTitle.setVisibility(View.GONE);


        // Decision order: an insufficient balance opens the top-up dialog and sends nothing.
        // Otherwise video mode uses the selected package when a package list exists, or the plain
        // video purchase when it doesn't, and season mode buys the season.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (insufficientBalance){
                    showInsufficientBalanceDialog();
                }else {
                    if (tag.equals("vod")){

                        // with active packages, a package has to be selected to use for the purchase
                        if(packageAdapter != null){

                            // 0 means no package is selected. The tap is ignored until a package
                            // is picked.
                            if(packageAdapter.selectedPackageId == 0)
                                return;
                            else
                                purchasePackage(packageAdapter.selectedPackageId);

                        }else{
                            // No package list is shown, so the video is bought by sending only its
                            // video id.
                            purchaseVod();
                        }
                    }else {
                        purchaseSeries();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen without setting a result.
            finish(); // close this activity
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads language (default "en"), access token and user id from shared preferences, then posts
     * the season purchase. Nothing is sent when no token is stored, and onFailure is empty, so a
     * network failure leaves the screen as it was.
     */
    private void purchaseSeries() {

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).subscribeSeason(lang,accessToken,userId,seriesId,season.getId())
                    .enqueue(new Callback<PackageListResponse>() {
                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            // Success is decided by the status field inside the body, not the HTTP
                            // code; any other status leaves the screen unchanged.
                            if(response.body().getStatus() == 200){
                                showSuccessDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {

                        }
                    });
        }
    }


    /**
     * Buys the current video through the package whose id the adapter holds, sending both the
     * video id and the package id; it uses the same preference values and silent-failure handling
     * as purchaseSeries.
     */
    private void purchasePackage(int packageId) {

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).subscribeVideoOnDemand(lang,accessToken,userId,vod.getVideoId(),packageId)
                    .enqueue(new Callback<PackageListResponse>() {
                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            if(response.body().getStatus() == 200){
                                // The Video is marked before the dialog opens, so the copy put
                                // into the result intent by the DONE button already carries the
                                // subscribed flag.
                                vod.setSubscribed(true);
                                showSuccessDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Buys the current video with only its video id; the button calls it when no package list was
     * built.
     */
    private void purchaseVod() {

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).subscribeVideoOnDemandByPackage(lang,accessToken,userId,vod.getVideoId())
                    .enqueue(new Callback<PackageListResponse>() {
                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            if(response.body().getStatus() == 200){
                                vod.setSubscribed(true);
                                showSuccessDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Opens the success dialog. When the wallet balance was loaded, it also shows the balance left
     * after subtracting the season price or the video cost; for example, balance "5000" and season
     * price 3000 give 2000.0, printed as "2000 TSH". In video mode with a package list the balance
     * was never loaded, so only the short message appears.
     */
    private void showSuccessDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.subscription_dialog_layout, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        // Taps outside the dialog don't close it, which leaves DONE as the button that finishes
        // the activity.
        dialog.setCanceledOnTouchOutside(false);

        String text;

        // Season mode is checked first; since only one of season and vod is set per mode, at most
        // one branch matches.
        if(walletBalance != null && season != null){
            double difference = Double.parseDouble(walletBalance.trim()) - season.getPrice();
            BigDecimal bd = new BigDecimal(difference);
            text = "Subscribed successfully. The remaining wallet balance is " +
                    bd +
                    " TSH";
        }else if(walletBalance != null && vod != null) {
            double difference = Double.parseDouble(walletBalance.trim()) - Double.parseDouble(vod.getCost().trim());
            BigDecimal bd = new BigDecimal(difference);
            text = "Subscribed successfully. The remaining wallet balance is " +
                    bd +
                    " TSH";
        }else{
            text = "Subscribed successfully.";
        }

        // The dialog layout is shared with the insufficient-balance dialog, so the second button
        // and the extra text are hidden here.
        view.findViewById(R.id.button2).setVisibility(View.GONE);

        view.findViewById(R.id.textView60).setVisibility(View.GONE);

        TextView header = view.findViewById(R.id.textView57);
        header.setText("Success !");

        TextView message = view.findViewById(R.id.textView25);
        message.setText(text);

        Button btn_ok = view.findViewById(R.id.button4);
        btn_ok.setText("DONE");

        // DONE returns RESULT_OK with the updated Video under "PROGRAM" in video mode; season mode
        // finishes without setting a result.
        view.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if(vod != null){
                    Intent i = new Intent();
                    i.putExtra("PROGRAM", vod);
                    setResult(RESULT_OK, i);
                }

                finish();
            }
        });

    }


    /**
     * Reuses the dialog layout: button2 only dismisses, and button4 opens ProfileActivity for a
     * top-up. When the user comes back, onResume reloads the balance and recomputes
     * insufficientBalance.
     */
    private void showInsufficientBalanceDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.subscription_dialog_layout, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        TextView header = view.findViewById(R.id.textView57);
        header.setText("Not Enough Balance" + " ");

        TextView message = view.findViewById(R.id.textView25);
        message.setText("You don't have enough wallet balance to make this purchase. Please do a top up first.");

        Button topUpButton = view.findViewById(R.id.button4);
        topUpButton.setText(getString(R.string.top_up));

        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubscriptionActivity.this, ProfileActivity.class));
                dialog.dismiss();
            }
        });

    }

    /**
     * Hides the package section, fetches the user profile and shows the wallet balance with its
     * approximate local value, then sets insufficientBalance by comparing the balance with the
     * item's price. For example, balance "1500" against video cost "2000" sets it to true. Any
     * exception inside the callback is only printed, so the flag keeps its earlier value.
     */
    private void loadWalletBalance(){

        text_active_package.setVisibility(View.GONE);
        activePackageDivider.setVisibility(View.GONE);
        recycler_view_active_packages.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).getUserProfile(accessToken,userId)
                    .enqueue(new Callback<UserProfile>() {
                        @Override
                        public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                            try {
                                walletBalance = response.body().getWalletBalance();
                                String walletBalanceText = walletBalance + " TZS";
                                wallet_balance.setText(walletBalanceText);
                                String userCurrency = response.body().getUserCurrency();
                                String priceinUserCurrency = response.body().getPriceInUserCurrency();
                                // This check treats "0" as the zero value, where onCreate compares
                                // with "0.00"; either way the text falls back to " : 0.00".
                                if(!userCurrency.equals("")) {
                                    if (!(priceinUserCurrency.equals("") || priceinUserCurrency.equals("0"))) {
                                        approx.setText("Approx Value in " + response.body().getUserCurrency() + ":" + response.body().getPriceInUserCurrency());
                                    }else {
                                        approx.setText("Approx Value in " + userCurrency + " : 0.00");
                                    }
                                }else {
                                    approx.setVisibility(View.GONE);
                                }
                                progress_bar.setVisibility(View.GONE);
                                wallet_balance.setVisibility(View.VISIBLE);
                                walletBalanceTitle.setVisibility(View.VISIBLE);

                                double price;

                                // The price comes from the Video's cost string in video mode and
                                // from the Season's numeric price otherwise; walletnopackagebox is
                                // shown only in video mode.
                                if (tag.equals("vod")){
                                    price = Double.parseDouble(vod.getCost());
                                    walletnopackagebox.setVisibility(View.VISIBLE);
                                }else{
                                    price = season.getPrice();
                                }

                                // Equal balance and price count as enough, because the test is
                                // strictly less-than.
                                insufficientBalance = Double.parseDouble(walletBalance)<price;

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserProfile> call, Throwable t) {

                        }
                    });
        }
    }



    /**
     * Requests the user's packages, passing 1 as the last argument, and keeps only those with
     * videos left. With at least one left it shows the package list and builds packageAdapter;
     * with none, or an empty response, it loads the wallet balance instead. A status other than
     * 200 or a failure does neither, so the spinner keeps running.
     */
    public void loadActivePackages(){

        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);

        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if (accessToken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).getPackages(lang,accessToken,userId,1)
                    .enqueue(new Callback<PackageListResponse>() {
                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            try {
                                if (response.body().getStatus() == 200) {

                                    if (response.body().getPackages().size() > 0) {

                                        List<Package> packages = new ArrayList<>();

                                        // keep only packages that still have VODs left
                                        for (int i = 0; i < response.body().getPackages().size(); i++) {
                                            Package userPackage = response.body().getPackages().get(i);
                                            if (userPackage != null) {
                                                // Packages with a missing count are dropped. A
                                                // package with 3 of 5 videos used is kept, while 5
                                                // of 5 is dropped.
                                                if (userPackage.getSubscribedVodCount() != null && userPackage.getNoOfVODContent() != null) {
                                                    if (userPackage.getSubscribedVodCount() < userPackage.getNoOfVODContent()) {
                                                        packages.add(response.body().getPackages().get(i));
                                                    }
                                                }
                                            }
                                        }

                                        if (packages.size() > 0) {

                                            // Swaps the visible section from the wallet balance to
                                            // the package list.
                                            progress_bar.setVisibility(View.GONE);
                                            text_active_package.setVisibility(View.VISIBLE);
                                            activePackageDivider.setVisibility(View.VISIBLE);
                                            recycler_view_active_packages.setVisibility(View.VISIBLE);
                                            wallet_balance.setVisibility(View.GONE);
                                            approx.setVisibility(View.GONE);
                                            walletBalanceTitle.setVisibility(View.GONE);
                                            subTitle.setVisibility(View.VISIBLE);

                                            LinearLayoutManager layoutManager = new LinearLayoutManager(SubscriptionActivity.this);
                                            recycler_view_active_packages.setLayoutManager(layoutManager);
                                            // A new adapter is built on each response, so its
                                            // selectedPackageId starts again at 0 and the user
                                            // must pick a package again.
                                            packageAdapter = new PackageAdapter(SubscriptionActivity.this, packages);
                                            recycler_view_active_packages.setAdapter(packageAdapter);

                                        } else {
                                            loadWalletBalance();
                                        }

                                    } else {
                                        loadWalletBalance();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Lists the packages with one toggle each and allows at most one selection, which it records
     * in selectedPackageId for the subscribe button. selectedToggle and selectedIndex are static,
     * so every adapter instance shares them.
     */
    public static class PackageAdapter extends RecyclerView.Adapter{
        private Context context;
        private List<Package> packages;
        /**
         * The toggle that is currently checked, or null when none is; used to uncheck it when
         * another toggle is checked.
         */
        private static ToggleButton selectedToggle;
        /**
         * Position in packages of the checked toggle, used to clear the isSelected flag on the
         * previously chosen Package.
         */
        private static int selectedIndex;

        // id of the selected package, 0 when none is selected
        private int selectedPackageId = 0;

        /**
         * Keeps the list the activity filtered, which already holds only packages with videos
         * left.
         */
        public PackageAdapter(Context context, List<Package> packages){
            this.context = context;
            this.packages = packages;

        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // createItemHolder only creates PackageViewHolder, so this cast always matches.
            bindItem((PackageViewHolder) holder, position);
        }

        public void bindItem(PackageViewHolder holder, final int position){

            final Package item = packages.get(position);
            holder.packageName.setText(item.getName());


            // Videos left are total minus used; 5 total with 3 used shows "2/5" followed by the
            // vod_are_left text.
            int availableVideos = item.getNoOfVODContent() - item.getSubscribedVodCount();
            String videoCount = availableVideos + "/" + item.getNoOfVODContent() + this.context.getString(R.string.vod_are_left);
            holder.vodCount.setText(videoCount);


            // The position is stored on the toggle so the shared listener can find which row
            // changed.
            holder.selectButton.setTag(position);

            // When the first row is bound already checked and its Package is marked selected, it
            // becomes the tracked selection again.
            if(position == 0){
                if(packages.get(0).isSelected() && holder.selectButton.isChecked()){
                    selectedToggle = holder.selectButton;
                    selectedIndex = 0;
                }
            }

            // Checking a toggle unchecks the one tracked before and clears that package's flag,
            // then tracks the new toggle; unchecking clears the tracking. In both cases the row's
            // Package flag and selectedPackageId follow the new state.
            holder.selectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
                    ToggleButton checkedToggle = (ToggleButton) toggle;
                    int pos = (int) checkedToggle.getTag();
                    if (checkedToggle.isChecked()) {
                        if(selectedToggle != null) {
                            // Unchecking the previous toggle runs its own listener right away.
                            // That clears selectedToggle and sets selectedPackageId to 0 before the
                            // lines below run.
                            selectedToggle.setChecked(false);
                            packages.get(selectedIndex).setSelected(false);
                        }

                        selectedToggle = checkedToggle;
                        selectedIndex = pos;
                    }else{
                        selectedToggle = null;
                    }

                    packages.get(pos).setSelected(checkedToggle.isChecked());

                    // 0 means no package is selected.
                    if(isChecked){
                        // Uses the Package captured when this row was bound, so the id belongs to
                        // the row whose toggle fired.
                        selectedPackageId = item.getId();
                    }else{
                        selectedPackageId = 0;
                    }
                }
            });

            // The last row hides its divider but keeps its space by using INVISIBLE rather than
            // GONE.
            if(position == packages.size() - 1){
                holder.divider.setVisibility(View.INVISIBLE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row acts like a tap on its toggle and runs the same
                    // listener.
                    holder.selectButton.performClick();
                }
            });
        }

        public PackageViewHolder createItemHolder(ViewGroup parent, int viewType){

            // Inflated against the parent without attaching, as RecyclerView attaches the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.user_package_list_item, parent, false);

            return new PackageViewHolder(view);
        }

        /**
         * Looks up each row's views once so later binds only set their values.
         */
        class PackageViewHolder extends RecyclerView.ViewHolder{
            View rootView;
            TextView packageName;
            TextView vodCount;
            ToggleButton selectButton;
            View divider;

            PackageViewHolder(View rootView) {
                super(rootView);

                this.rootView = rootView;

                divider = rootView.findViewById(R.id.divider);
                packageName = rootView.findViewById(R.id.text_view_package_name);
                vodCount = rootView.findViewById(R.id.vod_count);
                selectButton = rootView.findViewById(R.id.btn_select);
            }
        }
    }

}
