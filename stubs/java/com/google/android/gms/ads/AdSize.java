// Stand-in for the Google Mobile Ads SDK (not served here): only what AndroidLauncher calls, no network.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
