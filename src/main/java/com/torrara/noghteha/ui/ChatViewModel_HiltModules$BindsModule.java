/*
 * Binds ChatViewModel as a plain ViewModel entry in Hilt's ViewModel map, installed in
 * ViewModelComponent.
 */
package com.torrara.noghteha.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import androidx.lifecycle.ViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class ChatViewModel_HiltModules$BindsModule {
  private ChatViewModel_HiltModules$BindsModule() {}

  /**
   * Abstract with no body; it only declares that ChatViewModel is handed out as ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(ChatViewModel vm);
}
