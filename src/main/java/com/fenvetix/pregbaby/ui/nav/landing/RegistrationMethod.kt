/*
 * Holds the three ways to register, visible only in this file; two of them carry a due date
 * string.
 */
package com.fenvetix.pregbaby.ui.nav.landing

private sealed interface RegistrationMethod {
    data class DueDateCalculator(val dueDate: String) : RegistrationMethod
    data class GetStarted(val dueDate: String) : RegistrationMethod
    object TryingToConceive : RegistrationMethod
}
