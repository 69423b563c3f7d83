/*
 * Only sets up the screen: it inflates the guide layout, titles the toolbar from a string resource
 * and turns on the Up arrow. Everything below the toolbar comes from the layout itself.
 */
package com.valtatix.news;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.valtatix.news.main.BaseActivity;

/**
 * Hosts the TV guide. Its layout holds TvGuideFragment; Up returns to the dashboard, the parent
 * that the manifest names.
 */
public class TVGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tvguide_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
