package com.zalmevio.carmods.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zalmevio.carmods.ui.modDetails.ModDetailsBody
import com.zalmevio.carmods.ui.modList.ModListBody

@Composable
fun NavGraph(navController: NavHostController) {
    NavHost(navController = navController, startDestination = AppScreen.ModList.routeKey) {
        composable(AppScreen.ModList.routeKey) {
            ModListBody(modDetailNavRequest = { id ->
                navController.navigate(AppScreen.ModDetails.getRoute(id))
            })
        }
        composable(AppScreen.ModDetails.routeKey) { backStackEntry ->
            ModDetailsBody(
                modId = backStackEntry.arguments!!.getString(AppScreen.ModDetails.argName)!!.toULong(),
                onClickBack = { navController.popBackStack() },
            )
        }
    }
}
