package unnamed

import com.fenvetix.pregbaby.api.model.Gender

/**
 * A screen that asks the user for a child's gender (the add-pregnancy form, the profile, the growth
 * tracker setup): the gender dialog reports the choice, with the child it was asked for (null for a
 * child not created yet).
 */
interface AddPregnancyView {
    fun onGenderChanged(child: UserChild?, gender: Gender)
}
