/*
 * Fetches a market's consent checkboxes and submit button for a locale and an optional country,
 * and converts requests and responses to and from typed Kotlin objects. The query object supplies
 * its variables, the minified document and the operation id to Apollo's request body composer.
 * Responses go to Apollo's parser, which calls responseFieldMapper and so Data.invoke. From there
 * consentConfig reads its checkboxes and submit button, and each of those reads the shared
 * ConsentComponentData fragment from its own JSON object. The marshaller methods walk the same
 * tree in the same field order to write it back out.
 */
package com.fenvetix.pregbaby.graphql.consent

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The constructor values are the query's variables. Country defaults to absent, which keeps it out
 * of the request entirely rather than sending null.
 */
data class ConsentConfigQuery(
  val locale: String,
  val country: Input<String?> = Input.absent()
) : Query<ConsentConfigQuery.Data, ConsentConfigQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Locale is always put in the map, country only when its Input is defined. For example, locale
    // "en_US" with Input.absent() gives {locale=en_US}, while Input.optional(null) gives
    // {locale=en_US, country=null}, so the server sees an explicit null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["locale"] = locale
      if (country.defined) {
        result["country"] = country.value
      }
      return result
    }

    // Writes the same variables as valueMap, with the same defined check, so the map and the
    // written form agree.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer->
        writer.writeString("locale", locale)
        if (country.defined) {
          writer.writeString("country", country.value)
        }
      }
    }

  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Every parse overload ends here; the parser reads the JSON body and maps its data through
   * responseFieldMapper, using the given adapters for custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // The ByteString is written into a fresh Buffer so it can be read as a BufferedSource.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * This default body has autoPersistQueries off, includes the query document and uses the default
   * scalar adapters.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    )
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    )
  }

  /**
   * Both flags are passed straight through, and the composer decides from them whether the
   * operation id and the document text go into the body.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Data is both the raw and the wrapped type, so nothing is wrapped.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object: ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  /**
   * Root of the response tree; consentConfig is null when the server returns null for it.
   */
  data class Data(
    val consentConfig: ConsentConfig?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeObject(fields[0], consentConfig?.marshaller())
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
          Data.invoke(it)
        }
      }

      /**
       * The arguments map binds the field's marketLocale argument to the locale variable and
       * geoLocated to country, matching the document; the true flag marks the field nullable.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("consentConfig", "consentConfig", mapOf<String, Any>(
            "marketLocale" to mapOf(
            "kind" to "Variable",
            "variableName" to "locale"
        ),
            "geoLocated" to mapOf(
                "kind" to "Variable",
                "variableName" to "country"
            )
        ), true, null)
      )

      /**
       * Reads consentConfig as a nested object; the block runs only when the value is not null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          consentConfig = reader.readObject<ConsentConfig>(fields[0]) {
            ConsentConfig.invoke(it)
          }
        )
      }
    }
  }

  data class ConsentConfig(
    val __typename: String = "ConsentConfig",
    val checkboxes: List<Checkbox?>?,
    val submitButton: SubmitButton?
  ) {
    /**
     * Writes __typename, then checkboxes, then submitButton, in the order of fields. A null
     * checkbox list writes no items, and a null item is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        writer.writeList(fields[1], checkboxes) { list, listItemWriter ->
            if(list != null) {
              for(checkboxesItem in list) {
                listItemWriter.writeObject(checkboxesItem?.marshaller())
              }
            }
        }
        writer.writeObject(fields[2], submitButton?.marshaller())
      }
    }

    companion object {
      /**
       * Both invoke and marshaller use these indexes, so reordering the entries breaks both.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("checkboxes", "checkboxes", null, true, null),
        ResponseField.forObject("submitButton", "submitButton", null, true, null)
      )
      fun Mapper(): ResponseFieldMapper<ConsentConfig> {
        return ResponseFieldMapper {
          ConsentConfig.invoke(it)
        }
      }
      /**
       * The !! makes __typename required, so a response without it throws NullPointerException.
       * Each list element may be null on its own.
       */
      operator fun invoke(reader: ResponseReader): ConsentConfig {
        return ConsentConfig(
            __typename = reader.readString(fields[0])!!,
            checkboxes = reader.readList(fields[1]){ reader1->
              reader1.readObject<Checkbox> {
                Checkbox.invoke(it)
              }
            },
            submitButton = reader.readObject<SubmitButton>(fields[2]) {
              SubmitButton.invoke(it)
            }
        )
      }
    }
  }

  /**
   * A checkbox entry whose content is the ConsentComponentData fragment, read from the same JSON
   * object as its __typename.
   */
  data class Checkbox(
    val __typename: String = "ComponentConsentConfig",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller{
        writer->
          writer.writeString(fields[0], __typename)
          // The fragment writes its fields into this same object writer, so the output is one flat
          // object holding __typename and the fragment's fields.
          this.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun Mapper(): ResponseFieldMapper<Checkbox> {
        return ResponseFieldMapper{
          Checkbox.invoke(it)
        }
      }
      /**
       * Only fields[0] is read here. The fragment comes from the same reader rather than a nested
       * object, because a fragment spread has no key of its own in the response.
       */
      operator fun invoke(reader: ResponseReader): Checkbox {
        return Checkbox(
            __typename = reader.readString(fields[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val consentComponentData: ConsentComponentData
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer->
          writer.writeFragment(consentComponentData.marshaller())
        }
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper{
            Fragments.invoke(it)
          }
        }

        /**
         * Reads the fragment with no type conditions. If readFragment returns null, the !! throws,
         * and the whole parse fails.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val consentComponentData = reader.readFragment(fields[0]) { reader1->
            reader1.run { ConsentComponentData.invoke(this) }
          }!!
          return Fragments(
              consentComponentData = consentComponentData
          )
        }
      }
    }
  }

  /**
   * Has the same shape and parsing as Checkbox, with its own Fragments type, and holds the single
   * submit button.
   */
  data class SubmitButton(
    val __typename: String = "ComponentConsentConfig",
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer->
        writer.writeString(fields[0], __typename)
        this.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun Mapper(): ResponseFieldMapper<SubmitButton> {
        return ResponseFieldMapper {
          SubmitButton.invoke(it)
        }
      }
      operator fun invoke(reader: ResponseReader): SubmitButton {
        return SubmitButton(
          __typename = reader.readString(fields[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val consentComponentData: ConsentComponentData
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer->
          writer.writeFragment(consentComponentData.marshaller())
        }
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper{
            Fragments.invoke(it)
          }
        }

        /**
         * Same fragment read as Checkbox.Fragments. A null result throws here too.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val consentComponentData = reader.readFragment(fields[0]) { reader1->
            reader1.run { ConsentComponentData.invoke(this) }
          }!!
          return Fragments(
              consentComponentData = consentComponentData
          )
        }
      }
    }
  }

  companion object {
    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "consentConfig"
      }
    }

    /**
     * Returned by operationId and handed to the request composer. It is tied to this document
     * text, so editing QUERY_DOCUMENT without updating it leaves the two out of step.
     */
    const val OPERATION_ID: String = "0243c5ade962aeaba952c1d97d5298a3e03e95b82a051913fac89459fab1de22"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, because a bare $ would start Kotlin
     * string interpolation. Minify collapses the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
                query consentConfig(${'$'}locale: String!, ${'$'}country: String) {
                  consentConfig(marketLocale: ${'$'}locale, geoLocated: ${'$'}country) {
                    __typename
                    checkboxes {
                      __typename
                      ...ConsentComponentData
                    }
                    submitButton {
                      __typename
                      ...ConsentComponentData
                    }
                  }
                }
                fragment ConsentComponentData on ComponentConsentConfig {
                  __typename
                  name
                  text
                  sortOrder
                  links {
                    __typename
                    destination
                    end
                    start
                  }
                  required
                  consentTypes
                  consentTypesIfNotChecked
                  errorMessage
                }
    """.trimIndent()
    )
  }
}
