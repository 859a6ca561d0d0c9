/*
 * No-op Float callback object; invoking it with any value does nothing.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

internal object ItemRowMovieKeepWatchingFloat4: (Float) -> Unit {
	override fun invoke(value: Float) {}
}
