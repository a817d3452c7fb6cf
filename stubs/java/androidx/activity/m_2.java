/* Stand-in for AndroidX's default navigation bar scrims: a over light content, b over dark. */
package androidx.activity;

public final class m_2 {
  public static final int a = 0x66FFFFFF;
  public static final int b = 0x66000000;
}
