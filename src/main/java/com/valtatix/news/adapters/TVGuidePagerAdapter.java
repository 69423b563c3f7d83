/*
 * Provides eight TV guide pages, one for each day starting today, each a
 * TVGuideProgrammeListFragment for that day, and builds tab views titled with the day.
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
import com.valtatix.news.fragments.TVGuideProgrammeListFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TVGuidePagerAdapter extends FragmentStatePagerAdapter {

    Context context;

    public TVGuidePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The page position is the day offset from now: position 0 is today and position 7 is a
        // week ahead. Adding to DAY_OF_YEAR carries over into the next month or year.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_YEAR, position);
        return TVGuideProgrammeListFragment.newInstance(c.getTime());
    }

    @Override
    public int getCount() {
        return 8;
    }

    public View createTabView(int position) {
        // Inflated without a parent, with the same title text that getPageTitle returns.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView tabText = view.findViewById(R.id.textView18);
        tabText.setText( getPageTitle(position) );
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 uses the localized "today" string; later days show a two-digit day and a
        // two-digit month separated by a slash.
        if (position == 0)
            return context.getString(R.string.today);
        else {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DAY_OF_YEAR, position);
            SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM" );
            return sdf.format(c.getTime());
        }
    }


}
