// Stand-in for the ad service's LoadAdError (the service is not served here).
package com.google.android.gms.ads;

public class LoadAdError {}
