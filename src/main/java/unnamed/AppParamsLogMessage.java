package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppParamsLogMessage implements Function0 {
   public final int kind;
   public final AppParameters parameters;

   public AppParamsLogMessage(AppParameters parameters, int kind) {
      this.kind = kind;
      this.parameters = parameters;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      AppParameters parameters = this.parameters;
      // The text is built only when invoked. The default branch reads
      // AdRequestFactory2.emptyConfig (the current parameters) at that moment, not at construction.
      switch(kind) {
      case 0:
         return "Use App Parameters: " + parameters;
      default:
         return "Invalidate App Parameters:\n\told: " + parameters + "\n\tnew: " + AdRequestFactory2.emptyConfig;
      }
   }
}
