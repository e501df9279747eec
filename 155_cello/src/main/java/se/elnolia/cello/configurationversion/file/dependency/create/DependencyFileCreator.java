/*
 * Writes the UP list file of a configuration version to disk and returns the file's absolute path.
 * createFile rejects a null DependencyChainContainer up front. It then parses aVersion as an
 * integer to build a UP_ListProxy, fills the proxy from the container, and prints it through a
 * PrintStream to a file named by BackupRestoreDataHandler under aDirPath. Any Throwable raised
 * while building or writing is logged as a warning and rethrown as a
 * ConfigurationVersionException. The finally block closes the stream whenever it was opened.
 */
package se.elnolia.cello.configurationversion.file.dependency.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.dependency.proxy.UP_ListProxy;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;

/** A class to handle the creation the UP_List.xml file */
public class DependencyFileCreator {
    /** DependencyFileCreator */
    public DependencyFileCreator() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "DependencyFileCreator( )");
    }

    /**
     * Creates the UP List file for the Configuration Version.
     *
     * @param aVersion
     *            The Configuration Version to which this MO belongs to.
     * @param aDirPath
     *            The path to where the file should be written.
     * @param anUpgradePackages
     *            The upgrade packages connected to this CV.
     * @return the absolute path of the created file
     * @throws DependencyFileCreatorException
     * @throws ConfigurationVersionException
     */
    public String createFile(final String aVersion, final String aDirPath, final DependencyChainContainer anUpgradePackages) throws DependencyFileCreatorException,
    ConfigurationVersionException {
        // The trace arguments are concatenated only when Trace.valid returns true, so the message
        // is built only while tracing is on.
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20,
                    "createUPListFile(String aVersion, String aDirPath, DependencyChainContainer anUpgradePackages)",
                    "aVersion: " + aVersion + "\n\t" + "aDirPath: " + aDirPath + "\n\t" + "aDependencyChainContainer: "
                            + anUpgradePackages);
        // A null container is rejected before the try block, so it surfaces as a
        // DependencyFileCreatorException rather than being wrapped in a
        // ConfigurationVersionException like the later failures.
        if (anUpgradePackages == null) {
            throw new DependencyFileCreatorException("Class name: "
                    + this.getClass().getName()
                    + "\n\t"
                    + "createFile(String aVersion, String aDirPath, DependencyChainContainer aDependencyChainContainer)"
                    + "\n\t" + "Could not create "
                    + BackupRestoreDataHandler.getUpListFileName(aVersion) + "\n\t"
                    + "The reason for this is probably that no active UP is connected to the CV.\n\t"
                    + "aVersion: " + aVersion + "\n\t" + "aDirPath: " + aDirPath + "\n\t" + "aDependencyChainContainer: "
                    + anUpgradePackages);
        }

            PrintStream stream = null;
            try {
                // new Integer(aVersion) throws NumberFormatException when aVersion is not a
                // decimal integer, for example "7a". That exception is caught below and rethrown
                // as a ConfigurationVersionException before any file is opened.
                final UP_ListProxy upListProxyDelegator = new UP_ListProxy(new Integer(aVersion));
                upListProxyDelegator.createUP_List(anUpgradePackages);
                // The path is plain string concatenation with no separator added, so aDirPath must
                // end with one: "/cv/" plus the name gives a file inside /cv, while "/cv" would
                // glue the name onto the directory name.
                File writeFile = new File(aDirPath + BackupRestoreDataHandler.instance().getCurrentFileName());
                stream = new PrintStream(new FileOutputStream(writeFile));
                upListProxyDelegator.print(stream);
                // PrintStream records write failures instead of throwing them, so checkError is
                // the only way to see a failed write here. The IOException thrown for it is turned
                // into a ConfigurationVersionException by the catch below.
                if (stream.checkError()) {
                    throw new java.io.IOException("Failed to write the file: " + writeFile.getAbsolutePath());
                }
                stream.close();
                return writeFile.getAbsolutePath();
            } catch (final Throwable anException) {
                Trace.warning(
                        this.getClass(),
                        "createFile(String aVersion, String aDirPath, DependencyChainContainer aDependencyChainContainer)",
                        "aVersion: " + aVersion + "\n\t" + "aDirPath: " + aDirPath + "\n\t" + "Throwable caught.\n\t"
                                + "Failed to create the file: " + BackupRestoreDataHandler.instance().getCurrentFileName()
                                + "." + "\n\t" + "It will not be possible to use this CV for backup/restore."
                                + "Exception info: " + anException);
                // Catching Throwable means errors as well as exceptions from the proxy and the
                // stream leave this method only as ConfigurationVersionException, with the
                // original kept only as text in the message.
                throw new ConfigurationVersionException("Class name: "
                        + this.getClass().getName()
                        + "\n\t"
                        + "createFile(String aVersion, String aDirPath, DependencyChainContainer aDependencyChainContainer)"
                        + "\n\t" + "Throwable caught.\n\t" + "Throwable: " + anException);
            } finally {
                // stream is still null when the failure came before the file was opened, so there
                // is nothing to close. Otherwise this also covers the paths that skip the close in
                // the try. A failure while closing is only logged, so it cannot replace the
                // returned path or the exception already on its way out.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable aThrowable) {
                        Trace.error(this.getClass(),
                                "createFile(String aVersion, String aDirPath, DependencyChainContainer aDependencyChainContainer)",
                                "aVersion: " + aVersion + "\n\t" + "aDirPath: " + aDirPath + "\n\t"
                                        + "Throwable caught when trying to close the PrintStream,\n\t" + "Throwable: "
                                        + aThrowable);
                    }
                }
            }
        }
}
