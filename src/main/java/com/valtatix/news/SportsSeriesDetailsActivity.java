/*
 * Hosts one fragment container for a sports series, showing either its seasons or the episodes of
 * one season. onCreate reads seriesId, page and type from the intent and shows the season
 * fragment. showEpisodes swaps in an episode fragment on the back stack. The toolbar title
 * switches between page and the season title, and the up button goes from episodes back to seasons
 * or closes the screen.
 */
package com.valtatix.news;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.fragments.SportsEpisodeFragment;
import com.valtatix.news.fragments.SportsSeasonFragment;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.Episode;

import java.util.List;

public class SportsSeriesDetailsActivity extends BaseActivity {

    @BindView(R.id.fragment_container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Defaults to 0 when the intent has no extras or no "seriesId" key, since Bundle.getInt
     * returns 0 for a missing key.
     */
    int seriesId;
    /**
     * type is passed to both fragments; page is the toolbar title at the season level and is also
     * passed to the episode fragment.
     */
    String type, page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_series);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            seriesId = extras.getInt("seriesId");
            page = extras.getString("page");
            type = extras.getString("type");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showSeasons(seriesId);
    }

    private void showSeasons(int seriesId) {

        toolbar.setTitle("");
        toolbarTitle.setText(page);

        SportsSeasonFragment seasonFragment = SportsSeasonFragment.newInstance(seriesId,type);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replaced without a back stack entry, so the season list is the root of the container.
        fragmentTransaction.replace(R.id.fragment_container, seasonFragment);
        fragmentTransaction.commit();
    }


    /**
     * Public entry point that shows the given episodes under the season title and records one back
     * stack entry so returning to the seasons is possible.
     */
    public void showEpisodes(List<Episode> episodes, String seasonTitle) {

        toolbar.setTitle("");
        toolbarTitle.setText(seasonTitle);

        SportsEpisodeFragment episodeFragment = SportsEpisodeFragment.newInstance(type,episodes, page, seasonTitle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Popping any earlier episode entry first keeps at most one "episode" entry, so opening
        // several seasons in turn does not pile up screens.
        fragmentManager.popBackStack();
        fragmentTransaction.replace(R.id.fragment_container, episodeFragment);
        fragmentTransaction.addToBackStack("episode");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // With an episode on the back stack, up pops it and shows the seasons again with the
            // page title; otherwise it finishes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                showSeasons(seriesId);
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the title to page on each resume.
        toolbar.setTitle("");
        toolbarTitle.setText(page);
    }
}
