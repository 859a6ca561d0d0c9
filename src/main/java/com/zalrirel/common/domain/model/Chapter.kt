/*
 * Describes one episode by season and episode number, with display text and viewing-progress
 * fields that default to empty or zero.
 */
package com.zalrirel.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle or Intent.
 */
@Parcelize
data class Chapter(
    val id: String = "",
    val banner: String = "",
    val duration: Int = 0,
    val episodeNumber: Int = 0,
    val overview: String = "",
    val seasonNumber: Int = 0,
    val title: String = "",
    val seguirViendo: Boolean = false,
    val time: Int = 0,
    val showedPercentageTime: Float = 0.0f,
) : Parcelable
