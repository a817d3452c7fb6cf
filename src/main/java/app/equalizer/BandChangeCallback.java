/*
 * A band control uses this callback to report that its value changed.
 */
package app.equalizer;

public interface BandChangeCallback {
  void onBandChanged(BandControl bandControl);
}
