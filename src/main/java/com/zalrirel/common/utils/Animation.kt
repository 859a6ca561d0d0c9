package com.zalrirel.common.utils

/**
 * Constantes de animación compartidas entre la app.
 */
object Animation {
    /** Duración de la animación de carga en ATV. */
    const val ATV_LOADING_ANIMATION = 200
    /**
     * Same value as ATV_LOADING_ANIMATION but typed Long, for APIs that take a delay in
     * milliseconds as Long.
     */
    const val ATV_LOADING_ANIMATION_Delay = 200L
}
