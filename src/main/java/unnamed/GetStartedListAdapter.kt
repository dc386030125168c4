package unnamed

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * Builds the get-started part of the birth preferences list (GetStartedFragment's controller), as
 * LaborListAdapter builds the labor part: the people of the birth plan (the user, the doctor or
 * midwife, the support person and the other supporters, each a name row), then the navigation to
 * the labor page. A name row's edit goes to [onUpdatePerson] with the row's person renamed, and
 * clearing an other supporter's row goes to [onRemoveSupportPerson].
 */
class GetStartedListAdapter(
    context: Context,
    owner: LifecycleOwner,
    onLinkClick: Function2<*, *, *>,
    onUpdateBirthPreferences: Function1<*, *>,
    onMoreInfoAction: Function0<*>,
    pageViewId: String?,
    onMoreInfoClick: Function0<*>,
    val onUpdatePerson: (BirthPreferences.Person) -> Unit,
    val onAddSupportPerson: () -> Unit,
    val onRemoveSupportPerson: (BirthPreferences.Person) -> Unit,
) : BirthPreferencesListAdapter(context, owner, onLinkClick, onUpdateBirthPreferences, onMoreInfoAction, onMoreInfoClick, pageViewId) {

    override fun bindViewTypes(viewFactoryMap: ViewFactoryMap) {
        viewFactoryMap.register(intArrayOf(R.layout.view_holder_birth_preferences_title, R.layout.view_holder_birth_preferences_text), AppUtils5.TEXT_ITEM_FACTORY)
        viewFactoryMap.register(intArrayOf(R.layout.view_holder_birth_preferences_person)) { view ->
            lateinit var holder: PersonNameViewHolder
            holder = PersonNameViewHolder(
                view,
                { name -> (holder.item as? BirthPreferencesPersonItem)?.let { onUpdatePerson(it.person.withName(name)) } },
                { item -> onRemoveSupportPerson(item.person) }
            )
            holder
        }
    }

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val state = data as BirthPreferences
        addTopBannerAd(listBuilder)

        val supporters = state.otherSupporters.orEmpty()
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__label__name), null)
        // Each name row moves on to the next one from the keyboard; the last one closes it. Only
        // the other supporters' rows can be cleared (removed).
        val nextAction = EditorInfo.IME_ACTION_NEXT
        state.user?.let { listBuilder.add(BirthPreferencesPersonItem(it, getNonNullString(R.string.birth_preferences__label__name), false, nextAction)) }
        state.doctorOrMidwife?.let { listBuilder.add(BirthPreferencesPersonItem(it, getNonNullString(R.string.birth_preferences__label__doctor), false, nextAction)) }
        state.supportPerson?.let { listBuilder.add(BirthPreferencesPersonItem(it, getNonNullString(R.string.birth_preferences__label__person_support), false, if (supporters.isEmpty()) EditorInfo.IME_ACTION_DONE else nextAction)) }
        supporters.forEachIndexed { index, supporter ->
            listBuilder.add(BirthPreferencesPersonItem(supporter, getNonNullString(R.string.birth_preferences__label__person_support), true, if (index == supporters.lastIndex) EditorInfo.IME_ACTION_DONE else nextAction))
        }
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder)

        addBottomBannerAd(listBuilder)
        // Get started is the first page: its navigation row leads on to labor.
        listBuilder.add(BirthPreferencesNavItem(getNonNullString(R.string.birth_preferences__navigation__labor), null))
        addComplianceCopy(listBuilder)
    }
}
