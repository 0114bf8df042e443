// Plain stand-in for Google Mobile Ads (no ad server here): a banner view that is never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad ever loads here, so the listener is never called.
     */
    public void setAdListener(AdListener adListener) {
    }

    /**
     * There is no ad server, so the banner stays empty and onAdLoaded is never called.
     */
    public void loadAd(AdRequest request) {
    }
}
