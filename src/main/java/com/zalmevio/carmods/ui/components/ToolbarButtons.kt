package com.zalmevio.carmods.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalmevio.carmods.BuildConfig

private const val STORE_LINK = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"

/**
 * Opens this app's page in the store app.
 */
@Composable
fun OpenPlayMarketAppPageButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    IconButton(
        modifier = modifier,
        onClick = {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}"))
            )
        },
        content = favoriteIcon,
    )
}

/**
 * Offers a chooser to send the app's store link as plain text.
 */
@Composable
fun ShareAppIntentButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    IconButton(
        modifier = modifier,
        onClick = {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_LINK)
            context.startActivity(Intent.createChooser(send, null))
        },
        content = shareIcon,
    )
}
