package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.fenvetix.pregbaby.util.NetworkUtil

/**
 * Whether [context]'s device has a network that reaches the internet, as a LiveData: it starts
 * from the current state when first observed and follows the default network while it has
 * observers (true when one becomes available, false when it is lost). CalendarTabsFragment
 * refreshes the calendar when it turns true.
 */
class ContextObservableValue(context: Context) : LiveData<Boolean>() {

    private val appContext = context.applicationContext

    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(NetworkUtil.networkConnectionAvailable(appContext))
    }

    override fun onActive() {
        value = NetworkUtil.networkConnectionAvailable(appContext)
        connectivityManager?.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager?.unregisterNetworkCallback(callback)
    }
}
