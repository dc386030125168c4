package unnamed

import com.google.android.material.carousel.CarouselLayoutManager

/** material carousel: relayout after the carousel's size changed, split from CaseRunnable by role. */
class CarouselRelayoutRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            8 -> {
                (target as CarouselLayoutManager).requestLayout()
                return
            }
        }
    }
}
