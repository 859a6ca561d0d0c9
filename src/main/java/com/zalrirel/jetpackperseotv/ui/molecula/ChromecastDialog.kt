/*
 * Shows a modal dialog that lists cast devices from a caller-owned observable list, leaving out
 * any whose name contains "Samsung" in any letter case. Each row passes its device to
 * onDeviceClicked through DeviceItem. The row whose device equals currentDevice also gets a close
 * icon that calls onDisconnectClicked. Filtering reads deviceList during composition, so changes
 * to the SnapshotStateList recompose the dialog. If no device survives the filter, a message row
 * follows the title.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.utils.cast.Device
import com.zalrirel.jetpackperseotv.utils.cast.DeviceItem
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun ChromeCastDialog(
    onDismiss: () -> Unit,
    deviceList: SnapshotStateList<Device>,
    onDeviceClicked: (Device) -> Unit,
    onDisconnectClicked: () -> Unit,
    currentDevice: Device
) {
    // Both back press and an outside tap only call onDismiss; the dialog stays on screen until the
    // caller stops composing it.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
    ) {
        // Samsung devices are left out; devices without a name stay in the list
        val filteredDeviceList = deviceList.filter { it.name?.contains("Samsung", true) != true }

        // Padding comes before clip and background, so the 30dp is an outer margin and only the
        // inner card is rounded and coloured.
        Box(
            modifier = Modifier
                .padding(30.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.liveCardBackground)),
            contentAlignment = Alignment.Center
        ) {
            // Title, device rows and the empty-list message all live in this one lazy list, in
            // that order, so the title scrolls with the rows.
            LazyColumn {
                item {
                    Text(
                        text = "Chrome Cast",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                        color = Color.White
                    )
                }
                // No key is given, so rows are tracked by position in the filtered list rather
                // than by device.
                items(filteredDeviceList) { device ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping the device row reports that device even if it is already the
                        // current one; telling the two cases apart is left to the caller.
                        DeviceItem(
                            onClick = { onDeviceClicked(device) },
                            device = device
                        )
                        // The match uses Device's equals. If currentDevice is a Samsung device, it
                        // was filtered out above, so no row shows the disconnect icon.
                        if (device == currentDevice) {
                            // contentDescription is null, so accessibility services get no label
                            // for this icon.
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(30.dp)
                                    .fillMaxWidth(.2f)
                                    .noRippleClickable {
                                        // Only the callback runs here; nothing in this dialog
                                        // changes currentDevice or closes the dialog.
                                        onDisconnectClicked()
                                    },
                                tint = Color.White
                            )
                        }
                    }

                }
                // The check uses the filtered list. A list holding only Samsung devices, for
                // example two of them, filters to zero entries and still shows this message.
                if (filteredDeviceList.isEmpty()) {
                    item {
                        Text(
                            text = "It looks like you don't have Google Chromecast devices nearby",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
