/* Plain stand-in for the ads SDK's ad request builder. */
package C;

public final class g {
  public final int kind;

  public g(int kind) {
    this.kind = kind;
  }
}
