/*
 * Runs the news section inside one fragment container. The category listing is added only on first
 * creation. After a configuration change the fragment manager restores it, and a second add would
 * stack a duplicate. openNewsDetail is called from list rows. It puts a detail fragment on top and
 * records the change on the back stack, so Back undoes it.
 */
package com.valtatix.news.tempHolderForUnusedActs;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.valtatix.news.R;
import com.valtatix.news.fragments.NewsCategoryListingFragment;
import com.valtatix.news.fragments.NewsDetailFragment;
import com.valtatix.news.main.BaseActivity;

/**
 * Hosts the news: the category tabs first, and a news item's page over them once it is chosen.
 * Back returns from the page to the tabs; Up returns to the dashboard, the parent that the
 * manifest names.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.news_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new NewsCategoryListingFragment())
                    .commit();
        }
    }

    /**
     * NewsDetailFragment reads the item's id under "id". The listing is hidden, not replaced: its
     * pager's pages live in this activity's fragment manager and would come back without views.
     */
    public void openNewsDetail(int newsId) {
        Bundle args = new Bundle();
        args.putInt("id", newsId);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        // The hide and the add form a single back-stack entry, so one Back both removes the detail
        // page and shows the listing again.
        getSupportFragmentManager().beginTransaction()
                .hide(getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
