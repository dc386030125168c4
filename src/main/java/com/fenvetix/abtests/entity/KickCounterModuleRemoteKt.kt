/*
 * Converts the remote kick counter model into the resolved one, filling each missing or empty
 * field from a string provider or built-in defaults.
 */
package com.fenvetix.abtests.entity

import com.fenvetix.abtests.entity.KickCounterModule.MovementType
import com.fenvetix.pregnancytracker.R
import unnamed.KickCounterStringProvider
import unnamed.KickCounterProvider

/**
 * Used whole when no remote movement survives; its order becomes the list order.
 */
private val defaultMovementTypes =
    listOf(MovementType.Kick, MovementType.Jab, MovementType.Poke, MovementType.Roll, MovementType.Swish, MovementType.Flutter)

/**
 * Any provider that is not a KickCounterStringProvider makes the cast throw ClassCastException.
 */
fun KickCounterModuleRemote.toKickCounterModule(provider: KickCounterProvider): KickCounterModule {
    // Default texts are taken from the concrete provider
    val defaultTextProvider = provider as KickCounterStringProvider
    // Entries with a null or unknown type are dropped, and matching is case-sensitive, so "kick"
    // is discarded; a null, empty or fully dropped list falls back to all six defaults.
    val availableMovements = movements?.mapNotNull { remoteMovement ->
        val type = when (remoteMovement.type) {
            "Kick" -> MovementType.Kick
            "Jab" -> MovementType.Jab
            "Poke" -> MovementType.Poke
            "Roll" -> MovementType.Roll
            "Swish" -> MovementType.Swish
            "Flutter" -> MovementType.Flutter
            else -> null
        } ?: return@mapNotNull null
        // A null or empty name or description takes the provider's text for that type.
        val movementName = remoteMovement.name.takeIf { !it.isNullOrEmpty() } ?: defaultTextProvider.getLabel(type)
        val description = remoteMovement.description.takeIf { !it.isNullOrEmpty() } ?: defaultTextProvider.getBodyText(type)
        KickCounterModule.Movement(type, movementName, description)
    }.takeIf { !it.isNullOrEmpty() } ?: defaultMovementTypes.map { type ->
        KickCounterModule.Movement(type, defaultTextProvider.getLabel(type), defaultTextProvider.getBodyText(type))
    }
    // Null or empty texts fall back to string resources; null or empty weeks become 28 through 40,
    // thirteen entries.
    return KickCounterModule(
        headline = headline.takeIf { !it.isNullOrEmpty() } ?: defaultTextProvider.context.getString(R.string.kick_counter_module__headline),
        ctaText = ctaText.takeIf { !it.isNullOrEmpty() } ?: defaultTextProvider.context.getString(R.string.kick_counter_module__cta),
        defaultDescription = defaultDescription.takeIf { !it.isNullOrEmpty() } ?: defaultTextProvider.context.getString(R.string.kick_counter_module__body),
        weeks = weeks.takeIf { !it.isNullOrEmpty() } ?: (28..40).toList(),
        movements = availableMovements
    )
}
