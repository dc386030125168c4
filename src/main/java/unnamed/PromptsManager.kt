package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.Date

/**
 * What the main screen reads when it picks a prompt: the stored prompt entries, the remote config
 * and the moment the check runs ([now], taken once so every comparison uses the same time).
 */
class PromptsManager(
    val prefs: ConsentValues = App.appComponent.providerC.get() as ConsentValues,
    val remoteConfig: BcRemoteConfig = PregBabyApplication.getInstance().remoteConfig,
    val now: Date = Date()
)
