/*
 * Stand-in for Google Play services' field writer for parcels. Each field is an int header, the
 * field number in the low 16 bits and the payload size in the high 16 bits, then the payload. A
 * size of 0xFFFF means the real size follows in the next int; an object is such a field whose
 * size finishObject fills in.
 */
package writer;

import android.os.Parcel;

public final class ParcelWriter {
  public static final int LONG_SIZE = 0xFFFF;

  public static void writeHeader(Parcel out, int field, int size) {
    if (size >= LONG_SIZE) {
      out.writeInt(field | (LONG_SIZE << 16));
      out.writeInt(size);
    } else {
      out.writeInt(field | (size << 16));
    }
  }

  /** Writes a header whose size is filled in by finishObject; returns where the payload starts. */
  public static int beginObject(Parcel out, int field) {
    out.writeInt(field | (LONG_SIZE << 16));
    out.writeInt(0);
    return out.dataPosition();
  }

  public static void finishObject(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }

  /** A null value writes no field. */
  public static void writeString(Parcel out, int field, String value) {
    // The library's writeString, when asked to write nulls, puts a zero-size header here instead;
    // this stub never writes anything for null.
    if (value == null) return;
    int start = beginObject(out, field);
    out.writeString(value);
    finishObject(out, start);
  }
}
