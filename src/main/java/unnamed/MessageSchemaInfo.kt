package unnamed

/** The schema info of one protobuf message class, as a MessageInfoSource hands it out. */
interface MessageSchemaInfo
