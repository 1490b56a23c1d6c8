@file:OptIn(coil3.annotation.InternalCoilApi::class)

package unnamed

import coil3.ImageLoader
import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.util.FetcherServiceLoaderTarget
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer

/** A fetcher factory with the data type it handles, as Coil's component registry takes them. */
typealias FactoryEntry = Pair<Fetcher.Factory<*>, KClass<*>>

/** Downloads over an OkHttp client for the image fetchers (Coil's OkHttp network client). */
class NetworkClientAdapter(val client: OkHttpClient) {
    /** GETs url and returns the whole body with its content type; IOException on a non-2xx reply. */
    suspend fun download(url: String): Pair<Buffer, String?> = runInterruptible(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("No body for $url")
            val buffer = Buffer()
            buffer.writeAll(body.source())
            buffer to body.contentType()?.toString()
        }
    }
}

/**
 * Coil fetcher for http and https image URIs. The network client comes from networkClient (a
 * NetworkClientAdapter), made on first use.
 */
class HttpFetcherFactory(networkClient: () -> Any?) : Fetcher.Factory<Uri> {
    private val client by lazy { networkClient() as NetworkClientAdapter }

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        if (data.scheme != "http" && data.scheme != "https") return null
        return object : Fetcher {
            override suspend fun fetch(): FetchResult {
                val (body, mimeType) = client.download(data.toString())
                return SourceFetchResult(ImageSource(body, options.fileSystem), mimeType, DataSource.NETWORK)
            }
        }
    }
}

/** The network fetcher as Coil's service loader lists it: http(s) URIs over OkHttp. */
class HttpFetcherTarget : FetcherServiceLoaderTarget<Uri> {
    override fun factory(): Fetcher.Factory<Uri> = HttpFetcherFactory(DefaultValueProvider(0x10))

    override fun type(): KClass<Uri> = Uri::class
}

/**
 * The fetcher and decoder targets known to the app (what Coil would find through the service
 * loader), and the registry entries made from them, highest priority first.
 */
object ServiceTargets {
    val fetcherTargets: Lazy<Any?> = lazy(DefaultValueProvider(0x19))
    val decoderTargets: Lazy<Any?> = lazy(DefaultValueProvider(0x1a))
    val fetchers: Lazy<Any?> = lazy(DefaultValueProvider(0x15))
    val decoders: Lazy<Any?> = lazy(DefaultValueProvider(0x16))
}
