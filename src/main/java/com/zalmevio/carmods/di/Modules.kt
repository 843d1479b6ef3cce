package com.zalmevio.carmods.di

import com.zalmevio.carmods.BuildConfig
import com.zalmevio.carmods.data.ModsRepository
import com.zalmevio.carmods.data.api.ModsApi
import com.zalmevio.carmods.ui.modDetails.ModDetailsViewModel
import com.zalmevio.carmods.ui.modList.ModListViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The API's base URL: the system property carmods.baseUrl, else BuildConfig.BASE_URL. */
const val BASE_URL_PROPERTY = "carmods.baseUrl"

val apiModule = module {
    single {
        HttpClient(OkHttp) {
            // A non-2xx answer throws, so the list and the details show their error.
            expectSuccess = true
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        }
    }
    single { ModsApi(get(), System.getProperty(BASE_URL_PROPERTY) ?: BuildConfig.BASE_URL) }
}

val repositoryModule = module {
    single { ModsRepository(get()) }
}

val viewModelModule = module {
    viewModel { ModListViewModel(get()) }
    viewModel { (modId: ULong) -> ModDetailsViewModel(get(), modId) }
}
