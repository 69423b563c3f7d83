/*
 * Runs the main screen. It has a drawer with a profile header and a language switch, a bottom bar
 * that swaps fragments into frame_container, and a toolbar title kept in step with the fragment on
 * show. On create it asks the server for the active version and offers an update when the server's
 * version code is higher. It also listens for a local broadcast whose channel names openChannel
 * later checks. Each resume refills the drawer header from shared preferences and requests the
 * wallet balance. Login state is the presence of a stored access token: several tabs and the
 * drawer send users without one to login, and logout clears stored profile keys and restarts at
 * the login screen.
 */
package com.valtatix.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.model.VersionResponse;
import com.valtatix.news.model.WalletResponse;
import com.valtatix.news.fragments.ChannelsFragment;
import com.valtatix.news.fragments.DashBoardFragment;
import com.valtatix.news.fragments.NewsCategoryListingFragment;
import com.valtatix.news.fragments.SportsFragment;
import com.valtatix.news.fragments.TVSeriesFragment;
import com.valtatix.news.fragments.TvGuideFragment;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.musicplayer.activity.MusicActivity;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.tempHolderForUnusedActs.NewsActivity;
import com.valtatix.news.util.LocaleHelper;
import com.valtatix.news.util.LoginNavigator;
import com.valtatix.news.views.ConfirmDialog;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the language switch's listener for the drawer header and as the interaction listener
 * for ChannelsFragment.
 */
public class DashboardActivity extends BaseActivity implements BaseToggleSwitch.OnToggleSwitchChangeListener, ChannelsFragment.OnChannelsFragmentInteractionListener {
    /**
     * Assigned in onCreate and read by the drawer and language callbacks, so those callbacks must
     * not fire before onCreate has set it.
     */
    private SharedPreferences prefs;
    /**
     * A single editor reused for every language write; each write is committed at once rather than
     * batched.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Built in onCreate; onConfigurationChanged and onPostCreate forward to it, so both rely on
     * onCreate having run.
     */
    ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.progressLayout)
    View progressLayout;
    /**
     * Set true by each subscription broadcast and reset when openChannel opens a channel through
     * the free or just-subscribed path.
     */
    private boolean channelsUpdated = false;
    /**
     * Starts empty so the first concat has a string to extend. Names are appended with no
     * separator, so openChannel's contains is a substring test over the joined text: after "News1"
     * and then "Sport" arrive, the value is "News1Sport".
     */
    private String pendingChannels = "";
    /**
     * Registered in onCreate for the "ResultFromPackageSubscribe" action through
     * LocalBroadcastManager, so only in-process local broadcasts reach it. Each one appends its
     * "channels" extra.
     */
    private BroadcastReceiver channelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pendingChannels = pendingChannels.concat(intent.getStringExtra("channels"));
            channelsUpdated = true;
        }
    };

    /**
     * Used as the decline action of the update dialog, so refusing the update closes the activity
     * and then ends the process instead of letting the app continue.
     */
    private void exitApp(final ConfirmDialog dialog) {
        finish();
        System.exit(0);
    }

    /**
     * Opens the app's store page with ACTION_VIEW; this method does not dismiss the dialog.
     */
    private void openStoreListing(final ConfirmDialog dialog) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valtatix.news&hl=en")));
    }

    /**
     * Cancel only dismisses. Confirm hands the dialog to performLogout, which dismisses it only
     * after the server answers with HTTP 200.
     */
    private void showLogoutDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(DashboardActivity.this, getString(R.string.logout)
                , getString(R.string.are_you_sure_logout)
                , getString(R.string.cancel)
                , getString(R.string.logout)
                , false);
        dialog.showDialog();
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismissDialog();
            }

            @Override
            public void onPositiveClick() {
                performLogout(dialog);
            }
        });
    }

    /**
     * Offers no way to keep using the app on this version: one button ends the app and the other
     * opens the store page.
     */
    private void showUpdateDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(DashboardActivity.this, getString(R.string.update)
                , getString(R.string.update_request)
                , getString(R.string.not_now)
                , getString(R.string.update_now)
                , false);
        dialog.showDialog();
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                exitApp(dialog);
            }

            @Override
            public void onPositiveClick() {
                openStoreListing(dialog);
            }
        });
    }

    /**
     * Fills the header from shared preferences, with empty defaults so missing keys show blank
     * text. It also sets the language switch from the stored code and registers a back-stack
     * listener. It runs on every resume, so changes made in other screens show up on return.
     */
    private void updateNavHeader() {
        // set profile details to nav header
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String firstName = sharedPreferences.getString("first_name", "");
        String lastName = sharedPreferences.getString("last_name", "");
        String walletBalance = sharedPreferences.getString("walletBalace", "");
        String mobileNumber = sharedPreferences.getString("mobile", "");
        String emailId = sharedPreferences.getString("email", "");
        String price_in_currency_unit = sharedPreferences.getString("userCurrency", "");
        String price_in_currency = sharedPreferences.getString("PRICEINCURRENCY", "0.00");
        View headerView = navigationView.getHeaderView(0);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
            }
        });
        TextView profileName = headerView.findViewById(R.id.profile_name);
        // With both name keys missing, the header shows a single space.
        profileName.setText(firstName + " " + lastName);
        TextView walletBalance_tv = headerView.findViewById(R.id.wallet_balance);
        // Shows the stored balance first; fetchWalletBalance later overwrites it with the server
        // value plus the unit string.
        walletBalance_tv.setText(walletBalance);
        TextView mobile = headerView.findViewById(R.id.mobile);
        mobile.setText(mobileNumber);
        TextView emailTV = headerView.findViewById(R.id.email);
        emailTV.setText(emailId);
        Log.e("price_in_currency", price_in_currency);
        TextView approxValueText = headerView.findViewById(R.id.textView105);
        // The approximate-value line appears only when a currency unit is stored. For unit "USD"
        // and price "12.50" it reads "Approx Value in USD : 12.50". A price of "" or "0.00", which
        // is also the default when the key is missing, reads "Approx Value in USD : 0.00".
        if (!price_in_currency_unit.equals("")) {
            approxValueText.setVisibility(View.VISIBLE);
            String price = "";
            if (!price_in_currency.equals("") && !price_in_currency.equals("0.00")) {
                price = "Approx Value in " + price_in_currency_unit + " : " + price_in_currency;
            } else {
                Log.e("Price", "0");
                price = "Approx Value in " + price_in_currency_unit + " : 0.00";
            }
            approxValueText.setText(price);
        } else {
            Log.e("Visibility", "Gone");
            approxValueText.setVisibility(View.GONE);
        }
        ToggleSwitch toggleSwitch = headerView.findViewById(R.id.toggle_lang);
        String prefferedLang = sharedPreferences.getString("LangSharedPrefKey", "en");
        // The listener is detached while the position is set from prefs. Otherwise the
        // programmatic change would reach onToggleSwitchChangeListener, which stores the language
        // and calls recreate(), and that recreate would run updateNavHeader again.
        toggleSwitch.setOnToggleSwitchChangeListener(null);
        if (prefferedLang.equals("en")) {
            toggleSwitch.setCheckedTogglePosition(0);
        } else {
            toggleSwitch.setCheckedTogglePosition(1);
        }
        // Re-attached after the position is set, so only user taps reach the language handler.
        toggleSwitch.setOnToggleSwitchChangeListener(this);
        // After any back-stack change, if the container holds exactly DashBoardFragment (compared
        // by class name, so subclasses do not match), the title resets and the first bottom item
        // is checked. Checking the menu item directly does not go through the bottom selection
        // listener, so no new fragment is built.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if (currentFragment != null) {
                    if (currentFragment.getClass().getName().equals(DashBoardFragment.class.getName())) {
                        toolbarTitle.setText(R.string.app_name);
                        bottomNavigationView.getMenu().getItem(0).setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Login is judged only by whether the token key exists in preferences; nothing here checks the
     * token with the server.
     */
    private boolean isLoggedIn() {
        SharedPreferences pref = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = pref.getString("accesstoken_sharedpref_key", null);
        if (accessToken != null) {
            return true;
        }
        return false;
    }

    /**
     * Sends no request when no token is stored; userId falls back to 0 when the key is missing.
     */
    private void fetchWalletBalance() {
        SharedPreferences sharedPreferences = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        final String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        final int userId = sharedPreferences.getInt("useId", 0);
        if (accessToken == null) {
            return;
        }
        final ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        Call<WalletResponse> call = apiService.getWalletDetails(accessToken, userId);
        call.enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                // A null body, for example on a non-2xx reply, throws inside this try and is only
                // printed, so the header keeps the stored balance.
                try {
                    // set profile details to nav header
                    View headerView = navigationView.getHeaderView(0);
                    TextView walletBalance_tv = headerView.findViewById(R.id.wallet_balance);
                    // A balance of 150 shows as "150 " followed by the unit string resource.
                    walletBalance_tv.setText(response.body().getWallet().getBalance() + " " + getResources().getString(R.string.unit));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Position 0 stores "en" and any other position stores "sw". The locale is then applied and
     * the activity rebuilt, so every string reloads in the chosen language.
     */
    @Override
    public void onToggleSwitchChangeListener(int position, boolean isChecked) {
        String lang = "en";
        if (position == 0) {
            // commit writes synchronously, so the stored value is in place before recreate and the
            // new instance's header reads the chosen language.
            prefsEditor.putString("LangSharedPrefKey", "en").commit();
        } else {
            prefsEditor.putString("LangSharedPrefKey", "sw").commit();
            lang = "sw";
        }
        LocaleHelper.setLocale(this, lang);
        Log.v("DashBoardActivity", "View recreate as per the language change");
        recreate();
    }

    /**
     * Aligns the toolbar and bottom navigation with a fragment chosen elsewhere. setSelectedItemId
     * goes through the bottom listener, which builds its own fragment, so fragment is mostly used
     * only for its type. News opens an activity instead of a tab. Titles are compared trimmed and
     * case-insensitively.
     */
    public void syncNavigation(Fragment fragment, String title) {
        if (fragment instanceof TVSeriesFragment) {
            // On the series path, setSelectedItemId may already have replaced the container
            // through the bottom listener. showFragment then pops back to an entry tagged with
            // TVSeriesFragment's class name if one exists and otherwise replaces with this
            // fragment.
            if (title.toUpperCase().trim().equals(getString(R.string.movies_title).toUpperCase().trim())) {
                toolbarTitle.setText(R.string.movies_title);
                bottomNavigationView.setSelectedItemId(R.id.navigation_movies);
            } else {
                bottomNavigationView.setSelectedItemId(R.id.navigation_tvseries);
                showFragment(fragment, title, true);
            }
        } else if (fragment instanceof SportsFragment) {
            Log.e("fragment", "Sports");
            toolbarTitle.setText(R.string.sports_title);
            bottomNavigationView.setSelectedItemId(R.id.navigation_sports);
        } else if (fragment instanceof NewsCategoryListingFragment) {
            Log.e("fragment", "News");
            // Leaves the bottom bar and toolbar title as they were, since the news screen is a
            // separate activity.
            startActivity(new Intent(this, NewsActivity.class));
        } else if (fragment instanceof DashBoardFragment) {
            Log.e("fragment", "Dashboard");
            toolbarTitle.setText(R.string.app_name);
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else if (fragment instanceof ChannelsFragment) {
            toolbarTitle.setText(R.string.livetv_title);
            Log.e("fragment", "LiveTV");
            bottomNavigationView.setSelectedItemId(R.id.navigation_livetv);
        }
    }

    /**
     * Shows one fragment per class name. If the back stack has an entry with that name, the
     * immediate pop returns to it and the passed instance is dropped. Otherwise the container is
     * replaced. title must be non-null when fragment is a TVSeriesFragment, because its branch
     * calls toUpperCase; callers pass null only for the other types.
     */
    public void showFragment(Fragment fragment, String title, boolean addToBackStack) {
        // Tags by class name rather than instance, so the movies and series instances of
        // TVSeriesFragment share one tag.
        final String fragmentTag = fragment.getClass().getName();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops the entries above the named one and keeps that entry. Like commit, this is
        // refused once the activity's state has been saved.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentTag, 0);
        if (!fragmentPopped) { //fragment not in back stack, create it.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.frame_container, fragment);
            if (addToBackStack) {
                // At most one entry is ever pushed here. After the initial home, which is not
                // pushed, tapping Live TV pushes "ChannelsFragment". A later Sports tap sees a
                // count of 1 and replaces without pushing.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    ft.addToBackStack(fragmentTag);
                }
            }
            ft.commit();
        }
        // Sets the title from the passed fragment's type even when the pop found an existing entry
        // and no new fragment was committed.
        if (fragment instanceof TVSeriesFragment) {
            if (title.toUpperCase().trim().equals(getString(R.string.movies_title).toUpperCase().trim())) {
                toolbarTitle.setText(R.string.movies_title);
            } else {
                toolbarTitle.setText(R.string.tvseries_title);
            }
        } else if (fragment instanceof SportsFragment) {
            toolbarTitle.setText(R.string.sports_title);
        } else if (fragment instanceof NewsCategoryListingFragment) {
            toolbarTitle.setText(R.string.news_title);
        } else if (fragment instanceof DashBoardFragment) {
            toolbarTitle.setText(R.string.app_name);
        } else if (fragment instanceof ChannelsFragment) {
            toolbarTitle.setText(R.string.livetv_title);
        } else if (fragment instanceof TvGuideFragment) {
            toolbarTitle.setText(R.string.tvguide_title);
        }
    }

    /**
     * Free channels and names found in pendingChannels open directly, as do subscribed ones. Any
     * other channel gets the subscription dialog. Channel2 travels as an intent extra under the
     * channel_key string, so it must be a type putExtra accepts.
     */
    public void openChannel(final Channel2 channel) {
        if (channel.isFree() || pendingChannels.contains(channel.getChannelName())) {
            channelsUpdated = false;
            Intent intent = new Intent(DashboardActivity.this, ChannelActivity.class);
            intent.putExtra(getString(R.string.channel_key), channel);
            startActivity(intent);
        } else {
            if (channel.isSubscribed()) {
                Intent intent = new Intent(DashboardActivity.this, ChannelActivity.class);
                intent.putExtra(getString(R.string.channel_key), channel);
                startActivity(intent);
            } else {
                LayoutInflater inflater = LayoutInflater.from(this);
                // A null parent is passed because the AlertDialog supplies the container, so any
                // layout params on the layout's root are ignored.
                View view = inflater.inflate(R.layout.subscription_dialog_layout, null);
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(view)
                        .show();
                view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // This button only shows a toast and closes the dialog; it starts no purchase.
                view.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Packages Disabled in this build.", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Sends the stored language and token. Only an HTTP 200 reply clears the session. Any other
     * code, or a network failure, leaves the dialog open and every stored key in place.
     */
    public void performLogout(final ConfirmDialog dialog) {
        SharedPreferences pref = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String language = pref.getString("LangSharedPrefKey", "en");
        String accessToken = pref.getString("accesstoken_sharedpref_key", null);
        Log.e("logout_language", language);
        final ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        Call<InvoiceResponse> call = apiService.logout(language, accessToken);
        call.enqueue(new Callback<InvoiceResponse>() {
            @Override
            public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                progressLayout.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        dialog.dismissDialog();
                        // The removed keys do not include LangSharedPrefKey, mobile or useId, so
                        // those survive logout.
                        SharedPreferences.Editor editor = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE).edit();
                        editor.remove("accesstoken_sharedpref_key");
                        editor.remove("first_name");
                        editor.remove("last_name");
                        editor.remove("email");
                        editor.remove("walletBalace");
                        editor.remove("smartCardNo");
                        editor.remove("userCurrency");
                        editor.remove("PRICEINCURRENCY");
                        // commit writes synchronously, so the token is gone before the login
                        // screen starts and reads preferences.
                        editor.commit();
                        Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from
                        // login cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Lets fragments set free text, which bypasses the type-based titles chosen in showFragment
     * and syncNavigation.
     */
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super still passes results on to any fragment that started an activity for result; this
        // activity adds only a log line.
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("OnActivityResult", "Got call");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle reloads its configuration-dependent state after rotation
        // or similar changes that do not recreate the activity.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding must come first, because the code below uses the bound drawer, navigation views
        // and title.
        ButterKnife.bind(this);
        final ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
        Call<VersionResponse> call = apiService.getActiveVersion();
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                boolean forceToUpdate = false;
                // A null body, for example from a non-2xx reply, means no dialog.
                if (response.body() == null) {
                    return;
                }
                // This is the status field inside the JSON body, not the HTTP code.
                int statusCode = response.body().getStatus();
                Log.e("status_code", String.valueOf(statusCode));
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int currentVersionCode = pInfo.versionCode;
                String currentVersionName = pInfo.versionName;
                if (statusCode == 200) {
                    // The server sends the code as a string. With "42" from the server and 41
                    // installed, the update dialog appears; 41 or lower shows nothing.
                    int availableVersionCode = Integer.parseInt(response.body().getVersionCode());
                    Log.e("current_version_code", String.valueOf(currentVersionCode));
                    Log.e("available_version_code", String.valueOf(availableVersionCode));
                    if (availableVersionCode > currentVersionCode) {
                        forceToUpdate = true;
                    }
                    if (forceToUpdate) {
                        showUpdateDialog();
                    }
                }
            }

            // A network failure shows nothing, and the app continues on the installed version.
            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

            }
        });
        // Paired with the unregister in onDestroy, so each instance, including one rebuilt after a
        // language change, holds exactly one registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(channelReceiver, new IntentFilter("ResultFromPackageSubscribe"));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Relies on the menu view being the bottom bar's first child; each item's icon is then
        // resized.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // 24dp converts through the display density and is truncated by the int cast: density
            // 2.0 gives 48 px, and 2.625 gives 63.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title leaves the bound toolbarTitle view as the only visible title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        prefs = getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Every drawer item either starts an activity or shows the logout dialog. The drawer then
        // closes, and true marks the item as handled; an unmatched id still closes the drawer.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.nav_news:
                                startActivity(new Intent(DashboardActivity.this, NewsActivity.class));
                                break;
                            case R.id.nav_tvguide:
                                startActivity(new Intent(DashboardActivity.this, TVGuideActivity.class));
                                break;
                            case R.id.nav_profile:
                                startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
                                break;
                            case R.id.nav_support:
                                startActivity(new Intent(DashboardActivity.this, SupportActivity.class));
                                break;
                            case R.id.nav_radio:
                                startActivity(new Intent(DashboardActivity.this, MusicActivity.class));
                                break;
                            case R.id.nav_logout:
                                showLogoutDialog();
                                break;
                            case R.id.nav_chng_password:
                                startActivity(new Intent(DashboardActivity.this, ChangePasswordActivity.class));
                                break;
                            case R.id.nav_terms_conditions:
                                startActivity(new Intent(DashboardActivity.this, TermsActivity.class));
                                break;
                        }
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                }
        );
        // Passing the toolbar makes the toggle handle the navigation icon click itself, so opening
        // the drawer does not go through onOptionsItemSelected.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerStateChanged(int newState) {
                // SETTLING is reported while the drawer moves to rest after a fling or
                // programmatic open. Without a token the user is sent to login and the drawer is
                // closed, so it does not stay open.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (!isLoggedIn()) {
                        LoginNavigator.openLogin(DashboardActivity.this);
                        mDrawerLayout.closeDrawers();
                    }
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Re-reads the stored language on every open, using the same detach-then-attach
                // order as updateNavHeader, so the switch matches preferences without triggering
                // recreate.
                ToggleSwitch switch_lang = drawerView.findViewById(R.id.toggle_lang);
                switch_lang.setOnToggleSwitchChangeListener(null);
                String preferredLang = prefs.getString("LangSharedPrefKey", "en");
                if (preferredLang.equals("en")) {
                    switch_lang.setCheckedTogglePosition(0);
                } else {
                    switch_lang.setCheckedTogglePosition(1);
                }
                switch_lang.setOnToggleSwitchChangeListener(DashboardActivity.this);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };
        // Set the drawer toggle as the DrawerListener
        drawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // Called here and again in onPostCreate, after any restored drawer state is applied, so
        // the indicator matches whether the drawer is open.
        drawerToggle.syncState();
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Reselecting the current tab returns at once, so no fresh fragment is built and
                // the back stack is unchanged.
                if(item.isChecked()){
                    return true;
                }
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        showFragment(new DashBoardFragment(), null, true);
                        break;
                    case R.id.navigation_livetv:
                        // Home needs no login, but the other tabs do. Returning false there keeps
                        // the tab unselected while the login screen opens.
                        if (!isLoggedIn()) {
                            LoginNavigator.openLogin(DashboardActivity.this);
                            return false;
                        }
                        showFragment(new ChannelsFragment(), null, true);
                        break;
                    case R.id.navigation_movies:
                        if (!isLoggedIn()) {
                            LoginNavigator.openLogin(DashboardActivity.this);
                            return false;
                        }
                        // Movies and series both use TVSeriesFragment and differ only by the title
                        // string passed to newInstance and to showFragment.
                        showFragment(TVSeriesFragment.newInstance(getString(R.string.title_movies)), getString(R.string.title_movies), true);
                        break;
                    case R.id.navigation_sports:
                        if (!isLoggedIn()) {
                            LoginNavigator.openLogin(DashboardActivity.this);
                            return false;
                        }
                        showFragment(new SportsFragment(), null, true);
                        break;
                    case R.id.navigation_tvseries:
                        if (!isLoggedIn()) {
                            LoginNavigator.openLogin(DashboardActivity.this);
                            return false;
                        }
                        showFragment(TVSeriesFragment.newInstance(getString(R.string.tvSeries)), getString(R.string.tvSeries), true);
                        break;
                }
                item.setChecked(true);
                item.setEnabled(true);
                return true;
            }
        });
        // The first fragment is not pushed, so the back stack starts empty and the first tab
        // change may push one entry.
        showFragment(new DashBoardFragment(), null, false);
        // Goes through the bottom listener, which returns at once if home is already checked and
        // otherwise shows another DashBoardFragment through showFragment.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so the receiver and this activity are not
        // kept alive by the local broadcast manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(channelReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every options item as handled and takes no action itself.
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the header each time the screen returns, for example after profile edits or a
        // login in another activity.
        updateNavHeader();
        if (!isLoggedIn()) {
            // Without a token the bottom bar is sent back to home, which is the only tab that
            // needs no login.
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        }
        fetchWalletBalance();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super saves into this local bundle, which is then discarded, so outState carries nothing
        // from super's views or fragments.
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
    }
}
