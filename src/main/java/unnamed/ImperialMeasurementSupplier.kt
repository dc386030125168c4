package unnamed

/**
 * The default of one of a child's growth units settings ([kind] 0 weight, 1 height, 2 head size)
 * in [preferences]: until the child's own setting is stored, it follows the app's units setting
 * (isMeasurementsImperial). Read when the setting is read, not when the preferences are built.
 */
class ImperialMeasurementSupplier(private val preferences: ConsentValues, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = preferences.isMeasurementsImperial.current()
}
