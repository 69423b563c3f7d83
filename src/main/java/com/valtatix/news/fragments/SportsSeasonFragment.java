/*
 * Shows the seasons of one sports series as a list, with a toggle that narrows it to the seasons
 * the user has subscribed to. loadSeasons reads the language, access token and user id from shared
 * preferences and fetches the series with Retrofit. On a response it builds a SeasonsAdapter
 * holding both the full list and the subscribed subset, each sorted by descending id. The adapter
 * picks one of two row layouts per season. On a tap it either hands the season to the fragment,
 * which asks SportsSeriesDetailsActivity to show its episodes, or opens SubscriptionActivity for
 * that season.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.SportsSeriesDetailsActivity;
import com.valtatix.news.SubscriptionActivity;
import com.valtatix.news.model.Season;
import com.valtatix.news.model.SeriesWrapper;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportsSeasonFragment extends Fragment {

    @BindView(R.id.recycler_view_seasons)
    RecyclerView recycler_view_seasons;
    @BindView(R.id.radio_btn_subscribed)
    ToggleButton radio_btn_subscribed;
    @BindView(R.id.progressLayout)
    View progressLayout;

    @BindView(R.id.layout_subscribed)
    View layoutSubscribed;

    /**
     * Series to load, read from the arguments in onCreateView before the first request is sent;
     * without arguments it stays 0 and 0 is sent.
     */
    int seriesId;
    /**
     * Replaced by a new adapter on every successful response, and the toggle listener always reads
     * whichever adapter is current.
     */
    SeasonsAdapter seasonsAdapter;

    /**
     * Values go into the arguments Bundle so they survive the system recreating the fragment;
     * onCreateView reads seriesId back from it.
     */
    public static SportsSeasonFragment newInstance(int seriesId,String type) {
        Bundle args = new Bundle();
        args.putInt("seriesId", seriesId);
        args.putString("type",type);
        SportsSeasonFragment fragment = new SportsSeasonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each start sends another request, on top of the one from onCreateView, so the list is
     * refreshed whenever the fragment returns; each response that arrives replaces the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadSeasons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_sports_seasons, container, false);
        ButterKnife.bind(this,view);

        if(getArguments() !=null){
            seriesId = getArguments().getInt("seriesId");
        }

        // Tapping anywhere on the surrounding row flips the toggle, which fires its checked-change
        // listener once a response has set one.
        layoutSubscribed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_btn_subscribed.performClick();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_seasons.setLayoutManager(layoutManager);

        loadSeasons();

        return view;
    }


    /**
     * The request is sent only when an access token is stored; otherwise nothing is requested and
     * the progress view is left as it is. A missing user id falls back to 0 and a missing language
     * to "en".
     */
    private void loadSeasons()
    {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");
        String accessToken  = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        int userId = sharedPreferences.getInt("useId", 0);

        if(accessToken!=null) {
            ApiService apiService = RetrofitFactory.getMainRetrofit().create(ApiService.class);
            apiService.getUserSeries(lang,accessToken, userId,seriesId).enqueue(new Callback<SeriesWrapper>() {
                @Override
                public void onResponse(Call<SeriesWrapper> call, Response<SeriesWrapper> response) {
                    // The progress view is hidden before parsing, so it goes away even when the
                    // body turns out to be unusable.
                    progressLayout.setVisibility(View.GONE);
                    // Any exception here, such as a null body from an error response, is printed
                    // and leaves the previous adapter in place.
                    try
                    {
                        // The subset is collected first and then sorted on its own, so both lists
                        // end up in descending id order. For example, ids 1, 3 and 2 with 3 and 1
                        // subscribed become 3, 2, 1 and 3, 1.
                        List<Season> subscribedSeasons = new ArrayList<>();

                        for (Season season : response.body().getSeries().getSeasons())
                        {
                            if(season.getIsSubscribed()) {
                                subscribedSeasons.add(season);
                            }
                        }

                        Collections.sort(subscribedSeasons,Season.descendingIdComparator);

                        List<Season> seasons = response.body().getSeries().getSeasons();
                        Collections.sort(seasons,Season.descendingIdComparator);

                        // The full list and the subset are passed as separate lists, so the toggle
                        // switches between them without filtering again.
                        seasonsAdapter = new SeasonsAdapter(getActivity(),seasons,subscribedSeasons,response.body().getSeries().getId(), response.body().getSeries().getName());
                        recycler_view_seasons.setAdapter(seasonsAdapter);
                        // A reload keeps the filter that the toggle shows.
                        seasonsAdapter.setSubscribedOnly(radio_btn_subscribed.isChecked());

                        // The listener is set only after a response, so toggling before the first
                        // response leaves the list unchanged.
                        radio_btn_subscribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                seasonsAdapter.setSubscribedOnly(isChecked);
                            }
                        });

                        seasonsAdapter.setOnSeasonClickListener(new SeasonsAdapter.OnSeasonClickListener() {
                            @Override
                            public void onSeasonClick(Season season) {

                                 // Seasons with episodes are shown, and those without open
                                 // nothing. The host must be a SportsSeriesDetailsActivity or the
                                 // cast throws. The surrounding catch does not cover this, because
                                 // the code runs later on a tap.
                                 if(season.getEpisodes().size()>0 && !season.getEpisodes().isEmpty()){
                                    ((SportsSeriesDetailsActivity)getActivity()).showEpisodes(season.getEpisodes(), season.getName());
                                }

                            }
                        });

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SeriesWrapper> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Binds either the full season list or the subscribed subset, as selected by subscribedOnly,
     * and decides on each tap whether a season is opened or sent to the subscription screen.
     */
    public static class SeasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The full list, in the order it is given; filteredSeasons is the subscribed subset. The
         * constructor assigns both lists directly without copying, so the caller's sort order is
         * what gets displayed.
         */
        List<Season> seasons = new ArrayList<>();
        List<Season> filteredSeasons = new ArrayList<>();
        private OnSeasonClickListener clickListener;
        /**
         * Chooses which of the two lists getItemCount, getItemViewType and onBindViewHolder read,
         * so all three stay on the same list.
         */
        private boolean subscribedOnly = false;
        private Context context;
        private   int seriesId;
        private String seriesName;


        public SeasonsAdapter(Context context,List<Season> seasons,List<Season> subscribedSeasons,int seriesId,String seriesName) {
            this.context = context;
            this.seasons = seasons;
            this.filteredSeasons = subscribedSeasons;
            this.seriesId = seriesId;
            this.seriesName = seriesName;
        }

        @Override
        public int getItemCount() {
            // With five seasons of which two are subscribed, this returns 2 while the filter is on
            // and 5 while it is off.
            return subscribedOnly ? filteredSeasons.size() : seasons.size();
        }

        @Override
        public int getItemViewType(int position) {

            // The layout resource id doubles as the view type, so onCreateViewHolder can switch on
            // it directly; a season whose free flag is false gets the currency row.
            List<Season> currentList = subscribedOnly ? filteredSeasons : seasons;
            Season season = currentList.get(position);

            if(!season.getFreeFlag()){
                return R.layout.season_currency_list;
            }

            return  R.layout.seasons_list_item;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case R.layout.seasons_list_item:
                    View seasonRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.seasons_list_item, parent, false);
                    viewHolder = new SeasonViewHolder(seasonRow);
                    break;
                case R.layout.season_currency_list:
                    View currencyRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_currency_list, parent, false);
                    viewHolder = new CurrencyViewHolder(currencyRow);
                    break;
                // Unknown types fall back to the plain season row, so viewHolder is never null.
                default:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seasons_list_item, parent, false);
                    viewHolder = new SeasonViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            // The list is captured when the row is bound. Toggling calls notifyDataSetChanged,
            // which rebinds the rows and replaces these click listeners with ones on the newly
            // selected list.
            final List<Season> currentList = subscribedOnly ? filteredSeasons : seasons;

            if (viewHolder instanceof SeasonViewHolder) {

                SeasonViewHolder holder =(SeasonViewHolder) viewHolder;

                holder.titleView.setText(context.getString(R.string.season)+": " +(currentList.get(position).getName()));
                holder.episodeCountView.setText(currentList.get(position).getEpisodes().size()+" " +context.getString(R.string.episodes));
                // A null price is shown as 0, giving "0 TZS".
                int price = currentList.get(position).getPrice() != null ? currentList.get(position).getPrice() : 0;
                holder.priceView.setText(price+" TZS");

                // The row type comes from getFreeFlag, but these badges follow getIsFree and
                // getIsSubscribed. Each branch sets the visibility of all three views because rows
                // are recycled.
                if(!currentList.get(position).getIsFree()) {

                    if (!currentList.get(position).getIsSubscribed()) {
                        holder.premiumView.setVisibility(View.VISIBLE);
                        holder.priceView.setVisibility(View.VISIBLE);
                        holder.subscribedView.setVisibility(View.INVISIBLE);

                    } else {
                        holder.premiumView.setVisibility(View.GONE);
                        holder.priceView.setVisibility(View.GONE);
                        holder.subscribedView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.premiumView.setVisibility(View.GONE);
                    holder.priceView.setVisibility(View.GONE);
                    holder.subscribedView.setVisibility(View.VISIBLE);
                    holder.subscribedView.setText(context.getString(R.string.free));

                }

                holder.itemView.setTag(R.string.price, currentList.get(position).getPrice());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Free seasons, subscribed seasons and seasons with no episodes go to the
                        // click listener; any other season opens the subscription screen. The cast
                        // requires Season to be Serializable, otherwise it throws
                        // ClassCastException.
                        if (currentList.get(position).getIsFree() || currentList.get(position).getIsSubscribed() || currentList.get(position).getEpisodes().isEmpty()) {
                            if (clickListener != null) {
                                clickListener.onSeasonClick(currentList.get(position));
                            }
                        } else {
                            //Open the subscription screen
                            Intent intent = new Intent(context, SubscriptionActivity.class);
                            intent.putExtra("tag", "season");
                            intent.putExtra("season", (Serializable) currentList.get(position));
                            intent.putExtra("seriesId", seriesId);
                            intent.putExtra("seriesName", seriesName);
                            context.startActivity(intent);
                        }
                    }
                });
            } else if (viewHolder instanceof CurrencyViewHolder) {

                CurrencyViewHolder holder = (CurrencyViewHolder) viewHolder;

                holder.titleView.setText(context.getString(R.string.season)+": " +(currentList.get(position).getName()));
                holder.episodeCountView.setText(currentList.get(position).getEpisodes().size() + " " + context.getString(R.string.episodes));
                int price = currentList.get(position).getPrice() != null ? currentList.get(position).getPrice() : 0;
                holder.priceView.setText(price + " TZS");


                String currency = currentList.get(position).getUserCurrency();
                String approxValue = currentList.get(position).getPriceInUserCurrency();

                holder.approxValueView.setText("Approx Value in INR : 1000");

                // An empty currency hides the approximate value, and an empty or "0" value is
                // shown as 0.00. For example, currency "USD" with "0" gives "Approx Value in USD :
                // 0.00".
                if (!currency.equals("")) {
                    if (approxValue.equals("") || approxValue.equals("0")) {
                        approxValue = "0.00";
                        holder.approxValueView.setText("Approx Value in " + currency + " : " + approxValue);
                    } else {
                        holder.approxValueView.setText("Approx Value in " + currency + " : " + approxValue);
                    }
                } else {
                    holder.approxValueView.setVisibility(View.GONE);
                }

                holder.itemView.setTag(R.string.price, currentList.get(position).getPrice());

                // Same open-or-subscribe rule as the plain season row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentList.get(position).getIsFree() || currentList.get(position).getIsSubscribed() || currentList.get(position).getEpisodes().isEmpty()) {
                            if (clickListener != null) {
                                clickListener.onSeasonClick(currentList.get(position));
                            }
                        } else {
                            //Open the subscription screen
                            Intent intent = new Intent(context, SubscriptionActivity.class);
                            intent.putExtra("tag", "season");
                            intent.putExtra("season", (Serializable) currentList.get(position));
                            intent.putExtra("seriesId", seriesId);
                            intent.putExtra("seriesName", seriesName);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        }

        public void setOnSeasonClickListener(OnSeasonClickListener listener) {
            this.clickListener = listener;
        }

        /**
         * notifyDataSetChanged is needed because the item count and every row's content may change
         * with the switch.
         */
        public void setSubscribedOnly(boolean subscribedOnly) {
            this.subscribedOnly = subscribedOnly;
            notifyDataSetChanged();
        }

        /**
         * Lets the fragment decide what opening a season does; the adapter calls it only when a
         * listener has been set.
         */
        public interface OnSeasonClickListener {
            void onSeasonClick(Season season);
        }

        /**
         * Caches the text views of the seasons_list_item row so binding does not look them up
         * again.
         */
        public class SeasonViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView episodeCountView;
            private TextView premiumView,priceView;
            private TextView subscribedView;

            public SeasonViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.text_view_season_title);
                this.episodeCountView = itemView.findViewById(R.id.text_view_episode_count);
                this.premiumView = itemView.findViewById(R.id.text_view_premium);
                this.subscribedView = itemView.findViewById(R.id.text_view_subscribed);
                this.priceView = itemView.findViewById(R.id.textView13);

            }
        }

        /**
         * Holder for the season_currency_list row, with the same fields as SeasonViewHolder plus
         * approxValueView.
         */
        private class CurrencyViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private TextView episodeCountView;
            private TextView premiumView, priceView;
            private TextView subscribedView, approxValueView;


            public CurrencyViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.text_view_season_title);
                this.episodeCountView = itemView.findViewById(R.id.text_view_episode_count);
                this.premiumView = itemView.findViewById(R.id.text_view_premium);
                this.subscribedView = itemView.findViewById(R.id.text_view_subscribed);
                this.priceView = itemView.findViewById(R.id.textView13);
                this.approxValueView = itemView.findViewById(R.id.text_view_subscribed);

            }
        }
    }
}
