/* Stand-in for AndroidX AppCompat's alert dialog builder, over android.app.AlertDialog. */
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ui.AlertParams;

public class AlertBuilder {
  public final AlertParams params = new AlertParams();
  public final Context context;

  public AlertBuilder(Context context) {
    this.context = context;
  }

  public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
    params.negativeButtonText = text;
    params.negativeButtonListener = listener;
    return this;
  }

  public AlertDialog create() {
    return new AlertDialog.Builder(context)
        .setMessage(params.message)
        .setView(params.view)
        .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
        .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
        .create();
  }
}
