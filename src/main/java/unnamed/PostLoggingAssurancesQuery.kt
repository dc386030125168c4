package unnamed

data class PostLoggingAssurancesQuery(val stageName: String, val symptomIds: ArrayList<String>): GraphQlOperation {
  override fun variables(): OperationVariables = OperationVariables(PostLoggingAssurancesVariablesAdapter,
      false)

  /**
   * stageName is sent as the stageId argument, and the response aliases stageId back to stageName.
   */
  override fun document(): String = "query PostLoggingAssurances(${'$'}stageName: ID!, ${'$'}symptomIds: [ID!]!) { postLoggingAssurances(stageId: ${'$'}stageName, symptomIds: ${'$'}symptomIds) { entries { symptomId stageName: stageId content { id sortOrder body learnMoreUrl } } } }"

  override fun name(): String = "PostLoggingAssurances"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("stageName")
    AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, stageName)
    writer.name("symptomIds")
    // symptomIds is written as a JSON array in list order; an empty list gives [].
    writer.beginArray()
    symptomIds.forEach {
    AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, it)
    }
    writer.endArray()
  }
}
