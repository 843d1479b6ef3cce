/*
 * Supplies the Paging library with mod-list pages keyed by unsigned page numbers, starting at 1.
 * Each load fetches one page from the repository and derives the neighbouring keys from the
 * server's last page. Any exception is returned as LoadResult.Error instead of propagating.
 */
package com.zalmevio.carmods.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zalmevio.carmods.models.ModListApiItem

class ModSource(
    private val modsRepository: ModsRepository
) : PagingSource<UInt, ModListApiItem>() {

    /**
     * Overwritten with the server's last page on every successful load.
     */
    private var maxPage: UInt = 10u

    override suspend fun load(params: LoadParams<UInt>): LoadResult<UInt, ModListApiItem> {
        return try {
            val currentPage = params.key ?: 1u

            val response = modsRepository.getMods(currentPage)

            maxPage = response.lastPage

            // Example: page 3 of 5 gives prevKey 2 and nextKey 4, page 5 of 5 gives nextKey null
            // and ends the list, and page 1 never has a prevKey.
            LoadResult.Page(
                data = response.mods,
                prevKey = if (currentPage == 1u) null else currentPage - 1u,
                nextKey = if (response.lastPage != currentPage) currentPage + 1u else null
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from page 1 through the null-key default in load.
     */
    override fun getRefreshKey(state: PagingState<UInt, ModListApiItem>): UInt? = null

}
