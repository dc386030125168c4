/*
 * Bundles a poll, a voted answer id, and whether to show voting or results.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel

import com.fenvetix.pregbaby.api.model.Poll

data class PollData(
    val poll: Poll,
    val votedAnswerId: Long,
    val uiMode: UiMode
) {

    enum class UiMode {
        Vote, Results
    }
}
