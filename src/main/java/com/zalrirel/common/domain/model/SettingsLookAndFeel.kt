package com.zalrirel.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings entry of the look-and-feel functions. No field of it is read.
 */
@Parcelize
class SettingsLookAndFeel() : Parcelable
