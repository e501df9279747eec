/*
 * Typed constants that tell the error and debug methods of ParsedData why a sub element was
 * rejected, choosing both the message text and whether the ignore flag can apply.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class UnexpectedElementReason extends Enumer
{
  public static final UnexpectedElementReason SubElementNotAllowed       = new UnexpectedElementReason("SubElementNotAllowed");
  public static final UnexpectedElementReason MoreElementsThanExpected   = new UnexpectedElementReason("MoreElementsThanExpected");
  
  public UnexpectedElementReason(String aValue)
  {
    super(aValue);
  }

  /**
   * This overloads equals with a typed parameter. It passes the other constant's string value to
   * the inherited Enumer equals, so a null argument fails on getValue.
   */
  public boolean equals(UnexpectedElementReason anUnexpectedElementReasonTypeValue)
  {
    return super.equals(anUnexpectedElementReasonTypeValue.getValue());
  }
}
