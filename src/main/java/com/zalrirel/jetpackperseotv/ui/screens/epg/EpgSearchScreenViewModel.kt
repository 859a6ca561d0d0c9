/*
 * Keeps the EPG search text as observable state; the UI calls onSearchQuery on each edit and
 * collects query, which starts empty.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
public class EpgSearchScreenViewModel @Inject constructor() : ViewModel() {
  private val _query: MutableStateFlow<String> = MutableStateFlow("")

  /**
   * Exposed as read-only StateFlow so that only this ViewModel can change the value.
   */
  public val query: StateFlow<String> = _query

  public fun onSearchQuery(query: String) {
    // StateFlow emits nothing when the new value equals the current one.
    _query.value = query
  }
}
