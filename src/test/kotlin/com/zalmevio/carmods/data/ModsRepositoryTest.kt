/*
 * Checks ModSource paging and ModsRepository.getModById against the server that AppTestRule runs,
 * using the repository from the Koin container that the app starts. Failure is forced by stopping
 * that server.
 */
package com.zalmevio.carmods.data

import androidx.paging.PagingSource
import com.zalmevio.carmods.AppTestRule
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The paging and details rules, against the stand-in API server, through the Koin that ModsApp starts. */
@RunWith(RobolectricTestRunner::class)
class ModsRepositoryTest {
    @get:Rule val app = AppTestRule()
    /**
     * The lazy lookup happens on first use inside a test, after AppTestRule has run and
     * GlobalContext holds the app's Koin.
     */
    private val repository: ModsRepository by lazy { GlobalContext.get().get() }

    /**
     * A null key asks for the first page. The load size of 10 does not set the page length: the
     * first page still has four mods.
     */
    private fun load(key: UInt?) = runBlocking {
        ModSource(repository).load(PagingSource.LoadParams.Refresh(key, 10, false))
    }

    @Test fun pagesRunFromTheFirstToLastPage() {
        val first = load(null) as PagingSource.LoadResult.Page
        assertEquals(listOf("Lucky Block Classic", "Rainbow Lucky Block", "Lucky Block Wars", "Spiral Lucky Blocks"),
            first.data.map { it.name })
        assertNull(first.prevKey)
        assertEquals(2u, first.nextKey)
        // Key 3 is the last page. Ten mods at four a page make pages of 4, 4 and 2, so it holds
        // ids 9 and 10, with prevKey 2 and no nextKey.
        val last = load(3u) as PagingSource.LoadResult.Page
        assertEquals(listOf(9uL, 10uL), last.data.map { it.id })
        assertEquals(2u, last.prevKey)
        assertNull(last.nextKey)
    }

    @Test fun aPageThatFailsIsALoadError() {
        app.stopServer()
        // A failed request comes back as LoadResult.Error rather than as a thrown exception.
        assertTrue(load(1u) is PagingSource.LoadResult.Error)
    }

    @Test fun modDetailsLoadOrFail() = runBlocking {
        // toList collects until the flow completes: first Loading, then the outcome.
        val found = repository.getModById(3uL).toList()
        assertEquals(Resource.Loading, found[0])
        val mod = found[1].getValueOrNull()!!
        assertEquals("Race your friends to the rarest drops.", mod.description)
        assertNull(mod.version)
        assertEquals(2, mod.screenshots.size)

        val unknown = repository.getModById(99uL).toList()
        // An unknown id also ends the flow after exactly two items, Loading then a failure.
        assertEquals(2, unknown.size)
        assertTrue(unknown[0].isLoading() && unknown[1].isFail())
    }
}
