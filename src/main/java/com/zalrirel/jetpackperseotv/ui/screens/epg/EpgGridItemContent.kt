/*
 * Draws one channel tile in the EPG channel grid and handles taps that pick that channel. Compose
 * calls it with the item scope and an index. The index selects the EpgModel and is compared with
 * the pager page and with the saved index in indexguardadoDelegate. The shared offset and alpha
 * states move and fade every tile together. A tap records the index, updates the view model, then
 * launches EpgChannelSwitch.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalrirel.common.domain.model.EpgModel
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage2
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.CustomTab
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Extends the grid item content lambda type directly, so one instance holds everything each tile
 * needs; p2 must be a valid index into items, or items[p2] throws.
 */
class EpgGridItemContent(
    val items:List<EpgModel>,
    val pagerState:PagerState,
    val offsetY2Delegate:State<Dp>,
    val alpha2Delegate:State<Float>,
    val isTablet:Boolean,
    val indexguardadoDelegate:MutableState<Int>,
    val epgViewModel:EpgViewModel,
    val coroutineScope:CoroutineScope,
    val listState:LazyListState
):  @Composable (LazyGridItemScope, Int) -> Unit{

    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        // The same index p2 is used for items and for pager pages, so items must line up one to
        // one with pages for the highlight and the switch to agree.
        val item = items[p2]

        // The tab is selected when the pager's current page equals this tile's index; for example,
        // page 3 highlights the tile at index 3 and only that one.
        CustomTab(
            selected = pagerState.currentPage == p2,
            onClick = EpgNoOpTabAction,
            selectedTextColor = Color.White,
            unSelectedTextColor = colorResource(id = R.color.liveCardBackground),
            modifier = Modifier
                .padding(5.dp)
                .offset(y = offsetY2Delegate.value)
                .graphicsLayer(alpha = alpha2Delegate.value)
                .noRippleClickable(EpgNoOpAction),
            title = {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .width(if (isTablet) 195.dp else 130.dp)
                        .height(if (isTablet) 130.dp else 90.dp)
                        .border(
                            width = if (indexguardadoDelegate.value== p2) 3.dp else 0.dp,
                            color = if (indexguardadoDelegate.value == p2) LoginResources.MyColor.platformColor else Color.Transparent,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(
                            colorResource(id = R.color.background_2),
                            RoundedCornerShape(16.dp)
                        )
                        .noRippleClickable({
                            // Storing the index first makes each tile recompose its border: the
                            // tile whose index matches gets a 3dp platform-colour outline, and the
                            // others get a 0dp transparent one.
                            indexguardadoDelegate.value = p2
                            // The view model receives both the channel item and its index.
                            epgViewModel.saveChannel(item)
                            epgViewModel.saveCurrentChannelIndex(p2)
                            // Toggling deployment comes after the channel and index are saved.
                            epgViewModel.toggleIsEpgDeployed()
                            // The switch runs in a coroutine launched on the given scope, so the
                            // click handler returns right away and the switch starts after the
                            // state updates above.
                            coroutineScope.launch {
                                // Gets the pager state, this tile's index, the list state and the
                                // view model.
                                EpgChannelSwitch(
                                    pagerState, p2,
                                    listState,
                                    epgViewModel
                                )
                            }
                        })
                ) {
                    // Content sits 5dp inside the rounded box, which is 195 by 130dp on tablets
                    // and 130 by 90dp otherwise.
                    Column(
                        modifier = Modifier.padding(5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
                    ) {

                        // The logo is 52dp on tablets and 35dp otherwise.
                        InternetImage2(
                            url = item.logo_canal, modifier = Modifier
                                .size(if (isTablet) 52.dp else 35.dp)
                        )
                        CustomSpacer(modifier = Modifier.size(2.dp))
                        // Shows the channel name centred at a scaled 12sp.
                        Text(
                            item.canal,
                            color = Color.White,
                            fontSize = 12.scaledSp(),
                            fontWeight = FontWeight.W600,
                            fontFamily = montserrat,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        )

    }
}
