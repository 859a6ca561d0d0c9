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
class MainActivityOnCreate1112 (private val navigationController: NavHostController, private val setStatusViewModel: SetStatusViewModel, private val isTablet: Boolean, private val activity: MainActivity, private val deviceList: SnapshotStateList<Device>):Function1<NavGraphBuilder, Unit> {
    /**
     * Each call adds one destination to the graph; routes must be unique because the navigator
     * matches a requested route against these patterns.
     */
    override fun invoke(NavHost: NavGraphBuilder) {

        NavHost.composable(
            route = Routes.LoginScreen.route,
            content = MainActivityOnCreate11121(navigationController, setStatusViewModel, isTablet)
        )

        NavHost.composable(
            route = Routes.MainScreen.route,
            content = MainActivityOnCreate11122 (navigationController, setStatusViewModel, activity, isTablet,deviceList)
        )

        NavHost.composable(
            route = Routes.ChooseProfileScreen.route,
            content = MainActivityOnCreate11123( navigationController, setStatusViewModel, isTablet)
        )

        // The "{movieId}" placeholder makes the bare ExtendedInfoScreen route unmatched, so
        // callers must append the id as a path segment.
        NavHost.composable(
            route = Routes.ExtendedInfoScreen.route + "/{movieId}",
            content = MainActivityOnCreate11124(navigationController, isTablet, activity)
        )

        // The splash route is registered like any other; which route opens first is decided by the
        // NavHost start destination, not by this order.
        NavHost.composable(
            route = Routes.SplashScreen.route,
            content = MainActivityOnCreate11125( navigationController, setStatusViewModel)
        )

        NavHost.composable(
            route = Routes.ManageProfile1Screen.route,
            content = MainActivityOnCreate11126(navigationController, isTablet)
        )

        // "name" has no default value, so navigating here without supplying it fails to match;
        // "pin" defaults to an empty string when omitted.
        NavHost.composable(
            route = Routes.ManageProfile2Screen.route,
            arguments = listOf(navArgument("name"){ type = NavType.StringType },navArgument("pin") { defaultValue = ""}),
            content =  { ManageProfile2Screen(navigationController, null, isTablet) }
        )

        // Both "{filter}" and "{filtersId}" are required path segments in that order, for example
        // GenreScreen route + "/a/b"; omitting either leaves the route unmatched.
        NavHost.composable(
            route = Routes.GenreScreen.route + "/{filter}/{filtersId}",
            content = MainActivityOnCreate111210( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.SearchTextScreen.route,
            content = MainActivityOnCreate111211( navigationController)
        )

        // "{genre}" is a required path segment; with no arguments list it is read as a string.
        NavHost.composable(
            route = Routes.SearchFilterScreen.route + "/{genre}",
            content = MainActivityOnCreate111212( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.SearchScreen.route,
            content = MainActivityOnCreate111213( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.ParentalControl1Screen.route,
            content = MainActivityOnCreate111214( navigationController)
        )

        NavHost.composable(
            route = Routes.BlockChannelsScreen.route,
            content = MainActivityOnCreate111215( navigationController, isTablet)
        )

        // The "{idContent}" path placeholder is required; "seasons" is not in the path, so it can
        // only arrive as a query parameter and falls back to an empty string when absent.
        NavHost.composable(
            route = Routes.PlayerScreen.route + "/{idContent}",
            arguments = listOf(navArgument("seasons"){ defaultValue = ""}),
            content = MainActivityOnCreate111217( navigationController, activity)
        )

        NavHost.composable(
            route = Routes.LanguageScreen.route,
            content = MainActivityOnCreate111218( navigationController, setStatusViewModel)
        )

        NavHost.composable(
            route = Routes.ChangePasswordScreen.route,
            content = MainActivityOnCreate111219( navigationController, setStatusViewModel, isTablet)
        )

        NavHost.composable(
            route = Routes.ForgotPasswordScreen.route,
            content = MainActivityOnCreate111220( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.EditProfile1Screen.route,
            content = MainActivityOnCreate111221( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.EditProfile2Screen.route,
            content = MainActivityOnCreate111222( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.EpgSearchScreen.route,
            content = MainActivityOnCreate111223( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.WebViewScreen.route,
            content = MainActivityOnCreate111224( navigationController)

        )

        // This destination reuses a shared composable lambda instead of a class instance, so it
        // receives none of the constructor values.
        NavHost.composable(
            route = Routes.PrivacyPolitiesScreen.route,
            content = `ComposableSingletons$MainActivityKt`.`lambda-1`
        )

        NavHost.composable(
            route = Routes.ProfileSettingScreen.route,
            content = MainActivityOnCreate111225(navigationController, setStatusViewModel, isTablet)
        )

        NavHost.composable(
            route = Routes.PrivateProfileScreen.route,
            content = MainActivityOnCreate111226( navigationController)
        )

        NavHost.composable(
            route = Routes.ManageChannelsScreen.route,
            content = MainActivityOnCreate111227( navigationController, isTablet)
        )

        NavHost.composable(
            route = Routes.InfoScreen.route,
            content = MainActivityOnCreate111228( navigationController)
        )
    }
}
