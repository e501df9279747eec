/*
 * Stand-in for the SAX 1 driver of the outside XML parser that the upgrade control file parser,
 * the upgrade coordinator and the NCLI MIM reader load by name ("com.microstar.xml.SAXDriver"):
 * a SAX 1 Parser over the JDK's own SAX parser.
 */
package com.microstar.xml;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.XMLReaderAdapter;

public class SAXDriver extends XMLReaderAdapter {

    public SAXDriver() throws Exception {
        super(newReader());
    }

    private static org.xml.sax.XMLReader newReader() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(false);
        return factory.newSAXParser().getXMLReader();
    }
}
