/*
 * Shows a full-screen notice for when the platform cannot be reached: a logo, a heading, a looping
 * row of coloured dots and a message. LostConnectionScreen stacks these in a centred column and
 * hands the dot row to SlideAnimation. SlideAnimation keeps six visibility flags in remembered
 * state. One coroutine, started on first composition, switches the flags on and off one at a time.
 * Each change recomposes the row, so the matching AnimatedVisibility slides its dot in from the
 * left or out to the right.
 */
package com.zalrirel.jetpackperseotv.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

import kotlinx.coroutines.delay

/**
 * Takes no parameters and holds no state of its own; all animation state lives inside
 * SlideAnimation.
 */
@Composable
fun LostConnectionScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoginIcon(url = LoginResources.MyColor.platformLogo, size = 120)
        Text(
            modifier = Modifier.padding(vertical = 15.dp),
            text = "Oops...",
            color = Color.White,
            fontSize = scaledSp(20),
            fontFamily = montserratbold
        )
        // SlideAnimation remembers its own flags, so whenever this screen leaves and re-enters
        // composition the cycle restarts with every dot hidden.
        SlideAnimation()
        // If app or unexpectedErrorWS is null, the elvis operator falls back to the built-in
        // Spanish sentence, so the text is never empty because of missing language data.
        Text(
            modifier = Modifier.padding(vertical = 15.dp),
            text = JetpackPerseoTV.languageResponse.app?.unexpectedErrorWS ?: "Ha sido imposible realizar la conexi\u00f3n con la plataforma. Int\u00e9ntelo de nuevo m\u00e1s tarde.",
            color = Color.White,
            fontSize = scaledSp(18),
            fontFamily = nunitosans,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SlideAnimation() {
    // The Vacio flags drive the outlined rings and the Lleno flags drive the filled dots, one pair
    // per colour; all six start false, so nothing shows until the loop runs.
    var verdeVacio by remember { mutableStateOf(false) }
    var amarilloVacio by remember { mutableStateOf(false) }
    var rosaVacio by remember { mutableStateOf(false) }
    var verdeLleno by remember { mutableStateOf(false) }
    var amarilloLleno by remember { mutableStateOf(false) }
    var rosaLleno by remember { mutableStateOf(false) }
    // The loop condition only reads repeat; while it stays true, the loop ends only when the
    // effect is cancelled as SlideAnimation leaves composition.
    var repeat by remember { mutableStateOf(true) }
    // This is the hold time for every on and off step. With twelve steps of 500 ms, one full cycle
    // takes 12 × 500 = 6000 ms.
    var delayMillis by remember { mutableStateOf(500L) }
    // The tween length in milliseconds for both entering and leaving. It matches delayMillis, so a
    // dot finishes its exit during the off step before the next dot starts entering.
    var duration by remember { mutableStateOf(500) }

    // Shows and hides each indicator in turn, one delay step each, while repeat is set
    LaunchedEffect(Unit) {
        // The order is green, yellow and magenta rings, then green, yellow and magenta filled
        // dots. Each flag is cleared before the next is set, so at most one flag is true at a
        // time.
        while(repeat) {
            verdeVacio = true
            delay(delayMillis)
            verdeVacio = false
            delay(delayMillis)
            amarilloVacio = true
            delay(delayMillis)
            amarilloVacio = false
            delay(delayMillis)
            rosaVacio = true
            delay(delayMillis)
            rosaVacio = false
            delay(delayMillis)
            verdeLleno = true
            delay(delayMillis)
            verdeLleno = false
            delay(delayMillis)
            amarilloLleno = true
            delay(delayMillis)
            amarilloLleno = false
            delay(delayMillis)
            rosaLleno = true
            delay(delayMillis)
            rosaLleno = false
            delay(delayMillis)
        }
    }

    // Once a dot's exit finishes, AnimatedVisibility takes no space, so the single visible dot
    // always sits at the start of the row. The 50 dp height includes the 10 dp top padding.
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The enter offset −fullWidth starts the dot one width to its left, and the exit offset
        // +fullWidth ends it one width to its right, so each dot appears to travel left to right
        // while fading.
        AnimatedVisibility(visible = verdeVacio, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            // The padding is applied before size, so each dot takes 5 + 20 + 5 = 30 dp of width
            // and draws a 20 dp circle with a 2 dp border.
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).border(2.dp, Color.Green, CircleShape))
        }
        AnimatedVisibility(visible = verdeLleno, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            // Same footprint as the ring above, but background fills the circle instead of drawing
            // a border.
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).background(Color.Green, CircleShape))
        }
        AnimatedVisibility(visible = amarilloVacio, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).border(2.dp, Color.Yellow, CircleShape))
        }
        AnimatedVisibility(visible = amarilloLleno, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).background(Color.Yellow, CircleShape))
        }
        AnimatedVisibility(visible = rosaVacio, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).border(2.dp, Color.Magenta, CircleShape))
        }
        AnimatedVisibility(visible = rosaLleno, enter = slideInHorizontally(animationSpec = tween(duration), initialOffsetX = { fullWidth -> -fullWidth}) + fadeIn(), exit = slideOutHorizontally(animationSpec = tween(duration), targetOffsetX = { fullWidth -> fullWidth}) + fadeOut()) {
            Box(modifier = Modifier.padding(horizontal = 5.dp).size(20.dp).background(Color.Magenta, CircleShape))
        }
    }
}
