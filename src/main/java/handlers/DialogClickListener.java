/*
 * Every mode behaves the same way: the click cancels the dialog, and mode only records which
 * dialog the listener belongs to.
 */
package handlers;

import android.content.DialogInterface;

/** A dialog's cancel button (mode 1 rename, mode 2 delete): closes the dialog and changes nothing. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public DialogClickListener(int mode) {
    this.mode = mode;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.cancel();
  }
}
