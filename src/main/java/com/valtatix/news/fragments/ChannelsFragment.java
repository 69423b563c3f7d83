/*
 * Loads channel categories and then channels from the API, and shows them as a horizontal category
 * strip above a ViewPager of channel groups. The two requests run in sequence. The category
 * response stores the list and starts the channel request, and a status-200 channel response
 * stores the channels and builds both widgets. The strip and pager keep each other in step:
 * tapping a category moves the pager, and a page change highlights and scrolls to the matching
 * category. The host activity must implement the listener interface, or attaching fails.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.ChannelGroupsAdapter;
import com.valtatix.news.adapters.ChannelPagerAdapter;
import com.valtatix.news.model.CategoryResponse;
import com.valtatix.news.model.CategorySummary;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.ChannelsResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.valtatix.news.util.LoginNavigator;

import retrofit2.Response;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;

public class ChannelsFragment extends Fragment {

    /**
     * Progress overlay, hidden when either request fails or when the channel request returns, but
     * not after the category request alone.
     */
    @BindView(R.id.progressLayout)
    View progressBar;

    @BindView(R.id.divider)
    TextView dividerView;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tab_recyclerView)
    RecyclerView tabRecyclerView;

    /**
     * Set by the category callback and read when the strip and pager are built. It is always
     * assigned before channels, because the channel request starts only from that callback.
     */
    ArrayList<CategorySummary> categories;

    ArrayList<Channel2> channels;

    private OnChannelsFragmentInteractionListener listener;

    public interface OnChannelsFragmentInteractionListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_channels, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadCategories();

    }

    private void loadCategories() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");
        // With no stored token, no request is made and the progress view is left as it is.
        if (accessToken == null) return;

        Call<CategoryResponse> call = RetrofitFactory.getMainRetrofit().create(ApiService.class).getCategories(language, accessToken);
        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                try {
                    // A null body throws when it is read. The catch then hides the progress view.
                    CategoryResponse categoryResponse = response.body();
                    categories = categoryResponse.getCategory();
                    // Chained here so that the pager is built only after the categories are known.
                    loadChannels();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    private void displayContent() {
        // The strip is built first because the pager's page listener reads the strip's adapter.
        setupTabRecyclerView();
        dividerView.setVisibility(View.VISIBLE);
        setupViewPager();

    }

    private void setupViewPager() {
        // Categories and channels both go to the pager adapter, and the listener passed is an
        // empty implementation of its interface.
        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), categories, channels, new ChannelPagerAdapter.ChannelGroupListener() {
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs both for swipes and for setCurrentItem from a strip tap. Example: moving to
                // page 2 marks index 2 in the strip adapter, scrolls the strip to item 2 and
                // redraws all items with the new index.
                ChannelGroupsAdapter adapter = (ChannelGroupsAdapter) tabRecyclerView.getAdapter();
                adapter.setSelectedIndex(position);
                tabRecyclerView.setAdapter(adapter);
                tabRecyclerView.smoothScrollToPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupTabRecyclerView() {
        // With no categories, the strip gets no adapter.
        if (categories == null) return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        ChannelGroupsAdapter groupsAdapter = new ChannelGroupsAdapter(getActivity(), categories, new ChannelGroupsAdapter.GroupSelectionListener() {
            @Override
            public void onGroupSelected(int selectedIndex) {
                // setCurrentItem to a new position fires onPageSelected, which sets the selected
                // index and scrolls the strip. This handler therefore only moves the pager and
                // refreshes.
                viewPager.setCurrentItem(selectedIndex, true);
                ChannelGroupsAdapter adapter = (ChannelGroupsAdapter) tabRecyclerView.getAdapter();
                tabRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

        tabRecyclerView.setAdapter(groupsAdapter);
    }

    private void loadChannels() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");
        // Read from the useId key, defaulting to 0 when no value is stored.
        int userId = sharedPreferences.getInt("useId", 0);
        if (accessToken == null) return;

        Call<ChannelsResponse> call = RetrofitFactory.getMainRetrofit().create(ApiService.class).getChannels(language, accessToken, userId);
        call.enqueue(new Callback<ChannelsResponse>() {
            @Override
            public void onResponse(Call<ChannelsResponse> call, Response<ChannelsResponse> response) {
                // The progress view is hidden before the status check, so it goes away whatever
                // the status.
                progressBar.setVisibility(View.GONE);
                try {
                    ChannelsResponse channelResponse = response.body();
                    int status = channelResponse.getStatus();
                    // Only 200 and 255 are handled; any other status leaves the content unbuilt
                    // and shows no message.
                    switch (status) {
                        case 200:
                            channels = channelResponse.getChannels();
                            displayContent();
                            break;
                        case 255:
                            // Status 255 opens the login screen and displays no content.
                            LoginNavigator.openLogin(getActivity());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChannelsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // Fails at attach time if the host does not implement the interface.
        super.onAttach(context);
        if (context instanceof OnChannelsFragmentInteractionListener) {
            listener = (OnChannelsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChannelsFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the host after detach.
        listener = null;
    }
}
