package utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/** AndroidX's viewModelScope, as Java callers name it (ExtensionsKt.getViewModelScope). */
val ViewModel.viewModelScope: CoroutineScope get() = lifecycleViewModelScope
