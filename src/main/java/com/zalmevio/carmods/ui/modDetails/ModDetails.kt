package com.zalmevio.carmods.ui.modDetails

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zalmevio.carmods.R
import com.zalmevio.carmods.data.Resource
import com.zalmevio.carmods.models.ModData
import com.zalmevio.carmods.ui.AdAppLovinComposeUtils
import com.zalmevio.carmods.ui.components.MinecraftDownloadButton
import com.zalmevio.carmods.ui.components.ModRating
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.minecraftory
import com.zalmevio.carmods.utils.compose.MediumSpace
import com.zalmevio.carmods.utils.compose.SmallSpace
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ModDetailsBody(
    modId: ULong,
    onClickBack: () -> Unit,
    model: ModDetailsViewModel = getViewModel(parameters = { parametersOf(modId) }),
) {
    val modDetails by model.modDetailsFlow.collectAsState(initial = Resource.Loading)

    Column(Modifier.fillMaxSize()) {
        Toolbar(onClickBack = onClickBack)
        when (val resource = modDetails) {
            is Resource.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            is Resource.Fail -> Column(
                Modifier
                    .fillMaxSize()
                    .padding(mediumPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Ошибка загрузки!")
                Text(resource.error.message.orEmpty(), fontSize = 12.sp)
                MediumSpace()
                Button(onClick = { model.loadModById() }) { Text("Повторить") }
            }

            is Resource.Success -> ModDetailsContent(resource.value, model)
        }
    }
}

@Composable
fun Toolbar(modifier: Modifier = Modifier, onClickBack: () -> Unit) {
    TopAppBar(
        modifier = modifier,
        title = ModDetailsBodySlots.emptyTitle,
        navigationIcon = {
            IconButton(onClick = onClickBack, content = ModDetailsBodySlots.backIcon)
        },
        actions = ModDetailsBodySlots.toolbarActions,
    )
}

@Composable
private fun ModDetailsContent(mod: ModData, model: ModDetailsViewModel) {
    val context = LocalContext.current
    val activity = LocalActivity.current!!
    val interstitialAdManager = remember(activity) { AdAppLovinComposeUtils.InterstitialAdManager(activity) }
    val progress = model.fileLoadingProgress

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(mediumPadding),
    ) {
        AsyncImage(
            model = mod.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.mod_details_image_height)),
        )
        MediumSpace()
        Text(text = mod.name, fontSize = 20.sp, fontFamily = minecraftory)
        mod.version?.let { Text(text = "v$it") }
        ModRating(mod.rating)
        MediumSpace()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Disabled while a download runs, that is while progress is 0 to 99.
            MinecraftDownloadButton(
                fontSize = 20.sp,
                enabled = progress !in 0..99,
                onClick = {
                    interstitialAdManager.showAd()
                    model.downloadMod(context, mod.modFileUrl, mod.name)
                },
            )
            SmallSpace()
            if (progress == 100) {
                OutlinedButton(
                    onClick = { model.openDownloadedFile(context) },
                    content = ModDetailsBodySlots.openButtonText,
                )
            } else if (progress >= 0) {
                Column {
                    Text("$progress%")
                    LinearProgressIndicator(progress = progress / 100f)
                }
            }
        }
        MediumSpace()
        Text(text = mod.description.orEmpty())
        MediumSpace()
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            mod.screenshots.forEach { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .width(200.dp)
                        .height(120.dp)
                        .padding(end = mediumPadding),
                )
            }
        }
    }
}
