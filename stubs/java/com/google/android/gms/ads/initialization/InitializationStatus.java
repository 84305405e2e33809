// Stand-in for the Google Mobile Ads SDK (not served here): only what AndroidLauncher calls, no network.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
