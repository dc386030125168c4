/*
 * Single-method callback that receives one untyped value through call.
 */
package unnamed;

public interface ResultCallback
{
  void call(Object value);
}
