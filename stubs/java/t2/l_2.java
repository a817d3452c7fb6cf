/* Stand-in for Kotlin's one-argument function type; h is invoke. */
package t2;

public interface l_2 {
  Object h(Object argument);
}
