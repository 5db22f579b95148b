/*
 * Holds a server object as raw JSON text, without parsing it.
 */
package com.raldaren.orcania.perets.Results;

public class PeretsUnreflectedResult extends PeretsResult {

  public String rawObjectJson;

  public PeretsUnreflectedResult(String rawObjectJson) {
    super();
    this.rawObjectJson = rawObjectJson;
  }
}
