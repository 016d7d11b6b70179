// Stand-in for the AdMob ad request: it carries nothing, since the stand-in loads no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
