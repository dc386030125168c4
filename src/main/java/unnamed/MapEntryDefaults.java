/*
 * Shares one map entry default with string keys and message values.
 */
package unnamed;

public abstract class MapEntryDefaults {
    public static final ComponentHolder mapEntryDefault = new ComponentHolder(FieldType.STRING, FieldType.MESSAGE, MessageDefaults.defaultInstance());
}
