package se.elnolia.cello.configurationversion.file.nodeipdata.proxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * Builds the IP address file (ipaddress.xml / ipaddress2.xml) in which an operator gives the IP
 * data of a node to be started from a CV. It has the form of the IP network configuration file,
 * with comments that explain the values after the XML declaration.
 */
public class NodeIP_Proxy extends IP_NetworkDataProxy {

  private final LinkedList myComments = new LinkedList();

  public NodeIP_Proxy(Integer aVersionValue) {
    super(aVersionValue);
    BackupRestoreDataHandler.instance().setCurrentIpAddressInfo(BackupRestoreDataHandler.instance().getCurrentVersion());
  }

  /** Adds a comment line that is written before the IP address data. */
  public void addCommentToIP_AddressElement(String aComment) {
    myComments.add(aComment);
  }

  /** The comments follow the XML declaration, the first line that the document prints. */
  public void print(PrintStream aPrintStream) throws ValidateException {
    ByteArrayOutputStream theDocument = new ByteArrayOutputStream();
    super.print(new PrintStream(theDocument, true));
    String theText = theDocument.toString();
    int theEndOfDeclaration = theText.indexOf('\n') + 1;
    aPrintStream.print(theText.substring(0, theEndOfDeclaration));
    for (Iterator it = myComments.iterator(); it.hasNext();) {
      aPrintStream.println("<!-- " + it.next() + " -->");
    }
    aPrintStream.print(theText.substring(theEndOfDeclaration));
  }
}
