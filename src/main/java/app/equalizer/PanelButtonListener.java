/*
 * Opens or closes one effect panel. Clicking an inactive button marks it active, asks the activity
 * to reset the other buttons, and shows the bass panel (mode 0) or the equalizer panel. Clicking
 * the active button hides the panel in portrait; in landscape it hides the panel only if
 * pairedButton is also active. Both branches are the same apart from which panel is shown.
 */
package app.equalizer;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import com.renveTec.MainActivity;

/**
 * Toggles the bass panel (mode 0) or the equalizer panel (other modes). Alpha 0.5 marks the active
 * button, and 0.5 is exact in float, so == matches values set by setAlpha(0.5f).
 */
public final class PanelButtonListener implements View.OnClickListener {
  public final MainActivity activity;
  public final Button button;
  public final int mode;
  public final Button pairedButton;

  public PanelButtonListener(MainActivity activity, Button button, Button pairedButton, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.button = button;
    this.pairedButton = pairedButton;
  }

  public final void onClick(View view) {
    Button pairedButton = this.pairedButton;
    MainActivity activity = this.activity;
    Button button = this.button;
    switch (this.mode) {
      case 0:
        // Widening to double keeps the comparison exact, because 0.5f converts to exactly 0.5.
        if (((double) button.getAlpha()) == 0.5d) {
          // In portrait, tapping the active button closes its panel. In landscape it closes
          // only if the paired button is active too; otherwise the tap does nothing.
          if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            button.setAlpha(1.0f);
            // The button is reset to full alpha before the panel is hidden, so the next tap opens
            // the panel again.
            activity.hideEffectPanel(false);
            return;
          } else if (((double) pairedButton.getAlpha()) == 0.5d) {
            button.setAlpha(1.0f);
            activity.hideEffectPanel(false);
            return;
          } else {
            return;
          }
        } else {
          // Setting alpha 0.5 here is what later taps read as the active state.
          button.setAlpha(0.5f);
          activity.resetOtherButtons(button);
          activity.showBassPanel();
          return;
        }
      default:
        if (((double) button.getAlpha()) == 0.5d) {
          if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            button.setAlpha(1.0f);
            activity.hideEffectPanel(false);
            return;
          } else if (((double) pairedButton.getAlpha()) == 0.5d) {
            button.setAlpha(1.0f);
            activity.hideEffectPanel(false);
            return;
          } else {
            return;
          }
        } else {
          button.setAlpha(0.5f);
          activity.resetOtherButtons(button);
          // Same path as mode 0, but showing the equalizer panel.
          activity.showEqPanel();
          return;
        }
    }
  }
}
