/*
 * Appends a border of the given width and color; the randomColor() default is evaluated afresh on
 * every call that omits color.
 */
package com.zalmevio.carmods.utils.compose

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalmevio.carmods.utils.randomColor

fun Modifier.testBorder(width: Dp = 1.dp, color: Color = randomColor()): Modifier {
    return this.then(Modifier.border(width = width, color = color))
}
