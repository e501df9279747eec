package se.elnolia.cello.configurationversion.file.base;

/**
 * A configuration version XML file has unexpected content.
 */
public class UnexpectedXML_FileContentSAX_Exception extends ConfigurationVersionSAX_Exception {

    public UnexpectedXML_FileContentSAX_Exception(String aMessage) {
        super(aMessage);
    }
}
