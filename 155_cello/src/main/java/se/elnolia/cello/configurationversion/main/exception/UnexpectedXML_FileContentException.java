package se.elnolia.cello.configurationversion.main.exception;

/**
 * An XML file of a configuration version has unexpected content.
 */
public class UnexpectedXML_FileContentException extends ConfigurationVersionException {

    public UnexpectedXML_FileContentException(String aMessage) {
        super("UnexpectedXML_FileContent", aMessage);
    }
}
