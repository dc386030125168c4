/*
 * Builds one pager page per ScreenData: the inflater is made once from the context, each holder
 * finds its header and description views when it is created, and binding copies the page at that
 * position onto them.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The pages of the widget promotion (WidgetPromotionActivity's pager): each page shows one
 * [ScreenData]'s header and description, in the order of [pages].
 */
class PromotionPagerAdapter(
    context: Context,
    private val pages: List<ScreenData>,
) : RecyclerView.Adapter<PromotionPagerAdapter.PageHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * The views are looked up once per holder, so rebinding a recycled page only sets its text.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.header)
        val description: TextView = view.findViewById(R.id.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(inflater.inflate(R.layout.view_holder_widget_promotion_page, parent, false))

    /**
     * The pager asks only for positions below getItemCount, so pages[position] stays in range
     * while pages keeps its size.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.header.text = page.header
        holder.description.text = page.description
    }

    /**
     * An empty pages list gives a pager with no pages.
     */
    override fun getItemCount(): Int = pages.size
}
