/*
 * Spacer helpers that insert gaps sized by the theme padding values; the ColumnScope overloads set
 * height and the RowScope overloads set width, so the same name picks its axis from the enclosing
 * layout scope.
 */
package com.zalmevio.carmods.utils.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding

/**
 * The ColumnScope receiver makes this overload resolve only inside a Column.
 */
@Composable
fun ColumnScope.MediumSpace() {
    Spacer(Modifier.height(mediumPadding))
}

@Composable
fun ColumnScope.SmallSpace() {
    Spacer(Modifier.height(smallPadding))
}

@Composable
fun RowScope.MediumSpace() {
    Spacer(Modifier.width(mediumPadding))
}

@Composable
fun RowScope.SmallSpace() {
    Spacer(Modifier.width(smallPadding))
}
