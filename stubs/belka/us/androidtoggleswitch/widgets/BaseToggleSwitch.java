/* Stand-in for the toggle switch library (served by no registry): its base widget. */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of labels, one of which is checked. The labels come from android:entries. Checking a
 * position, by a tap or in code, tells the listener.
 */
public class BaseToggleSwitch extends LinearLayout {

    /**
     * Told the position that became checked.
     */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener listener;
    private int checkedPosition = -1;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = array.getTextArray(0);
        array.recycle();
        if (labels == null) {
            labels = new CharSequence[0];
        }
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 8, 24, 8);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position != checkedPosition) {
                        setCheckedTogglePosition(position);
                    }
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        show();
        if (listener != null) {
            listener.onToggleSwitchChangeListener(position, true);
        }
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            label.setBackgroundColor(checked ? Color.rgb(0, 121, 107) : Color.rgb(224, 224, 224));
            label.setTextColor(checked ? Color.WHITE : Color.BLACK);
        }
    }
}
