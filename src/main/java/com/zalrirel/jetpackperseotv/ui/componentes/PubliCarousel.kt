/*
 * Shows a horizontally paged carousel of operator promo images that moves to the next page on its
 * own every five seconds and opens a web view when an image is tapped. The current page index
 * drives both the timer, which restarts on each page change, and which entry of publi supplies the
 * image and link URL.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.domain.model.EspacioOperador
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelList
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay

@Composable
fun PubliCarousel(publi:List<EspacioOperador>,context: Context,navigatonController: NavHostController,
            modifier: Modifier){
    val pagerState = rememberPagerState()
    // The page count comes from ChannelList.espacioOperador rather than publi, while each page
    // reads publi at the same index, so publi must hold at least that many entries.
    val count = ChannelList.espacioOperador.size
    // Advance to the next page every 5 seconds, wrapping around after the last one
    LaunchedEffect(pagerState.currentPage){
        // Because the effect is keyed on currentPage, a manual swipe cancels this pending delay
        // and starts a fresh five-second wait.
        delay(5000)
        // With count 3, page 2 wraps to 0 and page 0 goes to 1; scrollToPage jumps there without
        // animation, and the new page restarts this effect.
        var newPos = if (pagerState.currentPage == count - 1) 0 else pagerState.currentPage + 1
        val totalPages = pagerState.currentPage
        totalPages.let { val scrollPage = it
            pagerState.scrollToPage(newPos) }

    }
    HorizontalPager(
        count = ChannelList.espacioOperador.size,
        modifier=Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))

            .padding(
                start = 0.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 0.dp),
        state = pagerState,
        itemSpacing = 20.dp
    ){page:Int->
        val img=publi[page].img
        val painter = rememberAsyncImagePainter(img)
        // Each page's Box takes the caller's modifier, while the pager is built from a fresh
        // Modifier, so the modifier parameter sizes pages, not the pager.
        Box(
            modifier=modifier,

            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painter,
                contentDescription = "PubliImage",
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // The tapped entry's url goes into JetpackPerseoTV.prefs before
                        // navigating, as the WebViewScreen route string carries no URL argument.
                        JetpackPerseoTV.prefs.saveUrlPubli(publi[page].url)
                        navigatonController.navigate(route = Routes.WebViewScreen.route)
                    },
                contentScale = ContentScale.FillBounds
            )

        }

    }

}
