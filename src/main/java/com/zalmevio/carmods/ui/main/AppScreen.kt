/*
 * Navigation route keys; ModDetails fills its modId placeholder, e.g. getRoute(42) gives
 * mod_detail/42.
 */
package com.zalmevio.carmods.ui.main

sealed class AppScreen(val routeKey: String) {
    object ModList : AppScreen("mod_list")
    object ModDetails : AppScreen("mod_detail/{modId}") {
        const val argName = "modId"
        fun getRoute(modId: ULong) = "mod_detail/$modId"
    }

}
