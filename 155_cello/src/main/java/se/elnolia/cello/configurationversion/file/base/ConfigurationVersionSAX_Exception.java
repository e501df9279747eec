package se.elnolia.cello.configurationversion.file.base;

import org.xml.sax.SAXException;

/**
 * An error found while parsing a configuration version XML file.
 */
public class ConfigurationVersionSAX_Exception extends SAXException {

    public ConfigurationVersionSAX_Exception(String aMessage) {
        super(aMessage);
    }
}
