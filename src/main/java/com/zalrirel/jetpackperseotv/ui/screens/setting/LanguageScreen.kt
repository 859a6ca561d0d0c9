/*
 * Shows a settings screen where the user picks the app language from a one-column grid and
 * confirms the change through a warning dialog. Flows from LanguageViewModel supply the list,
 * error and warning flags, while local remembered state tracks which row is highlighted and which
 * value was tapped. On entry, the highlight is set from the stored preference. Tapping a different
 * row opens the warning. Cancelling restores the highlight, and accepting calls changeLanguage and
 * then init, in that order. ItemRowLanguage draws one row and colours it with the platform colour
 * when it is selected.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.zalrirel.common.application.InitState
import com.zalrirel.common.domain.model.IdiomaType
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Needs a SetStatusViewModel from the caller, while LanguageViewModel defaults to a Hilt-provided
 * instance, and both are passed on to changeLanguage and init on accept.
 */
@Composable
fun LanguageScreen(
	navigationController: NavHostController, model: LanguageViewModel = hiltViewModel(), setStatusViewModel: SetStatusViewModel
) {
	val languageList             by model.languageList.collectAsStateWithLifecycle()
	val errorText                by model.errorText.collectAsStateWithLifecycle()
	// initState and state are read through .value and cast, not collected with the lifecycle like
	// the flows above, so a cast to the wrong type would throw at runtime.
	val initState                = model.initState.value as InitState
	val changeState              = model.state.value as ChangeLanguageState
	val warningEnabled           by model.warningEnabled.collectAsStateWithLifecycle()
	val isError                  by model.isError.collectAsStateWithLifecycle()
	// selectLanguage starts true so the preselection effect runs once on entry, and it is set back
	// to true whenever the warning is cancelled. languageSelected holds the value of the last
	// tapped row and is what accept sends.
	var selectedLanguageIndex    by remember { mutableStateOf(0) }
	var languageSelected         by remember { mutableStateOf("") }
	var selectLanguage           by remember { mutableStateOf(true) }
	// The remember block runs getNavigation only when this composable first enters composition,
	// not on every recomposition.
	remember { model.getNavigation(navigationController); mutableStateOf(Unit) }
	
	// The content is shown only when neither the change nor the init is loading. If either one is
	// loading, the whole screen is replaced by LoadingScreen.
	if (!changeState.isLoading && !initState.isLoading) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.background(colorResource(id = R.color.appbackground2))
				.padding(20.dp),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.Top
		) {
			Box(
				modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
			) {
				Row(
					modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(
						5.dp
					), verticalAlignment = Alignment.CenterVertically
				) {
					LoginIcon(url = LoginResources.MyColor.platformLogo, size = 40)
					// Each label falls back to a fixed Spanish string when the loaded language
					// response lacks that field.
					val settingsSection = JetpackPerseoTV.languageResponse.settings?.settingsSection?: "Ajustes"
					Text(
						text = settingsSection,
						color = Color.White,
						fontSize = scaledSp(value = 20),
						fontFamily = montserratbold
					)
				}
			}
			// Tapping the language heading row pops the back stack without a ripple.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 20.dp, top = 20.dp)
					.noRippleClickable { navigationController.popBackStack() },
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				val language = JetpackPerseoTV.languageResponse.init?.language ?: "Idioma"
				Text(
					text = language,
					color = Color.White,
					fontSize = scaledSp(value = 20),
					fontFamily = montserratbold
				)
			}
			if (selectLanguage) {
				// Preselect the entry matching the stored language
				LaunchedEffect(Unit) {
					// The fixed indices (ES 0, EN 1, CA 2, EU 3, GL 4) only match the grid if
					// languageList has this order. A stored value matching no branch leaves the
					// index unchanged, which is 0 on first entry.
					when (JetpackPerseoTV.prefs.language) {
						IdiomaType.CA.value -> {
							selectedLanguageIndex = 2
						}
						IdiomaType.ES.value -> {
							selectedLanguageIndex = 0
						}
						IdiomaType.EU.value -> {
							selectedLanguageIndex = 3
						}
						IdiomaType.GL.value -> {
							selectedLanguageIndex = 4
						}
						IdiomaType.EN.value -> {
							selectedLanguageIndex = 1
						}
					}
					selectLanguage = false
				}
			}
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(50.dp),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// One fixed column 170dp wide, the same width as each ItemRowLanguage.
				LazyVerticalGrid(columns = GridCells.Fixed(1), modifier = Modifier.width(170.dp)) {
					itemsIndexed(languageList) { index, languages ->
						val selected = index == selectedLanguageIndex
						ItemRowLanguage(language = languages.label, selectedLanguage = selected) {
							// Tapping the row that is already highlighted does nothing, so the
							// warning opens only for a different language. The highlight moves
							// right away, before the user confirms.
							if (!selected) {
								selectedLanguageIndex = index
								languageSelected = languages.value
								model.toggleWarning()
							}
						}
					}
				}
				val languageAdvice = JetpackPerseoTV.languageResponse.settings?.languageAdvice?: "AVISO: Al aplicar el cambio de idioma se cerrará la sesión"
				Text(
					text = languageAdvice,
					modifier = Modifier.padding(bottom = 50.dp),
					color = Color.White,
					fontSize = scaledSp(value = 16),
					fontFamily = nunitosans,
					textDecoration = TextDecoration.Underline,
					textAlign = TextAlign.Center
				)
			}
		}
	} else {
		LoadingScreen()
	}
	if (isError) {
		// All three ErrorDialog callbacks call toggleError with the nav controller, so every way
		// of closing the dialog is handled the same.
		ErrorDialog(
			errorText,
			{ model.toggleError(navigationController) },
			{ model.toggleError(navigationController) },
			{ model.toggleError(navigationController) }
		)
	}
	if (warningEnabled) {
		// Dismissing by back press or outside click does the same as the Cancel button: it hides
		// the warning and restores the stored highlight.
		Dialog(
			onDismissRequest = {
				model.toggleWarning()
				selectLanguage = true
			}, properties = DialogProperties(
				dismissOnBackPress = true, dismissOnClickOutside = true
			)
		) {
			Box(
				modifier = Modifier
					
					.padding(12.dp)
					.fillMaxWidth()
					.clip(RoundedCornerShape(8.dp))
					.background(colorResource(id = R.color.liveCardBackground)),
				contentAlignment = Alignment.Center
			) {
				Column(
					modifier = Modifier.padding(24.dp),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.Center,
				) {
					val languageAdvice = JetpackPerseoTV.languageResponse.settings?.languageAdvice?: "AVISO: Al aplicar el cambio de idioma se cerrará la sesión"
					Text(
						text = languageAdvice,
						modifier = Modifier,
						color = Color.White,
						fontSize = scaledSp(value = 20),
						fontWeight = FontWeight.W600,
						fontFamily = montserrat,
						textAlign = TextAlign.Center
					)
					CustomSpacer(modifier = Modifier.size(20.dp))
					Row(
						modifier = Modifier.fillMaxWidth(),
						horizontalArrangement = Arrangement.Center,
						verticalAlignment = Alignment.CenterVertically
					) {
						val cancel = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar"
						GeneralButton(
							title = cancel, modifier = Modifier, enabled = true
						) {
							model.toggleWarning()
							selectLanguage = true
						}
						CustomSpacer(modifier = Modifier.size(10.dp))
						val accept = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar"
						// Accept does not set selectLanguage back to true, so the highlight stays
						// on the chosen row while the change and init run.
						GeneralButton(
							title = accept, modifier = Modifier, enabled = true
						) {
							model.toggleWarning()
							// The warning is closed first, then the change is applied. Once it is done,
							// init reloads content in the language picked for the current profile.
							model.changeLanguage(
								languageSelected, navigationController, setStatusViewModel
							)
							// Only the main profile switches to the chosen language; others keep the login language
							model.init(
								idioma = if(JetpackPerseoTV.prefs.idPerfil == JetpackPerseoTV.prefs.idPerfilPrincipal) languageSelected else JetpackPerseoTV.prefs.languageLogin,
								navigatorController = navigationController,
								setStatusViewModel = setStatusViewModel
							)
						}
					}
				}
			}
		}
	}
}

/**
 * Draws one selectable language tile and forwards taps to onClick. The parent decides whether a
 * tap changes anything.
 */
@Composable
fun ItemRowLanguage(
	language: String, selectedLanguage: Boolean, onClick: () -> Unit
) {
	// Padding comes before background and the click modifier, so the 170x80 slot shows a 150x60
	// coloured tile. Taps in the 10dp margin around it are not handled.
	Column(
		modifier = Modifier
			.width(170.dp)
			.height(80.dp)
			.padding(10.dp)
			.background(
				if (selectedLanguage) LoginResources.MyColor.platformColor else colorResource(
					id = R.color.background_tf
				)
			)
			.noRippleClickable { onClick() },
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = language,
			color = Color.White,
			fontSize = scaledSp(value = 16),
			fontFamily = nunitosans,
			textAlign = TextAlign.Center
		)
	}
}
