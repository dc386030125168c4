/*
 * Converts between JSON text and objects of one fixed Type, and adapts an AsyncCall into a
 * PendingResult. fromJson(String) parses into the stored type with a new Gson on each call, and
 * toJson delegates to FormatUtils. The AsyncCall overload enqueues the call and returns the
 * PendingResult right after enqueueing.
 */
package unnamed;

import java.lang.reflect.Type;

public final class GsonConverter2 implements AsyncAdapter, TypedConverter {
   public final int kind;
   public final Type type;

   public GsonConverter2(int kind, Type type) {
      this.kind = kind;
      this.type = type;
   }

   @Override
   public Object fromJson(String json) {
      com.google.gson.Gson gson;
      switch(this.kind) {
         case 0:
            gson = new com.google.gson.Gson();
            break;
         case 1:
            gson = new com.google.gson.Gson();
            break;
         case 2:
            gson = new com.google.gson.Gson();
            break;
         case 3:
            gson = new com.google.gson.Gson();
            break;
         default:
            gson = new com.google.gson.Gson();
      }

      // Malformed JSON surfaces as a Gson exception thrown from here; the stored type decides the
      // shape of the object produced.
      return gson.fromJson(json, this.type);
   }

   @Override
   public Type getType() {
      return this.type;
   }

   @Override
   public String toJson(Object value) {
      switch(this.kind) {
         case 0:
            return FormatUtils.toJson(value);
         case 1:
            return FormatUtils.toJson(value);
         case 2:
            return FormatUtils.toJson(value);
         case 3:
            return FormatUtils.toJson(value);
         default:
            return FormatUtils.toJson(value);
      }
   }

   @Override
   public Object fromJson(AsyncCall call) {
      PendingResult result = new PendingResult(call);
      // The StreamFetcher wraps this result and is given to enqueue as the call's callback; the
      // caller gets the result object without waiting.
      call.enqueue(new StreamFetcher(result, 11));
      return result;
   }
}
