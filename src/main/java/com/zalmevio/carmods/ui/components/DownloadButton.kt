/*
 * Draws a blocky download button: a white "DOWNLOAD" label over a Canvas that paints a notched
 * black outline, four coloured edge strips and a funGreen centre. The padded text sets the Box's
 * size, and the Canvas fills that box, so all the drawing is computed from the label's size.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zalmevio.carmods.ui.theme.funGreen
import com.zalmevio.carmods.ui.theme.minecraftory
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding

/**
 * The enabled check sits inside the click lambda, so the Box stays clickable even when disabled
 * and only the onClick call is skipped.
 */
@Composable
fun MinecraftDownloadButton(
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    Surface(
        modifier = modifier
    ) {
        // These are pixels, because Canvas draws in px, so the border does not scale with screen
        // density. Each corner notch is 2*edgeSize (10px) square.
        val edgeSize = 5f
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.clickable { if(enabled) onClick() }
        ) {
            // zIndex(1f) lifts the label above the Canvas, which is declared later and would
            // otherwise be drawn over the text.
            Text(
                text = "DOWNLOAD",
                color = Color.White,
                fontSize = fontSize,
                fontFamily = minecraftory,
                lineHeight = fontSize,
                modifier = Modifier
                    .padding(vertical = smallPadding, horizontal = mediumPadding)
                    .zIndex(1f)
            )
            // matchParentSize takes the Box's size without adding to it, so only the text decides
            // the button's dimensions.
            Canvas(modifier = Modifier.matchParentSize()) {
                val height = this.size.height
                val width = this.size.width
                // A Stroke is centred on its path, so insetting lines by half its width (2.5px)
                // keeps the outer edge of the 5px stroke on the canvas border.
                val lineWidth = edgeSize / 2f

                // Draw border
                val path = Path()
                // Traces the outline clockwise and steps in 10px at each corner to cut square
                // notches. The last segment runs up to y=0, over the start point.
                path.moveTo(edgeSize*2f, lineWidth)  //top left start
                path.lineTo(width - (2f*edgeSize), lineWidth)
                path.lineTo(width - (2f*edgeSize), (2f*edgeSize)) //top bar start
                path.lineTo(width - lineWidth, (2f*edgeSize)) //right top corner
                path.lineTo(width - lineWidth, height - (2f*edgeSize)) //right bottom corner
                path.lineTo(width - (2f*edgeSize), height - (2f*edgeSize)) //bottom bar end
                path.lineTo(width - (2f*edgeSize), height - lineWidth) //bottom right edge start
                path.lineTo(edgeSize * 2f, height - lineWidth) //bottom left edge start
                path.lineTo(edgeSize * 2f, height - (edgeSize * 2f)) //left bottom corner
                path.lineTo(lineWidth, height - (edgeSize * 2f))
                path.lineTo(lineWidth, edgeSize * 2f) //top bar end
                path.lineTo(edgeSize * 2f, edgeSize * 2f) //top left end
                path.lineTo(edgeSize * 2f, 0f) //top left edge end
                drawPath(path, brush = SolidColor(Color.Black), style = Stroke(width = edgeSize))

                // 20px here plus edgeSize gives 25px taken off each strip's length, so a strip
                // spans only from 12.5px to 12.5px before the far side.
                val lineThickness = 2f * edgeSize * 2f
                // Left strip covers x 5 to 12.5 and y 12.5 to h-12.5, which is 7.5x15px on a
                // 200x40 button.
                drawRect(
                    brush = SolidColor(Color(0xff006e40)),
                    topLeft = Offset(edgeSize, edgeSize * 2f + lineWidth),
                    size = Size(edgeSize * 2f - lineWidth, height - lineThickness - edgeSize),
                )
                drawRect(
                    brush = SolidColor(Color(0xff004d2c)),
                    topLeft = Offset(width - (2f*edgeSize) - lineWidth, edgeSize * 2f + lineWidth),
                    size = Size((2f*edgeSize) - lineWidth, height - lineThickness - edgeSize)
                )
                drawRect(
                    brush = SolidColor(Color(0xff00cf4e)),
                    topLeft = Offset(edgeSize * 2f + lineWidth, edgeSize * 1f),
                    size = Size(width - lineThickness - edgeSize, lineWidth + edgeSize)
                )
                drawRect(
                    brush = SolidColor(Color(0xff004d2c)),
                    topLeft = Offset(edgeSize * 2f + lineWidth, height - (2f*edgeSize) - lineWidth),
                    size = Size(width - lineThickness - edgeSize, lineWidth + edgeSize)
                )
                // The centre starts where every strip ends, 12.5px in from each side, so on a
                // 200x40 button it is 175x15px.
                drawRect(
                    brush = SolidColor(funGreen),
                    topLeft = Offset(edgeSize * 2f + lineWidth, edgeSize * 2f + lineWidth),
                    size = Size(width - lineThickness - edgeSize, height - edgeSize -  lineThickness)
                )
            }
        }
    }
}


@Composable
@Preview
fun DownloadButtonPreview() {
    MinecraftDownloadButton(
        modifier = Modifier.fillMaxWidth(),
        fontSize = 20.sp,
        onClick = {}
    )
}
