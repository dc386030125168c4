package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties an ad loader to its owner's lifecycle (BaseAdLoader registers it when asked to observe):
 * when the owner is destroyed, the loader's ad is destroyed and the observer leaves the lifecycle.
 */
class AdLifecycleObserver(private val loader: BaseAdLoader) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        loader.destroyAd()
        owner.lifecycle.removeObserver(this)
    }
}
