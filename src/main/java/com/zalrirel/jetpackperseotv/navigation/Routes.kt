/*
 * Names each navigation destination as a singleton carrying its route string, so callers use
 * Routes.X.route instead of repeating literals. Most routes are just the screen name. The player
 * and the second profile-management screen also build concrete routes with arguments through
 * createRoute, and those strings must stay in step with the pattern each screen is registered
 * under.
 */
package com.zalrirel.jetpackperseotv.navigation


/**
 * Sealed, so the compiler knows every subclass and a when over Routes can be exhaustive.
 */
sealed class Routes(val route: String) {
  

    object ChooseProfileScreen : Routes("ChooseProfileScreen")
    object ForgotPasswordScreen : Routes("ForgotPasswordScreen")
    object LoginScreen : Routes("LoginScreen")

    object MainScreen : Routes("MainScreen")
   object EpgSearchScreen : Routes("EpgSearchScreen")
    object PrivacyPolitiesScreen : Routes("PrivacyPolitiesScreen")
    object GenreScreen : Routes("GenreScreen")
    object ExtendedInfoScreen : Routes("ExtendedInfoScreen")
    object SearchScreen : Routes("SearchScreen")
    object WebViewScreen : Routes("WebViewScreen")
    object SearchTextScreen : Routes("SearchTextScreen")
    object SearchFilterScreen : Routes("SearchFilterScreen")
    object InfoScreen : Routes("InfoScreen")
    object BlockChannelsScreen : Routes("BlockChannelsScreen")
    object ProfileSettingScreen : Routes("ProfileSettingScreen")
    object PrivateProfileScreen : Routes("PrivateProfileScreen")
    object LanguageScreen : Routes("LanguageScreen")
    object EditProfile1Screen : Routes("EditProfile1Screen")
    object EditProfile2Screen : Routes("EditProfile2Screen")
    object ParentalControl1Screen : Routes("ParentalControl1Screen")
    object ManageChannelsScreen : Routes("ManageChannelsScreen")
    object ChangePasswordScreen : Routes("ChangePasswordScreen")
    object ManageProfile1Screen : Routes("ManageProfile1Screen")
    object QualityScreen : Routes("QualityScreen")
    object SplashScreen : Routes("SplashScreen")
    /**
     * Here route holds only the bare name, not the registered pattern; createRoute("42", 90)
     * yields "PlayerScreen/42?timeKeepWatching=90" and leaves seasons unset.
     */
    object PlayerScreen : Routes("PlayerScreen") {
        // Matches the registered pattern "PlayerScreen/{idContent}?seasons={seasons}&timeKeepWatching={timeKeepWatching}";
        // the seasons themselves travel through the previous entry's savedStateHandle.
        fun createRoute(idContent: String, timeKeepWatching: Int) = "PlayerScreen/$idContent?timeKeepWatching=$timeKeepWatching"
    }
    /**
     * Unlike the player, route here is the pattern itself with {name} and {pin} placeholders, and
     * createRoute fills the same two query keys.
     */
    object ManageProfile2Screen : Routes("ManageProfile2Screen?name={name}&pin={pin}") {
        /**
         * The values go in unencoded as query parameters: createRoute("Kids", "1234") gives
         * "ManageProfile2Screen?name=Kids&pin=1234". A name containing "&" or "#" would change
         * how this string splits.
         */
        fun createRoute(tfName: String, tfPin: String) = "ManageProfile2Screen?name=$tfName&pin=$tfPin"
    }




}
