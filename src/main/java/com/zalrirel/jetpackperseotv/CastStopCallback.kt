package com.zalrirel.jetpackperseotv

/** Callback que detiene la sesión de cast. */
class CastStopCallback(private val activity: MainActivity) : () -> Unit {
    /**
     * Any session stop goes through the activity's castViewModel.
     */
    override fun invoke() {
        activity.castViewModel.stop()
    }
}
