package com.zalrirel.common.domain.model

/**
 * Groups the menu items shown together in one section.
 */
data class SeccionMenu(
    val itemMenus: ArrayList<ItemMenu>
)
