/*
 * Defines composable lambdas for the mod details screen: button text, an empty composable, a back
 * icon, toolbar actions and a toolbar variant. They are stored values, and those with RowScope
 * receivers can only be invoked inside a Row-like scope.
 */
package com.zalmevio.carmods.ui.modDetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.zalmevio.carmods.R
import com.zalmevio.carmods.ui.components.OpenPlayMarketAppPageButton
import com.zalmevio.carmods.ui.components.ShareAppIntentButton
import com.zalmevio.carmods.ui.theme.minecraftory

object ModDetailsBodySlots {
    // Content of the "Open" outlined button
    internal val openButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "Open", fontSize = 20.sp, fontFamily = minecraftory)
    }
    /**
     * Emits nothing, for slot parameters that require a composable but should show no content.
     */
    internal val emptyTitle: @Composable () -> Unit = {
    }
    // Back navigation icon
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_arrow_left),
            contentDescription = null,
        )
    }
    // Toolbar actions
    internal val toolbarActions: @Composable RowScope.() -> Unit = {
        OpenPlayMarketAppPageButton()
        ShareAppIntentButton()
    }
    /**
     * Toolbar whose back handler is an empty lambda, so a back click has no effect.
     */
    internal val toolbarWithoutBack: @Composable () -> Unit = {
        Toolbar(onClickBack = {
        })
    }
}
