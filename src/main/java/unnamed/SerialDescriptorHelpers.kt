package unnamed


/**
 * kotlinx-serialization's primitive descriptor factory: library code that R8 had merged into AppHelpers2. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object SerialDescriptorHelpers {
    fun createFlowAdapter(kindSource: KindSource, serialName: String): PrimitiveClassDesc {
        return PrimitiveClassDesc(serialName, KindSourceWrapper(kindSource))
    }
}
