package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConsentStatusLogMessage implements Function0 {
    public final int variant;
    public final String label;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConsentStatusLogMessage(String label, int variant, boolean first, boolean second) {
        this.variant = variant;
        this.label = label;
        this.firstFlag = first;
        this.secondFlag = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 prints the consent flags, and any other variant prints the initialization
        // flags, so firstFlag and secondFlag change meaning with it.
        switch (this.variant) {
            case 0:
                return "\t- [" + this.label + "]: adConsent=" + this.firstFlag + ", analyticsConsent=" + this.secondFlag;
            default:
                return "\t- [" + this.label + "]: isInitializedOneTrust=" + this.firstFlag + ", isInitializedClarity=" + this.secondFlag;
        }
    }
}
