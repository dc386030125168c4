package unnamed

// Looks the input up through the owner's consent manager; yields null while it has none
fun lookupLambda(owner: OnboardingViewModel): suspend (String) -> RegionCode? = { input ->
    owner.consentManager?.lookupRegion(input)
}
