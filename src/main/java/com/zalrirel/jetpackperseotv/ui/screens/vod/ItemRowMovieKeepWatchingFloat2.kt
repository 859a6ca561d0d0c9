/*
 * No-op Float callback object that ignores every value passed in.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

internal object ItemRowMovieKeepWatchingFloat2: (Float) -> Unit {
	override fun invoke(value: Float) {}

}
