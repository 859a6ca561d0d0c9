/*
 * Draws the mobile and tablet VOD screen as a full-size box holding one lazy column: a banner
 * header followed by one row per section. It collects vodList and updateContent from the view
 * model, and updateContent decides which of two item sets is used. Nothing is drawn while vodList
 * is empty. On page 1 the rows come from vodList; on any other page they come from the sections in
 * getVodState's response. The banner painter and the list state are created before the branch, so
 * both variants share them.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter

import com.zalrirel.jetpackperseotv.R

@Composable
fun BodyVodMobile(
    getVodState: VodState,
    navigationController: NavHostController,
    sector: String,
    page: Int,
    vodViewModel: VodViewModel,
    provider: String,
    isTablet : Boolean
) {

    // Collected with lifecycle awareness, so a new emission from either flow recomposes this
    // screen only while the lifecycle is at least STARTED.
    val vodList by vodViewModel.vodList.collectAsStateWithLifecycle()
    val updateContent by vodViewModel.updateContent.collectAsStateWithLifecycle()

    // A constant false, so the flag passed to the row builders below is always 0.
    val changed = false

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {


        // Requires the response to hold at least one section with at least one movie, because
        // element [0] of each list is read on every composition, even when vodList is empty.
        val defaultPainter = rememberAsyncImagePainter(
            model = getVodState.vodResponse.vod[0].movies[0].banner,
            error = painterResource(id = R.drawable.defaultimagebanneronerror)
        )
        // Remembered at this one call site, so the same scroll state passes to whichever column is
        // shown and the position is kept when updateContent flips.
        val state = rememberLazyListState()

        if (updateContent && vodList.isNotEmpty()) {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
            ) {
                item {

                    BodyVodMobileHeaderItem(defaultPainter, isTablet, page, navigationController, getVodState)(this)

                }
                // Page 1 lists the view model's sections; other pages list the sections from the
                // state's response.
                if (page == 1) {

                    // The key argument is null, so rows are keyed by position and the content type
                    // is computed from vodList.
                    items(
                        vodList.size,
                        null,
                        BodyVodMobileItemType(vodList),
                    ) {
                        BodyVodMobileItemContent(vodList, sector, provider, if (changed) 1 else 0, navigationController, vodViewModel, isTablet)(this, it)
                    }


                } else {

                    items(
                        getVodState.vodResponse.vod.size,
                        null,
                        VodSectionTypeLambda1(getVodState.vodResponse.vod),
                    ) {
                        BodyVodMobileItemContentAlt(getVodState.vodResponse.vod, sector, provider, if (changed) 1 else 0, navigationController, vodViewModel, isTablet)(this, it)
                    }

                }
            }

        }

        // This condition and the one above exclude each other, so at most one column is composed
        // at a time.
        if (!updateContent && vodList.isNotEmpty()) {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
            ) {
                item {

                   VodHeaderItem(defaultPainter, isTablet, page, navigationController, getVodState)(this)

                }
                if (page == 1) {

                    items(
                        vodList.size,
                        null,
                        BodyVodMobileItemTypeAlt(vodList),
                    ) {
                        VodSectionItem(vodList, sector, provider, navigationController, vodViewModel, isTablet)(this, it)
                    }


                } else {

                    items(
                        getVodState.vodResponse.vod.size,
                        null,
                        VodSectionTypeLambda2(getVodState.vodResponse.vod),
                    ) {
                        // The same row composable is used on both pages here; only the list it
                        // receives differs.
                        VodSectionItem(getVodState.vodResponse.vod, sector, provider, navigationController, vodViewModel, isTablet)(this, it)
                    }

                }
            }

        }


    }

}
