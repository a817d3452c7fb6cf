/* Stand-in for AndroidX's EdgeToEdge defaults: the navigation bar scrims over light and dark content. */
package androidx.activity;

/**
 * AndroidX's EdgeToEdge also offers enable(...), which this stub lacks.
 */
public final class EdgeToEdge {
  public static final int DEFAULT_LIGHT_SCRIM = 0x66FFFFFF;
  public static final int DEFAULT_DARK_SCRIM = 0x66000000;
}
