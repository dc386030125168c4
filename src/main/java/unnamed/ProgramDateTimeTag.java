/*
 * A playlist tag that carries a start, a duration and a program Date; getTagType always returns
 * PROGRAM_DATE_TIME.
 */
package unnamed;

import java.util.Date;

public final class ProgramDateTimeTag extends PlaylistTag {
    public final Date programDateTime;

    public ProgramDateTimeTag(JsonReader3 owner, String id, double start, double duration, Date programDateTime) {
        super(owner, id, start, duration);
        this.programDateTime = programDateTime;
    }

    @Override
    public final DateRangeMode getTagType() {
        return DateRangeMode.PROGRAM_DATE_TIME;
    }
}
