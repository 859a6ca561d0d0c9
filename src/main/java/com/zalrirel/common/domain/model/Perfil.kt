/*
 * Pairs a Step with an avatar list, defaulting to Step() and an empty list.
 */
package com.zalrirel.common.domain.model

data class Perfil(
    val step: Step = Step(),
    val avatares: List<Avatar> = listOf()
)
