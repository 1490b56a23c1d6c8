/*
 * Callback that receives an int code with a Serializable payload for each event.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableEventListener {
    void onEvent(int i, Serializable serializable);
}
