/*
 * Shows news subcategories as swipeable tabs. Once the view exists, loadCategories reads the saved
 * access token and language and requests the subcategory list. On success it builds a pager
 * adapter from the list, links the tab strip to the pager and hides the progress bar and overlay.
 * Any error in the request, or in handling the reply, hides the same views and shows a short error
 * toast. With no saved token no request is sent, so the loading views stay up.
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
import com.valtatix.news.adapters.CategoryPagerAdapter;
import com.valtatix.news.model.CategoriesResponse;
import com.valtatix.news.model.CategoryName;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;

public class NewsCategoryListingFragment extends Fragment {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.progress_bar)
    View progress_bar;
    @BindView(R.id.overlay)
    View overlay;
    /**
     * Null until the first successful reply; the same list is handed to the pager adapter.
     */
    ArrayList<CategoryName> categories;
    CategoryPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding here fills the view fields that loadCategories and its callbacks use later.
        ButterKnife.bind(NewsCategoryListingFragment.this, rootView);

        return rootView;
    }

    private void loadCategories() {
        String accessToken;
        String language;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Context.MODE_PRIVATE);
        // A missing token gives null, which skips the request below.
        accessToken = sharedPreferences.getString("accesstoken_sharedpref_key", null);
        // Falls back to "en" when no language has been saved.
        language = sharedPreferences.getString("LangSharedPrefKey", "en");

        if (accessToken != null){
            // The third argument is the text of the R.string.news resource, so it follows the
            // app's resources for the current locale.
            RetrofitFactory.getMainRetrofit().create(ApiService.class).
                    getNewsSubcategories(language, accessToken, getString(R.string.news)).
                    enqueue(new Callback<CategoriesResponse>() {
                        @Override
                        public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                            try {
                                // Any exception in this block, such as a null body, hides the
                                // loading views and shows a general error.
                                categories = response.body().getCategories();
                                // Pages are managed by the activity's fragment manager, not by
                                // this fragment's child manager.
                                adapter = new CategoryPagerAdapter(getActivity(), getActivity()
                                        .getSupportFragmentManager(), categories);
                                viewPager.setAdapter(adapter);
                                // The adapter must be set first, because setupWithViewPager builds
                                // the tabs from the pager's current adapter.
                                tabLayout.setupWithViewPager(viewPager);
                                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                                progress_bar.setVisibility(View.GONE);
                                overlay.setVisibility(View.GONE);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                // Reuses the failure path so both kinds of error end the same way,
                                // with the loading views hidden and the toast shown.
                                onFailure(call, exception);
                            }
                        }

                        @Override
                        public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                            t.printStackTrace();
                            progress_bar.setVisibility(View.GONE);
                            overlay.setVisibility(View.GONE);
                            Toast.makeText(progress_bar.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs on every view creation, so a recreated view sends a fresh request.
        loadCategories();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the adapter reference when the fragment leaves its activity.
        adapter = null;
    }
}
