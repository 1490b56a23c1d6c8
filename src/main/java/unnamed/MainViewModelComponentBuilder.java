/*
 * Hilt ViewModel component builder that adds no members of its own.
 */
package unnamed;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface MainViewModelComponentBuilder extends ViewModelComponentBuilder {
}
