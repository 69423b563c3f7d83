/*
 * Shows a details screen for the LiveChannel passed in the extras under the key from
 * R.string.program. The toolbar shows the sports title and an up arrow, and the description text
 * shows the channel's name. On debuggable builds from KitKat on, it also turns on WebView contents
 * debugging.
 */
package com.valtatix.news;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.valtatix.news.model.LiveChannel;

public class SportsChannelDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.textView41)
    TextView divider;

    @BindView(R.id.textView45)
    TextView recommendedTitleTextView;

    @BindView(R.id.textView48)
    TextView recommendedTitleLine;

    @BindView(R.id.textView56)
    TextView descriptionTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressLayout)
    View progressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null when the activity starts without extras, and setupDescription reads it.
     */
    LiveChannel channel;

    private void setupDescription() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The FLAG_DEBUGGABLE bit is set only when the app is built debuggable, so release
            // builds skip this.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }


        descriptionTextView.setText(channel.getChannelName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channel = (LiveChannel) bundle.getSerializable(getString(R.string.program));
        }

        // The toolbar's own title is blanked so that only toolbarTitle shows the heading.
        toolbar.setTitle("");
        toolbarTitle.setText(getString(R.string.title_sports));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setupDescription();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow sends android.R.id.home, which closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
