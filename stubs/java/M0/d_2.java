/* Plain stand-in for the ads SDK's ad request. */
package M0;

public final class d_2 {
  public final C.g builder;

  public d_2(C.g builder) {
    this.builder = builder;
  }
}
