/* Stand-in for the toggle switch library (served by no registry): its two-position switch. */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {
    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
