/*
 * Guava Function that fixes a graph and a node, then on each apply passes both, together with the
 * argument, to a static helper picked by kind.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
    public final Object graph;
    public final Object node;
    public final int kind;

    public GraphFunction(int kind, Object graph, Object node) {
        this.kind = kind;
        this.graph = graph;
        this.node = node;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // kind 0 casts graph to Network; any other value casts it to ValueGraph, so a graph of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ImmutableNetwork.i((Network) this.graph, this.node, obj);
            default:
                return ImmutableValueGraph.f((ValueGraph) this.graph, this.node, obj);
        }
    }
}
