package se.elnolia.cello.support.script;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Tokenizer for configuration scripts. A word is any run of characters other than white space,
 * brackets, quotes and '/', so LDNs such as ManagedElement=1,Equipment=1 and numbers are single
 * words; a text in double quotes is one word as well. Commands take their parameters within
 * ( and ).
 */
public class FileParser extends StreamTokenizer {
  public FileParser(Reader reader) {
    super(reader);
    resetSyntax();
    wordChars(33, 255);
    whitespaceChars(0, ' ');
    ordinaryChar('(');
    ordinaryChar(')');
    ordinaryChar('/');
    quoteChar('"');
  }

  /**
   * Reads the opening bracket of a command's parameters.
   */
  public void checkBegin() throws IOException, ParseException {
    nextToken();
    if (ttype != '(') {
      throw new ParseException("(", currentToken());
    }
  }

  /**
   * Reads the closing bracket of a command's parameters.
   */
  public void checkEnd() throws IOException, ParseException {
    nextToken();
    if (ttype != ')') {
      throw new ParseException(")", currentToken());
    }
  }

  /**
   * @return the next word or quoted text
   */
  public String getNextString() throws IOException, ParseException {
    nextToken();
    if (ttype != TT_WORD && ttype != '"') {
      throw new ParseException("<A string>", currentToken());
    }
    return sval;
  }

  public int getNextInteger() throws IOException, ParseException {
    String value = getNextString();
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      throw new ParseException("<An integer>", value);
    }
  }

  /**
   * Reads a parameter given as its name followed by its value.
   * 
   * @param tokenName the name the script must give
   * @return the value
   */
  public String getTokenValue(String tokenName) throws IOException, ParseException {
    String name = getNextString();
    if (!name.equals(tokenName)) {
      throw new ParseException(tokenName, name);
    }
    return getNextString();
  }

  private String currentToken() {
    switch (ttype) {
      case TT_EOF:
        return "<End of file>";
      case TT_EOL:
        return "<End of line>";
      case TT_WORD:
      case '"':
        return sval;
      default:
        return String.valueOf((char) ttype);
    }
  }
}
