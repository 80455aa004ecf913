// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (play-services-ads, not
// served by the registry): the banner ad view. Ads are a plain stand-in: no ad is ever requested
// or shown, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
