/*
 * Stand-in for a class of an ad SDK that is not served: there is no ad server, so this plain
 * replacement only lets the app's own ad code run. Called members only.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The AdChoices view: a plain label laid out in the given orientation. */
public class AdOptionsView extends LinearLayout {

    public enum Orientation {
        HORIZONTAL
    }

    /**
     * Ignores all but the context; the SDK's view uses ad, orientation, size.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout, Orientation orientation, int iconSizeDp) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(context);
        label.setText("AdChoices");
        addView(label);
    }
}
