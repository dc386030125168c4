/*
 * Function object whose apply dispatches on the kind fixed at construction to one of two
 * FailableFunction helpers.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class FailableFunctionAdapter implements FailableFunction {
  public final int kind;

  public FailableFunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override  // org.apache.commons.lang3.function.FailableFunction
  public final Object apply(Object object) {
    // Kind 0 calls a; every other kind, negative values included, falls through to b.
    switch(this.kind) {
      case 0: {
        return FailableFunction.a(object);
      }
      default: {
        return FailableFunction.b(object);
      }
    }
  }
}
