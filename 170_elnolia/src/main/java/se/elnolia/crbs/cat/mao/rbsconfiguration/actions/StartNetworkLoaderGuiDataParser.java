/*
 * SAX handler that reads the GUI parameter XML for StartNetworkLoader and copies file-server
 * credentials into the FileParameters instance for the given MO. The constructor stores the XML
 * and resets every flag. Parse then runs a SAX parser with this object as the handler, and the
 * startElement and endElement callbacks route LocalFileServer, SmrsData and Time elements to the
 * matching handling. After Parse returns, callers read the received flags and the UTC time through
 * the protected getters.
 */
package se.elnolia.crbs.cat.mao.rbsconfiguration.actions;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationFailedException;
import se.elnolia.crbs.cat.mao.rbsconfiguration.RbsConfigurationMao;
import se.elnolia.crbs.cat.mao.rbsconfiguration.parameters.FileParameters;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * This class contain methods for parsing the the xml string and retrieving the attributes.
 */
public class StartNetworkLoaderGuiDataParser extends DefaultHandler {
    private static final Class THIS_CLASS = StartNetworkLoaderGuiDataParser.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String EXCEPTION_SLOGAN = "startNetworkLoaderActionParser parser";
    /**
     * Holds the raw XML text; it is parsed only when Parse is called.
     */
    private String guiParametersXml;
    /**
     * True while elements count as part of GuiData. It starts true, so recognized elements are
     * handled even before a GuiData start tag, and it turns false at the GuiData end tag.
     */
    private boolean parserInGuiData;
    private boolean parsingDone;
    /**
     * Each flag is set when its element is seen, even if the element carries none of the expected
     * attributes.
     */
    private boolean smrsDataReceived;
    private boolean sftpDataReceived;
    /**
     * True only if a Time element had a currentUtcTime attribute; guiDataUtcTime then holds that
     * value and otherwise stays null.
     */
    private boolean didGuiDataContainTime;
    private String guiDataUtcTime;
    private FileParameters fileParameters;

    public StartNetworkLoaderGuiDataParser(final String guiParameters, final RbsConfigurationMao rbsConfigurationMao) {
        logger.traceEnter(THIS_CLASS, "StartNetworkLoaderGuiDataParser()");
        // Parsed values are written into the FileParameters returned for this MO, not kept in this
        // object.
        fileParameters = FileParameters.instance(rbsConfigurationMao);
        guiParametersXml = guiParameters;
        parserInGuiData = true;
        parsingDone = false;
        smrsDataReceived = false;
        sftpDataReceived = false;
        didGuiDataContainTime = false;
        guiDataUtcTime = null;

        logger.traceReturn(THIS_CLASS, "StartNetworkLoaderGuiDataParser()");
    }

    /**
     * The method that will parse the xml.
     * 
     * @throws RbsConfigurationFailedException
     */
    public void Parse() throws RbsConfigurationFailedException {
        logger.traceEnter(THIS_CLASS, "Parse()");

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // No DOCTYPE, so no external entities can be resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser saxParser = factory.newSAXParser();

            // Parses from memory. SAX calls startElement and endElement on this object as each
            // element opens and closes.
            saxParser.parse(new InputSource(new StringReader(guiParametersXml)), this);
        } catch (ParserConfigurationException e) {
            // The exception message may be null, so the class name is used instead and the logged
            // and thrown text still names the cause.
            String emsg = (e.getMessage() == null) ? e.getClass().getName() : e.getMessage();
            logger.traceDebug(THIS_CLASS, "Failed to parse StartNetworkLoader GUI parameters " + emsg);
            throw new RbsConfigurationFailedException(EXCEPTION_SLOGAN, "Failed to parse StartNetworkLoader "
                    + "GUI parameters: " + emsg, e);
        } catch (SAXException e) {
            String emsg = (e.getMessage() == null) ? e.getClass().getName() : e.getMessage();
            logger.traceDebug(THIS_CLASS, "Failed to parse StartNetworkLoader GUI parameters " + emsg);
            throw new RbsConfigurationFailedException(EXCEPTION_SLOGAN, "Failed to parse StartNetworkLoader "
                    + "GUI parameters: " + emsg, e);
        } catch (IOException e) {
            String emsg = (e.getMessage() == null) ? e.getClass().getName() : e.getMessage();
            logger.traceDebug(THIS_CLASS, "IOException while parsing StartNetworkLoader GUI parameters " + emsg);
            throw new RbsConfigurationFailedException(EXCEPTION_SLOGAN, "Failed to parse StartNetworkLoader "
                    + "GUI parameters: " + emsg, e);
        }

        // Reached only when no exception was thrown, so isParsingDone returns true only after a
        // complete parse.
        parsingDone = true;

        logger.traceReturn(THIS_CLASS, "Parse()");
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        logger.traceEnter(THIS_CLASS, "startElement()");

        // All the attributes we are interested in is under root node GuiData
        if (qName.equals("GuiData")) {
            parserInGuiData = true;
        }

        // Elements are matched exactly and case-sensitively by qualified name; any other element
        // is ignored.
        if (parserInGuiData) {
            if (qName.equals("LocalFileServer")) {
                // Get data from LocalFileServer xml node
                getLocalFileServerData(attributes);
            } else if (qName.equals("SmrsData")) {
                // Get data from SmrsData xml node
                getSmrsData(attributes);
            } else if (qName.equals("Time")) {
                //Get data from Time xml node
                for (int index = 0; index < attributes.getLength(); index++) {
                    // If several Time elements carry currentUtcTime, the last one parsed wins.
                    if (attributes.getQName(index).equals("currentUtcTime")) {
                        didGuiDataContainTime = true;
                        guiDataUtcTime = attributes.getValue(index);
                    }
                }
            }
        }

        logger.traceReturn(THIS_CLASS, "startElement()");
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        logger.traceEnter(THIS_CLASS, "endElement()");
        // After the GuiData end tag, elements are ignored until another GuiData start tag appears.
        if (qName.equals("GuiData")) {
            parserInGuiData = false;
        }
        logger.traceReturn(THIS_CLASS, "endElement()");
    }

    /**
     * Get the data under LocalFileServer xml node.
     * 
     * @param attributes
     */
    private void getLocalFileServerData(final Attributes attributes) {
        // The flag is set before the attributes are read, so a LocalFileServer element with none
        // of username, password or ipAddress still counts as received.
        sftpDataReceived = true;
        // Parser all the attributes of LocalFileServer node
        for (int index = 0; index < attributes.getLength(); index++) {
            // Attributes are matched by qualified name; any attribute not listed here is skipped.
            if (attributes.getQName(index).equals("username")) {
                fileParameters.setSftpUserName(attributes.getValue(index));
            } else if (attributes.getQName(index).equals("password")) {
                fileParameters.setSftpPassword(attributes.getValue(index));
            } else if (attributes.getQName(index).equals("ipAddress")) {
                fileParameters.setSftpAddress(attributes.getValue(index));
            }
        }
    }

    /**
     * Get the data under SmrsData xml node.
     * 
     * @param attributes
     */
    private void getSmrsData(final Attributes attributes) {
        smrsDataReceived = true;
        // Parser all the attributes of SmrsData node
        for (int index = 0; index < attributes.getLength(); index++) {
            // SmrsData supplies only username and password; no address is taken from this element.
            if (attributes.getQName(index).equals("username")) {
                fileParameters.setSmrsUserName(attributes.getValue(index));
            } else if (attributes.getQName(index).equals("password")) {
                fileParameters.setSmrsPassword(attributes.getValue(index));
            }
        }
    }

    protected boolean smrsDataReceived() {
        return smrsDataReceived;
    }

    protected boolean sftpDataReceived() {
        return sftpDataReceived;
    }

    protected boolean isParsingDone() {
        return parsingDone;
    }

    protected boolean didGuiDataContainTime() {
        return didGuiDataContainTime;
    }

    protected String getGuiDataUtcTime() {
        return guiDataUtcTime;
    }
}
