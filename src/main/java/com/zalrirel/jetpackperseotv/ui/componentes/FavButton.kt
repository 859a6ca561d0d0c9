/*
 * Draws a like icon that cross-fades between an outlined and a filled drawable whenever the isFav
 * value passed in changes. The caller owns that state, and a tap only calls onClick, so the icon
 * changes only after the caller flips isFav.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@ExperimentalAnimationApi
@Composable
fun FavButton(isFav: Boolean, onClick: () -> Unit, modifier: Modifier) {
   // AnimatedContent runs the fade on each change of targetState, fading the new icon in while the
   // old one fades out.
   AnimatedContent(
       targetState = isFav,
       modifier = modifier,
       transitionSpec = {
           fadeIn() with  fadeOut()
       }
   ) {
       when(isFav){
           true -> {
            // Both branches tap through noRippleClickable, so a tap shows no ripple, and share the
            // platform tint, so only the drawable differs.
            Icon(ImageVector.vectorResource(id = R.drawable.ic_like_filled), contentDescription = "Like button", modifier =  Modifier.noRippleClickable {onClick() }, tint = LoginResources.MyColor.platformColor)
           }
           false -> {
               Icon(ImageVector.vectorResource(id = R.drawable.ic_like), contentDescription = "Like button", modifier = Modifier.noRippleClickable {onClick() }, tint = LoginResources.MyColor.platformColor)
           }
       }
   }
}
