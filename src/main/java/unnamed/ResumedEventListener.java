/*
 * On each progress event, updates the story indicator through
 * StoryVideoFragment.setIndicatorProgress. It then pauses playback if the fragment is not resumed,
 * which requires host to be a PlayerWrapper.
 */
package unnamed;

public final class ResumedEventListener implements ProgressEventListener {
    public final StoryVideoFragment fragment;
    public final AnswersBinding callback;
    public final JsonReader3 host;

    public ResumedEventListener(StoryVideoFragment fragment, AnswersBinding callback, JsonReader3 host) {
        this.fragment = fragment;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void onEvent(ProgressState2 event) {
        StoryVideoFragment.setIndicatorProgress(callback, event);
        if (!fragment.isResumed()) {
            ((PlayerWrapper) host).playback.pause();
        }
    }
}
