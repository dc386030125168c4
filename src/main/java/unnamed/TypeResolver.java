/*
 * Pairs an interface class with its implementation class and produces a value from a
 * ResolverContext.
 */
package unnamed;

public interface TypeResolver {
    Class getImplementationClass();

    Class getInterfaceClass();

    Object resolve(ResolverContext context);
}
