/*
 * Groups channel lists, channels and the last channel; only channels is reassignable.
 */
package com.zalrirel.common.domain.model

data class InfoCanal(
    val listas : List<ListaCanal> = emptyList(),
    var canales : List<Canal> = ArrayList(),
    val ultimoCanal : UltimoCanal = UltimoCanal(),
)
