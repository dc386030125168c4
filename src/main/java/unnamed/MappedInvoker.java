/*
 * A Function1 that takes a Database and, with the CardItem2 fixed at construction, delegates to
 * one of the owner's two handlers. Mode 0 calls primaryHandler.handle and any other mode calls
 * secondaryHandler.process. The handler's result is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MappedInvoker implements Function1 {
    public final CardItem2 argument;
    public final CardItemStore owner;
    public final int mode;

    public MappedInvoker(CardItemStore owner, CardItem2 cardItem2, int i) {
        mode = i;
        this.owner = owner;
        this.argument = cardItem2;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (mode) {
            case 0 -> {
                Database database = (Database) obj;
                // getClass() throws NullPointerException on a null database before any handler
                // runs.
                database.getClass();
                yield this.owner.primaryHandler.handle(database, this.argument);
            }
            default -> {
                Database database = (Database) obj;
                database.getClass();
                yield this.owner.secondaryHandler.process(database, this.argument);
            }
        };
    }
}
