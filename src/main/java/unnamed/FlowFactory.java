/*
 * Request factory that ignores its argument and wraps the delegate codec in a new
 * ModelLoaderWrapper of kind 2.
 */
package unnamed;

public final class FlowFactory implements RequestFactory {
    public final FileCodec delegate;

    @Override // unnamed.RequestFactory
    public final ModelLoader build(SharedHelper multiFactory) {
        return new ModelLoaderWrapper(this.delegate, 2);
    }

    public FlowFactory(FileCodec fileCodec) {
        this.delegate = fileCodec;
    }
}
