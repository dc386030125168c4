/*
 * Function object that reads the GroupInfoFragment part of a Group2 by delegating to that
 * fragment's companion invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenvetix.pregbaby.graphql.fragment.GroupInfoFragment

internal object Group2InfoFragmentReader : (ResponseReader) -> GroupInfoFragment {
    public override fun invoke(reader: ResponseReader): GroupInfoFragment = GroupInfoFragment.invoke(reader)
}
