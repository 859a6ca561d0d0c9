package com.zalrirel.jetpackperseotv.ui.molecula

/**
 * Acción vacía para callbacks con Float que no deben hacer nada.
 */
internal object BottomControlsNoOp : Function1<Float, Unit> { // Unit llega a la JVM como void
    override fun invoke(value: Float) {}
}
