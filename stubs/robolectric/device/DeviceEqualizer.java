/*
 * Device stand-in for Robolectric, which has no audio hardware: a plain five-band equalizer with a
 * level range of -15 to +15 dB, centre frequencies and three presets whose band levels usePreset
 * applies. Not any vendor's effect.
 */
package device;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
  public static final short MAX_LEVEL = 1500;
  /**
   * Band count, centre frequencies and presets are fixed here, whereas a real equalizer reports
   * whatever its device provides.
   */
  public static final int[] CENTRE_HZ = {60, 230, 910, 3600, 14000};
  public static final String[] PRESETS = {"Normal", "Rock", "Jazz"};
  public static final short[][] PRESET_LEVELS = {
      {0, 0, 0, 0, 0}, {500, 300, -100, 300, 500}, {300, 0, 200, -300, 600}};

  private static ByteBuffer buffer(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
  }

  private static byte[] key(int param, int argument) {
    return buffer(8).putInt(param).putInt(argument).array();
  }

  @Implementation
  @Override
  protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
    int status = super.native_setParameter(psize, param, vsize, value);
    if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
      short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
      for (int band = 0; band < levels.length; band++) {
        // The status of these band-level writes is dropped; only the preset write's status is
        // returned.
        super.native_setParameter(8, key(Equalizer.PARAM_BAND_LEVEL, band), 2, buffer(2).putShort(levels[band]).array());
      }
    }
    return status;
  }

  @Override
  protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
    ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
    // A key shorter than eight bytes counts as argument 0, so it describes band or preset 0.
    int argument = key.limit() >= 8 ? key.getInt(4) : 0;
    switch (key.getInt(0)) {
      case Equalizer.PARAM_NUM_BANDS:
        return Optional.of(buffer(2).putShort((short) CENTRE_HZ.length).flip());
      case Equalizer.PARAM_LEVEL_RANGE:
        return Optional.of(buffer(4).putShort((short) -MAX_LEVEL).putShort(MAX_LEVEL).flip());
      case Equalizer.PARAM_BAND_LEVEL:
      case Equalizer.PARAM_CURRENT_PRESET:
        return Optional.of(buffer(2).putShort((short) 0).flip());
      case Equalizer.PARAM_CENTER_FREQ:
        return Optional.of(buffer(4).putInt(CENTRE_HZ[argument] * 1000).flip());
      case Equalizer.PARAM_GET_NUM_OF_PRESETS:
        return Optional.of(buffer(2).putShort((short) PRESETS.length).flip());
      case Equalizer.PARAM_GET_PRESET_NAME:
        byte[] name = (PRESETS[argument] + "\0").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        return Optional.of(ByteBuffer.wrap(name));
      case 9: // PARAM_PROPERTIES: current preset, band count, then each band's level
        ByteBuffer properties = buffer(4 + 2 * CENTRE_HZ.length);
        properties.putShort(read(key(Equalizer.PARAM_CURRENT_PRESET, 0), 4)).putShort((short) CENTRE_HZ.length);
        for (int band = 0; band < CENTRE_HZ.length; band++) {
          properties.putShort(read(key(Equalizer.PARAM_BAND_LEVEL, band), 8));
        }
        return Optional.of(properties.flip());
      default:
        return Optional.empty();
    }
  }

  private short read(byte[] key, int keySize) {
    byte[] value = new byte[4];
    native_getParameter(keySize, key, 2, value);
    return ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
  }
}
