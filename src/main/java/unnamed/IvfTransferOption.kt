package unnamed

/** The due-date calculator's IVF transfer: a 3-day or a 5-day embryo transfer. */
enum class IvfTransferOption {
    ThreeDays,
    FiveDays,
}
