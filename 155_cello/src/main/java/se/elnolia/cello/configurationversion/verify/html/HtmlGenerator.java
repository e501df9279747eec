/*
 * Writes one UTF-8 HTML page for a restore verification result into the given directory, replacing
 * any file of that name. generateVerificationHtml emits a heading and a body for each check in a
 * fixed order. It uses section for a single result, shown through its toString, and list for a
 * collection. Both helpers print "Not verified." for a null result, and every heading and value
 * passes through escape before it is written.
 */
package se.elnolia.cello.configurationversion.verify.html;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Writes the result of a verification of a CV before restore as an HTML page: one section a
 * check, listing what differs between the CV and the node (the node's web server shows the page;
 * its path is given in the action result).
 */
public class HtmlGenerator {

  public void generateVerificationHtml(String aDirPath, String aFileName, VerifyResultInfoInterface aVerifyResultInfo)
      throws IOException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "generateVerificationHtml(String aDirPath, String aFileName, VerifyResultInfoInterface aVerifyResultInfo)",
          "aDirPath: " + aDirPath + "\n\taFileName: " + aFileName);
    }
    // With autoflush off, buffered text reaches the file when close runs in the finally block,
    // which also runs if a getter throws. PrintStream does not throw on write errors, so the
    // declared IOException comes only from opening the file or from the encoding name.
    PrintStream theStream = new PrintStream(new FileOutputStream(new File(aDirPath, aFileName)), false, "UTF-8");
    try {
      theStream.println("<html><head><meta charset=\"UTF-8\"><title>Verification of CV before restore</title></head><body>");
      theStream.println("<h1>Verification of CV before restore</h1>");
      // A null result still yields a complete page, holding only this message.
      if (aVerifyResultInfo == null) {
        theStream.println("<p>No verification result.</p>");
      } else {
        section(theStream, "Backup/restore information", aVerifyResultInfo.getBackupRestoreDiff());
        // The customized lists need both checks; a UP both missing and corrupted shows as missing.
        boolean isBothUP_ChecksMade = aVerifyResultInfo.getMissingUPs() != null && aVerifyResultInfo.getCorruptedUPs() != null;
        // Only when both UP checks ran are the customized lists used. Otherwise the raw list is
        // shown, and a null raw list prints "Not verified.".
        list(theStream, "Missing upgrade packages",
            isBothUP_ChecksMade ? aVerifyResultInfo.getCustomizedMissingUPsInfo() : aVerifyResultInfo.getMissingUPs());
        list(theStream, "Corrupted upgrade packages",
            isBothUP_ChecksMade ? aVerifyResultInfo.getCustomizedCorruptedUPsInfo() : aVerifyResultInfo.getCorruptedUPs());
        section(theStream, "Node identity", aVerifyResultInfo.getNodeIDDiff());
        section(theStream, "IP network configuration", aVerifyResultInfo.getIPDiff());
        section(theStream, "Application configuration data", aVerifyResultInfo.getNodeApplConfDiff());
        section(theStream, "Subracks", aVerifyResultInfo.getSubrackDiff());
        section(theStream, "Core MP positions", aVerifyResultInfo.getCoreMP());
        list(theStream, "Hardware supported by the software", aVerifyResultInfo.getSupportedHW());
        list(theStream, "Hardware not supported by the software", aVerifyResultInfo.getNotSupportedHW());
        section(theStream, "Hardware configuration, node compared with CV", aVerifyResultInfo.getHWConfNodeCvDiff());
        section(theStream, "Hardware configuration, CV compared with node", aVerifyResultInfo.getHWConfCvNodeDiff());
        section(theStream, "Number of CVs", aVerifyResultInfo.getVerifyCVsToBeCreatedResult());
      }
      theStream.println("</body></html>");
    } finally {
      theStream.close();
    }
  }

  /** A section with the result of one check, or "not verified" if the check did not run. */
  private static void section(PrintStream aStream, String aHeading, Object aResult) {
    aStream.println("<h2>" + escape(aHeading) + "</h2>");
    // The pre element keeps the line breaks and tabs of multi-line toString output, such as the
    // "\n\n\t" separators in HW_ConfigurationDiffInformation.
    aStream.println(aResult == null ? "<p>Not verified.</p>" : "<pre>" + escape(aResult.toString()) + "</pre>");
  }

  /**
   * Three outcomes: null prints "Not verified.", an empty collection prints "None.", and otherwise
   * there is one item for each element in iteration order. String.valueOf turns a null element
   * into the text "null" instead of failing.
   */
  private static void list(PrintStream aStream, String aHeading, Collection anEntries) {
    aStream.println("<h2>" + escape(aHeading) + "</h2>");
    if (anEntries == null) {
      aStream.println("<p>Not verified.</p>");
    } else if (anEntries.isEmpty()) {
      aStream.println("<p>None.</p>");
    } else {
      aStream.println("<ul>");
      for (Iterator it = anEntries.iterator(); it.hasNext();) {
        aStream.println("<li><pre>" + escape(String.valueOf(it.next())) + "</pre></li>");
      }
      aStream.println("</ul>");
    }
  }

  /**
   * Replaces only <, > and &; for example, "a<b & c" becomes "a&lt;b &amp; c". Quotes pass through
   * unchanged, and the callers place the result only inside element content. The callers never
   * pass null: section checks for null first, and list uses String.valueOf.
   */
  private static String escape(String aText) {
    StringBuffer theText = new StringBuffer();
    for (int i = 0; i < aText.length(); i++) {
      char c = aText.charAt(i);
      switch (c) {
      case '<':
        theText.append("&lt;");
        break;
      case '>':
        theText.append("&gt;");
        break;
      case '&':
        theText.append("&amp;");
        break;
      default:
        theText.append(c);
      }
    }
    return theText.toString();
  }
}
