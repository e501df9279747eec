/*
 * Invoked-action value for the put-to-FTP-server action, which carries its own EnumCVInvokedAction
 * code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "putToFtpServer".
 */
public class InvokedActionPutToFTP_ServerInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionPutToFTP_ServerInformation() {
    // The name string uses "Ftp" casing, unlike the class name.
    super(EnumCVInvokedAction.PUT_TO_FTP_SERVER, "putToFtpServer", "Put to FTP server");
  }
}
