/*
 * A single callback that receives an event as its origin, name and parameter bundle.
 */
package app.events;

import android.os.Bundle;

public interface EventListener2 {
  void onEvent(String origin, String name, Bundle params);
}
