package se.elnolia.cello.emas.sm.applications;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.mgr.cellomom.CVActionResultInformation;
import se.elnolia.cello.support.mgr.cellomom.CVInvokedAction;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

/**
 * Helper methods for formatting the action result data of the ConfigurationVersion MO as text.
 */
public class ResultPrintoutHelper {

    /**
     * Shared across all calls: processActionResult, appendToSbDetailedInfoAsHyperlink and
     * getPathToDetailedInformation all overwrite it, so it always holds the last path read.
     */
    private static String pathToDetailedInfo = null;
    private static String HTML_LineBreaker   = "<br>";
    private static String CommonLineBreaker  = "\n";
    private static String NoLineBreaker      = "";

    /**
     * Main method that outputs all information related to ActionResult attribute of ConfigVersion.
     * @param myBundle the bundle to read the static names of fields from
     * @return the descriptive text for the actionResult and additionalActionResultData as a String.
     */
    protected static String processResult(ResourceBundle myBundle) {

        StringBuffer stringBuffer = new StringBuffer();
        // Plain-text mode, so every line ends in "\n". Each section catches its own errors, so one
        // section can be empty while the other is filled.
        stringBuffer.append( processActionResult(myBundle, false) );

        stringBuffer.append("\n------------------------------------\n");

        stringBuffer.append( processAdditionalActionResultData(myBundle) );

        return stringBuffer.toString();
    }

    /**
     * Formats the general information related to the actionResult attribute.
     * @param myBundle the bundle to read the static names of fields from.
     * @param useHtml boolean variable needed for detecting if we need a <br> or a <\n> at the end of lines.
     * @return a textual representation of all the data assigned to the ActionResult (configVersion struct field)
     */
    protected static String processActionResult(ResourceBundle myBundle, boolean useHtml) {
        StringBuffer stringBuffer = new StringBuffer();
        String lineBreaker = CommonLineBreaker;
        if (useHtml) {
            lineBreaker = HTML_LineBreaker;
        }

        try {
            // Takes the first ConfigurationVersion returned at depth 2 under the root. If none is
            // returned, indexing [0] throws ArrayIndexOutOfBoundsException, which neither catch
            // below handles.
            MOProxy cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
            Struct actionResult = (Struct) cvMO.getAttribute("actionResult");

            // A null actionResult yields an empty string, not an error text.
            if (actionResult != null) {
                NameValue cvActionMainResult = actionResult.getNameValue("mainResult");

                cvActionMainResult.getValue().toString();
                stringBuffer.append("actionResult:" + lineBreaker + lineBreaker);
                appendToSb( actionResult.getNameValue("actionId"), stringBuffer, lineBreaker);

                // Translate the time format into a readable format
                NameValue myNameValueTime = actionResult.getNameValue("time");
                // The converted time is wrapped in a new NameValue with the original field name,
                // so the line still reads "time = <formatted time>".
                String timeConverted = new TimeConverter().formatTime(myNameValueTime.getValue().toString());
                NameValue myNameValueTimeConverted = new NameValue( myNameValueTime.getName(), timeConverted);
                appendToSb(myNameValueTimeConverted, stringBuffer, lineBreaker);

                Object ob = actionResult.getElementValue("invokedAction");
                String translate = CVInvokedAction.get(ob).toString();
                // Prints the raw value followed by the bundle text for its enum name. A missing
                // bundle key gives "(null)" here, because getString returns null.
                stringBuffer.append("invokedAction = " + ob + " (" + getString(translate, myBundle) + ")"  + lineBreaker);

                ob = actionResult.getElementValue("mainResult");
                translate = CVActionMainResult.get(ob).toString();
                stringBuffer.append("mainResult = " + ob + " (" + getString(translate, myBundle) + ")"  + lineBreaker);

                appendToSb( actionResult.getNameValue("configurationVersionName"), stringBuffer, lineBreaker );

                // Detect an available hyperlink for the "pathToDetailedInformation" field
                NameValue nameValuePathToDetailedInfo = actionResult.getNameValue("pathToDetailedInformation");
                // Stored before the mode check, so the static field is updated in both HTML and
                // plain-text mode.
                pathToDetailedInfo = nameValuePathToDetailedInfo.getValue().toString();
                if (useHtml) {
                    // The hyperlink variant appends no lineBreaker, so this must stay the last
                    // field written.
                    appendToSbDetailedInfoAsHyperlink(nameValuePathToDetailedInfo, stringBuffer);
                }
                else {
                    appendToSb(nameValuePathToDetailedInfo, stringBuffer, lineBreaker);
                }
            }

        } catch (NoSuchFieldException e) {
            // Errors are only logged. Whatever was appended before the failure is still returned.
            Log.logError("Error building fault information", e);
        } catch (CSException e) {
            Log.logError("Error getting the ConfigurationVersion MO", e);
        }

        return stringBuffer.toString();
    }

    /**
     * Formats the additionalActionResultData attribute, one block of
     * "information" and "additionalInformation" per entry.
     *
     * @param myBundle the bundle to read the static names of fields from.
     * @return the data assigned to additionalActionResultData struct field of the ConfigurationVersion as a text
     */
    protected static String processAdditionalActionResultData(ResourceBundle myBundle) {
        StringBuffer stringBuffer = new StringBuffer();

        try {
            MOProxy cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];

            Struct[] additionalActionResultData = (Struct[]) cvMO.getAttribute("additionalActionResultData");

            if ( additionalActionResultData != null) {

                // The header shows the entry count, e.g. "additionalActionResultData [2]:" and
                // then a blank line. An empty array prints only this header with [0].
                stringBuffer.append("additionalActionResultData [" + additionalActionResultData.length + "]:\n\n");
                for (int i = 0; i < additionalActionResultData.length; i++) {
                    Object ob = additionalActionResultData[i].getElementValue("information");
                    String translate = CVActionResultInformation.get(ob).toString();
                    stringBuffer.append("information = " + ob + " (" + getString(translate, myBundle) + ")\n");
                    appendToSb( additionalActionResultData[i].getNameValue("additionalInformation"), stringBuffer, CommonLineBreaker);
                    // A blank line separates the entries.
                    stringBuffer.append("\n\n");
                }
            }
            else {
                // Only a null attribute gets this text, which keeps it distinct from an empty
                // array.
                stringBuffer.append("\n"+ "additionalActionResultData is null" + "\n");
            }

        } catch (NoSuchFieldException e) {
            Log.logError("Error building fault information", e);
        } catch (CSException e) {
            Log.logError("Error getting the ConfigurationVersion MO", e);
        }

        return stringBuffer.toString();
    }

    /**
     * Populates a string array with the information for each missing UP (Upgrade Package).
     * Each string contains the productInfo, productionDate, productName, productNumber and productRevision data.
     * @return one formatted text per missing UP, or null if the attribute is not set or could not be read
     */
    protected static String[] processMissingUPs() {

        StringBuffer stringBuffer = new StringBuffer();
        // Stays null when the attribute is null or reading fails before the loop. A failure inside
        // the loop leaves the array allocated, with the remaining entries null.
        String[] result = null;

        try {
            MOProxy cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
            Struct[] missingUpgradePackages = (Struct[]) cvMO.getAttribute("missingUpgradePackages");

            if (missingUpgradePackages != null) {
                result = new String[ missingUpgradePackages.length ];
                for (int i = 0; i < missingUpgradePackages.length; i++) {

                    // A fresh buffer per entry, so each result string holds exactly one UP.
                    stringBuffer = new StringBuffer();
                    appendToSb( missingUpgradePackages[i].getNameValue("productInfo"), stringBuffer, CommonLineBreaker);

                    // Translate the production date into a readable format
                    NameValue myNameValueDate = missingUpgradePackages[i].getNameValue("productionDate");
                    String dateConverted = new TimeConverter().formatTime(myNameValueDate.getValue().toString());
                    NameValue myNameValueDateConverted = new NameValue( myNameValueDate.getName(), dateConverted );
                    appendToSb( myNameValueDateConverted, stringBuffer, CommonLineBreaker);

                    appendToSb( missingUpgradePackages[i].getNameValue("productName"), stringBuffer, CommonLineBreaker );
                    appendToSb( missingUpgradePackages[i].getNameValue("productNumber"), stringBuffer, CommonLineBreaker );
                    appendToSb( missingUpgradePackages[i].getNameValue("productRevision"), stringBuffer, CommonLineBreaker );

                    result[i] = stringBuffer.toString();
                }
            }

        } catch (NoSuchFieldException e) {
            Log.logError("Error building fault information", e);
        } catch (CSException e) {
            Log.logError("Error getting the ConfigurationVersion MO", e);
        }
        return result;
    }

    /**
     * Populates a CorruptedUPsTable entry for each corrupted UP (Upgrade Package).
     * The upIdentifier holds the product number + revision.
     * The corruptedUP_data holds the formatted text with the productInfo, productionDate, productName,
     * productNumber and productRevision data.
     * @return one entry per corrupted UP, or null if the attribute is not set or could not be read
     */
    protected static CorruptedUPsTable[] processCorruptedUPs() {

        StringBuffer stringBuffer = new StringBuffer();
        // Null on a null attribute or an early failure. A failure mid-loop leaves the later
        // entries null.
        CorruptedUPsTable[] result = null;

        try {
            MOProxy cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
            Struct[] corruptedUpgradePackages = (Struct[]) cvMO.getAttribute("corruptedUpgradePackages");

            if (corruptedUpgradePackages != null) {

                result = new CorruptedUPsTable[ corruptedUpgradePackages.length ];

                for (int i = 0; i < corruptedUpgradePackages.length; i++) {

                    stringBuffer = new StringBuffer();
                    appendToSb( corruptedUpgradePackages[i].getNameValue("productInfo"), stringBuffer, CommonLineBreaker);

                    // Translate the production date into a readable format
                    NameValue myNameValueDate = corruptedUpgradePackages[i].getNameValue("productionDate");
                    String dateConverted = new TimeConverter().formatTime(myNameValueDate.getValue().toString());
                    NameValue myNameValueDateConverted = new NameValue( myNameValueDate.getName(), dateConverted );
                    appendToSb( myNameValueDateConverted, stringBuffer, CommonLineBreaker);

                    NameValue adminProductData_ProductName = corruptedUpgradePackages[i].getNameValue("productName");
                    NameValue adminProductData_ProductNumber = corruptedUpgradePackages[i].getNameValue("productNumber");
                    NameValue adminProductData_ProductRevision = corruptedUpgradePackages[i].getNameValue("productRevision");
                    appendToSb( adminProductData_ProductName, stringBuffer, CommonLineBreaker );
                    appendToSb( adminProductData_ProductNumber, stringBuffer, CommonLineBreaker );
                    // No breaker after the last field, so corruptedUP_data has no trailing
                    // newline.
                    appendToSb( adminProductData_ProductRevision, stringBuffer, NoLineBreaker );

                    result[i] = new CorruptedUPsTable();

                    // Number and revision are joined with no separator, e.g. "ABC123" + "R1A"
                    // gives "ABC123R1A".
                    result[i].upIdentifier = new StringBuffer().append(adminProductData_ProductNumber.getValue().toString()).append(adminProductData_ProductRevision.getValue().toString()).toString();
                    result[i].corruptedUP_data = stringBuffer.toString();
                }
            }

        } catch (NoSuchFieldException e) {
            Log.logError("Error building fault information", e);
        } catch (CSException e) {
            Log.logError("Error getting the ConfigurationVersion MO", e);
        }

        return result;
    }


    /**
     * Reads the pathToDetailedInformation field from the ConfigurationVersion MO and stores it.
     * If it cannot be read, the previously stored value is returned.
     * @return pathToDetailedInfo class field that is set in ResultPrintoutHelper.
     */
    public static String getPathToDetailedInformation() {

        // Catches every Exception, unlike the methods above, so it never throws. On any failure it
        // returns the previously stored value, which is null if nothing was ever stored.
        try {
            MOProxy cvMO = MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null)[0];
            Struct actionResult = (Struct) cvMO.getAttribute("actionResult");

            // A null actionResult keeps the previous value rather than clearing it.
            if (actionResult != null) {
                NameValue nameValuePathToDetailedInfo = actionResult.getNameValue("pathToDetailedInformation");
                pathToDetailedInfo = nameValuePathToDetailedInfo.getValue().toString();
            }
        }
        catch (Exception e) {
            Log.logError("Error getting attribute actionResult information", e);
        }
        return pathToDetailedInfo;
    }



    /**
     * Helper method for appending a new String to a StringBuffer (given as parameter)
     * the format is always: name = value + lineBreaker
     * @param addThis NameValue to be added to the StringBuffer (the value + the name of it)
     * @param strBf the StringBuffer to append to
     * @param lineBreaker the String to apply at the end of each line - either \n, <br> or nothing
     */
    private static void appendToSb(NameValue addThis, StringBuffer strBf, String lineBreaker) {
        // Produces e.g. "actionId = 5\n". A null value throws NullPointerException at toString().
        strBf.append(addThis.getName() + " = " + addThis.getValue().toString() + lineBreaker);
    }

    /**
     * Variant of appendToSb for handling the DetailedInformation Path.
     * If there is such a path available it will append to the StringBuffer a hyperlink to that path,
     * otherwise it only appends the name followed by " = ".
     * @param addThis NameValue to be added to the StringBuffer (the value + the name of it)
     * @param strBf the StringBuffer to append to
     */
    private static void appendToSbDetailedInfoAsHyperlink(NameValue addThis, StringBuffer strBf) {

        // An empty path gives only "name = ", with no line break after it.
        String myHyperlink = "";
        pathToDetailedInfo =  addThis.getValue().toString();

        if(pathToDetailedInfo != null && !pathToDetailedInfo.equals("")) {
            // The href is always the fixed text "pathToDetailedInfoHyperlink". The path itself
            // appears only as the visible link text and in the static field.
            myHyperlink =
                new StringBuffer().append("<a href=\"pathToDetailedInfoHyperlink\">").append(pathToDetailedInfo).append("</a><br>").toString();
        }

        strBf.append(addThis.getName() + " = " + myHyperlink);
    }

    /**
     * Looks up the human readable text for a key in the given bundle.
     * @param key the key to look up
     * @param bundle the bundle to read from
     * @return the text, or null if the key is missing
     */
    private static String getString(String key, ResourceBundle bundle) {
        // Returns null for a missing key, after logging it. Callers concatenate the result as-is.
        String str = null;

        try {
            str = bundle.getString(key);
        } catch (MissingResourceException mre) {
            Log.logError("Error getting the string for the bundle", mre);
        }

        return str;
    }
}
