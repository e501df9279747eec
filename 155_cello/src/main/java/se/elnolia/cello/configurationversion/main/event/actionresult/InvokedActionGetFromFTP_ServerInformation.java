/*
 * Invoked-action value for the get-from-FTP-server action, which has its own EnumCVInvokedAction
 * code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "getFromFtpServer".
 */
public class InvokedActionGetFromFTP_ServerInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionGetFromFTP_ServerInformation() {
    // The action name is spelled "Ftp", not the "FTP_" used in the class name.
    super(EnumCVInvokedAction.GET_FROM_FTP_SERVER, "getFromFtpServer", "Get from FTP server");
  }
}
