/*
 * Lists radio channels and plays the chosen one. onCreate sets up the toolbar and fetches the
 * channel list asynchronously. A body that holds a list goes to showChannels, which shows the
 * names in a simple list view. It keeps the channel objects so that a tap can find the stream URL
 * by position. A tap starts playback through the audio streaming manager's instance and names the
 * channel in the now-playing line.
 */
package com.valtatix.news.musicplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valtatix.news.R;
import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.Channel;
import com.valtatix.news.model.ChannelListResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import dm.audiostreamer.AudioStreamingManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The radio: the channels from the server in a list; a tap plays that channel through the audio
 * streamer, which a starting video stops (BaseActivity.onPlay).
 */
public class MusicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.radio);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RetrofitFactory.getMainRetrofit().create(ApiService.class).getRadioList()
                .enqueue(new Callback<ChannelListResponse>() {
                    @Override
                    public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                        // A failure or an empty body leaves the list blank, and only the stack
                        // trace is printed.
                        if (response.body() != null && response.body().getChannels() != null) {
                            showChannels(response.body().getChannels());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void showChannels(final List<Channel> channels) {
        // The names are copied in the same order as the channels, so a row's position is also the
        // index of its channel.
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        ListView list = findViewById(R.id.radio_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // channels is the server's list, which the listener keeps after showChannels
                // returns.
                Channel channel = channels.get(position);
                AudioStreamingManager.getInstance(MusicActivity.this).play(channel.getChannelUrl());
                ((TextView) findViewById(R.id.now_playing)).setText(getString(R.string.now_playing, channel.getName()));
            }
        });
    }
}
