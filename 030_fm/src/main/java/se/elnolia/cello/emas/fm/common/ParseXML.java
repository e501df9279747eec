package se.elnolia.cello.emas.fm.common;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a log file of the node (XML, one element a record) and gives the text of every element
 * of one name, in file order, without the surrounding white space.
 */
public class ParseXML {

    /**
     * @param source the log file
     * @param elementName the element whose text is wanted, e.g. RecordContent
     * @return an Iterator over the texts (String)
     */
    public Iterator parse(InputSource source, final String elementName)
            throws ParserConfigurationException, SAXException, IOException {
        final List contents = new ArrayList();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.newSAXParser().parse(source, new DefaultHandler() {
            private StringBuffer text = null;

            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }

            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                if (qName.equals(elementName)) {
                    text = new StringBuffer();
                }
            }

            public void characters(char[] ch, int start, int length) {
                if (text != null) {
                    text.append(ch, start, length);
                }
            }

            public void endElement(String uri, String localName, String qName) {
                if (qName.equals(elementName) && text != null) {
                    contents.add(text.toString().trim());
                    text = null;
                }
            }
        });
        return contents.iterator();
    }
}
