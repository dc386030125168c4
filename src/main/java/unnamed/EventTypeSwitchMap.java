/*
 * Maps each EventType ordinal to a switch case number: Note 1, Symptom 2, Appointment 3, and any
 * other constant 0. Each lookup is guarded, so a constant missing at run time leaves its slot at
 * 0.
 */
package unnamed;

public /* synthetic */ abstract class EventTypeSwitchMap {
	public static final int[] $SwitchMap$unnamed$EventType;

	static {
		int[] ordinals = new int[EventType.values().length];
		try {
			ordinals[EventType.Note.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EventType.Symptom.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EventType.Appointment.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$EventType = ordinals;
	}
}
