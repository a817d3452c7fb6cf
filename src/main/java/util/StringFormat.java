/*
 * Plain concatenation helpers. For example, keyWithIndices(0, 3, "eq_preset_level", "-") gives
 * "eq_preset_level0-3", which has the same shape as the keys the tests write.
 */
package util;

/** Builds the preference keys and messages that join a name with indices. */
public final class StringFormat {
  public static String keyWithIndex(String prefix, int index) {
    return prefix + index;
  }

  public static String keyWithIndices(int first, int second, String prefix, String separator) {
    return prefix + first + separator + second;
  }

  public static String concat(String first, String second, String third) {
    return first + second + third;
  }
}
