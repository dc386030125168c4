/*
 * Models screen state as initial, loading, data or error, with T covariant.
 */
package com.fenvetix.pregbaby.ui

sealed class UiState<out T> {
    /**
     * Initial and Loading are plain classes, so each instance equals only itself. Their toString
     * adds the hash code to tell instances apart.
     */
    class Initial<out T> : UiState<T>() {
        override fun toString(): String = "UiState.Initial[${hashCode()}]"
    }

    class Loading<out T> : UiState<T>() {
        override fun toString(): String = "UiState.Loading[${hashCode()}]"
    }

    data class Data<out T>(val data: T, val completed: Boolean = true) : UiState<T>()

    data class Error<out T>(val message: String, val cause: Throwable? = null) : UiState<T>()
}
