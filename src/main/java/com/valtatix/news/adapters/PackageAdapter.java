/*
 * Lists subscription plans in a RecyclerView using two row layouts. Plans whose currency is an
 * empty string get the plain layout and PackageViewHolder; other plans get the expanded layout
 * with two user-currency views and ExpandedPackageViewHolder. getItemViewType returns the layout
 * resource id itself as the view type, and onCreateViewHolder switches on that id to inflate and
 * wrap the matching row. Binding fills the name, description, id and price the same way for both
 * holders. showDetails chooses between a tappable row that opens SubscribePackage with the plan's
 * fields as extras and a read-only row that shows the plan's end date.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.SubscribePackage;
import com.valtatix.news.model.Plan;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Plan> packages;
    /**
     * When false, rows show validity days and open the subscribe screen on tap. When true, rows
     * show the end date and get no listener here.
     */
    boolean showDetails;
    private Context context;

    /**
     * showDetails must be non-null, because it is unboxed into the primitive field.
     */
    public PackageAdapter(Context context, List<Plan> packages,Boolean showDetails){
        this.packages = packages;
        this.context = context;
        this.showDetails = showDetails;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The currency must be non-null. For example, a plan with currency "" maps to
        // package_list_item, while one with "EUR" maps to package_list_item2.
        if(packages.get(position).getCurrency().equals(""))
            return R.layout.package_list_item;
        else
            return R.layout.package_list_item2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        int layoutRes;
        // The view types are layout ids, so each case inflates exactly the layout it names. The
        // default case treats any other type as the plain layout.
        switch (viewType){

            case R.layout.package_list_item2:
                layoutRes = R.layout.package_list_item2;
                View expandedRow = LayoutInflater.from(parent.getContext())
                        .inflate(layoutRes, parent, false);

                viewHolder = new ExpandedPackageViewHolder(expandedRow);
                break;

            case R.layout.package_list_item:
                layoutRes = R.layout.package_list_item;
                View plainRow = LayoutInflater.from(parent.getContext())
                        .inflate(layoutRes, parent, false);

                viewHolder = new PackageViewHolder(plainRow);
                break;

            default:
                layoutRes = R.layout.package_list_item;
                View fallbackRow = LayoutInflater.from(parent.getContext())
                        .inflate(layoutRes, parent, false);

                viewHolder = new PackageViewHolder(fallbackRow);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Plan plan = packages.get(position);
        // The holder's class decides which branch binds. It matches getItemViewType as long as the
        // plan at this position hasn't changed since the row was created.
        if (viewHolder instanceof PackageViewHolder){
            PackageViewHolder packageHolder = (PackageViewHolder) viewHolder;

            packageHolder.nameView.setText(plan.getName());
            packageHolder.descView.setText(plan.getDescription());
            packageHolder.packageIdView.setText(String.valueOf(plan.getId()));
            // When getEnabled() is false, the price shows the amount followed by the currency; for
            // example, 5 and "EUR" give "5 EUR". When it is true, the price becomes a "Free"
            // badge.
            if (!plan.getEnabled())
                packageHolder.priceView.setText(plan.getPrice()+" "+plan.getCurrency());
            else {
                // setPadding and setMarginStart take raw pixels, so 7 and 16 are not scaled for
                // density. The one-argument setTextSize(12) is in scaled pixels.
                packageHolder.priceView.setPadding(7,0,7,0);
                packageHolder.priceView.setBackgroundResource(R.drawable.yellow_round_corner_bg);
                packageHolder.priceView.setText("Free");
                packageHolder.priceView.setTextSize(12);
                packageHolder.priceView.setTypeface(null, Typeface.NORMAL);
                packageHolder.priceView.setTextColor(Color.parseColor("#ffffff"));
                // The cast requires the price view's parent to be a LinearLayout; the margin is
                // set on its existing params object.
                LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) packageHolder.priceView.getLayoutParams();
                priceLayoutParams.setMarginStart(16);
            }

            // In list mode the name and price text are white for every plan.
            if (!showDetails) {
                packageHolder.nameView.setTextColor(Color.WHITE);
                packageHolder.priceView.setTextColor(Color.WHITE);
                if (plan.getEnabled())
                    packageHolder.priceView.setTextColor(Color.parseColor("#ffffff"));
                // For example, 30 validity days gives "Validity: 30 days".
                packageHolder.validityView.setText("Validity: " + plan.getValidityDays() + " days");
                // The plan is stored on the container's tag, so the click handler reads the plan
                // bound to this row when it is tapped.
                packageHolder.container.setTag(R.string.packages,plan);
                packageHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Plan plan = (Plan) v.getTag(R.string.packages);

                        Intent intent = new Intent(context, SubscribePackage.class);
                        intent.putExtra("name", plan.getName());
                        // The price extra is "0" for enabled plans; otherwise it is the price as
                        // text.
                        intent.putExtra("price", !plan.getEnabled() ? String.valueOf(plan.getPrice()):"0");
                        intent.putExtra("currency", plan.getCurrency());
                        intent.putExtra("ID", String.valueOf(plan.getId()));
                        intent.putExtra("channels", plan.getChannels());
                        // The extras mix types: ID, price and nChannels are strings, while nvod
                        // and validity keep whatever types their getters return. The receiver must
                        // read each extra with the matching type.
                        intent.putExtra("nvod", plan.getVodContentCount());
                        intent.putExtra("nChannels", String.valueOf(plan.getChannelCount()));
                        intent.putExtra("validity", plan.getValidityDays());
                        // getEnabled() must return a non-null Boolean here; it is sent as the text
                        // "true" or "false".
                        intent.putExtra("isFree", plan.getEnabled().toString());

                        context.startActivity(intent);
                    }
                });
            }else
                packageHolder.validityView.setText("Expires on: " + plan.getToDate());

        }else {
            // The expanded row fills the same fields as the plain one, plus the user-currency
            // label and price.
            final ExpandedPackageViewHolder packageHolder = (ExpandedPackageViewHolder) viewHolder;

            packageHolder.nameView.setText(plan.getName());
            packageHolder.descView.setText(plan.getDescription());
            packageHolder.userCurrencyLabelView.setText(plan.getCurrency());
            packageHolder.packageIdView.setText(String.valueOf(plan.getId()));
            // The label ends up as the user currency followed by " :"; for example, "EUR" shows as
            // "EUR :".
            packageHolder.userCurrencyLabelView.setText(plan.getUserCurrency()+" :");
            packageHolder.userCurrencyPriceView.setText(plan.getPriceInUserCurrency());
            if (!plan.getEnabled())
                packageHolder.priceView.setText(plan.getPrice()+" "+plan.getCurrency());
            else {

                packageHolder.priceView.setPadding(7,0,7,0);
                packageHolder.priceView.setBackgroundResource(R.drawable.yellow_round_corner_bg);
                packageHolder.priceView.setText("Free");
                packageHolder.priceView.setTextSize(12);
                packageHolder.priceView.setTypeface(null, Typeface.NORMAL);
                packageHolder.priceView.setTextColor(Color.parseColor("#ffffff"));
                LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) packageHolder.priceView.getLayoutParams();
                priceLayoutParams.setMarginStart(16);
            }
            // The list and details modes behave the same as for the plain holder.
            if (!showDetails) {
                packageHolder.nameView.setTextColor(Color.WHITE);
                packageHolder.priceView.setTextColor(Color.WHITE);
                if (plan.getEnabled())
                    packageHolder.priceView.setTextColor(Color.parseColor("#ffffff"));
                packageHolder.validityView.setText("Validity: " + plan.getValidityDays() + " days");
                packageHolder.container.setTag(R.string.packages,plan);
                packageHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Plan plan = (Plan) v.getTag(R.string.packages);

                        Intent intent = new Intent(context, SubscribePackage.class);
                        intent.putExtra("name", plan.getName());
                        intent.putExtra("price", !plan.getEnabled() ? String.valueOf(plan.getPrice()):"0");
                        intent.putExtra("currency", plan.getCurrency());
                        intent.putExtra("ID", String.valueOf(plan.getId()));
                        intent.putExtra("channels", plan.getChannels());
                        intent.putExtra("nvod", plan.getVodContentCount());
                        intent.putExtra("nChannels", String.valueOf(plan.getChannelCount()));
                        intent.putExtra("validity", plan.getValidityDays());
                        intent.putExtra("isFree", plan.getEnabled().toString());
                        context.startActivity(intent);
                    }
                });
            }else
                packageHolder.validityView.setText("Expires on: " + plan.getToDate());
        }

    }

    /**
     * Views of the plain row; R.id.relative_layout1 must be a ConstraintLayout in that layout.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView descView;
        TextView priceView;
        TextView packageIdView;
        ConstraintLayout container;
        TextView validityView;

        public PackageViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);
            packageIdView = itemView.findViewById(R.id.packageid);
            container = itemView.findViewById(R.id.relative_layout1);
            validityView = itemView.findViewById(R.id.textView80);
        }
    }
    /**
     * Views of the expanded row: the same ids as the plain row, plus two views for the
     * user-currency label and price.
     */
    class ExpandedPackageViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView descView;
        TextView priceView;
        TextView packageIdView;
        ConstraintLayout container;
        TextView validityView;
        TextView userCurrencyLabelView;
        TextView userCurrencyPriceView;

        public ExpandedPackageViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);
            packageIdView = itemView.findViewById(R.id.packageid);
            container = itemView.findViewById(R.id.relative_layout1);
            validityView = itemView.findViewById(R.id.textView80);
            userCurrencyLabelView = itemView.findViewById(R.id.textView95);
            userCurrencyPriceView = itemView.findViewById(R.id.textView103);
        }
    }
}
