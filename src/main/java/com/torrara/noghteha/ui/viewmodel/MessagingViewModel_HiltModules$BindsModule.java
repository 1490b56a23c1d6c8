/*
 * Binds a view model as a plain ViewModel entry in Hilt's ViewModel map, installed in
 * ViewModelComponent.
 */
package com.torrara.noghteha.ui.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import androidx.lifecycle.ViewModel;
// MessagingViewModel is ChatViewModel (the join DefaultValueProvider and LambdaBlock use).
import com.torrara.noghteha.ui.ChatViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class MessagingViewModel_HiltModules$BindsModule {
  private MessagingViewModel_HiltModules$BindsModule() {}

  /**
   * The parameter is ChatViewModel from the ui package, not a class in this package, so this
   * module and ChatViewModel's own BindsModule both declare the same type as ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(ChatViewModel vm);
}
