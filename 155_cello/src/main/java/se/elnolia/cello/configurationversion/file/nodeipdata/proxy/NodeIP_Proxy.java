package se.elnolia.cello.configurationversion.file.nodeipdata.proxy;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * Builds the IP address file (ipaddress.xml / ipaddress2.xml) in which an operator gives the IP
 * data of a node to be started from a CV. It has the form of the IP network configuration file,
 * preceded by comments that explain the values.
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

  public void print(PrintStream aPrintStream) throws ValidateException {
    validate();
    for (Iterator it = myComments.iterator(); it.hasNext();) {
      aPrintStream.println("<!-- " + it.next() + " -->");
    }
    super.print(aPrintStream);
  }
}
