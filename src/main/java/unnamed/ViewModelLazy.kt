package unnamed

/**
 * The lazy view model of a screen under the name its callers import: AndroidX ViewModelLazy, which
 * builds the view model of the given class from the store, factory and extras producers on first
 * use.
 */
typealias ViewModelLazy<VM> = androidx.lifecycle.ViewModelLazy<VM>
