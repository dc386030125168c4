/*
 * Adds nothing to ArgumentBase; it only passes the given JsonReader3 on to the superclass
 * constructor.
 */
package unnamed;

public final class JsonSourceWrapper extends ArgumentBase {

    public JsonSourceWrapper( JsonReader3 reader3){
        super(reader3);
    }
}
