/*
 * A holder with a mutable AdRequestBody field and a companion instance, marked with
 * ServiceBinding.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class SettingsHolder {

    @NotNull
    public static final SettingsHolderCompanion Companion = new SettingsHolderCompanion();


    public AdRequestBody store;
}
