package com.zalmevio.carmods.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalmevio.carmods.R
import com.zalmevio.carmods.utils.compose.SmallSpace

@Composable
fun ModRating(rating: UByte, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_rating_star),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        SmallSpace()
        Text(text = rating.toString())
    }
}
