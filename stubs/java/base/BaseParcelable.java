/* Stand-in for a parcelable base class of Google Play services: no special contents. */
package base;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
