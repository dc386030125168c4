package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function-object form of Environment2.valueOf; an unknown name throws IllegalArgumentException.
 */
object AwsBucketParseFunction: FunctionReferenceImpl(
    1, Environment2::class.java, "valueOf",
    "valueOf(Ljava/lang/String;)Lcom/fenvetix/preferences/model/AwsBucket;", 0
), Function1<String, Environment2> {
    override fun invoke(p1: String): Environment2 = Environment2.valueOf(p1)
}
