package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;

/*
 * Comments: Exception created when a referenced element is missing.
 */  

public class ReferencedElementMissingException extends ValidateException
{
  /**
   * Protected, so only this package and subclasses create it.
   */
  protected ReferencedElementMissingException(String anErrorMessage,Locator aDocumentLocator)   
  {
    super(anErrorMessage,aDocumentLocator);
  }

  protected ReferencedElementMissingException(String anErrorMessage) 
  {
    // Without a locator the position is reported as line 0, column 0.
    super(anErrorMessage, 0, 0);
  }
 
}
