/*
 * Gives the Cast framework its options: a fixed receiver application ID and no extra session
 * providers.
 */
package com.zalrirel.jetpackperseotv.utils.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider{
    override fun getCastOptions(context: Context): CastOptions {
        val options = CastOptions.Builder().setReceiverApplicationId("CC1AD845").build()
        return options
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Returning null adds no session providers beyond the framework's own.
        return null
    }
}
