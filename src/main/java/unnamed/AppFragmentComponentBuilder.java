/*
 * Declares no members of its own and only extends Hilt's FragmentComponentBuilder.
 */
package unnamed;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface AppFragmentComponentBuilder extends FragmentComponentBuilder {
}
