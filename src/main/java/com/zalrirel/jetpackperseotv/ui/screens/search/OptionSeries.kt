/*
 * Holds one selectable tab option with id, section id and name, defaulting to the selected and
 * unselected tab drawables.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import com.zalrirel.jetpackperseotv.R

data class OptionSeries (val id:String = "",
                         val idSection: String = "",
                         val name: String = "",
                         val selectedtab: Int = R.drawable.selectedtab,
                         val unselectedtab: Int = R.drawable.unselectedtab,
)
