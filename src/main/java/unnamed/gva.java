/*
 * Implementers must return an fva from getViewModelStore.
 */
package unnamed;

public interface gva {
    fva getViewModelStore();
}
