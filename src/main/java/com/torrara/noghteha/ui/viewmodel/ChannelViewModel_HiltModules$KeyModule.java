/*
 * Adds a ChannelViewModel entry to Hilt's ViewModel key set in the activity-retained component,
 * with no state.
 */
package com.torrara.noghteha.ui.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ChannelViewModel_HiltModules$KeyModule {
  private ChannelViewModel_HiltModules$KeyModule() {}

  /**
   * Static, so Hilt never needs an instance; it returns true every time.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
