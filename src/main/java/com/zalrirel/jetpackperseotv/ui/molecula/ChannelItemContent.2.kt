package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

internal class ChannelItemContent(
    private val items: List<Canal>,
    private val listState: LazyListState,
    private val liveViewModel: LiveViewModel,
    private val isTablet: Boolean,
    private val stateChanged: Int,
    private val selectedChannelIndexDelegate: State<Int>,
    private val isGoBackDelegate: State<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
        var localChanged = changed
        // Bits 0xE hold the scope's change state; when unset, ask the composer (4 = changed, 2 =
        // same).
        if ((changed and 0xE) == 0) {
            localChanged = localChanged or if (composer.changed(scope)) 4 else 2
        }
        // Bits 0x70 hold the index's change state; when unset, ask the composer (32 = changed, 16
        // = same).
        if ((changed and 0x70) == 0) {
            localChanged = localChanged or if (composer.changed(index)) 32 else 16
        }
        // 146 means both scope and index are known unchanged; only then may the group be skipped.
        if ((localChanged and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, localChanged, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
            }

            val canal = items[index]
            val isSelected = index == selectedChannelIndexDelegate.value
            // Scrolling keeps the channel list timer alive while this item is composed.
            if (listState.isScrollInProgress) liveViewModel.resetTimerChannelList()

            ItemRowChannelFullScreen(
                canal,
                Modifier
                    .width(300.dp)
                    .height(if (isTablet) 100.dp else 80.dp)
                    .padding(horizontal = 10.dp)
                    .noRippleClickable {
                        liveViewModel.resetTimerChannelList()
                        liveViewModel.saveSelectedChannelIndex(index)
                        liveViewModel.saveIdChannel(canal.getId_canal())
                        liveViewModel.updateFavChannelIndex(true)

                        // Tapping the channel already selected skips the channel change and the
                        // PIN check.
                        if (!isSelected) {
                            liveViewModel.hideEpg()
                            liveViewModel.newChangeChannelWithPin()

                            // Adult channels always need the PIN; parental blocked ones only when
                            // parental control is on.
                            if (canal.isAdult() || (JetpackPerseoTV.prefs.getIsCPEnabled() && canal.getBloqueo_parental())) {
                                liveViewModel.toggleCpPinDialog(true)
                            }
                        }
                        if (isGoBackDelegate.value) liveViewModel.disableIsGoBack()
                    },
                isSelected,
                isTablet,
                composer,
                8 or (stateChanged and 7168)
            )

            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
