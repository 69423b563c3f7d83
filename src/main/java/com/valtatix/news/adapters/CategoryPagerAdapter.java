/*
 * Gives a fragment pager one NewsListingFragment per category, built from the category's name, and
 * uses the same name as the tab title. With a null list the pager has no pages, and the title
 * falls back to a string resource.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtatix.news.R;
import com.valtatix.news.fragments.NewsListingFragment;
import com.valtatix.news.model.CategoryName;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    ArrayList<CategoryName> categories;

    public CategoryPagerAdapter(Context context, FragmentManager fm,
                                ArrayList<CategoryName> categories) {
        super(fm);
        this.context = context;
        this.categories = categories;

        Log.e("CatgoryFrgmntPagerAdptr","Constructor");
    }

    /**
     * Returns the news listing fragment for the category at the given position.
     */
    @Override
    public Fragment getItem(int position) {
        Log.e("getItem","called");
        // Each call builds a new fragment from the name alone. Keeping and restoring fragment
        // state is left to FragmentStatePagerAdapter.
        return NewsListingFragment.newInstance(categories.get(position).getName());
    }

    @Override
    public int getCount() {
        return categories == null?0:categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (categories != null)
            return categories.get(position).getName();
        // Reached only when the list is null.
        return context.getString(R.string.home);
    }
}
