/*
 * BaseConfig plus public keys, label and hint fields, which start null.
 */
package unnamed;

public class LabeledConfig extends BaseConfig {

   public String[] keys;
   public String label;
   public String hint;
}
