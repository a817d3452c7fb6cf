/*
 * Holds a name and an int and writes them to a Parcel as one object with two numbered fields.
 * Reading back goes through the shared ParcelCreator.
 */
package parcel;

import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import writer.ParcelWriter;

public final class ParcelableNamedValue extends base.BaseParcelable {
   public static final Parcelable.Creator<ParcelableNamedValue> CREATOR = new ParcelCreator(24);
   public final String name;
   public final int value;

   public ParcelableNamedValue(String name, int value) {
      this.name = name;
      this.value = value;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int start = ParcelWriter.beginObject(out, ParcelCreator.OBJECT_HEADER);
      ParcelWriter.writeString(out, 1, this.name);
      // The 4 matches the four bytes that writeInt adds for field 2.
      ParcelWriter.writeHeader(out, 2, 4);
      out.writeInt(this.value);
      ParcelWriter.finishObject(out, start);
   }
}
