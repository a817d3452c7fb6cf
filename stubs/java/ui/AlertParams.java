/* Stand-in for AndroidX AppCompat's alert parameters, read by alert.AlertBuilder.create(). */
package ui;

import android.content.DialogInterface;
import android.view.View;

public final class AlertParams {
  public CharSequence message;
  public View view;
  public CharSequence positiveButtonText;
  public DialogInterface.OnClickListener positiveButtonListener;
  public CharSequence negativeButtonText;
  public DialogInterface.OnClickListener negativeButtonListener;
}
