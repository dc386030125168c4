package unnamed

/**
 * Each call to invoke builds a new ObjectSerializer named exposureChange for ExposureChange, with
 * no annotations.
 */
object ExposureChangeProvider : () -> Any {
  override fun invoke(): Any = ObjectSerializer("exposureChange",
      ExposureChange, arrayOf<Annotation>())
}
