// Plain stand-in for Google Mobile Ads (no ad server here): no ad ever loads, so none is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
