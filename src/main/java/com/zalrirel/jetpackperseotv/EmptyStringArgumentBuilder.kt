package com.zalrirel.jetpackperseotv

import androidx.navigation.NavArgumentBuilder

/** Pone una cadena vacía como valor por defecto del argumento. */
object EmptyStringArgumentBuilder : (NavArgumentBuilder) -> Unit {
    /**
     * With a default value set, the argument may be left out of the route and is then read as an
     * empty string.
     */
    override fun invoke(it: NavArgumentBuilder) {
        it.defaultValue = ""
    }
}
