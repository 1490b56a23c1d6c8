/*
 * A Compose State that can also report whether its condition is satisfied.
 */
package unnamed;

import androidx.compose.runtime.State;

public interface Checkable2 extends State {
    boolean isSatisfied();
}
