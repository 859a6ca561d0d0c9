/*
 * Builds the channel PIN settings screen from the state flows of a Hilt-provided
 * ParentalControlViewModel. Each flow is collected into Compose state, so the model decides what
 * is drawn. While checkCpPin is true, the screen shows a PIN entry gate. Otherwise it shows a
 * checkbox to turn the channel PIN on or off, plus a two-field form for changing it. Every tap and
 * keystroke is passed to a model method instead of changing local state. Three boolean flags from
 * the model (forgotPin, isError and warningEnabled) open overlay dialogs, and each dialog's
 * buttons call the matching toggle method to close it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.componentes.PinTF
import com.zalrirel.jetpackperseotv.ui.componentes.PinTF2
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * The model must receive the nav controller before any of its actions run, so getNavigation is
 * called inside remember during the first composition. Recompositions do not repeat that call,
 * because remember keeps its first result.
 */
@Composable
fun ParentalControl1Screen(navigationController: NavHostController,model: ParentalControlViewModel= hiltViewModel()){

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
    // change to a model flow recomposes the parts of this screen that read it.
    val checkCP by model.cbState.collectAsStateWithLifecycle()
    val acceptPINEnabled by model.acceptPINEnabled.collectAsStateWithLifecycle()
    val forgotPIN by model.forgotPin.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val warningEnabled by model.warningEnabled.collectAsStateWithLifecycle()
    val checkCpPin by model.checkCpPin.collectAsStateWithLifecycle()
    val checkPinEnabled by model.checkPinEnabled.collectAsStateWithLifecycle()
    // These collections pass an empty string as the initial value. That value is shown until the
    // flow first emits, so the text fields and dialog body start out blank.
    val tfPIN by model.tfPIN.collectAsStateWithLifecycle("")
    val errorText by model.errorText.collectAsStateWithLifecycle("")
    val tfPIN2 by model.tfPIN2.collectAsStateWithLifecycle("")
    val body by model.dialogText.collectAsStateWithLifecycle("")
    val currentPin by model.currentPIN.collectAsStateWithLifecycle("")
    val isPinError by model.isPinError.collectAsStateWithLifecycle()
    val con= LocalContext.current
    // The focus manager and keyboard controller are used only by the background click handler
    // below. Together they let a tap on empty space end text editing.
    var alto = LocalFocusManager.current
    val borderFocusRequester = remember { FocusRequester() }
    var keyboardController = LocalSoftwareKeyboardController.current
    // Hands the nav controller to the view model once, on first composition
    val navigationSet by remember {
        model.getNavigation(navigationController)
        mutableStateOf(Unit)
    }

    // The click handler sits before background and before the padding added at the Column. As a
    // result, the whole screen area, padding included, clears focus and hides the software
    // keyboard when tapped.
    val background = Modifier
        .fillMaxSize()
        .noRippleClickable {
            alto.clearFocus()
            keyboardController?.hide()
        }
        .background(colorResource(id = R.color.appbackground2))

    Column (modifier = background.padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){

        // The header Row is aligned to Center inside a full-width Box, so the logo and title stay
        // centred whatever the Box's TopStart default is.
        Box(modifier=Modifier.fillMaxWidth(), contentAlignment= Alignment.TopStart){
            Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically){
                LoginIcon(LoginResources.MyColor.platformLogo,40)
                // Each label reads from the nullable JetpackPerseoTV.languageResponse tree. If any
                // part of that tree is null, the Spanish literal after ?: is shown instead.
                Text(text = JetpackPerseoTV.languageResponse.settings?.settingsSection?:"Ajustes" ,  color = Color.White, fontSize = scaledSp(20), fontFamily = montserratbold)

            }
        }

        // The whole title row is clickable and pops the back stack, so it acts as this screen's
        // back control.
        Row(modifier= Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp)
            .noRippleClickable { navigationController.popBackStack() }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            Text(text = JetpackPerseoTV.languageResponse.settings?.channelPin ?: "Pin de canales", color = Color.White, fontSize = scaledSp(20), fontFamily = montserratbold,)
        }
        // checkCpPin chooses between the two layouts. When it is true, the user must enter the
        // current PIN. When it is false, the enable and change form is shown.
        if(checkCpPin) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                Text(text = JetpackPerseoTV.languageResponse.init?.channelPIN?:"Introduzca su pin de canales" , color = Color.White, fontSize = scaledSp(20), fontFamily = montserratbold)

                CustomSpacer(modifier = Modifier.size(10.dp))

                // PinTF shows currentPin, and each edit is sent to model.checkPin. The text on
                // screen changes only when the model emits a new currentPIN.
                PinTF(currentPin, onValueChanged = {newV->model.checkPin(newV)})

                CustomSpacer(modifier = Modifier.size(10.dp))

                // The enabled colour follows checkPinEnabled. When the button is disabled,
                // ButtonDefaults uses disabledBackgroundColor.
                val platformColor = if(checkPinEnabled){LoginResources.MyColor.platformColor} else{colorResource(id = R.color.unselectedColor)}

                // The Android context is passed to checkCpPinApi, and the button is active only
                // while checkPinEnabled is true.
                Button(
                    onClick = {
                        model.checkCpPinApi(con)
                    },
                    modifier = Modifier.width(160.dp),
                    enabled=checkPinEnabled, shape = RoundedCornerShape(11.dp),
                    colors = ButtonDefaults.buttonColors(disabledBackgroundColor = colorResource(id = R.color.white_neutro), backgroundColor = platformColor)) {

                    Text(text = JetpackPerseoTV.languageResponse.init?.changePin ?: "Entrar", fontFamily = montserratbold, fontSize = scaledSp(22))

                }

                CustomSpacer(modifier = Modifier.size(10.dp))

                // Tapping this text flips forgotPin through the model, which opens the forgot-PIN
                // dialog further down the screen.
                Text(text = JetpackPerseoTV.languageResponse.init?.forgotPIN ?: "¿Olvidaste el pin?", color = Color.White, modifier = Modifier
                    .padding(bottom = 50.dp)
                    .noRippleClickable { model.toggleForgotPin() }, fontSize = scaledSp(16), fontFamily = nunitosans, textDecoration = TextDecoration.Underline, textAlign = TextAlign.Center)
            }
        }else {
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // The 48dp row is a single tap target for the checkbox. Tapping it calls toggleCP
                // with the context, and the icon changes only when cbState emits.
                Row(modifier = Modifier
                    .height(48.dp)
                    .noRippleClickable { model.toggleCP(con) }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                    // checkCP picks either the filled or the empty checkbox drawable.
                    val image = ImageVector.vectorResource(id = if(checkCP) R.drawable.checkboxlleno else R.drawable.checkboxvacio)
                    Icon(imageVector = image, contentDescription = "", tint = LoginResources.MyColor.platformColor)
                    CustomSpacer(modifier = Modifier.size(5.dp))
                    Spacer(modifier=Modifier.width(10.dp))
                    Text(text = JetpackPerseoTV.languageResponse.settings?.channelPin?:"Activar PIN de canales" , color = Color.White, fontSize = scaledSp(20), fontFamily = nunitosansbold)
                }

                Text(text = JetpackPerseoTV.languageResponse.init?.changeChannelPIN?:"Cambiar PIN de canales", color = Color.White, fontSize = scaledSp(20), fontFamily = montserratbold,
                    textAlign = TextAlign.Center)

                CustomSpacer(modifier = Modifier.size(10.dp))

                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {

                    Text(text = JetpackPerseoTV.languageResponse.init?.new ?: "Nuevo", color = Color.White, fontSize = scaledSp(16), fontFamily = montserratbold )

                    // Each field sends its new value along with the other field's current value,
                    // so the model always gets both PINs. For example, typing "12" into this field
                    // while the second holds "1234" calls onDataChanged("12", "1234").
                    PinTF2(tfPIN, isPinError, onValueChanged = {newV->model.onDataChanged(newV, tfPIN2)})

                    Text(text = JetpackPerseoTV.languageResponse.init?.repeatNew ?: "Repetir nuevo", color = Color.White, fontSize = scaledSp(16), fontFamily = montserratbold )

                    // This is the mirror of the first field: the stored tfPIN goes first and the
                    // new text second, keeping the argument order fixed.
                    PinTF2(tfPIN2, isPinError, onValueChanged = {newV-> model.onDataChanged(tfPIN, newV)})
                    // The 5dp gap appears only when there is no error. When isPinError is true,
                    // the mismatch message below takes that space instead.
                    if(!isPinError){
                        CustomSpacer(modifier = Modifier.size(5.dp))}

                    // Shown whenever isPinError is true, that is when the two new PINs differ.
                    AnimatedVisibility(visible = isPinError){

                        Row( horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(modifier=Modifier,text = JetpackPerseoTV.languageResponse.settings?.notSamePin ?: "Los pins no coinciden", style = TextStyle(
                                color = Color.White,
                                fontSize = scaledSp(12),
                                fontFamily = nunitosansbold,
                                fontWeight = FontWeight(400)))
                        }



                    }
                }

                // changeCPPin takes no arguments, and the button is usable only while
                // acceptPINEnabled is true.
                Button(
                    onClick = {
                        model.changeCPPin()
                    },
                    modifier = Modifier ,
                    enabled=acceptPINEnabled, shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(disabledBackgroundColor = colorResource(id = R.color.white_neutro), backgroundColor = if(acceptPINEnabled){LoginResources.MyColor.platformColor} else{colorResource(id = R.color.unselectedColor)})) {
                    Text(text = JetpackPerseoTV.languageResponse.app?.change ?: "Cambiar", fontFamily = montserratbold, fontSize = scaledSp(20))
                }

                CustomSpacer(modifier = Modifier.size(10.dp))

                Text(text = JetpackPerseoTV.languageResponse.init?.forgotPIN?:"¿Olvidaste el pin?" , color = Color.White, modifier = Modifier
                    .padding(bottom = 50.dp)
                    .noRippleClickable { model.toggleForgotPin() }, fontSize = scaledSp(16), fontFamily = nunitosans, textDecoration = TextDecoration.Underline, textAlign = TextAlign.Center)
            }
        }


        // The forgot-PIN dialog shows body, which comes from dialogText. Dismissing the dialog,
        // pressing back, tapping outside or pressing Accept all call toggleForgotPin, so the flag
        // turns off again.
        if(forgotPIN){

            // The two true arguments of DialogProperties are dismissOnBackPress and
            // dismissOnClickOutside. Both lead to onDismissRequest.
            Dialog(onDismissRequest = {model.toggleForgotPin() }, properties= DialogProperties(true,true)) {


                Box( modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.liveCardBackground)), contentAlignment = Alignment.Center){

                    val verticalScroll = Modifier.padding(24.dp)

                    Column(modifier= verticalScroll,  verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                        Text(
                            text = body,
                            modifier= Modifier,
                            color = Color.White,
                            fontSize = scaledSp(16),
                            fontWeight = FontWeight(600),
                            fontFamily = montserrat,
                            textAlign= TextAlign.Center
                        )

                        CustomSpacer(modifier=Modifier.size(10.dp))

                        GeneralButton(
                            JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            Modifier,
                            true
                        ){

                            model.toggleForgotPin()
                        }


                    }

                }






            }
        }

    }

    // The error dialog sits outside the main Column, so it appears above whichever layout
    // checkCpPin chose. All three of its callbacks call toggleError to close it.
    if(isError){
        ErrorDialog(
            text = errorText,
            leftAction = {model.toggleError()},
            rightAction = {model.toggleError()},
            onDismiss = {model.toggleError()}
        )
    }

    // The success dialog appears while warningEnabled is true. Its message is core.messages.m001,
    // with a Spanish fallback.
    if(warningEnabled){
        Dialog(onDismissRequest = {model.toggleWarning()}, properties= DialogProperties(true,true)) {


            Box( modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.liveCardBackground)), contentAlignment = Alignment.Center){

                val verticalScroll = Modifier.padding(24.dp)

                Column(modifier= verticalScroll,  verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                    Text(
                        text = JetpackPerseoTV.languageResponse.core?.messages?.m001 ?: "Cambio realizado correctamente",
                        modifier= Modifier,
                        color = Color.White,
                        fontSize = scaledSp(20),
                        fontWeight = FontWeight(600),
                        fontFamily = montserrat,
                        textAlign= TextAlign.Center
                    )

                    CustomSpacer(modifier=Modifier.size(50.dp))

                    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){

                        GeneralButton(
                            JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            Modifier,
                            true){

                            // Accept and dismiss both call toggleWarning, so each route out of the
                            // dialog resets the same flag.
                            model.toggleWarning()
                        }


                    }



                }

            }






        }
    }


}
