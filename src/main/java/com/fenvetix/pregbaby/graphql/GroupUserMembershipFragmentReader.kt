/*
 * Function object that reads a UserGroupMembershipFragment from a ResponseReader by delegating to
 * that fragment's companion invoke, returning its result unchanged.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenvetix.pregbaby.graphql.fragment.UserGroupMembershipFragment

internal object GroupUserMembershipFragmentReader : (ResponseReader) -> UserGroupMembershipFragment {
    override fun invoke(reader: ResponseReader): UserGroupMembershipFragment = UserGroupMembershipFragment.invoke(reader)
}
