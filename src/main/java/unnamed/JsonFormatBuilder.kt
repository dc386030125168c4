/*
 * Copies the settings of JsonCodec2.DEFAULT_FORMAT into a JsonConfigBuilder, lets the caller's
 * lambda change them, and builds a SessionPresenter from the result and the default format's
 * serializer registry. Before returning, it checks that registry. A non-default registry fails if
 * it holds contextual serializers, or if a polymorphic subclass has a non-concrete kind or a
 * property name that clashes with the class discriminator. Each failing check calls an
 * ErrorThrower or ErrorLog helper and then returns null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import org.jsoup.helper.ValidationException

/**
 * Builds a JSON format from the default one with a builder's settings, as the serialization
 * library's Json { } does; the app's response converter uses the library's own. This helper was
 * merged into AppUtils2.
 */
object JsonFormatBuilder {

    /**
     * Returns the built format, or null after whichever check fails first.
     */
    fun createJson(function: (JsonConfigBuilder) -> Unit): SessionPresenter? {
        val defaultJson = JsonCodec2.DEFAULT_FORMAT
        val builder = JsonConfigBuilder()
        val config = defaultJson.options
        // The builder starts from the default format's values, so any setting the lambda leaves
        // alone keeps its default.
        builder.encodeDefaults = config.encodeDefaults
        builder.explicitNulls = config.explicitNulls
        builder.coerceInputValues = config.coerceInputValues
        builder.prettyPrint = config.prettyPrint
        // These values are read before the lambda runs and are never copied into the builder, so
        // nothing the lambda does can change them.
        val indent = config.prettyPrintIndent
        val discriminator = config.classDiscriminator
        val namingPolicy = config.namingPolicy
        val structuredMapKeys = config.allowStructuredMapKeys
        val arrayPolymorphism = config.useArrayPolymorphism
        builder.useArrayPolymorphism = arrayPolymorphism
        // The new format reuses the default format's registry object rather than one taken from
        // the builder.
        val registry = defaultJson.nodeFactory
        // The lambda runs only after all defaults are copied, so its assignments override them.
        function(builder)
        // Building only succeeds when the default prettyPrintIndent is exactly four spaces.
        // Indent, discriminator, naming policy and map-key setting always come from
        // DEFAULT_FORMAT, never from the builder.
        if (indent != "    ") {
            Logger3.throwIllegalArgument("Indent should not be specified when default printing mode is used")
            return null
        } else {
            // The arguments are positional: encodeDefaults, coerceInputValues,
            // useArrayPolymorphism, explicitNulls, indent, prettyPrint, discriminator,
            // structuredMapKeys, namingPolicy. Swapping two of the booleans would still compile
            // but would silently change behaviour.
            val newConfig = JsonConfig(builder.encodeDefaults, builder.coerceInputValues, builder.useArrayPolymorphism, builder.explicitNulls, indent, builder.prettyPrint, discriminator, structuredMapKeys, namingPolicy)
            // The format is created before validation but is returned only once every registry
            // check passes.
            val json = SessionPresenter(newConfig, registry)
            // Any contextual serializer in a non-default registry ends the build with null.
            if (registry != Constants.DEFAULT_CONFIG) {
                val iterator = registry.contextualSerializers.entries.iterator()
                if (iterator.hasNext()) {
                    val entry = iterator.next()
                    // Only the first entry is looked at. A null value is reported through
                    // throwNoWhenBranch and any other value through reportUnsupported.
                    if (entry.value == null) {
                        ErrorThrower.throwNoWhenBranch()
                        return null
                    } else {
                        ErrorLog.reportUnsupported()
                        return null
                    }
                }
                // Every subclass of every base class is checked in turn, and the first one that
                // fails stops the build, leaving later subclasses unchecked.
                for (entry in registry.polymorphicSerializers.entries) {
                    for (subclassEntry in entry.value.entries) {
                        val value = subclassEntry.value
                        val descriptor = value.descriptor
                        val kind = descriptor.kind
                        // Subclasses must have a concrete kind. Polymorphic, contextual, list,
                        // map, primitive and enum kinds are rejected. A class is also rejected
                        // when one of its property names equals the class discriminator.
                        if (kind !is PolymorphicSerialKind) {
                            if (kind != SerialKinds.CONTEXTUAL) {
                                if (kind == StructureKinds.LIST ||
                                    kind == StructureKinds.MAP || kind is PrimitiveSerialKind || kind is EnumSerialKind) {
                                    ErrorThrower.throwIllegalArgumentBuilt(
                                        subclassEntry.key.simpleName,
                                        "Serializer for ",
                                        " of kind ",
                                        kind,
                                        " cannot be serialized polymorphically with class discriminator."
                                    )
                                    return null
                                } else {
                                    // Walks the subclass's element names. For example, with the
                                    // discriminator "type", a subclass that has a property named
                                    // type is rejected here.
                                    val count = descriptor.size()
                                    for (index in 0 until count) {
                                        val name = descriptor.nameAt(index)
                                        if (name == discriminator) {
                                            ErrorThrower.throwIllegalArgumentFormatted(
                                                subclassEntry.key,
                                                "Polymorphic serializer for ",
                                                " has property '",
                                                name,
                                                "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                                            )
                                            return null
                                        }
                                    }
                                }
                            } else {
                                // Contextual kinds get the same not-concrete message as the
                                // polymorphic-kind branch below.
                                ErrorThrower.throwIllegalArgumentBuilt(
                                    subclassEntry.key.simpleName,
                                    "Serializer for ",
                                    " can't be registered as a subclass for polymorphic serialization because its kind ",
                                    kind,
                                    " is not concrete. To work with multiple hierarchies, register it as a base class."
                                )
                                return null
                            }
                        } else {
                            ErrorThrower.throwIllegalArgumentBuilt(
                                subclassEntry.key.simpleName,
                                "Serializer for ",
                                " can't be registered as a subclass for polymorphic serialization because its kind ",
                                kind,
                                " is not concrete. To work with multiple hierarchies, register it as a base class."
                            )
                            return null
                        }
                    }
                }
                val setA = registry.polymorphicDefaultSerializers.entries
                for (entry in setA) {
                    entry.value
                }
                val setB = registry.polymorphicDefaultDeserializers.entries
                for (entry in setB) {
                    entry.value
                }
            }
            // Reached when the registry is the default one, or when every contextual and
            // polymorphic check has passed.
            return json
        }
    }

}
