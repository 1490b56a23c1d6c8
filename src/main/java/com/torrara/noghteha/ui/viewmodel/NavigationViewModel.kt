package com.torrara.noghteha.ui.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The navigation's view model. No screen of the tree reads a member of it yet; the DI graph
 * creates it as its key module says (ViewModelComponentImpl).
 */
@HiltViewModel
class NavigationViewModel @Inject constructor() : ViewModel()
