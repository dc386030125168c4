package unnamed

/**
 * The key an instance is bound under in the component runtime ([DependencyContainer.get]): its
 * type together with the qualifier annotation that tells bindings of one type apart (an Executor
 * under ExecutorQualifier). Keys are equal when both classes are.
 */
data class QualifiedKey(val qualifier: Class<*>, val type: Class<*>)
