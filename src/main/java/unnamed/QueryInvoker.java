package unnamed;

import kotlin.jvm.functions.Function0;

public final class QueryInvoker implements Function0 {
    public final int mode;
    public final NodeParser parser;
    public final String name;

    public QueryInvoker(NodeParser parser, String name, int mode) {
        this.mode = mode;
        this.parser = parser;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 opens the connection read-only.
                NodeParser nodeParser = this.parser;
                String str = this.name;
                Database invoke = nodeParser.open(str);
                AppUtils5.executeStatement(invoke, "PRAGMA query_only = 1");
                return invoke;
            default:
                return this.parser.open(this.name);
        }
    }
}
