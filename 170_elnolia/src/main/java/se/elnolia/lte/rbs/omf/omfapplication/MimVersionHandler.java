/*
 * Reads the node MOM XML over HTTP from localhost and finds the line that names the ERBS node
 * model. It pulls the version, release and name values out of that line with plain string searches
 * and hands them to the OMF context's MIB handler as a MimVersionReader. parseEnBMOMAndSetMim
 * drives the flow: getReader supplies the lines, setMimVersion(String) parses the matching line,
 * and setMimVersion(MimVersionReaderLrat) pushes the result. Exceptions are logged, not rethrown,
 * so a missing file or malformed line leaves the MIM version unset.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.mib.MimVersionReader;
import se.elnolia.crbs.omf.omfapplication.OmfContext;

public class MimVersionHandler {

    private static AbstractLogger logger = LoggingService.getLogger();

    private static final String RBS_NODE_URL = "http://localhost/cello/oe/xml/RbsNode.xml";
    private static final String ROW_TO_SEARCH_FOR = "mim name=\"ERBS_NODE_MODEL";
    private static final String VERSION_TAG = "version=\"";
    private static final String RELEASE_TAG = "release=\"";
    private static final String NAME_TAG = "name=\"";

    private final OmfContext theContext;

    public MimVersionHandler(final OmfContext context) {
        this.theContext = context;
    }

    /**
     * Fetch part from ENodeB MOM file that contains MIM version information
     */
    public void parseEnBMOMAndSetMim() {
        logger.traceEnter(this.getClass(), "parseEnBMOMAndSetMim()");

        BufferedReader bufferedReader = null;

        try {
            bufferedReader = getReader();
            String row = bufferedReader.readLine();
            boolean foundMim = false;

            // Only check max first 50 rows
            int rowsCheckedCntr = 0;
            while (row != null) {
                if (row.indexOf(ROW_TO_SEARCH_FOR) != -1) {
                    // Row containing version MIM was found.
                    foundMim = true;
                    break;
                } else if (++rowsCheckedCntr > 50) {
                    logger.traceError(this.getClass(), "Could not find MIM version in ENodeB MOM file");
                    break;
                }
                row = bufferedReader.readLine();
            }
            if (foundMim) {
                // row still holds the matching line here because the loop left through break
                // before reading further.
                setMimVersion(row);
            }
        } catch (final Exception e) {
            // Catches IOException from opening or reading the URL as well as runtime failures from
            // parsing the row, so start-up continues without a MIM version.
            logger.traceError(this.getClass(), "Caught exception when setting MIM-version: " + e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    logger.traceError(this.getClass(), "Caught exception when closing stream: " + e);
                }
            }
        }
        logger.traceReturn(this.getClass(), "parseEnBMOMAndSetMim()");
    }

    /**
     * Protected, so a subclass can supply the lines from another source.
     */
    protected BufferedReader getReader() throws MalformedURLException, IOException {
        return new BufferedReader(new InputStreamReader(new URL(RBS_NODE_URL).openStream()));
    }

    private void setMimVersion(final String row) {
        logger.traceEnter(this.getClass(), "setMimVersion()");

        final String version = findValueInXml(row, VERSION_TAG);
        final String release = findValueInXml(row, RELEASE_TAG);
        final String name = findValueInXml(row, NAME_TAG);

        final MimVersionReaderLrat mimVersionReader = new MimVersionReaderLrat(version, release, name);

        setMimVersion(mimVersionReader);

        logger.traceReturn(this.getClass(), "setMimVersion()");
    }

    protected void setMimVersion(final MimVersionReaderLrat mimVersionReader) {
        logger.traceEnter(this.getClass(), "createMibHandlerAndSetMimVersion()");
        theContext.getMibHandlerFactory().getMibHandler().setMimVersion(mimVersionReader);
        logger.traceReturn(this.getClass(), "createMibHandlerAndSetMimVersion()");
    }

    private String findValueInXml(final String row, final String attribute) {
        logger.traceEnter(this.getClass(), "findValueInXml()");

        // Takes the first occurrence of the tag and returns the text up to the next double quote;
        // for a row such as <mim name="X" version="7" release="2"> this yields 7 for version=" and
        // X for name=". A value with no closing quote makes substring throw, which the caller's
        // catch logs.
        final String i_rowUntilAfterAttribute = row.substring(row.indexOf(attribute) + attribute.length());
        final String o_value = i_rowUntilAfterAttribute.substring(0, i_rowUntilAfterAttribute.indexOf('\"'));

        logger.traceReturn(this.getClass(), "findValueInXml(attribute[" + attribute + "] = " + o_value + ")");
        return o_value;
    }

    /**
     * Reports the version and release joined with a dot, so version 7 and release 2 give 7.2,
     * while getMimRelease returns a fixed constant rather than the parsed release.
     */
    protected class MimVersionReaderLrat implements MimVersionReader {

        private final String mimType;
        private final String mimVersion;
        final private static String mimRelease = "";

        public MimVersionReaderLrat(final String version, final String release, final String mimType) {
            this.mimType = mimType;
            mimVersion = version + "." + release;
        }

        @Override
        public String getMimType() {
            return mimType;
        }

        @Override
        public String getMimVersion() {
            return mimVersion;
        }

        @Override
        public String getMimRelease() {
            return mimRelease;
        }
    }

}
