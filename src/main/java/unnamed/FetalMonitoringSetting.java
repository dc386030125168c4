package unnamed;

public final class FetalMonitoringSetting implements ConfigUpdater {
    public static final FetalMonitoringSetting INSTANCE = new FetalMonitoringSetting();

    @Override
    public final BirthPreferences.Labor updateBuilder(BirthPreferences.Labor labor, boolean fetalMonitoring) {
        // Only the fetalMonitoring slot gets a value. 16379 is 0x3FFB, with all 14 low bits set
        // except bit 2, which matches the third argument being the only one given.
        return BirthPreferences.Labor.copy(labor, null, null, fetalMonitoring, null, null, null, null, null, null, null, null, null, null, null, 16379);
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
        // A null or non-Boolean value throws during the cast or the unboxing.
        return copyWithUpdate((BirthPreferences) obj, ((Boolean) value).booleanValue());
    }

    @Override
    public final String toString() {
        return "FetalMonitoring";
    }
}
