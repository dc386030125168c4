package unnamed

/**
 * The host of the my-profile options dialog (the profile screen): the dialog finds it as its
 * parent fragment or its context and hands it the chosen option's screen.
 */
interface MyProfileOptionsListener
