package unnamed

/**
 * What kind of failure an [ApiError] reports.
 */
enum class ApiErrorType {
    General,
    Network,
    MissingData,
    InvalidRequest,
    InvalidResponse,
    Authentication,
    Authorization,
}
