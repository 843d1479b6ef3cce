/*
 * Composables that draw the app's brand: a title image stacked above a rose-colored banner with
 * outlined text. SplashBrand and ToolbarBrand feed sizes and colors into the shared
 * Top100ModsTitle banner. SplashBrand goes through AppBrand, while ToolbarBrand repeats the same
 * layout with top alignment and fixed values. The outline is drawn by layering offset copies of
 * the banner text under a white copy.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zalmevio.carmods.R
import com.zalmevio.carmods.ui.theme.BrilliantRose
import com.zalmevio.carmods.ui.theme.minecraftory
import com.zalmevio.carmods.ui.theme.smallPadding

@Composable
fun SplashBrand(
    modifier: Modifier = Modifier,
) {
    // Only fontSize is overridden here, so the splash banner keeps AppBrand's default stroke color
    // and its 25.sp line height.
    AppBrand(
        modifier = modifier,
        fontSize = 15.sp,
    )
}

@Composable
fun ToolbarBrand(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MinecraftTitle(
            modifier = Modifier.fillMaxWidth(),
        )
        // A zIndex of 2 makes the banner draw above the title image wherever the two overlap in
        // the Column. The fraction 0.9 makes it 270.dp wide when the column is 300.dp.
        Top100ModsTitle(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .zIndex(2f)
                .background(
                    color = BrilliantRose,
                    shape = MaterialTheme.shapes.small,
                )
                .padding(vertical = 2.dp),
            fontSize = 12.sp,
            textStrokeColor = Color.Black,
            lineHeight = 17.sp,
        )
    }
}

@Composable
fun AppBrand(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 10.sp,
    textStrokeColor: Color = Color(0xFF652D40),
    lineHeight: TextUnit = 25.sp,
) {
    // Unlike ToolbarBrand, content is centered vertically and the banner padding comes from the
    // shared smallPadding value.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MinecraftTitle(
            modifier = Modifier.fillMaxWidth(),
        )
        Top100ModsTitle(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .zIndex(1f)
                .background(
                    color = BrilliantRose,
                    shape = MaterialTheme.shapes.small,
                )
                .padding(vertical = smallPadding),
            fontSize = fontSize,
            textStrokeColor = textStrokeColor,
            lineHeight = lineHeight,
        )
    }
}

@Composable
fun MinecraftTitle(
    modifier: Modifier = Modifier,
) {
    // Crop scales the image to fill the given bounds and clips any overflow. A null description
    // makes accessibility services skip the image.
    Image(
        painter = painterResource(id = R.drawable.minecraft_title),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/**
 * The outline color and line height have no defaults here, so every caller must choose them.
 */
@Composable
fun Top100ModsTitle(
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    textStrokeColor: Color,
    lineHeight: TextUnit,
) {
    // Offset copies drawn behind the white text to form an outline
    val strokeOffsets = listOf(
        3 to 3,
        -3 to -3,
        -3 to 3,
        3 to -3,
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // zIndex 1 draws this white text above the four outline copies, which keep the default of
        // 0, even though they are declared after it.
        Text(
            text = "TOP 100 Mods & Addons",
            modifier = Modifier.zIndex(1f),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight(400),
            fontFamily = minecraftory,
            letterSpacing = (-0.44).sp,
            textAlign = TextAlign.Center,
            lineHeight = lineHeight,
        )

        // Each pair moves one copy diagonally, giving four copies, one toward each corner.
        strokeOffsets.forEach { (x, y) ->
            Text(
                text = "TOP 100 Mods & Addons",
                modifier = Modifier.offset {
                    // IntOffset is in pixels, not dp, so the outline stays 3 pixels thick at every
                    // screen density.
                    IntOffset(x = x, y = y)
                },
                color = textStrokeColor,
                fontSize = fontSize,
                fontWeight = FontWeight(400),
                fontFamily = minecraftory,
                letterSpacing = (-0.44).sp,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight,
            )
        }
    }
}

/**
 * Shows the splash banner in the IDE preview on a white background.
 */
@Preview(showBackground = true)
@Composable
fun SplashBrandPreview() {
    SplashBrand()
}
