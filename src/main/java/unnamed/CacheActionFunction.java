/*
 * Groups four callbacks in one Kotlin function class, choosing one by mode, and each applies four
 * captured values to the object passed to invoke. Mode 0 writes screen parameters into a map. Mode
 * 1 writes optional event fields into a bundle. Mode 2 runs a parameterised image URL lookup. Mode
 * 3 records a screen visit in mutable preferences. The first constructor fixes mode 3, and the
 * second takes the mode from its caller. The two object fields change type with mode: strings for
 * modes 0 to 2, and a store and a Token key for mode 3.
 */
package unnamed;

import android.os.BaseBundle;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CacheActionFunction implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the preferences branch.
     */
    public final int mode;

    public final String phase;
    public final String stage;
    public final Object slotOrCache;
    public final Object screenOrKey;

    /**
     * Builds the mode 3 variant: slot holds the store, and screen is the preferences key whose set
     * receives the screen name in phase.
     */
    public CacheActionFunction(ScreenVisitStore slot, String c, String pos, Token screen) {
        this.mode = 3;

        this.slotOrCache = slot;
        this.phase = c;
        this.stage = pos;
        this.screenOrKey = screen;
    }

    /**
     * For modes 0 to 2 both object fields must hold Strings, because invoke casts them.
     */
    public CacheActionFunction(String c, int mode, String pos, String aType, String screen) {
        this.mode = mode;

        this.phase = c;
        this.stage = pos;
        this.slotOrCache = aType;
        this.screenOrKey = screen;
    }

    @Override
    public final Object invoke(Object input) {
        return switch (this.mode) {
            case 0 -> {
                String c = this.phase;
                String pos = this.stage;
                String aType = (String) this.slotOrCache;
                String screenId = (String) this.screenOrKey;

                var that = (OrderedMapHolder) input;
                // Dereferences the input, so a null argument fails with NullPointerException
                // before any write.
                that.getClass();

                // Separate screen related parameters
                Map<String, String> screenParameters = that.map;
                screenParameters.put("type", c);
                screenParameters.put("container", pos);
                screenParameters.put("slot", aType);
                // creativeId and lineItemId are always put explicitly as null.
                screenParameters.put("creativeId", null);
                screenParameters.put("lineItemId", null);
                screenParameters.put("screenId", screenId);

                yield Unit.INSTANCE;
            }
            case 1 -> {
                String c = this.phase;
                String pos = this.stage;
                String aType = (String) this.slotOrCache;
                String screen = (String) this.screenOrKey;
                var b = (AnalyticsEvent) input;
                b.getClass();
                BaseBundle that = b.bundle;

                // Phase, Stage and content_stage are added only when non-null and non-empty;
                // Screen is written unconditionally, even when null.
                if (c != null && !c.isEmpty()) {
                    that.putString("Phase", c);
                }
                if (pos != null && !pos.isEmpty()) {
                    that.putString("Stage", pos);
                }
                if (aType != null && !aType.isEmpty()) {
                    that.putString("content_stage", aType);
                }
                that.putString("Screen", screen);

                yield Unit.INSTANCE;
            }
            case 2 -> {
                String c = this.phase;
                String pos = this.stage;
                String aType = (String) this.slotOrCache;
                String screen = (String) this.screenOrKey;
                var that = (SqlConnection) input;
                that.getClass();

                String query = "\n            SELECT\n                Url \n            FROM\n                UserStageImage\n            WHERE\n                MarketLocale == ?\n                AND StageName == ?\n                AND Type == ?\n                AND Subtype == ?\n        ";

                // The four captured values bind in order to MarketLocale, StageName, Type and
                // Subtype.
                var statement = that.prepare(query);
                try {
                    statement.bindText(1, c);
                    statement.bindText(2, pos);
                    statement.bindText(3, aType);
                    statement.bindText(4, screen);

                    // Only the first result row is read; no row or a NULL Url yields null, and the
                    // finally block closes the statement in every case.
                    yield statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            }
            default -> {
                ScreenVisitStore that = (ScreenVisitStore) this.slotOrCache;
                String c = this.phase;
                String screen = this.stage;
                Token key = (Token) this.screenOrKey;

                var a = (MutablePreferences) input;

                // The screen equals the last recorded one, so no new visit is counted; at most it
                // is moved to the current key's set.
                if (((String) AppUtils5.getValueOrDefault(a, ScreenVisitStore.LAST_SCREEN, "")).equals(c)) {
                    Token screenToSet = that.findScreenKey(a, c);
                    // Relocation happens only when c is stored under a key whose name differs from
                    // stage; the visit count is left unchanged.
                    if (screenToSet != null && !screenToSet.name.equals(screen)) {
                        synchronized (that) {
                            that.removeScreen(a, c);
                            var screenSet = new HashSet<>((Collection<String>) AppUtils5.getValueOrDefault(a, key, new HashSet<String>()));
                            screenSet.add(c);
                            a.putValue(key, screenSet);
                        }
                    }
                } else {
                    // A new visit: the count is kept so that this call never stores more than 29.
                    long count = (long) AppUtils5.getValueOrDefault(a, ScreenVisitStore.SCREEN_COUNT, (long) 0);
                    // Example: with a stored count of 29, count + 1 hits 30, so the smallest entry
                    // is evicted and count drops to 28, and the final write stores 29 again.
                    if (count + 1 == 30) {
                        synchronized (that) {
                            // Pair to hold <screenName, screenVal>
                            count = (long) AppUtils5.getValueOrDefault(a, ScreenVisitStore.SCREEN_COUNT, (long) 0);
                            String oldScreen = "";
                            String oldVal = null;
                            Set<String> screenSet = new HashSet<>();
                            // Scans every set-valued preference for the lexicographically smallest
                            // string and remembers its set and key.
                            for (var pref : ((Map<?, ?>) a.toMap()).entrySet()) {
                                if (pref.getValue() instanceof Set<?>) {
                                    var set = (Set<String>) pref.getValue();
                                    for (var screenVal : set)
                                        if (oldVal == null || oldVal.compareTo(screenVal) > 0) {
                                            oldScreen = ((Token) pref.getKey()).name;
                                            oldVal = screenVal;
                                            screenSet = set;
                                        }
                                }
                            }
                            // Copies the set before removing the value, then stores it back under
                            // a Token built from the key's name.
                            var newScreenSet = new HashSet<>(screenSet);
                            newScreenSet.remove(oldVal);
                            a.putValue(new Token(oldScreen), newScreenSet);
                            count--;
                            a.set(ScreenVisitStore.SCREEN_COUNT, count);
                        }
                    }
                    // The HashSet ignores a duplicate name, but the count still rises by one for
                    // each call on this path.
                    var screenSet = new HashSet<>((Collection<?>) AppUtils5.getValueOrDefault(a, key, new HashSet<String>()));
                    screenSet.add(c);
                    a.putValue(key, screenSet);
                    a.set(ScreenVisitStore.SCREEN_COUNT, count + 1);
                    a.set(ScreenVisitStore.LAST_SCREEN, c);
                }
                // This branch returns null rather than Unit.
                yield null;
            }
        };
    }
}
