package se.elnolia.cello.configurationversion.util.validator;

import se.elnolia.cello.configurationversion.util.enumer.CV_InputParameterType;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * Checks the string input parameters of the CV actions, with the rules the element manager's CV
 * dialog applies: a CV name (it names a directory) is at most 40 characters of letters, digits
 * and - . % &amp; : _ ; a comment is at most 40 characters and holds none of ! " ' , / ^ @ ~ ` | #
 * * nor typographic quotes. The identity and operator name are free text.
 */
public class CV_ParameterValidator {

  public static final int MAX_LENGTH = 40;

  private static final String ILLEGAL_IN_COMMENT = "!\"',/^@~`|#*\u0082\u0091\u0092\u0093\u0094";

  public void validateString(String aValue, CV_InputParameterType aType) throws ValueOutOfRangeException {
    if (aType == CV_InputParameterType.CV_Name) {
      if (aValue == null || aValue.length() == 0 || aValue.length() > MAX_LENGTH || !isLegalCV_Name(aValue)) {
        throw new ValueOutOfRangeException("Illegal value of " + aType.getValue() + ": '" + aValue
            + "'. At most " + MAX_LENGTH + " characters of letters, digits and - . % & : _ are allowed.");
      }
    } else if (aType == CV_InputParameterType.Comment && aValue != null) {
      if (aValue.length() > MAX_LENGTH || containsAny(aValue, ILLEGAL_IN_COMMENT)) {
        throw new ValueOutOfRangeException("Illegal value of " + aType.getValue() + ": '" + aValue + "'. At most "
            + MAX_LENGTH + " characters, none of " + ILLEGAL_IN_COMMENT + ", are allowed.");
      }
    }
  }

  private static boolean isLegalCV_Name(String aValue) {
    for (int i = 0; i < aValue.length(); i++) {
      char c = aValue.charAt(i);
      boolean isAsciiLetterOrDigit = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
      if (!isAsciiLetterOrDigit && "-.%&:_".indexOf(c) < 0) {
        return false;
      }
    }
    return true;
  }

  private static boolean containsAny(String aValue, String aCharacters) {
    for (int i = 0; i < aValue.length(); i++) {
      if (aCharacters.indexOf(aValue.charAt(i)) >= 0) {
        return true;
      }
    }
    return false;
  }
}
