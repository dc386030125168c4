/*
 * Names the kinds of group listing: birth club, joined or popular.
 */
package com.fenvetix.pregbaby.api.model.community

enum class GroupType {
    BirthClub,
    JoinedGroup,
    PopularGroup
}
