package app.equalizer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import M0.d_2;

/**
 * Holds one AdView; the reference is final and set only here.
 */
public final class AdHolder implements OnInitializationCompleteListener {
    public final AdView adView;


    public AdHolder(AdView adView) {
        this.adView = adView;

    }

    /** Loads the banner once the ads SDK has finished initialising. */
    @Override
    public void onInitializationComplete() {
        adView.a(new d_2(new C.g(8)));
    }

}
