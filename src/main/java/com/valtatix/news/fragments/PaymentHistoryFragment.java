/*
 * Lists payment transactions for the user id saved in preferences and shows the invoice for one of
 * them in a dialog. onCreateView binds the views and installs a PaymentAdapter whose row taps call
 * showInvoice. onResume then calls loadPayments, so the list is fetched again each time the
 * fragment resumes. Both requests send the saved access token, user id and language, and neither
 * is sent without a token. A status 200 payment reply replaces the adapter's list and hides the
 * progress bar. The invoice reply fills the dialog's text and stops its spinner.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.model.PaymentListResponse;
import com.valtatix.news.model.PaymentTransaction;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;

public class PaymentHistoryFragment extends Fragment {
    @BindView(R.id.recycler_view_payments)
    RecyclerView recyclerViewPayments;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Created in onCreateView, which runs before onResume, so loadPayments finds it set.
     */
    PaymentAdapter adapter;

    private void loadPayments() {
        // Shown on every load and hidden only after a status 200 reply, so any other outcome
        // leaves it spinning.
        progressBar.setVisibility(View.VISIBLE);
        String accessToken;
        String language;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        // Read under the key "useId"; 0 is sent when the key is absent.
        final int userid = sharedPreferences.getInt("useId", 0);
        language = sharedPreferences.getString("LangSharedPrefKey", "en");

        if (accessToken != null){
            RetrofitFactory.getMainRetrofit().create(ApiService.class).
                    getPayments(language, accessToken, userid).
                    enqueue(new Callback<PaymentListResponse>() {
                        @Override
                        public void onResponse(Call<PaymentListResponse> call, Response<PaymentListResponse> response) {
                            try {
                                // The status is the body's own field. A null body throws into the
                                // catch, and any other status keeps the previous list.
                                if (response.body().getStatus() == 200) {
                                    List<PaymentTransaction> payments = response.body().getPayments();
                                    adapter.setPayments(payments);
                                    progressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentListResponse> call, Throwable t) {
                            // Only logged; the list and progress bar are left as they were.
                            t.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, for example after returning from another screen.
        loadPayments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.payment_history_fragment, container, false);
        ButterKnife.bind(PaymentHistoryFragment.this, rootView);
        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(getActivity());

        // Rows report their transaction id, which becomes the invoice request's payment id.
        adapter = new PaymentAdapter(getActivity(), new PaymentAdapter.OnPaymentClickListener() {
            @Override
            public void onPaymentClick(String paymentId) {
                showInvoice(paymentId);
            }
        });

        recyclerViewPayments.setHasFixedSize(true);
        recyclerViewPayments.setLayoutManager(linearLayoutmanager);
        recyclerViewPayments.setAdapter(adapter);

        return rootView;
    }

    public void showInvoice(String paymentId){
        // No parent is given because the dialog takes this layout as its whole content.
        final View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.subscription_dialog_layout,
                null);

        // The dialog is shown first; the changes below act on its views in place.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogLayout)
                .show();

        ((TextView)dialogLayout.findViewById(R.id.textView57)).setText("Invoice");
        // Reuses a general dialog layout. The title becomes "Invoice", two views are hidden, and
        // the body text is cleared. The spinner and another text view stay shown until the reply
        // arrives.
        dialogLayout.findViewById(R.id.textView60).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button2).setVisibility(View.GONE);
        ((TextView)dialogLayout.findViewById(R.id.textView25)).setText("");
        dialogLayout.findViewById(R.id.progressBar4).setVisibility(View.VISIBLE);
        dialogLayout.findViewById(R.id.textView58).setVisibility(View.VISIBLE);
        ((Button)dialogLayout.findViewById(R.id.button4)).setText("Ok");
        // The only button just closes the dialog; the request below keeps running.
        dialogLayout.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        String accessToken;
        String language;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        final int userid = sharedPreferences.getInt("useId", 0);
        language = sharedPreferences.getString("LangSharedPrefKey", "en");

        // Without a token no request is sent, and the dialog keeps its spinner until dismissed.
        if (accessToken != null){
            RetrofitFactory.getMainRetrofit().create(ApiService.class).
                    getInvoice(language, accessToken, userid, paymentId).
                    enqueue(new Callback<InvoiceResponse>() {
                        @Override
                        public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                            try {
                                if (response.body().getInvoice() != null){
                                    // All spaces are removed, so "INV 0012 34" becomes
                                    // "INV001234".
                                    String invoice = response.body().getInvoice().replace(" ", "");
                                    ((TextView)dialogLayout.findViewById(R.id.textView25)).setText(invoice);
                                    dialogLayout.findViewById(R.id.progressBar4).setVisibility(View.GONE);
                                } else {
                                    ((TextView)dialogLayout.findViewById(R.id.textView25)).setText(response.body()
                                            .getMessage());
                                    // When no invoice comes back, the body's message is shown
                                    // instead and the spinner stops.
                                    dialogLayout.findViewById(R.id.progressBar4).setVisibility(View.GONE);
                                }
                            } catch (Exception exception) {
                                // A null body ends here, leaving the spinner running.
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                            // Only logged; the dialog stays in its loading state.
                            t.printStackTrace();
                        }
                    });
        }

    }

    /**
     * Shows one row per transaction, with a single row type, and passes taps to the listener.
     */
    public static class PaymentAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so the list shows no rows before the first reply.
         */
        List<PaymentTransaction> payments = new ArrayList<>();
        private Context context;
        OnPaymentClickListener listener;

        public PaymentAdapter(Context context, OnPaymentClickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPaymentViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes PaymentViewHolder.
            bindItem((PaymentViewHolder) holder, position);
        }

        // Fill the row's views with the payment's data
        public void bindItem(PaymentViewHolder holder, int position) {
            PaymentTransaction payment = payments.get(position);
            holder.amountText.setText(payment.getTransactionAmount());
            holder.idText.setText(payment.getTransactionId());
            holder.timeText.setText(payment.getTransactionDate());
            holder.typeText.setText(payment.getPaymentGateway());
            // The comparison is case-sensitive. Any gateway other than exactly "DirectPay" has its
            // icon replaced with plain white; "DirectPay" gets the layout's image back.
            if (!payment.getPaymentGateway().equals("DirectPay")){
                holder.typeIcon.setImageResource(R.color.white);
            } else {
                holder.typeIcon.setImageResource(R.drawable.banner_placeholder);
            }
            // The id is stored on the row itself, with the R.string.paymentId resource id as the
            // tag key. A recycled row therefore reports the transaction it shows now.
            holder.rootView.setTag(R.string.paymentId, payment.getTransactionId());
            // Rebinding replaces the listener, so each row keeps exactly one.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPaymentClick((String)view.getTag(R.string.paymentId));
                }
            });
        }

        public void setPayments(List<PaymentTransaction> payments) {
            // Keeps the given list object and redraws every row.
            this.payments = payments;
            notifyDataSetChanged();
        }

        // Provide a direct reference to each of the views within a data item
        class PaymentViewHolder extends RecyclerView.ViewHolder {
            private TextView typeText;
            private TextView timeText;
            private TextView amountText;
            private ImageView typeIcon;
            private TextView idText;
            private View rootView;

            PaymentViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                typeIcon = itemView.findViewById(R.id.image_view_payment_type);
                typeText = itemView.findViewById(R.id.payment_type);
                timeText = itemView.findViewById(R.id.payment_time);
                amountText = itemView.findViewById(R.id.payment_amount);
                idText = itemView.findViewById(R.id.payment_id);
            }
        }

        // Return a new holder instance
        public PaymentViewHolder createPaymentViewHolder(
                ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflate the custom layout
            View rowView = inflater.inflate(R.layout.payment_list_item, parent, false);
            return new PaymentViewHolder(rowView);
        }

        /**
         * Receives the tapped row's transaction id.
         */
        public interface OnPaymentClickListener{
            void onPaymentClick(String paymentId);
        }
    }
}
