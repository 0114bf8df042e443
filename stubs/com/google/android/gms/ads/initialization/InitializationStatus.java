// Plain stand-in for Google Mobile Ads (no ad server here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
