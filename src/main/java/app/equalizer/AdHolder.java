/*
 * Holds a banner view and, as the ads SDK's initialization listener, requests an ad into that view
 * once initialization completes.
 */
package app.equalizer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdHolder implements OnInitializationCompleteListener {
    /**
     * The banner that receives the ad request; it is fixed by the constructor.
     */
    public final AdView adView;


    public AdHolder(AdView adView) {
        this.adView = adView;

    }

    /** Loads the banner once the ads SDK has finished initialising. */
    @Override
    public void onInitializationComplete() {
        adView.loadAd(new AdRequest(new AdRequest.Builder(8)));
    }

}
