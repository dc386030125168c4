package com.fenvetix.pregbaby.ui.common

/** A host screen that its fragments ask to move on to another of its steps ([NextScreen] or the host's own kind). */
interface Navigator {
    fun navigateTo(any: Any?)
}
