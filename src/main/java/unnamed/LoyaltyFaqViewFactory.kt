package unnamed

import android.view.View
import model.FaqContent

/**
 * Builds the loyalty FAQ list's question holders (view_holder_loyalty_faq_expandable) with the
 * list's three callbacks: open/close, opt-out button, answer link. [kind] is the number the
 * controller registers it with.
 */
class LoyaltyFaqViewFactory(
    private val controller: ListItemController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (View) -> LoyaltyFaqViewHolder {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): LoyaltyFaqViewHolder = LoyaltyFaqViewHolder(
        view,
        controller.first as (String) -> Unit,
        controller.second as (FaqContent.FaqLinkType, String) -> Unit,
        controller.third as (String, String) -> Unit,
    )
}
