package com.fenvetix.pregbaby.ui.common

/** The steps of a two-step add flow: the intro, then the form. */
enum class NextScreen {
    FirstScreen,
    SecondScreen,
}
