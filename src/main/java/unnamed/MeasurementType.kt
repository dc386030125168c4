package unnamed

/**
 * What a growth measurement records. The order is the one the switch maps of the growth code read
 * (Weight, Height, HeadSize); CardUtils stores a measurement's type by these names.
 */
enum class MeasurementType {
    Weight,
    Height,
    HeadSize
}
