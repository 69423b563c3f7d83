/*
 * Feeds a pager with three TransactionListFragment pages, numbered 0 to 2, each built from its
 * page position and the same Catalog.
 */
package com.valtatix.news.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtatix.news.TransactionListFragment;
import com.valtatix.news.model.Catalog;

public class TransactionPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private Catalog history;

    public TransactionPagerAdapter(Context context, FragmentManager fm, Catalog history) {
        super(fm);
        this.context = context;
        this.history = history;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter can destroy pages and
        // call this again to recreate them.
        return TransactionListFragment.newInstance(position, history);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
