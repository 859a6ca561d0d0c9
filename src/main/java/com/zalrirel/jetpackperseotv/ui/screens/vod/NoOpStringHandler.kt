/*
 * String callback that ignores its argument, for inputs whose edits are discarded.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

internal object NoOpStringHandler : (String) -> Unit {

	override fun invoke(it: String) {

	}
}
