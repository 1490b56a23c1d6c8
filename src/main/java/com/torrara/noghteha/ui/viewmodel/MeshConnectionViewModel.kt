package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The mesh connection's view model. No screen of the tree reads a member of it yet; the DI graph
 * creates it as its key module says (ViewModelComponentImpl).
 */
@HiltViewModel
class MeshConnectionViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
