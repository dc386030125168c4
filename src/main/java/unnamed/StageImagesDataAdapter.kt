/*
 * Turns the JSON "data" of the stage-images query into the nested StageImagesData classes and
 * back, with one private adapter object per class. Each fromJson loops over the object's field
 * names with selectName, keeps the value for each listed name in a local and builds the class once
 * the loop ends. Each toJson writes every field by name in a fixed order. Nesting is built by
 * chaining Apollo's obj(), nullable() and list() wrappers, so each object adapter only handles the
 * fields inside its own braces.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The "data" of [StageImagesQuery]: for each stage asked for, its name, the your-baby and
 * your-body images (StageImagesStageImageFragment: each image's colour and desktop URL) and the
 * baby-size comparison images by theme.
 */
data class StageImagesData(val stages: Stages?) {
    /**
     * The response nests a second "stages" inside the top one, so
     * {"stages":{"stages":[{"stage":{"name":"a"}}]}} becomes
     * StageImagesData(Stages(listOf(StageItem(Stage("a", null, null, null))))).
     */
    data class Stages(val stages: List<StageItem?>?)
    data class StageItem(val stage: Stage?)
    data class Stage(
        val name: String?,
        val yourBaby: StageImage?,
        val yourBody: StageImage?,
        val sizeComparisons: List<SizeComparison?>?,
    )
    data class StageImage(val images: List<Image?>?)
    data class Image(val color: String?, val desktopImageUrl: String?)
    data class SizeComparison(val sizeComparisonTheme: Theme?, val imageNonSvg: String?)
    data class Theme(val id: String?, val default: Boolean?)
}

/** Reads and writes [StageImagesData]; a field the response leaves out reads as null. */
object StageImagesDataAdapter : Adapter<StageImagesData> {
    /**
     * The position of each name here is the index selectName returns, so this list must stay
     * aligned with the when branches in fromJson.
     */
    private val NAMES = listOf("stages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData {
        var stages: StageImagesData.Stages? = null
        // The loop ends on the first selectName result that is not a listed index. A field never
        // seen keeps its null start value, so an empty object yields StageImagesData(null).
        while (true) {
            when (reader.selectName(NAMES)) {
                // obj() reads the braces around the nested object, and nullable() turns a JSON
                // null into null instead of calling StagesAdapter.
                0 -> stages = StagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StageImagesData(stages)
    }

    /**
     * The key is written even when value.stages is null, so the output always carries "stages", as
     * null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData) {
        writer.name("stages")
        StagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stages)
    }

    private object StagesAdapter : Adapter<StageImagesData.Stages> {
        private val NAMES = listOf("stages")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.Stages {
            var stages: List<StageImagesData.StageItem?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // Read inside out: each element is an optional StageItem object, list() reads
                    // the array of them, and the outer nullable() accepts a null array. For
                    // example, [{"stage":null}, null] becomes listOf(StageItem(null), null).
                    0 -> stages = StageItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.Stages(stages)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.Stages) {
            writer.name("stages")
            StageItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.stages)
        }
    }

    private object StageItemAdapter : Adapter<StageImagesData.StageItem> {
        private val NAMES = listOf("stage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.StageItem {
            var stage: StageImagesData.Stage? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> stage = StageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.StageItem(stage)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.StageItem) {
            writer.name("stage")
            StageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stage)
        }
    }

    private object StageAdapter : Adapter<StageImagesData.Stage> {
        /**
         * Indexes 0 to 3 map to the four when branches below, and toJson writes the same four
         * names in the same order.
         */
        private val NAMES = listOf("name", "yourBaby", "yourBody", "sizeComparisons")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.Stage {
            var name: String? = null
            var yourBaby: StageImagesData.StageImage? = null
            var yourBody: StageImagesData.StageImage? = null
            var sizeComparisons: List<StageImagesData.SizeComparison?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both image fields share StageImageAdapter, since the your-baby and your-body
                    // images have the same shape.
                    1 -> yourBaby = StageImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> yourBody = StageImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Same wrapper chain as the stage list: a nullable list of nullable
                    // comparisons, so a null entry in the array is kept as a null element.
                    3 -> sizeComparisons = SizeComparisonAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.Stage(name, yourBaby, yourBody, sizeComparisons)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.Stage) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("yourBaby")
            StageImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.yourBaby)
            writer.name("yourBody")
            StageImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.yourBody)
            writer.name("sizeComparisons")
            SizeComparisonAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sizeComparisons)
        }
    }

    /** The fragment's object: its __typename is skipped, its images read. */
    private object StageImageAdapter : Adapter<StageImagesData.StageImage> {
        /**
         * __typename sits at index 0 only so that selectName recognises it; StageImage does not
         * keep its value.
         */
        private val NAMES = listOf("__typename", "images")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.StageImage {
            var images: List<StageImagesData.Image?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // The typename string is read to move the reader past it and is then
                    // discarded.
                    0 -> NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> images = ImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.StageImage(images)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.StageImage) {
            writer.name("__typename")
            // StageImage holds no typename, so a fixed "StageImage" is written back, whatever
            // typename the response had.
            NullableStringAdapter.toJson(writer, customScalarAdapters, "StageImage")
            writer.name("images")
            ImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
        }
    }

    private object ImageAdapter : Adapter<StageImagesData.Image> {
        private val NAMES = listOf("color", "desktopImageUrl")

        /**
         * Both fields are plain nullable strings; a missing or null one stays null, so
         * {"color":"x"} reads as Image("x", null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.Image {
            var color: String? = null
            var desktopImageUrl: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> desktopImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.Image(color, desktopImageUrl)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.Image) {
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
            writer.name("desktopImageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.desktopImageUrl)
        }
    }

    private object SizeComparisonAdapter : Adapter<StageImagesData.SizeComparison> {
        private val NAMES = listOf("sizeComparisonTheme", "imageNonSvg")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.SizeComparison {
            var theme: StageImagesData.Theme? = null
            var imageNonSvg: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // The theme is a nested object with its own adapter, while imageNonSvg beside
                    // it is read as a plain string.
                    0 -> theme = ThemeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> imageNonSvg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.SizeComparison(theme, imageNonSvg)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.SizeComparison) {
            writer.name("sizeComparisonTheme")
            ThemeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sizeComparisonTheme)
            writer.name("imageNonSvg")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageNonSvg)
        }
    }

    private object ThemeAdapter : Adapter<StageImagesData.Theme> {
        private val NAMES = listOf("id", "default")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StageImagesData.Theme {
            var id: String? = null
            var default: Boolean? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The flag is read as a nullable Boolean, so a theme whose flag is absent or
                    // null gets default == null, which is neither true nor false.
                    1 -> default = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StageImagesData.Theme(id, default)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StageImagesData.Theme) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("default")
            // A null flag is written back as null, so a round trip through toJson and fromJson
            // keeps null, true and false apart.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.default)
        }
    }
}
