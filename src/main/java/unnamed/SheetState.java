/*
 * Three sheet states: closed, opening and open.
 */
package unnamed;

public enum SheetState {
   CLOSED,
   OPENING,
   OPEN
}
