/*
 * Shared singleton autofill callback that adds no behavior of its own.
 */
package unnamed;

import android.view.autofill.AutofillManager;

public final class InstanceHolder extends AutofillManager.AutofillCallback {
  public static final InstanceHolder INSTANCE = new InstanceHolder();
}
