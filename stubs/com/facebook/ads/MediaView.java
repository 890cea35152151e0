/*
 * Stand-in for a class of an ad SDK that is not served: there is no ad server, so this plain
 * replacement only lets the app's own ad code run. Called members only.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ad's icon view; the stand-in has no media to draw in it. */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
