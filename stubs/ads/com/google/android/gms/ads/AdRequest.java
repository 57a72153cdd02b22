// Stand-in for the ads SDK's AdRequest (the SDK is not served): an empty request, for the AdView
// and InterstitialAd stand-ins, which serve no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
