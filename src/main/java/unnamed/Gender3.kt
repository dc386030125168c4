package unnamed

import com.fenvetix.pregbaby.api.model.Gender

/** A child's gender, the app's Gender model (Female, Male, Unknown) under the name these callers use. */
typealias Gender3 = Gender

/** The constant named name, as saved with Gender.name; Unknown for null or any other text. */
fun Gender.Companion.fromName(name: String?): Gender =
    Gender.entries.firstOrNull { it.name == name } ?: Gender.Unknown
