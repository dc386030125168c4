/*
 * Turns an integrity token request into an asynchronous Task. It first checks that the service has
 * a task owner and Base64-decodes the request's string field. It then posts a ServiceConnectTask,
 * which wraps an IntegrityTokenTask, to the owner's handler. Failures found before posting return
 * an already failed Task instead of throwing.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityServiceException;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityManagerImpl implements IntegrityManager {
   public final IntegrityService integrityService;

   public IntegrityManagerImpl(IntegrityService integrityService) {
      this.integrityService = integrityService;
   }

   @Override
   public final Task requestIntegrityToken(IntegrityTokenRequest request) {
      IntegrityService service = this.integrityService;
      TaskOwner owner = service.taskOwner;
      if (owner == null) {
         // With no task owner, nothing is posted and the Task fails at once with code -2.
         return Tasks.forException((Exception)(new IntegrityServiceException(-2, (Exception)null)));
      } else {
         byte[] decodedBytes;
         try {
            // Flag 10 is Base64.URL_SAFE (8) plus NO_WRAP (2). Malformed input throws
            // IllegalArgumentException, which becomes code -13.
            decodedBytes = Base64.decode(request.b(), 10);
         } catch (IllegalArgumentException e) {
            return Tasks.forException((Exception)(new IntegrityServiceException(-13, (Exception)e)));
         }

         Long requestNumber = (Long)request.a();
         service.logger.log("requestIntegrityToken(%s)", new Object[]{request});
         TaskCompletionSource source = new TaskCompletionSource();
         IntegrityTokenTask tokenTask = new IntegrityTokenTask(service, source, decodedBytes, requestNumber, source, request);
         ServiceConnectTask connectTask = new ServiceConnectTask(owner, source, source, tokenTask);
         // The returned Task is completed later through source by the posted tasks; this method
         // never completes it itself.
         owner.getHandler().post(connectTask);
         return source.getTask();
      }
   }
}
