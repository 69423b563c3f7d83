/*
 * Shows the signed-in user's profile, wallet balance and linked smart cards, and lets the user
 * remove a card. onCreateView fills the text fields from the UserProfile passed through
 * newInstance and routes the top-up, history and add-card buttons to the host, so the host must be
 * ProfileActivity. onResume reloads the smart card list from the server. setupAccounts builds that
 * list with a delete listener, which opens a confirmation dialog whose confirm button calls
 * deleteAccount. A status of 255 from either request sends the user to the login screen.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.ProfileActivity;
import com.valtatix.news.R;
import com.valtatix.news.adapters.AccountsAdapter;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.model.SmartCard;
import com.valtatix.news.model.SmartCardListResponse;
import com.valtatix.news.model.UserProfile;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.LoginNavigator;
import com.valtatix.news.views.ConfirmDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends Fragment  {
    /**
     * Set from the fragment arguments in onCreateView and handed back to the activity when top-up
     * is tapped.
     */
    UserProfile walletDetails;
    String smartCardNo;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.mobile)
    TextView mobileTextView;
    @BindView(R.id.email)
    TextView emailTextView;
    @BindView(R.id.textView104)
    TextView PriceInUserCurrency;
    @BindView(R.id.profile_name)
    TextView profile_name;
    @BindView(R.id.button_top_up)
    View button_top_up;
    @BindView(R.id.button_top_up2)
    Button viewHistoryButton;

    @BindView(R.id.recycler_view_accounts)
    RecyclerView recycler_view_accounts;
    /**
     * Both are recreated by setupAccounts each time the card list loads.
     */
    private RecyclerView.LayoutManager accountsLayoutManager;
    private AccountsAdapter accountsAdapter;
    @BindView(R.id.button_add_account)
    Button button_add_account;

    @BindView(R.id.btn_transaction_history)
    Button btnTransactionHistory;
    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance(UserProfile details) {
        Bundle args = new Bundle();
        args.putSerializable("walletDetails", details);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        ButterKnife.bind(this, view);

        // The arguments must hold a UserProfile under "walletDetails", as newInstance puts it
        // there; without it this line fails.
        walletDetails = (UserProfile) getArguments().getSerializable("walletDetails");
        String firstName = walletDetails.getFirstName();
        String lastName = walletDetails.getLastName();
        smartCardNo = walletDetails.getSmartCardNo();
        String mobile = walletDetails.getPhoneNumber();
        String emailString = walletDetails.getEmail();

        // The price is turned into a string so the empty and zero checks below can compare text.
        String userCurrency = walletDetails.getUserCurrency();
        String userPrice = String.valueOf(walletDetails.getPriceInUserCurrency());

        profile_name.setText(firstName + " " + lastName);
        mobileTextView.setText(mobile);
        emailTextView.setText(emailString);

        walletDetails = (UserProfile) getArguments().getSerializable("walletDetails");
        Log.e("userc", userCurrency);
        Log.e("userp", userPrice);

        // An empty currency hides the approximate-value line. Otherwise currency "USD" with price
        // "12.5" shows "Approx Value in USD : 12.5", while a price of "" or "0" shows 0.00.
        if(!userCurrency.equals("")){

            if(!userPrice.equals("") && !userPrice.equals("0"))
            {
                Log.e("Price", userPrice);
                PriceInUserCurrency.setText("Approx Value in " +userCurrency+ " : "  +userPrice);
            }else{
                PriceInUserCurrency.setText("Approx Value in " +userCurrency+ " : " + "0.00");
            }

        } else{
            PriceInUserCurrency.setVisibility(View.GONE);
        }
        // The balance always carries the fixed TZS suffix, whatever the user currency is.
        balance.setText(walletDetails.getWalletBalance() + " TZS");


        button_top_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileActivity)getActivity()).showAddToWalletFragment(walletDetails);
            }
        });

        viewHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileActivity)getActivity()).openPaymentHistory();
            }
        });

        btnTransactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileActivity)getActivity()).openTransactionHistory();
            }
        });

        button_add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileActivity)getActivity()).openAddSmartCard();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up cards added on another screen, such as the one the
        // add-account button opens.
        loadSmartCards();
    }

    private void loadSmartCards() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences("azam_tv_shared_pref",
                Context.MODE_PRIVATE);
        String accesstoken = sharedPref.getString("accesstoken_sharedpref_key", null);
        String languageCode = sharedPref.getString("LangSharedPrefKey", "en");
        int userId=sharedPref.getInt("useId",0);
        // Without a stored token the request is skipped and the card list keeps its current
        // content.
        if (accesstoken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class)
                    .getSmartCards(languageCode, accesstoken,userId).enqueue(new Callback<SmartCardListResponse>() {
                @Override
                public void onResponse(Call<SmartCardListResponse> call, Response<SmartCardListResponse> response) {
                    try {
                        // Statuses other than 200 and 255 are ignored, and a missing body throws
                        // inside the try and is only printed.
                        switch (response.body().getStatus()) {
                            case 200: {
                                setupAccounts(response.body().getSmartCards());
                                break;

                            }
                            case 255: {
                                LoginNavigator.openLogin(getActivity());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SmartCardListResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Called only from the confirm button of the dialog that setupAccounts opens, so
     * accountsAdapter already exists when the response arrives. The dialog's progress layout stays
     * visible while the request runs.
     */
    private void deleteAccount(final String accountNumber, final ConfirmDialog dialog) {
        dialog.getProgressLayout().setVisibility(View.VISIBLE);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("azam_tv_shared_pref",
                Context.MODE_PRIVATE);
        String accesstoken = sharedPref.getString("accesstoken_sharedpref_key", null);
        String languageCode = sharedPref.getString("LangSharedPrefKey", "en");


        // The card number is sent under the key smartCardNo.
        Map<String, String> querymap = new HashMap<>();
        querymap.put("smartCardNo", accountNumber);

        if (accesstoken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class)
                    .deleteSmartCard(languageCode, accesstoken, querymap).enqueue(new Callback<InvoiceResponse>() {
                @Override
                public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                    dialog.getProgressLayout().setVisibility(View.GONE);

                    dialog.dismiss();
                    try {
                        switch (response.body().getStatus()) {
                            case 200: {
                                // On success the card is removed from the list locally, without
                                // reloading from the server, and the server's message is shown.
                                accountsAdapter.removeAccountByNumber(accountNumber);
                                showAddSmartCardDialog(response.body().getMessage());
                                break;

                            }
                            case 255: {
                                LoginNavigator.openLogin(getActivity());
                                break;
                            }
                            // Any other status shows the server's message and leaves the list
                            // unchanged.
                            default: {
                                showAddSmartCardDialog(response.body().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        // An error while reading the response, such as a missing body, closes the
                        // dialog and hides its spinner.
                        dialog.dismiss();
                        dialog.getProgressLayout().setVisibility(View.GONE);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                    t.printStackTrace();
                    dialog.dismiss();
                    dialog.getProgressLayout().setVisibility(View.VISIBLE);

                }
            });
        }

    }

    /**
     * Replaces the old adapter with a new one on each load, so the list matches the latest server
     * response.
     */
    private void setupAccounts(ArrayList<SmartCard> smartCards) {
        recycler_view_accounts.setHasFixedSize(true);
        accountsLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_accounts.setLayoutManager(accountsLayoutManager);
        accountsAdapter = new AccountsAdapter(getActivity(), smartCards);
        accountsAdapter.setListener(new AccountDeleteListener() {
            @Override
            public void onDeleteAccount(final String accountNumber) {
                final ConfirmDialog dialog = new ConfirmDialog(
                        getActivity(),
                        getString(R.string.delete),
                        getString(R.string.delete_are_you),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        false);

                dialog.show();

                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {

                        // The same dialog is passed on so its progress layout can show the pending
                        // request and the dialog can be dismissed when the request ends.
                        deleteAccount(accountNumber, dialog);
                    }
                });
            }
        });
        recycler_view_accounts.setAdapter(accountsAdapter);

    }

    /**
     * Implemented in setupAccounts and given to AccountsAdapter through setListener; the adapter
     * passes back the number of the card to delete.
     */
    public interface AccountDeleteListener {
        void onDeleteAccount(String accountNumber);
    }


    /**
     * No cancel text is passed, so the dialog shows only an OK button, and only OK dismisses it.
     */
    public void showAddSmartCardDialog(String message) {
        final ConfirmDialog dialog = new ConfirmDialog(
                getActivity(),
                getString(R.string.add_smart_card_value),
                message,
                null,
                getString(R.string.ok),
                false);
        dialog.show();

        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
    }
}
