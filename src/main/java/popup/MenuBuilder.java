/*
 * An ordered list of item titles that allows duplicates; add returns this so calls can be chained.
 */
package popup;

import java.util.ArrayList;

/** The items of a menu, in the order they were added. */
public class MenuBuilder {
   public final ArrayList<CharSequence> items = new ArrayList<>();

   public MenuBuilder add(CharSequence title) {
      items.add(title);
      return this;
   }
}
