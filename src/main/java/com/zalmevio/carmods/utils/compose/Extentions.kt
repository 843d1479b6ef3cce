/*
 * Compose and Paging helpers: convert a pixel count to Dp with the current screen density, keep a
 * Boolean state alive across recompositions, and reduce a Paging CombinedLoadStates to single
 * error, loading or not-loading flags.
 */
package com.zalmevio.carmods.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Works only inside composition, since it reads LocalDensity.current; at density 3, 300 px gives
 * 100.dp.
 */
val Int.pxToDp: Dp
    @Composable
    get() = LocalDensity.current.run { this@pxToDp.toDp() }


@Composable
fun rememberBoolean(initial: Boolean = false): MutableState<Boolean> {
    // The initial value is used only on first composition; a later argument change does not reset
    // the stored state.
    return remember { mutableStateOf(initial) }
}

/**
 * True if any of the six states is Error, whether from source or combined.
 */
fun CombinedLoadStates.isError(): Boolean {
    return source.refresh is LoadState.Error
            || source.append is LoadState.Error
            || prepend is LoadState.Error
            || source.prepend is LoadState.Error
            || refresh is LoadState.Error
            || append is LoadState.Error
}

fun CombinedLoadStates.isLoading(): Boolean {
    return source.refresh is LoadState.Loading
            || source.append is LoadState.Loading
            || prepend is LoadState.Loading
            || source.prepend is LoadState.Loading
            || refresh is LoadState.Loading
            || append is LoadState.Loading
}

/**
 * One NotLoading state among six is enough, so this can be true while isLoading is also true.
 */
fun CombinedLoadStates.isNotLoading(): Boolean {
    return source.refresh is LoadState.NotLoading
            || source.append is LoadState.NotLoading
            || prepend is LoadState.NotLoading
            || source.prepend is LoadState.NotLoading
            || refresh is LoadState.NotLoading
            || append is LoadState.NotLoading
}
