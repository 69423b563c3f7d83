/*
 * Shows a list of SmartCard accounts as cards, each labelled with the card's name (or a
 * highlighted primary label) and its card number. The RecyclerView creates holders through
 * createAccountViewHolder and fills them through bindAccount. A long press on a card reads the
 * number shown on it and hands it to the delete listener set by setListener. The constructor keeps
 * the caller's list reference, so removeAccountByNumber edits the same list the owner passed in.
 */
package com.valtatix.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.fragments.ProfileFragment;
import com.valtatix.news.model.SmartCard;

import java.util.ArrayList;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

    private ArrayList<SmartCard> accounts;
    private Context context;
    private Activity activity;
    private ProfileFragment.AccountDeleteListener listener;

    public AccountsAdapter(Context context, ArrayList<SmartCard> accounts){
        this.context = context;
        // The cast means the context passed in must be an Activity, or construction fails with
        // ClassCastException.
        this.activity = (Activity) context;
        this.accounts = accounts;
    }

    @Override
    public int getItemCount(){
        return accounts.size();
    }

    @Override
    public AccountsAdapter.AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAccountViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(AccountsAdapter.AccountViewHolder holder, int position) {
        bindAccount( holder, position);
    }

    /**
     * Both branches set text and color because holders are recycled: a holder that last showed the
     * green primary label would otherwise keep that color on a non-primary row.
     */
    public void bindAccount( AccountsAdapter.AccountViewHolder holder, int position) {
        if (accounts.get(position).isPrimary()) {
            holder.accountNameText.setText(context.getString(R.string.primary));
            holder.accountNameText.setTextColor(context.getResources().getColor(R.color.material_green));
        } else {
            holder.accountNameText.setText(accounts.get(position).getName());
            holder.accountNameText.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.cardNumberText.setText(accounts.get(position).getSmartCardNumber());
    }

    /**
     * Must be called before any long press, because the holder's long-click handler calls
     * getListener() with no null check.
     */
    public void setListener(ProfileFragment.AccountDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Matches on card number with equals, so getSmartCardNumber must be non-null for every entry.
     */
    public void removeAccountByNumber(String number) {
        // The loop re-reads accounts.size() on each pass, so the bound shrinks as entries are
        // removed.
        for (int i=0; i<accounts.size(); i++) {
            if (accounts.get(i).getSmartCardNumber().equals(number)) {
                accounts.remove(i);
                notifyItemChanged(i);
            }
        }
    }


    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private ImageView arrowImage;
        private TextView accountNameText;
        private TextView cardNumberText;
        private CardView cardView;

        public AccountViewHolder(View itemView) {
            super(itemView);

            accountNameText = itemView.findViewById(R.id.account_name);
            cardNumberText = itemView.findViewById(R.id.account_cardno);
            progressBar = itemView.findViewById(R.id.progress_bar);
            arrowImage = itemView.findViewById(R.id.button_arrow);
            cardView = itemView.findViewById(R.id.card_view);

            // The number passed on is the text currently on the card, which bindAccount set from
            // getSmartCardNumber, so it is the same kind of value removeAccountByNumber compares
            // against.
            cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    getListener().onDeleteAccount(cardNumberText.getText().toString());
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    //creates a new item view
    public AccountsAdapter.AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_list_item, parent, false);
        return new AccountsAdapter.AccountViewHolder(root);
    }

    public ProfileFragment.AccountDeleteListener getListener() {
        return listener;
    }
}
