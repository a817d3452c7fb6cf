/*
 * Stand-in for Google Play services' parcel creators. Mode 24 reads a parcel.ParcelableNamedValue
 * written by writer.ParcelWriter: field 1 is the name, field 2 the value, and unknown fields are
 * skipped.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableNamedValue;
import writer.ParcelWriter;

public final class ParcelCreator implements Parcelable.Creator {
  public static final int OBJECT_HEADER = 20293;
  public final int mode;

  public ParcelCreator(int mode) {
    this.mode = mode;
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int end = readSize(in, in.readInt(), OBJECT_HEADER);
    end += in.dataPosition();
    String name = null;
    int value = 0;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      int size = readSize(in, header, header & 0xFFFF);
      int next = in.dataPosition() + size;
      if ((header & 0xFFFF) == 1) name = in.readString();
      else if ((header & 0xFFFF) == 2) value = in.readInt();
      in.setDataPosition(next);
    }
    if (in.dataPosition() != end) throw new IllegalArgumentException("Overread the object's size " + end);
    return new ParcelableNamedValue(name, value);
  }

  private static int readSize(Parcel in, int header, int field) {
    // Play services' reader throws its ParseException for a bad header, not
    // IllegalArgumentException.
    if ((header & 0xFFFF) != field) throw new IllegalArgumentException("Expected field " + field);
    int size = header >>> 16;
    return size == ParcelWriter.LONG_SIZE ? in.readInt() : size;
  }

  @Override
  public Object[] newArray(int size) {
    return new ParcelableNamedValue[size];
  }
}
