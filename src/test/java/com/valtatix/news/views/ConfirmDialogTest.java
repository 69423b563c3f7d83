package com.valtatix.news.views;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valtatix.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void eachButtonCallsThePairOfMethodsThatTheCallerOverrides() {
        final List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(RuntimeEnvironment.getApplication(), "Logout", "Sure?", "Cancel", "Logout", false);
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                calls.add("negative");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        dialog.findViewById(R.id.dialog_negative).performClick();
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("[negative, confirm]", calls.toString());

        ConfirmDialog message = new ConfirmDialog(RuntimeEnvironment.getApplication(), "Done", "Saved.", null, "OK", false);
        message.show();
        assertEquals(View.GONE, message.findViewById(R.id.dialog_negative).getVisibility());
        assertEquals(View.GONE, message.getProgressLayout().getVisibility());
    }
}
