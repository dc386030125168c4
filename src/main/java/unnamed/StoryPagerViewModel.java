package unnamed;

import android.app.Application;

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
    public final StateFlow2 pages;
    public final StateFlow2 pageIndex;
    public final SharedUiState pager;

    public StoryPagerViewModel(@NotNull Application application, @NotNull SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        StateFlow2 pagesFlow = savedStateHandle.getStateFlow("STATE.pages", EmptyList.INSTANCE);
        this.pages = pagesFlow;
        this.pageIndex = savedStateHandle.getStateFlow("STATE.pageIndex", 0);
        this.ready = true;
        PagesTransform pagesTransform = new PagesTransform(3, null, 1);
        this.pager = BaseViewModel.createUiState(this, new FlowOperator(this.pages, 2, this.pageIndex, pagesTransform), null, 7);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, new CoroutineActionRunner(this, null, 3), 3);
    }

    public static final float progressFraction(StoryPagerViewModel storyPagerViewModel, List list, int i) {
        StoryPage page = (StoryPage) CollectionsKt.O(i, list);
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
    public final UiState state() {
        return this.pager;
    }

    public final boolean moveToNextPage() {
        List list = (List) ((kotlinx.coroutines.flow.StateFlow) this.pages.flow).getValue();
        int intValue = ((Number) ((kotlinx.coroutines.flow.StateFlow) this.pageIndex.flow).getValue()).intValue();
        boolean moved = true;
        if (intValue == kotlin.collections.e.h(list) && (CollectionsKt.S(list) instanceof Answer2)) {
            sendEvent(StoryFinishedEvent.INSTANCE);
        } else {
            int i = intValue + 1;
            int size = list.size() - 1;
            if (i > size) {
                i = size;
            }
            if (i != intValue) {
                SavedStateHandle savedStateHandle = this.savedStateHandle;
                Integer valueOf = Integer.valueOf(i);
                savedStateHandle.c(valueOf, "STATE.pageIndex");
            } else {
                moved = false;
            }
        }
        return moved;
    }
}
