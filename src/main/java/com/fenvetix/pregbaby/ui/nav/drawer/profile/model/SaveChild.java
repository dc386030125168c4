/*
 * Maps the response to saving a child for Simple XML: a top-level status, numeric code and error
 * strings, plus a payload wrapping one Child with its id, name, dates, gender, image URL and two
 * email flags.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class SaveChild {

  public static class Payload {
    @Element(required = false)
    public Child child;

    public Payload() {
    }
  }

  public static class Child {
    @Element(required = false)
    public String imageUrl;

    @Element(required = false)
    public boolean stageletterEmail;

    /**
     * id, updateDateInUTC and both flags are primitives, so a missing element leaves 0 or false
     * rather than null.
     */
    @Element(required = false)
    public long id;

    @Element(required = false)
    public String updateDate;

    @Element(required = false)
    public long updateDateInUTC;

    @Element(required = false)
    public String name;

    @Element(required = false)
    public String birthDate;

    @Element(required = false)
    public String gender;

    @Element(required = false)
    public boolean bulletinEmail;

    @Element(required = false)
    public String createDate;

    public Child() {
    }
  }

  @Element(required = false)
  public Payload payload;
  @Element(required = false)
  public String status;
  @Element(required = false)
  public long statusCode;
  /**
   * errors stays null, not empty, when the element is absent.
   */
  @ElementList(required = false)
  public List<String> errors;

  public SaveChild() {
  }
}
