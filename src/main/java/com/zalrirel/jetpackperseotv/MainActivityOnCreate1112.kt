/*
 * Builds the app's navigation graph by calling composable once per screen, binding a route pattern
 * from Routes to a content lambda. Most lambdas build a destination object from a subset of this
 * function's arguments and render it with the AnimatedContentScope and the NavBackStackEntry. The
 * same controller, view model, activity and device list instances are therefore shared by every
 * screen that takes them. Any route passed to the shared controller must match a pattern
 * registered here, including any appended argument segments.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile2Screen
import com.zalrirel.jetpackperseotv.utils.cast.Device

// Registers every screen route of the app on the NavHost graph.
fun NavGraphBuilder.AppNavigationGraph(navigationController: NavHostController, setStatusViewModel: SetStatusViewModel, isTablet: Boolean, activity: MainActivity, deviceList: SnapshotStateList<Device>) {

        // LoginDestination is called as a function, through its invoke operator, with the scope
        // and back stack entry. Other destinations, such as MainScreenDestination, render through
        // an explicit Content method instead.
        composable(
            route = Routes.LoginScreen.route,
            content = { LoginDestination(navigationController, setStatusViewModel, isTablet)(this, it) }
        )

        // deviceList reaches only this destination. Because it is a SnapshotStateList, writes to
        // it recompose any composable that reads it.
        composable(
            route = Routes.MainScreen.route,
            content = { MainScreenDestination(navigationController, setStatusViewModel, activity, isTablet,deviceList).Content(this, it) }
        )

        composable(
            route = Routes.ChooseProfileScreen.route,
            content = { ChooseProfileRoute(navigationController, setStatusViewModel, isTablet)(this, it) }
        )

        // {movieId} is a required path segment, so the bare ExtendedInfoScreen route does not
        // match. Callers must append "/" plus the id.
        composable(
            route = Routes.ExtendedInfoScreen.route + "/{movieId}",
            content = { ExtendedInfoRoute(navigationController, isTablet, activity)(this, it) }
        )

        // The splash screen gets setStatusViewModel but not isTablet, unlike login and
        // choose-profile.
        composable(
            route = Routes.SplashScreen.route,
            content = { SplashRoute(navigationController, setStatusViewModel)(this, it) }
        )

        composable(
            route = Routes.ManageProfile1Screen.route,
            content = { ManageProfile1Route(navigationController, isTablet)(this, it) }
        )

        // "name" has no default, so it must be supplied, while "pin" falls back to an empty
        // string. The screen is called directly without the back stack entry, unlike the wrapped
        // destinations.
        composable(
            route = Routes.ManageProfile2Screen.route,
            arguments = listOf(navArgument("name"){ type = NavType.StringType },navArgument("pin") { defaultValue = ""}),
            content = { ManageProfile2Screen(navigationController = navigationController, isTablet = isTablet) }
        )

        // Two ordered path segments. For example, a route of base/action/28 gives filter=action
        // and filtersId=28.
        composable(
            route = Routes.GenreScreen.route + "/{filter}/{filtersId}",
            content = { GenreDestination(navigationController, isTablet)(this, it) }
        )

        composable(
            route = Routes.SearchTextScreen.route,
            content = { SearchTextDestination(navigationController)(this, it) }
        )

        // {genre} is mandatory in the same way as movieId.
        composable(
            route = Routes.SearchFilterScreen.route + "/{genre}",
            content = { SearchFilterDestination(navigationController, isTablet)(this, it) }
        )

        composable(
            route = Routes.SearchScreen.route,
            content = { SearchDestination(navigationController, isTablet)(this, it) }
        )

        // This destination and the next several, down to EditProfile1, render through Content
        // rather than invoke.
        composable(
            route = Routes.ParentalControl1Screen.route,
            content = { ParentalControl1Destination(navigationController).Content(this, it) }
        )

        composable(
            route = Routes.BlockChannelsScreen.route,
            content = { BlockChannelsDestination(navigationController, isTablet).Content(this, it) }
        )

        // The "{idContent}" path placeholder is required; "seasons" and "timeKeepWatching" are
        // optional query parameters and fall back to an empty string when absent.
        composable(
            route = Routes.PlayerScreen.route + "/{idContent}?seasons={seasons}&timeKeepWatching={timeKeepWatching}",
            arguments = listOf(navArgument("seasons", EmptyStringArgumentBuilder), navArgument("timeKeepWatching", EmptyStringArgumentBuilder)),
            content = { PlayerDestination(navigationController, activity).Content(this, it) }
        )

        composable(
            route = Routes.LanguageScreen.route,
            content = { LanguageDestination(navigationController, setStatusViewModel).Content(this, it) }
        )

        composable(
            route = Routes.ChangePasswordScreen.route,
            content = { ChangePasswordDestination(navigationController, setStatusViewModel, isTablet).Content(this, it) }
        )

        composable(
            route = Routes.ForgotPasswordScreen.route,
            content = { ForgotPasswordDestination(navigationController, isTablet).Content(this, it) }
        )

        composable(
            route = Routes.EditProfile1Screen.route,
            content = { EditProfile1Destination(navigationController, isTablet).Content(this, it) }
        )

        // The EditProfile2Screen route displays ChannelOrderRoute, so navigating to that route
        // opens that content.
        composable(
            route = Routes.EditProfile2Screen.route,
            content = { ChannelOrderRoute(navigationController, isTablet)(this, it) }
        )

        composable(
            route = Routes.EpgSearchScreen.route,
            content = { EpgSearchRoute(navigationController, isTablet)(this, it) }
        )

        // WebViewRoute, like SearchText, ParentalControl1, PrivateProfile and Info, takes only the
        // controller.
        composable(
            route = Routes.WebViewScreen.route,
            content = { WebViewRoute(navigationController)(this, it) }

        )

        // This route uses the prebuilt mainActivityLambda1 instead of an inline lambda, so it
        // receives none of this function's arguments.
        composable(
            route = Routes.PrivacyPolitiesScreen.route,
            content = mainActivityLambda1
        )

        // The profile-settings route is the last one here to receive setStatusViewModel.
        composable(
            route = Routes.ProfileSettingScreen.route,
            content = { ProfileSettingRoute(navigationController, setStatusViewModel, isTablet)(this, it) }
        )

        composable(
            route = Routes.PrivateProfileScreen.route,
            content = { PrivateProfileRoute(navigationController)(this, it) }
        )

        composable(
            route = Routes.ManageChannelsScreen.route,
            content = { ManageChannelsRoute(navigationController, isTablet)(this, it) }
        )

        // InfoRoute is the last registration and gets neither the tablet flag nor the view model.
        composable(
            route = Routes.InfoScreen.route,
            content = { InfoRoute(navigationController)(this, it) }
        )
}
