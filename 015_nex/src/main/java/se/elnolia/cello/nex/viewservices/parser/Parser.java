/*
 * Parses a view file into a DOM document once, in the constructor, and keeps it for getDocument
 * and getRoot. With validation on, the schema is loaded from the class path and set on the factory
 * before the builder is made. Every validation error then ends the parse with an exception.
 */
package se.elnolia.cello.nex.viewservices.parser;

import java.io.IOException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a NEX view file into a DOM document, validated against the view schema (NEX.xsd, shipped
 * beside this class) when asked to.
 */
public class Parser {

    static final String SCHEMA = "se/elnolia/cello/nex/viewservices/parser/NEX.xsd";

    private final Document myDocument;

    public Parser(InputSource source, boolean validate) throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        if (validate) {
            // The path is from the class path root, so it goes through the class loader rather
            // than Parser.class.getResource, which would resolve it against this package.
            URL schema = Parser.class.getClassLoader().getResource(SCHEMA);
            if (schema == null) {
                throw new IOException("The view schema " + SCHEMA + " is missing");
            }
            factory.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema));
        }
        javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
        // SAX's DefaultHandler ignores recoverable errors, which include schema violations.
        // Rethrowing makes an invalid file fail the constructor with a SAXParseException. Warnings
        // are still ignored.
        builder.setErrorHandler(new DefaultHandler() {
            @Override
            public void error(SAXParseException e) throws SAXException {
                throw e;
            }
        });
        myDocument = builder.parse(source);
    }

    public Document getDocument() {
        return myDocument;
    }

    /**
     * The view file's root element.
     */
    public Element getRoot() {
        return myDocument.getDocumentElement();
    }
}
