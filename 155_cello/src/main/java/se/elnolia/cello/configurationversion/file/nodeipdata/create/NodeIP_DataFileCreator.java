/*
 * Builds a template node IP data file and returns its absolute path. createFile makes a
 * NodeIP_Proxy for the given version and adds the five header comment lines to the IP address
 * element. It then sets the IP address, subnet mask, broadcast address and default gateway next
 * hop to the "a.b.c.d" placeholder. Finally it prints the proxy into the given directory, under
 * the name BackupRestoreDataHandler reports as the current file. Any failure on the way is
 * rethrown as NodeIP_DataFileCreatorException, and the output stream is closed in every case.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.nodeipdata.proxy.NodeIP_Proxy;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * @stereotype constructs
 */
public class NodeIP_DataFileCreator {
    
    /**
     * Placeholder written into every address field; header comment 5 tells the reader that this
     * value means the starting cv's value is used.
     */
    private String NodeIP_PromptAddress = "a.b.c.d";
    private String HeaderComment1       = "The ipAddress, subnetMask, oamCable, broadcastAddress and default gateway of node to be started.";
    private String HeaderComment2       = "The ipAddress, subnetMask, default gateway and broadcastAddress are expressed as four fields of digits, separated by a dot.";
    private String HeaderComment3       = "The oamCable is expressed with values yes or no. Default it is set to yes.";
    private String HeaderComment4       = "Each field consists of maximum three digits.";
    private String HeaderComment5       = "Note: If \"a.b.c.d\" is given, value in the starting cv is used.";
    
    public NodeIP_DataFileCreator() {
        super();
        if (Trace.valid(getClass(), 20)){
            Trace.debug(getClass(), 20, "NodeIP_DataFileCreator()");
        }
    }
    
    
    public String createFile(String aVersion, String aDirPath)
            throws NodeIP_DataFileCreatorException {
        if (Trace.valid(getClass(), 20)){
            Trace.debug(getClass(), 20, "(String aVersion, String aDirPath)",
                    "aVersion: " + aVersion + "\n\t" +
                    "aDirPath: " + aDirPath);
        }
        NodeIP_Proxy     myProxy = null;
        PrintStream      myOutputStream   = null;
        File             myOutputFile     = null;
        try {
            // aVersion must parse as an integer; a null or non-numeric string makes new Integer
            // throw NumberFormatException, which the catch below rethrows as
            // NodeIP_DataFileCreatorException.
            myProxy = new NodeIP_Proxy(new Integer(aVersion));
            
            // The header lines are attached in order 1 to 5, before any address value is set.
            myProxy.addCommentToIP_AddressElement(HeaderComment1);
            myProxy.addCommentToIP_AddressElement(HeaderComment2);
            myProxy.addCommentToIP_AddressElement(HeaderComment3);
            myProxy.addCommentToIP_AddressElement(HeaderComment4);
            myProxy.addCommentToIP_AddressElement(HeaderComment5);
            myProxy.setIP_Address(NodeIP_PromptAddress);
            myProxy.setSubnetMask(NodeIP_PromptAddress);
            myProxy.setBroadcastAddress(NodeIP_PromptAddress);
            myProxy.setNextHopIP_Address(NodeIP_PromptAddress);
            
            //Prepare the output stream
            myOutputFile = new File(
                    (new StringBuffer())
                            .append(aDirPath)
                            .append("/")
                            .append( (BackupRestoreDataHandler.instance()).getCurrentFileName())
                            .toString());
            // FileOutputStream creates the file or truncates an existing one; a missing directory
            // fails here and ends in the catch.
            myOutputStream = new PrintStream(new FileOutputStream(myOutputFile));
            
            myProxy.print(myOutputStream);
            // PrintStream does not throw on write errors and only sets an internal flag, so
            // checkError (which also flushes) is the only way a failed print is noticed.
            if (myOutputStream.checkError()) {
                throw new java.io.IOException("Failed to write the file: " + myOutputFile.getAbsolutePath());
            }
            
            // The path is computed before the finally block closes the stream; a failure while
            // closing is only traced and does not undo this return.
            return myOutputFile.getAbsolutePath();
        } catch (Throwable t) {
            Trace.error(getClass(), "createFile(String aVersion)", "Throwable caught.", t);
            throw new NodeIP_DataFileCreatorException(
                    "Class name: " + this.getClass().getName() + "\n\t" +
                    "createFile(String aVersion)" + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + t + "\n\t" +
                    "Throwable data: " + t.toString());
        } finally {
            // Close errors are logged rather than rethrown, so they never replace the result or
            // the exception already on its way out.
            if (myOutputStream!=null)
                try {myOutputStream.close();} catch (Throwable t) {
                    Trace.error(getClass(), "createFile(String aFilePath)", 
                            "An error occured when trying to close the handle to the IP network configuration file. " + "\n\t" +
                            "Throwable data: " + t.toString(), t);
                }
        }
    }
}
