/*
 * Builds the Koin module for networking: one OkHttpClient, a Gson registered under a name, and one
 * Retrofit service per API interface. Each Retrofit instance reads its base URL through setting(),
 * so a system property can replace the packaged string resource. The backend interfaces share the
 * backend URL and the named Gson, except the news interface, which gets a Gson with only its date
 * adapter.
 */
package app.billing

import app.network.DateAdapters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.selnodor.traderradar.R
import de.selnodor.traderradar.backend.BafinApi
import de.selnodor.traderradar.backend.ChartApi
import de.selnodor.traderradar.backend.EdgarApi
import de.selnodor.traderradar.backend.FavoritesApi
import de.selnodor.traderradar.backend.GNewsApi
import de.selnodor.traderradar.backend.SymbolsApi
import de.selnodor.traderradar.backend.WorldTradingApi
import de.selnodor.traderradar.backend.YahooProxyApi
import java.util.Date
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network module: the HTTP client, the app's Gson and the Retrofit interfaces of the app's server
 * and of the stock-data API. Each base URL is a string resource that a system property overrides.
 */
object ApiConfig {
    /**
     * Koin qualifier of the shared Gson; getGsonQualifier lets Java code look up the same binding.
     */
    private const val GSON_QUALIFIER = "gson"

    @JvmStatic
    fun getGsonQualifier() = GSON_QUALIFIER

    /**
     * A value put under the property key with System.setProperty wins; otherwise the string
     * resource is read, which needs androidContext() to be available.
     */
    private fun Scope.setting(property: String, resId: Int): String =
        System.getProperty(property) ?: androidContext().getString(resId)

    /**
     * client(get()) reuses the single OkHttpClient below, so every service built here shares that
     * one client.
     */
    private fun Scope.retrofit(property: String, resId: Int, gson: Gson = get(named(GSON_QUALIFIER))): Retrofit =
        Retrofit.Builder().baseUrl(setting(property, resId)).client(get())
            .addConverterFactory(GsonConverterFactory.create(gson)).build()

    private inline fun <reified T> Scope.backend(gson: Gson = get(named(GSON_QUALIFIER))): T =
        retrofit("traderradar.backendUrl", R.string.backend_base_url, gson).create(T::class.java)

    @JvmStatic
    val apiModule = module {
        single { OkHttpClient() }
        single(named(GSON_QUALIFIER)) {
            // Dates get one adapter for reading and another for writing; maps with complex keys
            // are written as key-value arrays instead of through toString().
            GsonBuilder().registerTypeAdapter(Date::class.java, DateAdapters.INSTANCE.newYorkDateDeserializer)
                .registerTypeAdapter(Date::class.java, DateAdapters.INSTANCE.newYorkDateTimeSerializer)
                .enableComplexMapKeySerialization().create()
        }
        single<BafinApi> { backend() }
        single<ChartApi> { backend() }
        single<EdgarApi> { backend() }
        single<FavoritesApi> { backend() }
        single<SymbolsApi> { backend() }
        single<YahooProxyApi> { backend() }
        // News dates come in their own format.
        single<GNewsApi> { backend(GsonBuilder().registerTypeAdapter(Date::class.java, GNewsApi.instance.deserializer).create()) }
        single<WorldTradingApi> {
            retrofit("traderradar.worldTradingUrl", R.string.world_trading_base_url).create(WorldTradingApi::class.java)
        }
    }
}
