package unnamed

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField


import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.view.PageIndicatorView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * Runs one of many small actions chosen by kind. The first and second values are cast to that
 * branch's types, so a mismatch throws ClassCastException. (Kinds 1 and 14, kotlinx-serialization's
 * JSON names and descriptor, stand in JsonDescriptorTask; 23 and 25, WorkManager's, in WorkConstraintTask.)
 */
class CaseFunction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    /**
     * The argument order differs from the primary constructor: the text becomes the second value.
     */
    constructor(text: String, first: Any?, kind: Int) : this(kind, first, text)

    override fun invoke(): Any? =
        when (kind) {
        2 -> trackEventMessage()
        9 -> addMemoryMessage()
        15 -> inputRuleMessage()
        21 -> resetPager()
        24 -> adTrackEventMessage()
        else -> createBinding()
    }

    // Maps every alternative JSON name of the descriptor's elements to the element index
    private fun trackEventMessage(): Any? {
        val map = first as Map<*, *>?
        val eventName = second as String
        return "Track event: $eventName, attrs: $map"
    }

    private fun addMemoryMessage(): Any? {
        val milestone = first as Milestone
        val mediaSource = second as MediaSource2
        return "onAddMemoryClick: $milestone, $mediaSource"
    }

    private fun resetPager(): Any? {
        val communityPostsViewHolder = first as CommunityPostsViewHolder
        val communityPost = second as CommunityPost
        val binding = communityPostsViewHolder.binding
        (binding.thirdView as ViewPager2).setCurrentItem(0)
        (binding.fourthView as PageIndicatorView).setPagesCount(communityPost.content.posts.size)
        return Unit
    }

    private fun inputRuleMessage(): Any? {
        val customField = first as OfferInfo
        val validationRule = second as ValidationRule
        return "validateInput: ${customField.fieldType()}(${customField.label}). Rule not applicable - $validationRule"
    }

    private fun adTrackEventMessage(): Any? {
        val adItem = first as AdItem?
        val eventName = second as String
        return "trackEvent: $eventName - $adItem"
    }

    private fun createBinding(): Any? {
        val inflatingViewHolder1 = first as InflatingViewHolder<*>
        val view2 = second as View
        // Uses the holder's binding factory on the view.
        return inflatingViewHolder1.createBindingFunction().invoke(view2)
    }
}
