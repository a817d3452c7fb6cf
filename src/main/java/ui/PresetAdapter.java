/*
 * A plain ArrayAdapter over the given list; RenamePresetListener builds a new one with the renamed
 * list rather than changing an existing one.
 */
package ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The preset spinner's adapter: one text row per preset name. */
public final class PresetAdapter extends ArrayAdapter<String> {
  public PresetAdapter(Context context, int resource, List<String> names) {
    super(context, resource, names);
  }
}
