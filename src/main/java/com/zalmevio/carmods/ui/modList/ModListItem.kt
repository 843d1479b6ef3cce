package com.zalmevio.carmods.ui.modList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zalmevio.carmods.R
import com.zalmevio.carmods.models.ModListApiItem
import com.zalmevio.carmods.ui.components.MinecraftDownloadButton
import com.zalmevio.carmods.ui.components.ModRating
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.minecraftory
import com.zalmevio.carmods.ui.theme.smallPadding

@Composable
fun ModListItem(
    modifier: Modifier = Modifier,
    mod: ModListApiItem,
    onClick: () -> Unit,
    onDownloadClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.large,
    ) {
        Column {
            AsyncImage(
                model = mod.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.mod_list_image_height)),
            )
            Row(Modifier.padding(smallPadding), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(text = mod.name, fontSize = 16.sp, fontFamily = minecraftory)
                    mod.version?.let { Text(text = "v$it") }
                    ModRating(mod.rating)
                }
                MinecraftDownloadButton(fontSize = 14.sp, onClick = onDownloadClick)
            }
        }
    }
}

/**
 * The row at the end of the list while the next page loads.
 */
@Composable
fun LoadingItemStub() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(mediumPadding),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
