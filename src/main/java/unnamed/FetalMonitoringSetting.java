/*
 * Stateless singleton updater that writes the fetal-monitoring boolean into a copy of
 * BirthPreferences.Labor, carrying every other field over from the original. All instances compare
 * equal and share one fixed hash code, and toString gives the setting's name.
 */
package unnamed;

public final class FetalMonitoringSetting implements ConfigUpdater {
    public static final FetalMonitoringSetting INSTANCE = new FetalMonitoringSetting();

    @Override
    public final BirthPreferences.Labor updateBuilder(BirthPreferences.Labor labor, boolean fetalMonitoring) {
        // Only the fetalMonitoring slot gets the new value; every other field is kept.
        return labor.copy(labor.getPhotographed(), labor.getMoveFreely(), fetalMonitoring, labor.getIv(), labor.getWaterBreakNaturally(), labor.getAdditionalProps(), labor.getPropsNote(), labor.getPainRelief(), labor.getPush(), labor.getChoosePosition(), labor.getUseMirror(), labor.getTouchBabyHead(), labor.getCSectionDrapeLowered(), labor.getNotes());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetalMonitoringSetting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1427667717;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        // A value that is not a Boolean throws ClassCastException, and a null value throws
        // NullPointerException when unboxed.
        return copyWithUpdate((BirthPreferences) obj, ((Boolean) value).booleanValue());
    }

    @Override
    public final String toString() {
        return "FetalMonitoring";
    }
}
