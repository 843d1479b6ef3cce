/*
 * Shows a paged list of mods under a toolbar, with swipe-to-refresh, a bottom banner ad and a
 * retry snackbar on errors. ModListBody turns the view model's paging flow into LazyPagingItems
 * and passes them to ModList. On every recomposition it reads the items' load states to drive the
 * refresh indicator and the snackbar. ModList puts native ads between items and adds a loading
 * stub while the next page is fetched.
 */
package com.zalmevio.carmods.ui.modList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalmevio.carmods.models.ModListApiItem
import com.zalmevio.carmods.ui.AdAppLovinComposeUtils
import com.zalmevio.carmods.ui.components.ShareAppIntentButton
import com.zalmevio.carmods.ui.components.OpenPlayMarketAppPageButton
import com.zalmevio.carmods.ui.components.ToolbarBrand
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding
import com.zalmevio.carmods.utils.compose.isError
import org.koin.androidx.compose.getViewModel

/**
 * Both a tap on an item and its download button go to modDetailNavRequest with the mod's id,
 * because the same callback is passed for both parameters below.
 */
@Composable
fun ModListBody(
    model: ModListViewModel = getViewModel(),
    modDetailNavRequest: (ULong) -> Unit,
) {
    val mods = model.mods.collectAsLazyPagingItems()
    // Starts out refreshing so the indicator spins during the first load. The when block below
    // turns it off once the refresh state reports NotLoading.
    val refreshState = rememberSwipeRefreshState(true)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar()
        SwipeRefresh(
            state = refreshState,
            onRefresh = { mods.refresh() },
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // isLoading is true only while the next page is being appended. A full refresh is
                // shown by the swipe indicator instead.
                ModList(
                    Modifier.fillMaxSize(),
                    mods,
                    modDetailNavRequest,
                    modDetailNavRequest,
                    mods.loadState.append is LoadState.Loading,
                )
                AdAppLovinComposeUtils.BannerAdView(modifier = Modifier.align(Alignment.BottomCenter).padding(smallPadding))

                // The snackbar stays on screen for as long as isError reports true. Tapping the
                // retry text calls refresh, which reloads the list from its first page.
                if (mods.loadState.isError()) {
                    // Stops the indicator, so a failed load does not leave it spinning.
                    refreshState.isRefreshing = false
                    Snackbar(
                        modifier = Modifier
                            .padding(horizontal = mediumPadding)
                            .align(Alignment.BottomCenter),
                        content = { Text("Ошибка загрузки!") },
                        action = {
                            Text(
                                "Повторить",
                                Modifier
                                    .padding(smallPadding)
                                    .clickable {
                                        mods.refresh()
                                    },
                                color = Color.Blue,
                            )
                        },
                    )
                }

                // Keeps the indicator in step with the refresh state: Loading turns it on and
                // NotLoading turns it off. An Error state falls into else, so the value set by the
                // error branch above is kept.
                when (mods.loadState.refresh) {
                    is LoadState.NotLoading -> {
                        // Request completed.
                        refreshState.isRefreshing = false
                    }

                    is LoadState.Loading -> {
                        refreshState.isRefreshing = true
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
fun Toolbar(modifier: Modifier = Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OpenPlayMarketAppPageButton(
            modifier = Modifier.padding(
                horizontal = mediumPadding,
                vertical = 0.dp
            )
        )
        // Weight 1 gives the brand all the width left over, which pushes the share button to the
        // right edge.
        ToolbarBrand(Modifier.weight(1f))
        ShareAppIntentButton(
            modifier = Modifier.padding(
                horizontal = mediumPadding,
                vertical = 0.dp
            )
        )
    }
}

@Composable
fun ModList(
    modifier: Modifier = Modifier,
    mods: LazyPagingItems<ModListApiItem>,
    onItemClick: (ULong) -> Unit,
    downloadBtnClick: (ULong) -> Unit,
    isLoading: Boolean,
) {
    LazyColumn(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember is keyed on the callback and the mod, so the click lambdas are rebuilt only
        // when one of those changes.
        itemsIndexed(mods) { i, mod ->
            ModListItem(
                Modifier.padding(
                    start = mediumPadding,
                    top = mediumPadding,
                    end = mediumPadding,
                    bottom = 0.dp,
                ),
                mod!!,
                remember(onItemClick, mod) { { onItemClick(mod.id) } },
                remember(downloadBtnClick, mod) { { downloadBtnClick(mod.id) } },
            )
            // A native ad after every third item, starting with the first one.
            if (i % 3 == 0) {
                // The ad shows for indices 0, 3, 6 and so on. With 7 items that gives 3 ads, or 10
                // rows in all.
                AdAppLovinComposeUtils.NativeTemplateMediumAdView(
                    Modifier
                        .padding(
                            start = mediumPadding,
                            top = mediumPadding,
                            end = mediumPadding,
                            bottom = 0.dp,
                        )
                        .clip(MaterialTheme.shapes.large)
                )
            }
        }
        // The stub is one extra row at the end of the list, present only while isLoading is true.
        if (isLoading) {
            item { LoadingItemStub() }
        }
    }
}

/**
 * Renders the toolbar on its own for the IDE preview.
 */
@Preview
@Composable
private fun ToolbarPreview() {
    Toolbar()
}
