package unnamed;

/** The companion object of the onboarding steps (OnboardingStep2.Companion); it holds no members. */
public final class OnboardingStepCompanion {
}
