/*
 * Holds a label, theme and tag set, all mutable. The no-argument constructor sets theme to
 * "nimbus" and leaves label and tags null. The int constructor ignores its argument and leaves
 * every field null.
 */
package unnamed;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class ThemeSettings {
    @NotNull
    public static final SerializerCompanion2 Companion = new SerializerCompanion2();
    /**
     * Only the third slot holds a Lazy, built from WeekFactory.INSTANCE with
     * LazyThreadSafetyMode.PUBLICATION; the first two slots are null.
     */
    public static final Lazy[] lazySerializers = {null, null, LazyKt__LazyJVMKt.b(LazyThreadSafetyMode.PUBLICATION, WeekFactory.INSTANCE)};
    public String label;
    public String theme;
    public Set tags;

    public ThemeSettings() {
        this.label = null;
        this.theme = "nimbus";
        this.tags = null;
    }

    public ThemeSettings(int i) {
    }
}
