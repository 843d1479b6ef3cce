/*
 * Holds one mod's catalog entry as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.zalmevio.carmods.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding; description and version may
 * be null, and rating is limited to 0–255 by UByte.
 */
@Serializable
data class ModData(
    val id: ULong,
    val name: String,
    val description: String?,
    val imageUrl: String,
    val screenshots: List<String>,
    val version: String?,
    val modFileUrl: String,
    val rating: UByte
)
