/*
 * Lists one kind of purchase from a history Catalog, chosen by the type code, with each row
 * showing a price with a unit suffix, a title, and subscribed, from and to dates after localized
 * labels. getItemCount and bindTransaction switch on the same code, so both always read the same
 * list of the Catalog. A single layout serves all three kinds; only the getters used to fill it
 * differ. TransactionPagerAdapter hands a page position and the shared Catalog to each
 * TransactionListFragment it builds.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.Catalog;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    private Context context;
    /**
     * All three lists live in this one Catalog; the code here only calls its getters.
     */
    private Catalog history;
    // 0 = packages, 1 = seasons, 2 = videos
    private int type;

    public TransactionHistoryAdapter(Context context, Catalog history, int type) {
        this.context = context;
        this.history = history;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A type other than 0, 1 or 2 leaves size at 0, so the list is empty and bindTransaction
        // is never called.
        switch (type) {
            case 0:
                size = history.getPackages().size();
                break;
            case 1:
                size = history.getSeasons().size();
                break;
            case 2:
                size = history.getVideos().size();
                break;
        }
        return size;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTransactionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        bindTransaction(holder, position);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subscribedView;
        private TextView fromView;
        private TextView toView;
        private TextView priceView;

        public TransactionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            subscribedView = view.findViewById(R.id.tv_subscribed);
            fromView = view.findViewById(R.id.tv_from);
            toView = view.findViewById(R.id.tv_to);
            priceView = view.findViewById(R.id.tv_price);
        }
    }

    public void bindTransaction(TransactionViewHolder holder, int position) {
        // The three cases differ only in which Catalog list they read and which name getter
        // supplies the title; an unknown type leaves the row's views as inflated.
        switch (type) {
            case 0:
                // The price is the amount, a space, then the R.string.unit text; an amount of 50
                // gives "50 " followed by that unit string.
                holder.priceView.setText(history.getPackages().get(position).getAmount() + " " + context.getString(R.string.unit));
                holder.titleView.setText(history.getPackages().get(position).getPackageName());
                // Each label string is joined straight to its date with no separator, so any
                // spacing has to come from the string resources.
                holder.subscribedView.setText(context.getString(R.string.subscribed_date) + history.getPackages().get(position).getSubscribedDate());
                holder.fromView.setText(context.getString(R.string.from_date) + history.getPackages().get(position).getFromDate());
                holder.toView.setText(context.getString(R.string.to_date) + history.getPackages().get(position).getToDate());
                break;
            case 1:
                holder.priceView.setText(history.getSeasons().get(position).getAmount() + " " + context.getString(R.string.unit));
                holder.titleView.setText(history.getSeasons().get(position).getSeasonName());
                holder.subscribedView.setText(context.getString(R.string.subscribed_date) + history.getSeasons().get(position).getSubscribedDate());
                holder.fromView.setText(context.getString(R.string.from_date) + history.getSeasons().get(position).getFromDate());
                holder.toView.setText(context.getString(R.string.to_date) + history.getSeasons().get(position).getToDate());
                break;
            case 2:
                holder.priceView.setText(history.getVideos().get(position).getAmount() + " " + context.getString(R.string.unit));
                holder.titleView.setText(history.getVideos().get(position).getVideoName());
                holder.subscribedView.setText(context.getString(R.string.subscribed_date) + history.getVideos().get(position).getSubscribedDate());
                holder.fromView.setText(context.getString(R.string.from_date) + history.getVideos().get(position).getFromDate());
                holder.toView.setText(context.getString(R.string.to_date) + history.getVideos().get(position).getToDate());
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0; this matters only when stable ids are enabled on the
        // adapter.
        return 0;
    }

    public TransactionViewHolder createTransactionViewHolder(ViewGroup parent, int viewType) {
        // All kinds share item_transaction_history, and the viewType argument is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history, parent, false);
        return new TransactionViewHolder(view);
    }
}
