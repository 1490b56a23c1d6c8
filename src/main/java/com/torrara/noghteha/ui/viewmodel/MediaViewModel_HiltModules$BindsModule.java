/*
 * Binds MediaViewModel as a plain ViewModel entry in Hilt's ViewModel map, installed in
 * ViewModelComponent.
 */
package com.torrara.noghteha.ui.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import androidx.lifecycle.ViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class MediaViewModel_HiltModules$BindsModule {
  private MediaViewModel_HiltModules$BindsModule() {}

  /**
   * Abstract with no body; it only declares that MediaViewModel is handed out as ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(MediaViewModel vm);
}
