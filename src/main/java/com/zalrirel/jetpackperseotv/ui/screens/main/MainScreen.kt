/*
 * Builds the app's main shell: a Scaffold holding a nested navigation graph of five tab screens
 * and a bar that switches between them. MainScreen creates its own tab NavController, separate
 * from the outer navigationController that is only passed through to each screen. The bar and the
 * graph share that tab controller, so the bar reads its back stack to highlight the current route
 * and navigates it on click. Phones get a bottom bar inside the Scaffold's bottomBar slot, while
 * tablets get a side rail placed in a Row before the content; either bar appears only while
 * isBarShowed is true.
 */
package com.zalrirel.jetpackperseotv.ui.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.NavigationRail
import androidx.compose.material.NavigationRailItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.BottomNavItem
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device

/**
 * Lays out the tab area and forwards every screen-related state and callback unchanged to
 * NavigationGraph, choosing the phone or tablet arrangement from isTablet.
 */
@Composable
fun MainScreen(
    navigationController: NavHostController,
    setStatusViewModel: SetStatusViewModel,
    isPiP: MutableState<Boolean>,
    enableIsLive: () -> Unit,
    disableIsLive: () -> Unit,
    enableFullScreen: () -> Unit,
    disableFullScreen: () -> Unit,
    isFullScreen: MutableState<Boolean>,
    isBarShowed: MutableState<Boolean>,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel,
    deviceList: SnapshotStateList<Device>,
    isChromecastMode: Boolean
) {
    // The tab controller is remembered so the selected tab and its back stack survive
    // recomposition; it is distinct from navigationController, which the screens use to leave the
    // tab area.
    val navController = rememberNavController()
    if (isTablet == false) {
        Scaffold(
            bottomBar = {
                if (isBarShowed.value) {
                    // isBarShowed.value is read inside the slot lambda, so toggling it recomposes
                    // the bar in or out, and the Scaffold's inner padding follows the bar's
                    // presence.
                    BottomNavigation(navController = navController, isTablet)
                }
            },
            backgroundColor = colorResource(id = R.color.appbackground2),
            content = { innerPadding ->
                Box(modifier = Modifier.padding(paddingValues = innerPadding)) {
                    // Wrapped in innerPadding so the graph is laid out above the bottom bar rather
                    // than underneath it.
                    com.zalrirel.jetpackperseotv.ui.screens.main.NavigationGraph(
                        navController = navController,
                        navigationController,
                        setStatusViewModel,
                        isPiP,
                        enableIsLive,
                        disableIsLive,
                        enableFullScreen,
                        disableFullScreen,
                        isFullScreen,
                        isTablet,
                        isRotationEnabled,
                        castViewModel,
                        deviceList,
                        isChromecastMode
                    )
                }
            }
        )
    }
    else {
        // On tablets the navigation rail sits beside the content instead of a bottom bar
        Scaffold(
            backgroundColor = colorResource(id = R.color.appbackground2),
            content = { innerPadding ->
                Row(modifier = Modifier.padding(paddingValues = innerPadding)) {
                    // The rail is the Row's first child, so it sits to the left of the graph; when
                    // hidden, the graph starts at the Row's left edge.
                    if (isBarShowed.value) {
                        // Passing isTablet = true makes this call render the NavigationRail branch
                        // instead of a bottom bar.
                        BottomNavigation(navController = navController, isTablet)
                    }
                    com.zalrirel.jetpackperseotv.ui.screens.main.NavigationGraph(
                        navController = navController,
                        navigationController,
                        setStatusViewModel,
                        isPiP,
                        enableIsLive,
                        disableIsLive,
                        enableFullScreen,
                        disableFullScreen,
                        isFullScreen,
                        isTablet,
                        isRotationEnabled,
                        castViewModel,
                        deviceList,
                        isChromecastMode
                    )
                }
            },
        )
    }
}

/**
 * Maps each BottomNavItem route to its screen content on the tab controller, passing each screen
 * only the state it uses.
 */
@Composable
fun NavigationGraph(
    navController: NavHostController,
    navigationController: NavHostController,
    setStatusViewModel: SetStatusViewModel,
    isPiP: MutableState<Boolean>,
    enableIsLive: () -> Unit,
    disableIsLive: () -> Unit,
    enableFullScreen: () -> Unit,
    disableFullScreen: () -> Unit,
    isFullScreen: MutableState<Boolean>,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel,
    deviceList: SnapshotStateList<Device>,
    isChromecastMode: Boolean
) {
    // LIVE is the start destination, so it is shown first and is also the entry that every tab
    // click pops back to.
    NavHost(
        navController,
        startDestination = BottomNavItem.LIVE.screen_route,
        modifier = Modifier.background(colorResource(id = R.color.appbackground2))
    ) {
        composable(BottomNavItem.LIVE.screen_route) {
            // The content function returns a composable lambda that is called at once with the
            // enclosing scope (this) and the back stack entry (it); only the live screen receives
            // the PiP, full-screen, rotation and cast state.
            LiveScreenContent(
                navigationController,
                isPiP,
                enableIsLive,
                disableIsLive,
                enableFullScreen,
                disableFullScreen,
                isFullScreen,
                isTablet,
                isRotationEnabled,
                castViewModel,
                deviceList,
                isChromecastMode
            )(this, it)
        }
        composable(BottomNavItem.VOD.screen_route) {
            // VOD, My List and EPG receive only the outer controller and the tablet flag.
            VodScreenContent(navigationController, isTablet)(this, it)
        }
        composable(BottomNavItem.MYLIST.screen_route) {
            MyListScreenContent(navigationController, isTablet)(this, it)
        }
        composable(BottomNavItem.EPG.screen_route) {
            EpgScreenContent(navigationController, isTablet)(this, it)
        }
        composable(BottomNavItem.Setting.screen_route) {
            // Only the settings screen receives setStatusViewModel.
            SettingScreenContent(navigationController, setStatusViewModel, isTablet)(this, it)
        }
    }
}

/**
 * This function shares its name with the material BottomNavigation; the inner call resolves to the
 * material overload because it passes backgroundColor, contentColor and content, not a
 * NavController.
 */
@Composable
fun BottomNavigation(navController: NavController, isTablet: Boolean) {
    // The list order sets the order of the bar items (LIVE, EPG, VOD, MYLIST, Setting),
    // independent of the order in which routes are declared in the graph.
    val items = listOf(
        BottomNavItem.LIVE,
        BottomNavItem.EPG,
        BottomNavItem.VOD,
        BottomNavItem.MYLIST,
        BottomNavItem.Setting
    )
    // Phones get a horizontal material bottom bar with all five items in list order.
    if(isTablet == false){
        BottomNavigation(
            backgroundColor = colorResource(id = R.color.liveCardBackground),
            contentColor = Color.White,
            content = {
                val navBackStackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = navBackStackEntry?.destination?.route
                items.map {
                    val interactionSource = MutableInteractionSource()
                    // An item is selected when the current back stack route equals its route.
                    // Clicking pops back to the start destination, keeping it, and launchSingleTop
                    // stops a second copy of a tab already on top. For example, going Live to EPG
                    // to VOD leaves the stack at LIVE, VOD, so Back returns to Live.
                    BottomNavigationItem(
                        selected = currentRoute == it.screen_route,
                        onClick = { navController.navigate(it.screen_route) { popUpTo(navController.graph.findStartDestination().id); launchSingleTop = true } },
                        icon = { Text(text = it.title) },
                        alwaysShowLabel = true,
                        interactionSource = interactionSource,
                        selectedContentColor = Color.White,
                        unselectedContentColor = Color.White.copy(0.4f)
                    )
                }
            }
        )
    }
    else{
        // Tablets get a vertical rail. The inner column fills the height at 50 dp wide, and
        // SpaceBetween pushes the first group to the top and the settings item to the bottom.
        NavigationRail(
            backgroundColor = colorResource(id = R.color.liveCardBackground),
            contentColor = Color.White,
            content = {
                val navBackStackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = navBackStackEntry?.destination?.route
                Column (    modifier = Modifier
                    .fillMaxHeight()
                    .width(50.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ){
                    // The top group holds the platform logo followed by every item except the
                    // settings one.
                    Column (    verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ){
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The logo comes from LoginResources.MyColor.platformLogo at size 35,
                            // centred across the rail width with 10 dp of space below it.
                            LoginIcon(
                                url = LoginResources.MyColor.platformLogo,
                                size = 35
                            )
                        }
                        items.map {
                            // Items are kept out of the top group by comparing titles with the
                            // literal "Setting". An item whose title differs appears in the top
                            // group even if it is the settings entry.
                            if(it.title != "Setting") {
                                val interactionSource = MutableInteractionSource()
                                NavigationRailItem(
                                    selected = currentRoute == it.screen_route,
                                    onClick = { navController.navigate(it.screen_route) { popUpTo(navController.graph.findStartDestination().id); launchSingleTop = true } },
                                    icon = { Text(text = it.title) },
                                    alwaysShowLabel = true,
                                    interactionSource = interactionSource,
                                    selectedContentColor = Color.White,
                                    unselectedContentColor = Color.White.copy(0.4f)
                                )
                            }
                        }
                    }
                    // find returns null when no item is titled exactly "Setting", so let then adds
                    // no bottom item; otherwise the first match is drawn with the same selection
                    // and click rules as the top items.
                    items.find { item -> item.title == "Setting" }?.let {
                        val interactionSource = MutableInteractionSource()
                        NavigationRailItem(
                            selected = currentRoute == it.screen_route,
                            onClick = { navController.navigate(it.screen_route) { popUpTo(navController.graph.findStartDestination().id); launchSingleTop = true } },
                            icon = { Text(text = it.title) },
                            alwaysShowLabel = true,
                            interactionSource = interactionSource,
                            selectedContentColor = Color.White,
                            unselectedContentColor = Color.White.copy(0.4f)
                        )
                    }
                }
            }
        )
    }
}
