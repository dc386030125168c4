package com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.adapter

/**
 * The actions of a question's "more" menu in the midwife checklist: Edit loads the question back
 * into the ask form, Delete (the menu's delete item) removes it.
 */
enum class MoreOption {
    Edit,
    Delete,
}
