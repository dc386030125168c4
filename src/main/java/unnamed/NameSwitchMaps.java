/*
 * Maps enum ordinals to fixed case numbers so switches over SwipeAction and Gender2 work by
 * number: Favorite, Like, Nope become 1, 2, 3, and Boy, Girl, Both become 1, 2, 3.
 */
package unnamed;

public abstract class NameSwitchMaps {
    public static final int[] $SwitchMap$unnamed$NameReaction;
    public static final int[] $SwitchMap$unnamed$GenderChoice;

    static {
        int[] reactions = new int[SwipeAction.values().length];
        // Each entry has its own try, so a constant absent at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            reactions[SwipeAction.Favorite.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reactions[SwipeAction.Like.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reactions[SwipeAction.Nope.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NameReaction = reactions;
        int[] genders = new int[Gender2.values().length];
        try {
            genders[Gender2.Boy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            genders[Gender2.Girl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            genders[Gender2.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GenderChoice = genders;
    }
}
