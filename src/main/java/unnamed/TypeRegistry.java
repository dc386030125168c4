/*
 * Class initialization sets DEFAULT_MODE to 0 and registers TypeRegistry and RolloutAssignment2 on
 * a local builder, both sharing one DefaultFactory.
 */
package unnamed;

public abstract class TypeRegistry {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        TypeRegistryBuilder builder = new TypeRegistryBuilder();
        DefaultFactory sharedFactory = DefaultFactory.INSTANCE;
        builder.register(TypeRegistry.class, sharedFactory);
        builder.register(RolloutAssignment2.class, sharedFactory);
    }
}
