package app.equalizer;

import com.google.android.gms.ads.AdView;

/**
 * Holds one AdView; the reference is final and set only here.
 */
public final class AdHolder {
    public final AdView adView;


    public AdHolder(AdView adView) {
        this.adView = adView;

    }

}
