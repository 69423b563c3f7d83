/*
 * Pages a channel's programme schedule by day, each page a ChannelsProgrammeListFragment for one
 * date and channel name. Tab labels read "today" for the first page and day/month for the rest,
 * and createDayTabView wraps a label in the shared tab layout.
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
import com.valtatix.news.fragments.ChannelsProgrammeListFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProgrammeDatePagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    String channelName;

    public ProgrammeDatePagerAdapter(Context context, FragmentManager fm, String channelName) {
        super(fm);

        this.context = context;
        this.channelName = channelName;
    }

    @Override
    public Fragment getItem(int position) {
        // Page n is the current time plus n days. Adding to DAY_OF_YEAR rolls over into the next
        // year.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Page 0 is today's time and page 7 is one week on.
        cal.add(Calendar.DAY_OF_YEAR, position);

        return ChannelsProgrammeListFragment.newInstance(cal.getTime(), channelName);
    }

    @Override
    public int getCount() {
        // Today plus the seven days after it.
        return 8;
    }

    /**
     * Inflated without a parent, so the XML layout parameters of the tab's root are not applied
     * until the view is added somewhere.
     */
    public View createDayTabView(int position) {
        View tabView = LayoutInflater.from(context)
                .inflate(R.layout.item_tab, null);

        TextView tabText = tabView.findViewById(R.id.textView18);
        tabText.setText(getPageTitle(position));

        return tabView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.today);
        }

        // Same day arithmetic as getItem, so each title names the date its page shows.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, position);

        // Zero-padded day, then month, five characters in all.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM");
        return formatter.format(cal.getTime());
    }
}
