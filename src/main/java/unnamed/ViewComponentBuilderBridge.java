/*
 * Empty interface extending Hilt's ViewComponentBuilder, adding no members of its own.
 */
package unnamed;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public interface ViewComponentBuilderBridge extends ViewComponentBuilder {
}
