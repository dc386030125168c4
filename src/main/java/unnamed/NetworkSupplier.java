/*
 * Defers a call to one of three static AbstractNetwork helpers until get runs, passing the stored
 * element and network; kind 0 and 1 select the first two, any other kind the third. The
 * two-argument constructor always sets kind 2, and only kinds 0 and 1 cast network to
 * AbstractNetwork.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier implements Supplier {
   public final int kind;
   public final Object network;
   public final Object element;

   public NetworkSupplier(AbstractNetwork network, Object element, int kind) {
      this.kind = kind;
      this.network = network;
      this.element = element;
   }

   public NetworkSupplier(Object element, Object network) {
      this.kind = 2;
      this.element = element;
      this.network = network;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      Object element = this.element;
      Object network = this.network;
      switch(kind) {
      case 0:
         return AbstractNetwork.a((AbstractNetwork)network, element);
      case 1:
         return AbstractNetwork.b((AbstractNetwork)network, element);
      default:
         return AbstractNetwork.c(element, network);
      }
   }
}
