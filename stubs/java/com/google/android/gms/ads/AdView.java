/* Plain stand-in for the ads SDK's banner view: a load shows an "Ad" placeholder; nothing is fetched. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;


public final class AdView extends FrameLayout {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void loadAd(AdRequest request) {
    // Repeat loads do nothing here, while the SDK loads a new ad on each call.
    if (getChildCount() > 0) return;
    TextView placeholder = new TextView(getContext());
    placeholder.setText("Ad");
    placeholder.setTextColor(Color.BLACK);
    placeholder.setBackgroundColor(Color.LTGRAY);
    addView(placeholder);
  }
}
