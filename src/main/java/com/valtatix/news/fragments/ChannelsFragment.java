package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.e.a.d_2;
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

import d.l;

import java.util.ArrayList;

public class ChannelsFragment extends d_2 {

    @BindView
    View progressBar;

    @BindView
    TextView dividerView;

    @BindView
    ViewPager viewPager;

    @BindView
    RecyclerView tabRecyclerView;

    ArrayList<CategorySummary> categories;

    ArrayList<Channel2> channels;

    private OnChannelsFragmentInteractionListener listener;

    public interface OnChannelsFragmentInteractionListener {
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (j() != null) {

        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_channels, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        loadCategories();

    }

    private void loadCategories() {
        SharedPreferences sharedPreferences = n().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");
        if (accessToken == null) return;

        d.b_2<CategoryResponse> call = RetrofitFactory.getMainRetrofit().a(ApiService.class).getCategories(language, accessToken);
        call.a(new d.d_2<CategoryResponse>() {
            @Override
            public void a(d.b_2<CategoryResponse> call, l<CategoryResponse> response) {
                try {
                    CategoryResponse categoryResponse = response.c();
                    ArrayList<CategorySummary> caregories = categoryResponse.getCategory();
                    categories = caregories;
                    loadChannels();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.b_2<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void displayContent() {
        setupTabRecyclerView();
        dividerView.setVisibility(View.VISIBLE);
        setupViewPager();

    }

    private void setupViewPager() {
        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(n(), n().k(), categories, channels, new ChannelPagerAdapter.ChannelGroupListener() {
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position) {
                ChannelGroupsAdapter adapter = (ChannelGroupsAdapter) tabRecyclerView.getAdapter();
                adapter.setSelectedIndex(position);
                tabRecyclerView.setAdapter(adapter);
                tabRecyclerView.b(position);
                adapter.c();
            }

            @Override
            public void a(int i, float v, int i2) {

            }

            @Override
            public void b(int i) {

            }
        });
    }

    private void setupTabRecyclerView() {
        if (categories == null) return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(n());
        linearLayoutManager.b(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        ChannelGroupsAdapter groupsAdapter = new ChannelGroupsAdapter(n(), categories, new ChannelGroupsAdapter.GroupSelectionListener() {
            @Override
            public void onGroupSelected(int selectedIndex) {
                viewPager.a(selectedIndex, true);
                ChannelGroupsAdapter adapter = (ChannelGroupsAdapter) tabRecyclerView.getAdapter();
                tabRecyclerView.setAdapter(adapter);
                adapter.c();
            }
        });

        tabRecyclerView.setAdapter(groupsAdapter);
    }

    private void loadChannels() {
        SharedPreferences sharedPreferences = n().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        String language = sharedPreferences.getString("LangSharedPrefKey", "en");
        int userId = sharedPreferences.getInt("useId", 0);
        if (accessToken == null) return;

        d.b_2<ChannelsResponse> call = RetrofitFactory.getMainRetrofit().a(ApiService.class).getChannels(language, accessToken, userId);
        call.a(new d.d_2<ChannelsResponse>() {
            @Override
            public void a(d.b_2<ChannelsResponse> call, l<ChannelsResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    ChannelsResponse channelResponse = response.c();
                    int status = channelResponse.getStatus();
                    switch (status) {
                        case 200:
                            channels = channelResponse.getChannels();
                            displayContent();
                            break;
                        case 255:
                            LoginNavigator.openLogin(n());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.b_2<ChannelsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof OnChannelsFragmentInteractionListener) {
            listener = (OnChannelsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChannelsFragmentInteractionListener");
        }
    }

    @Override
    public void c() {
        super.c();
        listener = null;
    }
}
