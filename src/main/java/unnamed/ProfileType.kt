package unnamed

/**
 * The kind of profile that the add-child form adds (AddChildViewModel hands it to its start task): a
 * child (a pregnancy or a born baby) or a trying-to-conceive profile, as the consent feed's
 * onboarding steps AddChild and AddPrecon tell them apart.
 */
enum class ProfileType {
    Child,
    Precon
}
