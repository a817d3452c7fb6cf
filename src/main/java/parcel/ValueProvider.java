/*
 * Supplies a Value on request through one method that takes no arguments.
 */
package parcel;

import values.Value;

public interface ValueProvider {
 Value getValue();
}
