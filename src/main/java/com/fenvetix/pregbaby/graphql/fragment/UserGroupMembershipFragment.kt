package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class UserGroupMembershipFragment(
  val __typename: String = "UserGroupMembership", 
  val group: Group?, 
  val status: String? 
) : GraphqlFragment {
  /**
   * Writes the three fields in FIELDS order; a null group is written as a null object because the
   * safe call yields no marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeObject(FIELDS[1], group?.marshaller())
    writer.writeString(FIELDS[2], status)
  }

  companion object {
    /**
     * The read and write code picks entries by index, so their order must stay __typename, group,
     * status; the boolean marks a field optional, and only __typename is required.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("group", "group", null, true, null),
      ResponseField.forString("status", "status", null, true, null)
    )

    /**
     * The group selection spreads GroupFragment, so a Group is parsed through its Fragments holder
     * rather than field by field.
     */
    val FRAGMENT_DEFINITION: String = """
    |fragment UserGroupMembershipFragment on UserGroupMembership {
    |  __typename
    |  group {
    |    __typename
    |    ...GroupFragment
    |  }
    |  status
    |}
    """.trimMargin()

    fun Mapper(): ResponseFieldMapper<UserGroupMembershipFragment> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): UserGroupMembershipFragment  = with(reader) {
      // The non-null assertion throws if the response lacks __typename, which matches the field
      // being marked required.
      val __typename = readString(FIELDS[0])!!
      // The lambda parses the nested group object; a missing group leaves this null without
      // calling it.
      val group = readObject<Group>(FIELDS[1]) { reader ->
        Group(reader)
      }
      val status = readString(FIELDS[2])

      UserGroupMembershipFragment(
        __typename,
        group,
        status
      )
    }
  }

  data class Group(
    val __typename: String = "Group", 
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields are written into the same writer, at the group's level, after its
      // __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Group  = with(reader) {
        val __typename_1 = readString(FIELDS[0])!!
        // Fragments reads from this same reader, so the GroupFragment fields come from the group
        // object itself.
        val fragments_1 = Fragments(this)

        Group(
          __typename_1, 
          fragments_1
        )
      }
    }

    data class Fragments(
      val groupFragment: GroupFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(groupFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment field is keyed on __typename, which readFragment uses to resolve the
         * fragment.
         */
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments  {
          // The non-null assertion throws if no GroupFragment can be read, since Fragments
          // requires one.
          val groupFragment = reader.readFragment<GroupFragment>(FIELDS[0]) { reader ->
            GroupFragment(reader)
          }!!

          return Fragments(
            groupFragment
          )
        }
      }
    }
  }
}
