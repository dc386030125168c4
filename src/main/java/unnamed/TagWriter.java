package unnamed;

/**
 * Sets a tag of the given {@code type} on the request being built.
 */
public final class TagWriter extends CalendarTimestampConverter {

  public final Class type;

  public TagWriter(Class type) {
    super(13);
    this.type = type;
  }

  @Override
  public final void writeTag(PendingRequest span, Object object) {
    // The object is stored under type on the span's request builder, unchanged.
    span.requestBuilder.tag(type, object);
  }
}
