package unnamed

/**
 * What a Firebase component's factory receives when the component runtime ([root]) builds the
 * component of [definition]: the instances it depends on, looked up in the runtime by their
 * qualified type.
 */
class DependencyContainer(
    @JvmField val root: ComponentRoot,
    @JvmField val definition: ComponentDefinition,
) {
    /** The instance bound under [key] in the runtime. */
    fun get(key: QualifiedKey): Any? = root.get(key)
}
