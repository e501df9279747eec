/*
 * Parses an IMA request document with SAX, accepting only "ima" and "request" elements and
 * collecting the ldn attribute of each request into a set. startDocument creates that set, so the
 * parser's usual call order puts it before any storeLdn. Any other element, any unexpected
 * attribute, a repeated ldn on one element, or a version other than the expected one stops the
 * parse with a SAXException. Recoverable and fatal parse errors also stop it, while warnings are
 * only logged. After parsing, getLdns returns the collected set, in which equal LDNs from
 * different requests appear once.
 */
package se.elnolia.lte.rbs.omf.mao.ima.handler;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * SAX handler that checks the IMA request XML version and collects the requested LDNs.
 */
public class ImaRequestXmlHandler extends DefaultHandler {

    private final static Class THIS_CLASS = ImaRequestXmlHandler.class;
    private static final AbstractLogger logger =
            LoggingService.getLogger(THIS_CLASS.getName());

    private Set ldns;
    private static final String expectedVersion = "R1A";

    /**
     * @return The set of requested LDNs.
     */
    public Set getLdns() {
        // Null until a parse has started, because the set is created only in startDocument;
        // callers get the handler's own set.
        return this.ldns;
    }

    @Override
    public void startDocument() throws SAXException {
        // A new set per document, so reusing the handler for another parse drops the LDNs of the
        // previous one.
        this.ldns = new HashSet();
    }

    @Override
    public void startElement(final String uri, final String localName,
            final String qName, final Attributes attributes) throws SAXException {
        logger.traceEnter(getClass(), "startElement " + qName);
        // Matching is on the qualified name, so a prefixed name such as "x:ima" falls through to
        // the unknown-element case.
        if ("ima".equals(qName)) {
            verifyVersion(qName, attributes);
        } else if ("request".equals(qName)) {
            storeLdn(qName, attributes);
        } else {
            throw new SAXException("Unknown element received \""
                    + qName + "\"");
        }
        logger.traceReturn(getClass(), "startElement");
    }

    private void storeLdn(final String elementName, final Attributes attributes)
            throws SAXException {
        // A request with no attributes adds nothing and is accepted.
        boolean attrFound = false;
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getQName(i).equals("ldn")) {

                if (attrFound) {
                    throw new SAXException("Multiple attribute <"
                            + attributes.getQName(i) + "> for <" + elementName
                            + "> received. Only one allowed!");
                } else {
                    this.ldns.add(attributes.getValue(i));
                    attrFound = true;
                }
            } else {
                throw new SAXException("Only version allowed as attribute for \""
                        + elementName + "\", received: \""
                        + attributes.getQName(i) + "\"");
            }
        }
    }

    private void verifyVersion(final String elementName,
            final Attributes attributes) throws SAXException {
        for (int i = 0; i < attributes.getLength(); i++) {
            // The attribute name is matched ignoring case, so "VERSION" is accepted, but the value
            // must equal "R1A" exactly, so "r1a" fails; an ima element with no version attribute
            // passes.
            if (attributes.getQName(i).equalsIgnoreCase("version")) {
                if (!attributes.getValue(i).equals(expectedVersion)) {
                    throw new SAXException("Wrong IMA XML version "
                            + attributes.getValue(i) + ". Expected " + expectedVersion);
                }
            } else {
                throw new SAXException("Only version allowed as attribute for \""
                        + elementName + "\", received: \""
                        + attributes.getQName(i) + "\"");
            }
        }
    }

    @Override
    public void error(final SAXParseException exception) throws SAXException {
        logger.traceAbnormal(THIS_CLASS,
                "Ignoring XML parse error " + exception.toString());
        throw new SAXException(exception);
    }

    @Override
    public void fatalError(final SAXParseException exception) throws SAXException {
        logger.traceAbnormal(THIS_CLASS,
                "Ignoring XML parse warning " + exception.toString());
        throw new SAXException(exception);
    }

    @Override
    public void warning(final SAXParseException exception) throws SAXException {
        // Unlike the two methods above, this does not throw, so parsing continues.
        logger.traceAbnormal(THIS_CLASS,
                "Ignoring XML parse warning " + exception.toString());
    }
}
