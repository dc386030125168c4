package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the recommended videos carousel has taken its new cards (the adapter's commit callback):
 * the carousel shows them from its first card. Kind 0 is the list of all cards, kind 1 the list
 * after the card shown on its own; both start from the first.
 */
public final class CarouselUpdateCallback implements Function0<Unit> {
    public final RecommendedVideosViewHolder holder;
    public final int kind;

    public CarouselUpdateCallback(RecommendedVideosViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        holder.binding.recycler.scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
