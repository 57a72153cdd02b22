// Stand-in for the ads SDK's AdSize (the SDK is not served).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
