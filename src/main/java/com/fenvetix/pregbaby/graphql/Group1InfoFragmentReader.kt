/*
 * Function object that reads the GroupInfoFragment part of a Group1 by delegating to that
 * fragment's companion invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenvetix.pregbaby.graphql.fragment.GroupInfoFragment

internal object Group1InfoFragmentReader : (ResponseReader) -> GroupInfoFragment {
    override fun invoke(reader: ResponseReader): GroupInfoFragment = GroupInfoFragment.invoke(reader)
}
