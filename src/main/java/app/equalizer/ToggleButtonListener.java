/*
 * Flips a button between half and full opacity and toggles mute on the activity; both mode
 * branches do exactly the same thing.
 */
package app.equalizer;

import android.view.View;
import android.widget.Button;

import com.renveTec.MainActivity;

public final class ToggleButtonListener implements View.OnClickListener {
  public final Button button;
  public final int mode;
  public final MainActivity activity;

  public ToggleButtonListener(MainActivity activity, Button button, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.button = button;
  }

  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        // Alpha serves as the button's state: exactly 0.5 counts as dimmed and is restored to
        // full, and any other value is dimmed to 0.5.
        if (((double) button.getAlpha()) == 0.5d) {
          button.setAlpha(1.0f);
        } else {
          button.setAlpha(0.5f);
        }
        activity.toggleMute();
        break;
      default:
        if (((double) button.getAlpha()) == 0.5d) {
          button.setAlpha(1.0f);
        } else {
          button.setAlpha(0.5f);
        }
        activity.toggleMute();
        break;
    }
  }
}
