/*
 * Serializable page of a mod list: entries come from the JSON key data, and currentPage and
 * lastPage come from snake_case keys; total keeps its own key.
 */
package com.zalmevio.carmods.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModListResponse(
        @SerialName("current_page")
        val currentPage: UInt,
        @SerialName("data")
        val mods: List<ModListApiItem>,
        @SerialName("last_page")
        val lastPage: UInt,
        val total: UInt
)
