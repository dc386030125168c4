package unnamed

/**
 * One element of a rendered article body or stage page (text, image, video, symptom block ...).
 * A symptom block pairs its Header with a list of Content elements.
 */
interface ContentItem2 {

    /** The heading element of a block. */
    interface Header : ContentItem2

    /** A body element under a block's heading. */
    interface Content : ContentItem2
}
