package unnamed

import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport

/**
 * A sequential stream over a container's typed children (a stdlib/JDK stream bridge that R8 had merged into AppHelpers2). No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object StreamHelpers {
    fun streamOf(container: ChildContainer?, type: Class<*>?): Stream<*> {
        // 273 is ORDERED | DISTINCT | NONNULL (0x10 | 0x1 | 0x100) in Spliterator terms. The
        // stream is sequential.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(TypedReference(container, type), 273), false)
    }
}
