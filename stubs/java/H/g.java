/*
 * Stand-in for AndroidX AppCompat's alert dialog builder: f holds the parameters (e.b_2), h(text,
 * listener) sets the positive button and f() creates the dialog through alert.AlertBuilder.
 */
package H;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import alert.AlertBuilder;
import e.b_2;

public final class g {
  public final Object f = new b_2();
  private final AlertBuilder builder;

  public g(Context context) {
    builder = new AlertBuilder(context);
  }

  public final g h(CharSequence text, DialogInterface.OnClickListener listener) {
    builder.params.positiveButtonText = text;
    builder.params.positiveButtonListener = listener;
    return this;
  }

  public final AlertDialog f() {
    builder.params.message = ((b_2) f).f;
    return builder.create();
  }
}
