package com.valtatix.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that set their own content view afterwards replace this layout.
        setContentView(R.layout.activity_base);
    }
}
