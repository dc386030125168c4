package unnamed;

/** The companion object of the quiz answers' navigation (QuizNavigation.Companion); it holds no members. */
public final class QuizNavigationCompanion {
}
