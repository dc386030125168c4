/*
 * Keeps a quiz story's pages and current page index in the SavedStateHandle, so both outlive
 * process recreation, and getState exposes them combined as the pager LiveData. moveToNextPage
 * writes the new index back into the handle. That write is what updates pageIndex and, through it,
 * pager. progressFraction turns a page position into a progress value between 0 and 1.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

public final class StoryPagerViewModel extends BaseViewModel {
    public boolean ready;
    // Set by the stories screen: false while it holds its pages still.
    public boolean finished;
    // False while a finger holds the quiz.
    public boolean playing = true;
    // True while the quiz's pager is not being dragged or settling.
    public boolean pagerIdle = true;

    public final SavedStateHandle savedStateHandle;
    public final StateFlow pages;
    public final StateFlow pageIndex;
    public final LiveData pager;

    public StoryPagerViewModel(@NotNull Application application, @NotNull SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        StateFlow pagesFlow = savedStateHandle.getStateFlow("STATE.pages", EmptyList.INSTANCE);
        this.pages = pagesFlow;
        this.pageIndex = savedStateHandle.getStateFlow("STATE.pageIndex", 0);
        this.ready = true;
        PagesTransform pagesTransform = new PagesTransform(3, null, 1);
        // pager is derived from pages and pageIndex together through PagesTransform, so a change
        // to either saved key recomputes it.
        this.pager = BaseViewModel.stateIn(this, new FlowOperator(this.pages, 2, this.pageIndex, pagesTransform), null, 7);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, new CoroutineActionRunner(this, null, 3), 3);
    }

    /**
     * Returns 0 for an index past the list, and 1 on an Answer2 page or when no story is saved
     * under STATE.story. Otherwise it returns (i + 1) / (question count + 3); with 5 questions,
     * index 2 gives 3 / 8 = 0.375.
     */
    public static final float progressFraction(StoryPagerViewModel storyPagerViewModel, List list, int i) {
        QuizPage page = (QuizPage) CollectionsKt.getOrNull(list, i);
        if (page != null) {
            if (!(page instanceof Answer2)) {
                QuizStory storyItem = (QuizStory) storyPagerViewModel.savedStateHandle.get("STATE.story");
                if (storyItem != null) {
                    return (i + 1.0f) / (storyItem.getQuestions().size() + 3);
                }
                return 1.0f;
            }
            return 1.0f;
        }
        return 0.0f;
    }

    @Override
    public final LiveData getState() {
        return this.pager;
    }

    public final boolean moveToNextPage() {
        List list = (List) this.pages.getValue();
        int intValue = ((Number) this.pageIndex.getValue()).intValue();
        boolean moved = true;
        // On the last page, an Answer2 page ends the story with StoryFinishedEvent and still
        // counts as a move. Otherwise the index rises by one, capped at the last index, and false
        // means it was already there.
        if (intValue == kotlin.collections.CollectionsKt.getLastIndex(list) && (CollectionsKt.last(list) instanceof Answer2)) {
            emitEvent(StoryFinishedEvent.INSTANCE);
        } else {
            int i = intValue + 1;
            int size = list.size() - 1;
            if (i > size) {
                i = size;
            }
            if (i != intValue) {
                SavedStateHandle savedStateHandle = this.savedStateHandle;
                Integer valueOf = Integer.valueOf(i);
                savedStateHandle.set("STATE.pageIndex", valueOf);
            } else {
                moved = false;
            }
        }
        return moved;
    }
}
