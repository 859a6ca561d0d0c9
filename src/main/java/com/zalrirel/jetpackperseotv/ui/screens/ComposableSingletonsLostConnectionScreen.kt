/*
 * Holds six ready-made composable lambdas, each drawing a single drawable at a fixed 100 by 30 dp,
 * for use as AnimatedVisibility content. Because they are vals in an object, each lambda instance
 * is built once and the same instance is handed to every caller. Per the existing comments, they
 * form empty and filled pairs for three colours, so a caller can switch a pair's visibility to
 * swap between the two states.
 */
package com.zalrirel.jetpackperseotv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R

/**
 * Composable lambdas used as AnimatedVisibility content in the LostConnectionScreen.
 *
 * Each one shows a single 100x30 dp image.
 */
internal object ComposableSingletonsLostConnectionScreen {
    /**
     * Needs an AnimatedVisibilityScope receiver, so it fits AnimatedVisibility's content slot, but
     * the body never touches the scope.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Empty green image.
        Image(
            painter = painterResource(R.drawable.verdevacio),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }

    /**
     * Same 100x30 dp size as lambda_1, so swapping between this pair leaves the layout unchanged.
     */
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Filled green image.
        Image(
            painter = painterResource(R.drawable.verdelleno),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }

    /**
     * Sized like the green pair, so any colour occupies the same slot.
     */
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Empty yellow image.
        Image(
            painter = painterResource(R.drawable.amarillovacio),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }

    /**
     * Filled counterpart of lambda_3, with identical dimensions.
     */
    internal val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Filled yellow image.
        Image(
            painter = painterResource(R.drawable.amarillolleno),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }

    /**
     * Same fixed size as the other lambdas.
     */
    internal val lambda_5: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Empty pink image.
        Image(
            painter = painterResource(R.drawable.rosavacio),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }

    /**
     * Filled counterpart of lambda_5, with identical dimensions.
     */
    internal val lambda_6: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Filled pink image.
        Image(
            painter = painterResource(R.drawable.rosalleno),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
        )
    }
}
