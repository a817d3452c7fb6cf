/* Stand-in for AndroidX's saved-state registry: e(key, provider) registers a provider. */
package W0;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class H_2 {
  /** Supplies the bundle saved under its key. */
  public interface Provider {
    Bundle a();
  }

  private final Map<String, Provider> providers = new LinkedHashMap<>();

  public final void e(String key, Provider provider) {
    if (providers.containsKey(key)) throw new IllegalArgumentException("Provider already registered: " + key);
    providers.put(key, provider);
  }

  public final void save(Bundle outState) {
    for (Map.Entry<String, Provider> entry : providers.entrySet()) {
      outState.putBundle(entry.getKey(), entry.getValue().a());
    }
  }
}
