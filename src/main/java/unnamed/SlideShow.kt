package unnamed

data class SlideShow(
    val id: Int,
    val type: String = "",
    val slides: List<Slide?>
)
