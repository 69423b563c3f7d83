/*
 * A reusable two-button dialog. Its texts are fixed at construction and laid out in onCreate,
 * which runs on the first show. The buttons report through an optional listener. Neither button
 * dismisses the dialog, so without a listener a tap does nothing and the dialog stays open.
 * Callers close it with dismissDialog and can show getProgressLayout while work runs.
 */
package com.valtatix.news.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.news.R;

/**
 * A dialog with a title, a message, a negative and a positive button, and a progress layout that
 * callers show while a request runs. A null negative label hides that button.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Callers override one of the two pairs: the negative button calls onNegativeClick and
     * onCancel, the positive button onPositiveClick and onConfirm.
     */
    public interface ConfirmDialogListener {
        default void onNegativeClick() {
        }

        default void onPositiveClick() {
        }

        default void onCancel() {
        }

        default void onConfirm() {
        }
    }

    private final String title;
    private final String message;
    private final String negative;
    private final String positive;
    /**
     * The listener is read at tap time, not in onCreate, so one set after showing still gets the
     * clicks.
     */
    private ConfirmDialogListener listener;
    /**
     * Null until onCreate has run, so getProgressLayout returns null before the first show.
     */
    private View progressLayout;

    public ConfirmDialog(Context context, String title, String message, String negative, String positive, boolean cancelable) {
        super(context);
        this.title = title;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        progressLayout = findViewById(R.id.dialog_progress);

        Button negativeButton = findViewById(R.id.dialog_negative);
        // The positive label has no such case: a null there just leaves the button blank.
        if (negative == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negative);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Both callbacks fire, in this order, so a listener that implements either
                    // pair gets the tap.
                    listener.onNegativeClick();
                    listener.onCancel();
                }
            }
        });

        Button positiveButton = findViewById(R.id.dialog_positive);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPositiveClick();
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Hidden until a caller shows it.
     */
    public View getProgressLayout() {
        return progressLayout;
    }
}
