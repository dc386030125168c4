/*
 * Snapshots the promotion inputs and, when invoked, renders them as a text block headed
 * "uiState.combine:".
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class PromotionUiState implements Function0 {
    public final long today;
    public final Set promotionDates;
    public final Set viewedPromotionDates;
    public final boolean hasNewPromotions;

    public PromotionUiState(long today, Set promotionDates,
                            Set viewedPromotionDates, boolean hasNewPromotions) {
        this.today = today;
        this.promotionDates = promotionDates;
        this.viewedPromotionDates = viewedPromotionDates;
        this.hasNewPromotions = hasNewPromotions;
    }

    @Override
    public final Object invoke() {
        // trimIndent drops the blank first and last lines and the common indentation, so the
        // result is "uiState.combine:" followed by lines such as "    today: 5", with each set
        // printed through its toString.
        return kotlin.text.StringsKt.trimIndent("\n                uiState.combine:\n                    today: " + this.today + "\n                    promotionDates: " + this.promotionDates + "\n                    viewedPromotionDates: " + this.viewedPromotionDates + "\n                    hasNewPromotions: " + this.hasNewPromotions + "\n                ");
    }
}
