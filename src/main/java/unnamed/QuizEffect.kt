package unnamed

/**
 * What a quiz story's view model asks its page to do once: move on to the next story
 * ([StoryFinishedEvent]), go back to the previous one ([PreviousStory]), mark the story completed
 * ([CompleteStory]) or show the quiz's progress ([ProgressState]).
 */
interface QuizEffect

/** The quiz is over: the stories screen moves on to the next story. */
object StoryFinishedEvent : QuizEffect

/** Back past the quiz's first page: the stories screen goes to the previous story. */
object PreviousStory : QuizEffect

/** The quiz has been answered through: the story counts as completed. */
object CompleteStory : QuizEffect
