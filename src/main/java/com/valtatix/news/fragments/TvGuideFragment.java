/*
 * Shows a TV guide as swipeable pages under a tab bar. Once the view is created and its views are
 * bound, setupTabs gives the pager a TVGuidePagerAdapter, links the tab layout to it, then
 * replaces each tab's default view with one built by the adapter.
 */
package com.valtatix.news.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.TVGuidePagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class TvGuideFragment extends Fragment {

    private TabCallbacks callbacks;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Setup tabs
     */
    private void setupTabs() {
        // The adapter is given the activity's fragment manager rather than this fragment's child
        // manager.
        TVGuidePagerAdapter tvGuidePagerAdapter = new TVGuidePagerAdapter(getActivity(), getActivity().getSupportFragmentManager());
        viewPager.setAdapter(tvGuidePagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.setSelectedTabIndicatorHeight(0); //remove tab indicator
        // Runs after setupWithViewPager because that call rebuilds the tab list from the adapter,
        // which would drop custom views set earlier; each index gets its view from createTabView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(tvGuidePagerAdapter.createTabView(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tvguide, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound tabLayout and viewPager, which setupTabs uses.
        setupTabs(); //setup tabs
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null; //clear callbacks
    }

    public interface TabCallbacks { //callbacks interface

    }
}
