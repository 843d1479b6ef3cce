/*
 * Two composable lambdas that show a filled favourite icon and an outlined share icon. Both have a
 * null content description, so accessibility services get no label from them.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable

internal val favoriteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Favorite,
        contentDescription = null
    )
}

internal val shareIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Share,
        contentDescription = null
    )
}
