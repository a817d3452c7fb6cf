/* Plain stand-in for the ads SDK's ad request and its builder. */
package com.google.android.gms.ads;

public final class AdRequest {
  /** Plain stand-in for the ad request builder; kind is the value the app passes. */
  public static final class Builder {
    public final int kind;

    /**
     * The SDK's Builder takes no argument and makes the request with build().
     */
    public Builder(int kind) {
      this.kind = kind;
    }
  }

  public final Builder builder;

  public AdRequest(Builder builder) {
    this.builder = builder;
  }
}
