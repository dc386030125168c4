/*
 * Adapts a network call for a suspending service method. The converter turns the call into an
 * adapted call, and the caller's continuation receives the outcome. The async flag chooses between
 * the two execution helpers. An ordinary throwable raised while starting the call goes through the
 * exception helper to the continuation, while virtual machine errors, ThreadDeath and linkage
 * errors are rethrown.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import okhttp3.Call;

public final class SuspendCallAdapter extends ServiceMethod {
   public final TypedConverter converter;
   public final boolean isAsync;

   public SuspendCallAdapter(final RequestSpec requestSpec, final Call.Factory callFactory, final Converter2 responseConverter, final TypedConverter converter, final boolean isAsync) {
      super(requestSpec, callFactory, responseConverter);
      this.converter = converter;
      this.isAsync = isAsync;
   }

   @Override
   public final Object adapt(final NetworkCall call, final Object[] args) {
      TypedConverter converter = this.converter;
      Object adapted = converter.fromJson(call);
      AdaptedCall adaptedCall = (AdaptedCall)adapted;
      // the continuation of the suspending caller is passed as the last argument
      Object last = args[args.length - 1];
      Continuation continuation = (Continuation)last;

      Object result;
      try {
         if (this.isAsync) {
            adaptedCall.getClass();
            result = AdScheduleParser.executeAsync(adaptedCall, continuation);
         } else {
            result = AdScheduleParser.executeSuspend(adaptedCall, continuation);
         }
      } catch (VirtualMachineError | ThreadDeath | LinkageError error) {
         throw error;
      } catch (Throwable error) {
         result = AdScheduleParser.handleException(error, continuation);
      }

      return result;
   }
}
