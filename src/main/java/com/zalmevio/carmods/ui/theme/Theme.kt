package com.zalmevio.carmods.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zalmevio.carmods.R

// The same values as res/values/colors.xml
val MineShaft = Color(0xFF2B2B2B)
val MineShaftLighter = Color(0xFF3C3C3C)
val funGreen = Color(0xFF00A651)
val BrilliantRose = Color(0xFFF053A5)

val smallPadding = 8.dp
val mediumPadding = 16.dp

val minecraftory = FontFamily(Font(R.font.minercraftory))

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColors(
            primary = funGreen,
            secondary = BrilliantRose,
            background = MineShaft,
            surface = MineShaftLighter,
            onPrimary = Color.White,
            onBackground = Color.White,
            onSurface = Color.White,
        ),
        content = content,
    )
}
