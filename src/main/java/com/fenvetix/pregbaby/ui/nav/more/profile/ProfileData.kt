/*
 * Holds what the profile screen shows: account email and name, a mode, children grouped into
 * pregnancy, baby and memoriam lists, and pending changes that refer to a child by id.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile

import android.os.Parcelable
import com.fenvetix.pregbaby.api.model.Gender
import kotlinx.parcelize.Parcelize

data class ProfileData(
    val email: String?,
    val userName: String?,
    val profileMode: ProfileMode,
    val pregnancies: List<Child>,
    val babies: List<Child>,
    val memoriam: List<Child>,
    val changes: List<ProfileChange>
) {

    enum class ProfileMode {
        Unknown,
        Ttc,
        Pregnancy,
        Baby
    }

    /**
     * Child can be passed in a Bundle, since the generated Parcelable code writes each constructor
     * property.
     */
    @Parcelize
    data class Child(
        val id: Long,
        val birthday: Long,
        val name: String?,
        val gender: Gender,
        val avatarImage: String?,
        val type: Type,
    ) : Parcelable {
        enum class Type {
            Unknown, Ttc, Pregnancy, Baby, Memoriam
        }
    }

    /**
     * Each change records only the kind of edit and the child's id, never the new value itself.
     */
    sealed interface ProfileChange {
        data class Avatar(val childId: Long) : ProfileChange
        data class Name(val childId: Long) : ProfileChange
        data class Birthday(val childId: Long) : ProfileChange
        data class Gender(val childId: Long) : ProfileChange
        data class DeleteChild(val childId: Long) : ProfileChange
    }
}
