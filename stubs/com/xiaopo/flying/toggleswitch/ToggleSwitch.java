// Stand-in for the sticker library's toggle switch package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.toggleswitch;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {
    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
