/*
 * Shows on-demand videos as tabs: an "All" tab plus one tab for each category name found in the
 * videos. onResume calls fetchCategories, which reads the language, access token and user id from
 * shared preferences and requests the video list. The response goes to populateTabs, which groups
 * the videos, builds a TabPagerAdapter and attaches it to the pager and the tab layout. Because
 * the fetch runs on every resume, the tabs are rebuilt each time the fragment returns to the
 * foreground.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.TabPagerAdapter;
import com.valtatix.news.model.CategoryVideos;
import com.valtatix.news.model.CategorizedVideo;
import com.valtatix.news.model.VideoList;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PreRecordedFragment extends Fragment {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.progressLayout)
    View progressLayout;

    public PreRecordedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_recorded, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView requests the list again after every pause, not
        // just once.
        fetchCategories();
    }

    private void fetchCategories() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences("azam_tv_shared_pref",
                Context.MODE_PRIVATE);
        String languageCode = sharedPref.getString("LangSharedPrefKey", "en");
        String accesstoken = sharedPref.getString("accesstoken_sharedpref_key", null);
        int userId=sharedPref.getInt("useId",0);
        // Without a stored token no request is made, and the progress layout is left as it is.
        if (accesstoken != null) {
            RetrofitFactory.getMainRetrofit().create(ApiService.class).getVideoOnDemand(languageCode, accesstoken,userId).enqueue(new Callback<VideoList>() {
                @Override
                public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                    // The spinner is hidden for every response, including one with no body;
                    // populateTabs then shows "No Data" for a null body.
                    progressLayout.setVisibility(View.GONE);

                    populateTabs(response.body());
                }

                @Override
                public void onFailure(Call<VideoList> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);

                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Collects category names in first-seen order, then gives each name every video that lists it.
     * For example, video A in news and sport plus video B in sport give the tabs All [A, B], news
     * [A] and sport [A, B].
     */
    private void populateTabs(VideoList videoList) {
        if (videoList != null && videoList.getVideos() != null) {

            List<CategoryVideos> tabCategories = new ArrayList<>();
            CategoryVideos all = new CategoryVideos();
            all.setCategoryName("All");
            all.setVideosList(videoList.getVideos());
            tabCategories.add(all);
            // A list with contains checks is used so that tab order follows the order in which
            // names first appear.
            ArrayList<String> categoryNames = new ArrayList<String>();
            for (int i = 0; i < videoList.getVideos().size(); i++) {
                for (int j = 0; j < videoList.getVideos().get(i).getCategories().size(); j++) {
                    if (!categoryNames.contains(videoList.getVideos().get(i).getCategories().get(j).getCategoryName())) {
                        categoryNames.add(videoList.getVideos().get(i).getCategories().get(j).getCategoryName());
                    }
                }
            }
            for (int i = 0; i < categoryNames.size(); i++) {
                CategoryVideos categoryVideos = new CategoryVideos();
                ArrayList<CategorizedVideo> videos = new ArrayList<>();
                for (int j = 0; j < videoList.getVideos().size(); j++) {
                    for (int k = 0; k < videoList.getVideos().get(j).getCategories().size(); k++) {
                        if (categoryNames.get(i).equals(videoList.getVideos().get(j).getCategories().get(k).getCategoryName())) {
                            videos.add(videoList.getVideos().get(j));
                        }
                    }
                }
                categoryVideos.setCategoryName(categoryNames.get(i));
                categoryVideos.setVideosList(videos);
                tabCategories.add(categoryVideos);
            }
            // The index in tabCategories is the tab position.
            TabPagerAdapter adapter = new TabPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), tabCategories);

            viewPager.setAdapter(adapter);
            // The tabs exist only after this call, so the custom tab views below must be set
            // afterwards.
            tabLayout.setupWithViewPager(viewPager,true);
            tabLayout.setSelectedTabIndicatorHeight(0);

            // Replaces each tab's default content with the adapter's own view for that position.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(adapter.createTabView(i));
            }
        } else {
            Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
        }
    }
}
