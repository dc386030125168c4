package unnamed

/**
 * Supplies the executor that a dependency container holds, in the form its caller runs work on
 * (ImageLoader hands it back as a coroutine dispatcher). NamedThreadFactory2 keeps one as its owner.
 */
interface ExecutorProvider {
    fun provideExecutor(container: DependencyContainer): Any
}
