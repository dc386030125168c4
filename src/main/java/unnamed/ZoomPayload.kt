package unnamed

/** The item-change payload of a zoomable pager page: [ResetZoom] puts the page back to its unzoomed size. */
enum class ZoomPayload {
    ResetZoom,
}
