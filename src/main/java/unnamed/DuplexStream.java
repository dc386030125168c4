/*
 * Exposes a sink side and a source side along with a cancel call.
 */
package unnamed;

public interface DuplexStream {
   void cancel();

   Sink2 getSink();

   StreamSource getSource();
}
