// Stand-in for the Google Mobile Ads SDK (not served here): only what AndroidLauncher calls, no network.
// A plain View: it keeps its size, unit and the request it was asked to load, and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
