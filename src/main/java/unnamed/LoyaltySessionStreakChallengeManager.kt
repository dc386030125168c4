package unnamed

import com.fenvetix.abtests.entity.LoyaltySessionStreakConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoyaltySessionStreakChallengeManager(
    private val dataSource: AppPreferences,
    private val appConfig: com.fenvetix.abtests.BcRemoteConfig,
    private val fetcher: suspend (challenge: InProgress) -> Boolean
    ) {

    private val tag = "LoyaltySessionStreakChallengeManager"

    /**
     * The cast throws if the config value is not a LoyaltySessionStreakConfig. When it is enabled,
     * this returns a fresh Initial challenge, otherwise Disabled.
     */
    fun currentChallengeFromConfig(): LoyaltyChallengeStreakData {
        val challengeConfig = appConfig.loyaltySessionStreakConfig.value
        return if (challengeConfig.isEnabled) {
            with(challengeConfig) {
                Initial(name, description, lengthDays, points,
                    progressMessages.available, progressMessages.inProgress, progressMessages.completed)
            }
        } else {
            Disabled
        }
    }

    /**
     * Writes to the store only when evaluation changed the challenge.
     */
    suspend fun loadChallenge(clock: () -> Long): LoyaltyChallengeStreakData {
        Logger2.e(tag, null) { "loadChallenge: Loading count from data store " }
        val storedChallenge = dataSource.loyaltySessionStreakChallengeJson.read()?.fromJson()
        val newChallenge = evaluateChallenge(storedChallenge, clock)
        if (storedChallenge == newChallenge) {
            Logger2.e(tag, null) { "loadChallenge: Challenge unchanged" }
        } else {
            dataSource.loyaltySessionStreakChallengeJson.write(newChallenge.toJson())
        }
        return newChallenge
    }

    suspend fun evaluateChallenge(challenge: LoyaltyChallengeStreakData?,
                                  clock: () -> Long): LoyaltyChallengeStreakData {
        Logger2.e(tag, null) { "evaluateChallenge: using challenge <${challenge ?: "no challenge"}>" }

        // With nothing stored, prompt state is cleared along with the Unavailable case, but not
        // for an Initial challenge.
        return if (challenge == null) { // no challenge, force new
            dataSource.loyaltySessionStreakChallengePromptConfig.deleteAll()  // reset or create
            currentChallengeFromConfig()
        } else {
            when (challenge) {
                is Disabled -> { // challenge unavailable, create new if in config
                    Logger2.e(tag, null) { "evaluateChallenge: Challenge unavailable, check if we can create a new challenge." }
                    dataSource.loyaltySessionStreakChallengePromptConfig.deleteAll() // reset or create
                    currentChallengeFromConfig()
                }
                is Initial -> { // not started yet, take the current config
                    Logger2.e(tag, null) { "evaluateChallenge: Challenge data in config, still not started. Update to config." }
                    currentChallengeFromConfig()
                }
                is InProgress -> { // challenge created and not completed
                    Logger2.e(tag, null) { "evaluateChallenge: Challenge started and not completed. Keep" }
                    // Days are compared from the start of day. An update yesterday gives 1 and
                    // continues, while one two days ago gives 2 and restarts.
                    val today = MiscHelpers.startOfDay(clock()).timeInMillis
                    val daysSinceLastReport = MiscHelpers.daysBetween(challenge.updatedDate, today)
                    when {
                        daysSinceLastReport < 0 -> challenge // last update lies after today, keep the challenge as is
                        daysSinceLastReport > 1 -> { // gap in days between updates, need to reset the challenge to start later
                            Logger2.i(tag, { "evaluateChallenge: Gap in reported sessions, set status to start again" })
                            // The prompt config records the broken streak so the user can be asked
                            // to start again.
                            dataSource.loyaltySessionStreakChallengePromptConfig.write(
                                LoyaltySessionStreakPromptConfig(null, true, challenge.lengthDays)
                            )
                            currentChallengeFromConfig()
                        }
                        // For example, with lengthDays 7 and a start on day 0, days 0 to 5 only
                        // move updatedDate forward, and from day 6 the else branch asks for the
                        // result.
                        MiscHelpers.daysBetween(challenge.startedDate, today) < challenge.lengthDays - 1 -> {
                            // no gap, updated last fewer days than the whole challenge
                            challenge.copy(updatedDate = today)
                        }
                        else -> { // last needed day is the current day in today's time! And we have no gaps in days!
                            Logger2.e(tag, null) { "evaluateChallenge: Challenge done, get result" }

                            // A false result keeps the streak open, dated today, so the fetcher is
                            // called again at the next evaluation after a day has passed.
                            val pass = fetcher(challenge) // check whether the challenge earned its reward

                            if (pass) {
                                // flag the completion prompt
                                dataSource.loyaltySessionStreakChallengePromptConfig.write(
                                    LoyaltySessionStreakPromptConfig(true, null, challenge.lengthDays)
                                )
                                with(challenge) {
                                    Completed(name, description, lengthDays, points,
                                        initialMessages, inProgressMessages, completedMessages,
                                        startedDate, today)
                                }
                            } else {
                                challenge.copy(updatedDate = today)
                            }
                        }
                    }
                }
                is Completed -> {
                    Logger2.e(tag, null) { "evaluateChallenge: completed challenge" }
                    val today = MiscHelpers.startOfDay(clock()).timeInMillis
                    // A completed challenge is kept for the rest of its completion day and
                    // replaced from the next day on. Prompt config is not cleared here.
                    val daysSinceCompletion = MiscHelpers.daysBetween(challenge.dateCompleted, today)

                    when {
                        daysSinceCompletion > 0 -> {
                            Logger2.e(tag, null) { "evaluateChallenge: Need to create a new challenge." }
                            currentChallengeFromConfig()
                        }
                        else -> challenge
                    }
                }
            }
        }
    }

    /** The stored challenge as it changes (null while none is stored). */
    fun observeChallenge(): Flow<LoyaltyChallengeStreakData?> =
        dataSource.loyaltySessionStreakChallengeJson.asFlow().map { it?.fromJson() }

    /**
     * This drops the current challenge whatever its state and stores a fresh one from config.
     */
    fun resetChallenge(): LoyaltyChallengeStreakData {
        Logger2.e(tag, null) { "resetChallenge: Resetting challenge for debugging" }
        dataSource.loyaltySessionStreakChallengePromptConfig.deleteAll()
        return currentChallengeFromConfig().also {
            dataSource.loyaltySessionStreakChallengeJson.write(it.toJson())
        }
    }
}
