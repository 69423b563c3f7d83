/*
 * Gives a fragment pager one PreRecordedProgramListingFragment per CategoryVideos entry, passing
 * the whole entry, and titles each tab with that entry's category name. createTabView inflates a
 * custom tab view whose text comes from the same getPageTitle.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtatix.news.R;
import com.valtatix.news.fragments.PreRecordedProgramListingFragment;
import com.valtatix.news.model.CategoryVideos;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    List<CategoryVideos> tabs;

    public TabPagerAdapter(Context context, FragmentManager fm, List<CategoryVideos> tabs){
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return PreRecordedProgramListingFragment.newInstance(tabs.get(position));
    }

    @Override
    public int getCount() {
        // tabs must be non-null, since its size is read directly.
        return tabs.size();
    }

    public View createTabView(int position) {
        // Inflating with no parent drops the root layout params of the item layout; the caller
        // attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_tab, null);
        TextView textView = view.findViewById(R.id.textView18);
        textView.setText(getPageTitle(position));

        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getCategoryName();
    }
}
