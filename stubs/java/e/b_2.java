/* Stand-in for AndroidX AppCompat's alert parameters: f is the message. */
package e;

public final class b_2 {
  public CharSequence f;
}
