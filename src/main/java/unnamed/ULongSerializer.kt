package unnamed

object ULongSerializer : f65<ULong> {
    override val descriptor: zv4 = kp6.a(xk5.a, "kotlin.ULong")

    override fun deserialize(decoder: qu2): ULong =
        decoder.j(descriptor).l().toULong()

    override fun serialize(encoder: af3, value: ULong) {
        // Values above Long.MAX_VALUE are stored as negative longs, so ULong.MAX_VALUE becomes -1;
        // toULong restores them.
        encoder.i(descriptor).p(value.toLong())
    }
}
