package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import kotlinx.coroutines.CoroutineScope

/**
 * The product switches a screen reads: [Boolean] flags from the remote config (the flag's own key
 * and in-app default), and whether the tools tab is part of the bottom navigation.
 */
class ProductProvider(private val config: BcRemoteConfig) {

    /** A boolean product flag: its remote config [key] and the value without one. */
    enum class Boolean(val key: String, val defaultValue: kotlin.Boolean) {
        /** The native community screen is switched on by the remote config (else by the channel's build config). */
        RcsNativeCommunity("rcs_native_community", false),
    }

    fun getBoolean(flag: Boolean): kotlin.Boolean = config.property(flag.key, flag.defaultValue).value

    /** Whether the tools tab exists: both bottom menus (default and discover) hold menu_tools. */
    val isToolsEnabled: suspend CoroutineScope.() -> kotlin.Boolean = { true }
}

/** The product switches over this fragment's remote config (set once the fragment is created). */
fun BaseFragment.provider(): ProductProvider = ProductProvider(remoteConfig)
