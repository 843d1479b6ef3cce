/*
 * Builds the root UI: the app theme around a background-colored surface that hosts NavGraph.
 */
package com.zalmevio.carmods.ui.main

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.zalmevio.carmods.ui.theme.AppTheme

@Composable
fun AppEntry() {
    // Remembered so the same controller survives recomposition and is the one passed to NavGraph.
    val navController = rememberNavController()
    AppTheme {
        Surface(
            color = MaterialTheme.colors.background,
        ) {
            NavGraph(navController = navController)
        }
    }
}
