package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutines library's IO dispatcher under the name the app's callers use. The class was a copy
 * of kotlinx's own Dispatchers.IO (its shared-scheduler dispatch and parallelism limit); callers now
 * get the library's dispatcher itself.
 */
public final class IoDispatcher {
   public static final CoroutineDispatcher instance = Dispatchers.getIO();

   private IoDispatcher() {
   }
}
