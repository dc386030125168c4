package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class for several callbacks, kind picking the case; first and second hold the
 * captured values. Kinds 0 and 1 give a LifecycleBoundAdLoader (AdRequestFactory2) its request for
 * the context it loads in: the banner (kind 0) or the waterfall (kind 1) captured with its screen.
 * Kind 13 (HomefeedModuleViewHolder's list visibility callback) is not written here yet.
 */
public final class TextTransform implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TextTransform(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return (Ad2) this.first;
            case 1:
                return (Waterfall) this.first;
            default:
                throw new IllegalStateException("TextTransform kind " + this.kind + " is not written");
        }
    }
}
