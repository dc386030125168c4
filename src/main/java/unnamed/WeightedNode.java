package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class WeightedNode extends ArgumentBase {
   public final double weight;

   public WeightedNode(JsonReader argument, double weight) throws java.io.IOException {
      super(argument);
      this.weight = weight;
   }
}
