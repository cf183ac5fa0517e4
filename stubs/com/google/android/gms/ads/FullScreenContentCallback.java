// Stand-in for the ad service's FullScreenContentCallback (the service is not served here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
}
