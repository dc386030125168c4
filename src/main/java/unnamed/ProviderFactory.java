/*
 * Factory whose kind fixes both the helper built once in the constructor and the model loader that
 * create returns, so every loader it makes shares that one helper.
 */
package unnamed;

public final class ProviderFactory implements RequestFactory {
    public final int kind;
    public final Object value;

    /**
     * Kinds 0 and 1 are the values whose helper type matches the cast in create.
     */
    public ProviderFactory(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.value = new MediaHelper((byte) 0, 2);
                return;
            default:
                this.value = new CompositeHelper(17);
                return;
        }
    }

    @Override
    public final ModelLoader create(RequestInput requestInput) {
        int i = this.kind;
        final Object obj = this.value;
        switch (i) {
            case 0:
                return new ComplianceModelLoader((CompositeHelper) obj, 1);
            default:
                return new MediaModelLoader((MediaHelper) obj);
        }
    }
}
