/*
 * Start-up launcher: runs the real MainActivity under Robolectric (create, start, resume), lets
 * the posted layout tasks run, and prints what the screen shows: each shown view's id, text and
 * alpha, and any dialog. Run it with the README's start command; -Dvolume=N sets the emulated
 * device's music volume (0 to 15, default 7) first.
 */
package launch;

import android.app.Dialog;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveTec.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() {
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService("audio");
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.getInteger("volume", 7), 0);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs the tasks already posted to the main looper, so the views are printed after those tasks
    // have run.
    ShadowLooper.idleMainLooper();
    System.out.println("== MainActivity ==");
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      TextView message = dialog.findViewById(android.R.id.message);
      System.out.println("dialog: " + (message == null ? dialog : message.getText()));
    }
  }

  private static void print(View view, String indent) {
    // A hidden or gone view is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) return;
    String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
        + " alpha=" + view.getAlpha() + (view.getTranslationY() != 0 ? " y=" + view.getY() : ""));
    if (view instanceof ViewGroup) {
      for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) print(((ViewGroup) view).getChildAt(k), indent + "  ");
    }
  }
}
