/*
 * Produces a value on invoke: mode 0 returns the stage set itself, and any other mode returns a
 * message listing each stage as key(id).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class StageDownloadMessage implements Function0 {
	
	public final Set stages;
	public final int mode;
	
	public StageDownloadMessage(int mode, Set stages) {
		this.mode = mode;
		this.stages = stages;
	}
	
	@Override
	public final Object invoke() {
		int mode = this.mode;
		Set stages = this.stages;
		Object result = stages;
		switch (mode) {
			case 0: {
				break;
			}
			default: {
				// Presized from the set's size; e.g. one stage with key A and id 3 gives "download
				// images for the following stages: [A(3)]".
				ArrayList<String> names = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault(stages, 10));
				// The stages are the stage images' PregImage entries (zone key and range id).
				for (PregImage stage : (Set<PregImage>) stages) {
					names.add(stage.getKey() + "(" + stage.getId() + ")");
				}
				result = "download images for the following stages: " + names;
			}
		}
		return result;
	}
}
