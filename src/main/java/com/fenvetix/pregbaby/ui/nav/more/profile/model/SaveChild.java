/*
 * Plain data holder with public status, error list, numeric status code and a nested payload
 * carrying one child object.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.model;

import com.fenvetix.authentication.model.BCMember;

import java.util.List;

public class SaveChild {
  public String status;
  public List<String> errors;
  public long statusCode;
  public Payload payload;

  public static class Payload {
    public BCMember.Child child;
  }
}
