package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConsentStatusLogMessage implements Function0 {
    public final int variant;
    public final String label;
    public final boolean obj1;
    public final boolean obj2;

    public ConsentStatusLogMessage(String str, int variant, boolean z, boolean z2) {
        this.variant = variant;
        this.label = str;
        this.obj1 = z;
        this.obj2 = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 prints the consent flags, and any other variant prints the initialization
        // flags, so obj1 and obj2 change meaning with it.
        switch (this.variant) {
            case 0:
                return "\t- [" + this.label + "]: adConsent=" + this.obj1 + ", analyticsConsent=" + this.obj2;
            default:
                return "\t- [" + this.label + "]: isInitializedOneTrust=" + this.obj1 + ", isInitializedClarity=" + this.obj2;
        }
    }
}
