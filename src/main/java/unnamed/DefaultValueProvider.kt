/*
 * Supplies a default value chosen by an integer kind, for code that expects a no-argument factory.
 * Each call maps the kind to one value: Compose states, shared instances, errors for missing
 * composition locals, view-model stores and factories, JSON and HTTP setup, image-loader factory
 * lists, hashed or keyed bytes, or a fallback UUID. Some kinds build on others; for example, each
 * fetcher entry of kind 0x15 gets a new kind 0x10 provider for its client.
 */
@file:OptIn(coil3.annotation.InternalCoilApi::class)
// Navigation's back-stack-entry view model is internal to navigation-compose (kind 0xd).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.provider.Settings
import com.torrara.noghteha.ui.ChatViewModel as MessagingViewModel
import java.security.MessageDigest
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import okhttp3.CertificatePinner
import coil3.Uri as ImageSource
import coil3.util.DecoderServiceLoaderTarget as DecoderTarget
import okhttp3.OkHttpClient.Builder as ClientBuilder
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as FactoryBuilder
import androidx.navigation.compose.BackStackEntryIdViewModel as ScreenViewModel
// Kind 0xc hands out a fresh view-model store (the interface named StateHolder is another thing).
import androidx.lifecycle.ViewModelStore as StateHolder
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Any kind not matched below, including negative values and values above 0x1c, falls to the UUID
 * branch, so an unlisted kind yields a UUID rather than an error.
 */
class DefaultValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0x0 -> WindowUtils.stateOf("")
            0x1 -> StaticDefault.instance
            0x2 -> LocalDefault.instance
            // Kinds 0x3 and 0x4 have no default and throw, so reading the matching local without a
            // provider fails with this message.
            0x3 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            0x4 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            0x5 -> null
            0x6 -> WindowUtils.stateOf("")
            0x7 -> WindowUtils.stateOf(false)
            0x8 -> WindowUtils.stateOf(false)
            0x9 -> Unit
            0xa -> PeerIdentityCache.staticLock.create()
            0xb -> MessagingViewModel.initialState()
            0xc -> StateHolder()
            // The factory has one initializer, which creates the screen view model from the
            // creation extras through NavigationCallbacks(6).
            0xd -> FactoryBuilder().let { h ->
                @Suppress("UNCHECKED_CAST")
                h.addInitializer(ScreenViewModel::class, NavigationCallbacks(6) as (CreationExtras) -> ScreenViewModel)
                h.build()
            }
            0xe -> EmptyDefault.instance
            0xf -> JsonConfig.createGson()
            0x10 -> NetworkClientAdapter(ClientBuilder().build())
            0x11 -> try {
                // Three DNS-over-HTTPS resolvers, each given fixed addresses for its own host, are
                // chained. If building any of them throws, the system resolver is used.
                val first = listOf(
                    RelayHttpClients.createResolvingClient("https://cloudflare-dns.com/dns-query", listOf("1.1.1.1", "1.0.0.1", "2606:4700:4700::1111", "2606:4700:4700::1001")),
                    RelayHttpClients.createResolvingClient("https://dns.quad9.net/dns-query", listOf("9.9.9.9", "149.112.112.112", "2620:fe::fe", "2620:fe::9")),
                    RelayHttpClients.createResolvingClient("https://dns.google/dns-query", listOf("8.8.8.8", "8.8.4.4", "2001:4860:4860::8888", "2001:4860:4860::8844"))
                )
                ChainedDns(first)
            } catch (e: Exception) {
                // fall back to the system resolver
                DnsResolver.SYSTEM
            }
            0x12 -> {
                val builder = CertificatePinner.Builder()
                // Every pin of each relay host is added under that host's pattern. A host with two
                // pins adds two entries, and a host with none adds nothing.
                for (relayHost in RelayHttpClients.relayHosts as List<RelayHost>) {
                    for (host in relayHost.pins) {
                        val pattern = relayHost.host
                        builder.add(pattern, host)
                    }
                }
                builder.build()
            }
            0x13 -> try {
                ClientHolder.getInstance()
            } catch (e: Exception) {
                null
            }
            0x14 -> try {
                ClientHolder.getInstance()
            } catch (e: Exception) {
                null
            }
            0x15 -> {
                // The targets are sorted first. Each one then yields an entry that pairs a new
                // fetcher factory, built on a kind 0x10 provider, with the image Uri type.
                val list = (ServiceTargets.fetcherTargets.value as List<HttpFetcherTarget>).sortedWith(SortComparator(0x6))
                val destination = ArrayList<FactoryEntry>()
                for (target in list) {
                    val factory = HttpFetcherFactory(DefaultValueProvider(0x10))
                    val type: KClass<*>? = ImageSource::class
                    val entry = if (type == null) null else FactoryEntry(factory, type)
                    if (entry != null) destination.add(entry)
                }
                destination
            }
            0x16 -> {
                // An empty decoder list yields an empty entry list, and a non-empty one throws
                // ClassCastException.
                val list = (ServiceTargets.decoderTargets.value as List<DecoderTarget>).sortedWith(SortComparator(0x7))
                val destination = ArrayList<FactoryEntry>()
                // no decoder target converts to a factory entry
                if (list.isNotEmpty()) {
                    throw ClassCastException()
                }
                destination
            }
            0x17 -> ByteArrays.transform(ByteArray(32), SwitchFunction1(0xa))
            0x18 -> WindowUtils.stateOf(false)
            0x19 -> {
                // Any failure while building the target list is rethrown as
                // ServiceConfigurationError, with the message and cause kept.
                val iterator = try {
                    Arrays.asList(HttpFetcherTarget()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                AppUtils.toReadOnlyList(iterator.asSequence().toList())
            }
            0x1a -> {
                val iterator = try {
                    Arrays.asList(*emptyArray<DecoderTarget>()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                AppUtils.toReadOnlyList(iterator.asSequence().toList())
            }
            0x1b -> try {
                val md = MessageDigest.getInstance("SHA-256")
                val entropyInput = "noghteha-version-entropy-2.0.0"
                // The digest is 32 bytes. If SHA-256 is unavailable, a 32-byte array computed from
                // each index is returned; indices 0, 1 and 2 give 13, 20 and 27.
                md.digest(entropyInput.toByteArray(Charsets.UTF_8))
            } catch (e: Exception) {
                ByteArray(0x20) { i -> (i * 0x7 + 0xd).toByte() }
            }
            0x1c -> {
                // derives the effective secret from the base secret, keeping the base one on failure
                val effectiveSecret = try {
                    // The MAC is keyed with the base secret and fed the label, then the version
                    // entropy, which gives 32 bytes. Swapping the two updates would change the
                    // result.
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(SecretKeySpec(SecretStore.baseSecret, "HmacSHA256"))
                    mac.update("noghteha-ble-key-derivation-v2".toByteArray(Charsets.UTF_8))
                    mac.update(SecretStore.versionEntropy.value as ByteArray)
                    mac.doFinal()
                } catch (e: Exception) {
                    SecretStore.baseSecret
                }
                effectiveSecret
            }
            else -> try {
                // When a device seed is present, it is appended to the prefix bytes and hashed
                // into a name-based UUID, so the same seed always gives the same UUID.
                val otrFingerprintPrefix = SecretStore.deviceSeed
                if (otrFingerprintPrefix != null) {
                    val bytes = "noghteha-fallback-".toByteArray(Charsets.UTF_8)
                    UUID.nameUUIDFromBytes(ByteArrays.concat(bytes, otrFingerprintPrefix))
                } else {
                    val applicationContextRef = SecretStore.appContext
                    if (applicationContextRef != null) {
                        // Without a seed, the Android ID names the UUID, or "default" when that ID
                        // is null. With no context either, or on any exception, the result is a
                        // random UUID.
                        val androidId = Settings.Secure.getString(applicationContextRef.contentResolver, "android_id")
                        UUID.nameUUIDFromBytes(("noghteha-fallback-" + (androidId ?: "default")).toByteArray(Charsets.UTF_8))
                    } else {
                        UUID.randomUUID()
                    }
                }
            } catch (e: Exception) {
                UUID.randomUUID()
            }
        }
    }
}
