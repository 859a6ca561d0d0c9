/*
 * Holds a single compile-time string constant, reachable without an instance.
 */
package com.zalrirel.common

class Prueba {
    companion object {
        const val SALUDAR = "Hola"
    }
}
