/*
 * Metric record built from an SDK metric builder that also carries two optional Long values. Both
 * values start null and are set only through the public setters.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public abstract class DualValueMetric extends MetricRecord {
   @Nullable
   private Long valueFirst;
   @Nullable
   private Long valueSecond;

   public DualValueMetric(@NotNull Sdk$SDKMetric.b builder) {
      // A null builder makes requireNonNull throw NullPointerException before the superclass
      // constructor runs.
      super((Sdk$SDKMetric.b)Objects.requireNonNull(builder));
   }

   @Nullable
   public final Long getValueFirst() {
      return this.valueFirst;
   }

   @Nullable
   public final Long getValueSecond() {
      return this.valueSecond;
   }

   public final void setValueFirst(@Nullable Long valueFirst) {
      this.valueFirst = valueFirst;
   }

   public final void setValueSecond(@Nullable Long valueSecond) {
      this.valueSecond = valueSecond;
   }
}
