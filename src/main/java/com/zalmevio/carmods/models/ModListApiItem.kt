/*
 * Serializable mod entry decoded from the list JSON; version may be null, and rating fits 0 to
 * 255.
 */
package com.zalmevio.carmods.models

import kotlinx.serialization.Serializable

@Serializable
class ModListApiItem(
        val id: ULong,
        val name: String,
        val version: String?,
        val imageUrl: String,
        val modFileUrl: String,
        val rating: UByte
)
