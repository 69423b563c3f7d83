/*
 * Shows the channel detail layout and installs its toolbar as the action bar; it does no other
 * setup.
 */
package com.valtatix.news;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.valtatix.news.main.BaseActivity;

public class ChannelDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

    }
}
