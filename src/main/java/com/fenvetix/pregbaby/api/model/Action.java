package com.fenvetix.pregbaby.api.model;

/**
 * Plain string constants rather than an enum, so compare values with equals, not ==.
 */
public class Action {

    /**
     * Reply to one specific comment
     */
    public static final String REPLY    = "reply";

    /**
     * Comment a post
     */
    public static final String COMMENT          = "comment";

    /**
     * The user reacted on a comment
     */
    public static final String REACT_ON_COMMENT = "reactOnComment";

    /**
     * The user reacted on a post
     */
    public static final String REACT_ON_POST    = "reactOnPost";

    /**
     * None of the above.
     */
    public static final String GENERIC  = "generic";

}
