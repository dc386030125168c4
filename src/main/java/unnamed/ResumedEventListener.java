package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class ResumedEventListener implements ProgressEventListener {
    public final StoryVideoFragment fragment;
    public final AnswersBinding callback;
    public final JsonReader host;

    public ResumedEventListener(StoryVideoFragment fragment, AnswersBinding callback, JsonReader host) throws java.io.IOException {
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
