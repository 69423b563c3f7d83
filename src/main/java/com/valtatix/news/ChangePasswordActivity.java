package com.valtatix.news;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.main.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Changes the password. textInputLayout1, 2 and 3 wrap the old, new and confirm fields, so
 * textInputLayoutNewPassword carries the confirm-field errors.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.textInputLayout1)
    TextInputLayout textInputLayoutOldPassword;
    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.textInputLayout3)
    TextInputLayout textInputLayoutNewPassword;

    //button
    @BindView(R.id.ChangeSubmitButton_textContent)
    TextView ChangeTextContent;
    @BindView(R.id.ChangeSubmitButton_progress)
    ProgressBar ChangeSubmitProgressContent;
    @BindView(R.id.ChangeSubmitButton)
    View ChangeSubmitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Binding must follow setContentView so the ids resolve against this layout.
        ButterKnife.bind(this);

        // These fields are looked up directly, not bound, and are handed to the click listener,
        // which reads them on submit.
        final EditText oldPasswordField = (EditText)findViewById(R.id.oldpassword);
        final EditText passwordField = (EditText)findViewById(R.id.password);
        final EditText confirmField = (EditText)findViewById(R.id.confpassword);

        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.change_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The listener keeps a reference to the activity so it can reach the bound error layouts
        // and the submit button.
        ChangeSubmitButton.setOnClickListener(new ChangePasswordActivity$1(this, oldPasswordField, passwordField, confirmField));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
