/*
 * Device stand-in for Robolectric, which has no audio hardware: a bass boost whose strength reads
 * 0 until it is first set.
 */
package device;

import android.media.audiofx.BassBoost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(BassBoost.class)
public class DeviceBassBoost extends ShadowAudioEffect {
  @Override
  protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
    // Only strength gets a default, so a query for PARAM_STRENGTH_SUPPORTED gets none here.
    if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH) {
      return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort((short) 0).flip());
    }
    return Optional.empty();
  }
}
