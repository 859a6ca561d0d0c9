package com.zalrirel.jetpackperseotv.ui.screens.genre

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBannerLoading

// Placeholder grid item shown while the genre content is loading
internal val ComposableSingletonsGenreScreenLambda1: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
    ItemRowMovieBannerLoading()
}
