package com.zalmevio.carmods.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zalmevio.carmods.R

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
            background = colorResource(R.color.mine_shaft),
            surface = colorResource(R.color.mine_shaft_lighter),
            onPrimary = Color.White,
            onBackground = Color.White,
            onSurface = Color.White,
        ),
        content = content,
    )
}
