/*
 * Defines the fixed set of bottom-bar destinations, each a singleton carrying a label, two
 * drawable resource ids and the route it opens.
 */
package com.zalrirel.jetpackperseotv.navigation

import com.zalrirel.jetpackperseotv.R

/**
 * Properties are var on singleton objects, so changing one changes it for every screen.
 */
sealed class  BottomNavItem(var title: String, var icon: Int,var iconFilled:Int, var screen_route: String) {

    object LIVE : BottomNavItem("Live", R.drawable.livefull, R.drawable.live1, "Live")
    object VOD: BottomNavItem("Vod", R.drawable.moviefull, R.drawable.movie1, "Vod")

    object EPG: BottomNavItem("Epg", R.drawable.epgfull, R.drawable.epg1, "Epg")
    object MYLIST: BottomNavItem("MyList", R.drawable.mylistfull, R.drawable.mylist1, "MyList")
    object Setting: BottomNavItem("Setting", R.drawable.livefull, R.drawable.live1, "Setting")



}
