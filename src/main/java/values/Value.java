package values;

/** The value a parcel.ValueProvider supplies. */
public class Value {
}
