/*
 * Writes an XML-style checksum list for an upgrade package to a file path the caller chooses. The
 * list has a header built from the package's product data, then one LoadModule element for each
 * installable file of each requested load module, then closing tags. writeToChecksumFile opens the
 * writer and runs the three private writers in that fixed order. The per-module writer resolves
 * each destination through the document proxy, may switch JVM-style modules to an
 * install-directory path, and leaves out two property files when a health check is requested. An
 * element count and an id-to-ProductNumberAndRevision map build up on the instance across calls.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_FTP_TransferModeValue;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_LoaderNameValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.file.FilepathHandler;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Holds state that builds up over the life of the instance, so a new instance is needed whenever a
 * fresh count and map are wanted for a single package.
 */
public class ChecksumFileWriter {
	/**
	 * Incremented once for each LoadModule element written. It is never reset, so a second
	 * writeToChecksumFile call on the same instance adds to the total from the first call.
	 */
	private int myTotalNumberOfLoadModuleFilesToBeChecksum = 0;

    /**
     * Maps a load module id (product number plus revision, passed through
     * StringHandler.removeWhiteSpaces) to the ProductNumberAndRevision it came from. A module gets
     * an entry only if at least one of its files was written; a repeated id replaces the earlier
     * value.
     */
    private HashMap myLoadModulesTable = new HashMap();

    /**
     * Matched as a substring anywhere in a destination path, so any path containing this text is
     * left out of the checksum list when a health check is requested.
     */
    private final static String SECURITY_MANAGEMENT_PRP = "SecurityManagement.prp";

    /**
     * Same substring rule as SECURITY_MANAGEMENT_PRP: when a health check is requested, a
     * destination path containing this text gets no LoadModule element.
     */
    private final static String TRACE_01_PROP = "Trace_01.prop";

    /**
     * Looked up from the service locator repository while the instance is being built, before the
     * constructor body runs. It supplies the node's temporary root, Java root and default install
     * root paths used below.
     */
    private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface = (SystemUpgradeConstantsInterface) ServiceLocatorFacade
            .getRepository().getService(SystemUpgradeConstantsInterface.class);

    /**
     * Does no work beyond tracing. The constants service has already been fetched by the field
     * initializer, so a lookup failure there surfaces while the object is being constructed.
     */
    public ChecksumFileWriter() {
        super();
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "ChecksumFileWriter ()");
        }
    }

    /**
     * Returns the writer's own map rather than a copy. Entries added by later writes therefore
     * appear in a map the caller already holds, and any change the caller makes alters the
     * writer's state.
     */
    public HashMap getLoadModuleMappTable() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLoadModuleMappTable()");
        }
        return myLoadModulesTable;
    }

    /**
     * @param aDocumentObjectProxyInterface -
     *            The document object proxy containing the information for the
     *            upgrade package.
     * @param aLoadModulesToBeWritten -
     *            A collection which contains all the loadmodules that has a
     *            cello release construction.
     * @param aProductDataOfUP -
     *            A container with all the product data for the upgrade package.
     * @param aChecksumFilePath
     *            - the path to where the file is to be created
     * @param anIsHealthCheckRequested
     *            Indicates if health check is requested or not.
     * @return The path to the checksum file created.
     * @throws ChecksumFileWriterException
     */
    public String writeToChecksumFile(
            DocumentObjectProxyInterface aDocumentObjectProxyInterface, Vector aLoadModulesToBeWritten,
            ProductDataContainer aProductDataOfUP, String aChecksumFilePath,
            boolean anIsHealthCheckRequested)
            throws ChecksumFileWriterException {
        // The debug call and its large argument string are built only when Trace.valid reports
        // level 20 enabled for this class, which keeps the string concatenation off the normal
        // path.
        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath, boolean anIsHealthCheckRequested)",
                            new StringBuffer()
                                    .append("aDocumentObjectProxyInterface: ").append(
                                            aDocumentObjectProxyInterface).append(
                                            "\n\taLoadModulesToBeWritten: ").append(
                                            aLoadModulesToBeWritten).append("\n\taProductDataOfUP: ")
                                    .append(aProductDataOfUP).append("\n\taChecksumFilePath:")
                                    .append(aChecksumFilePath).append(
                                            "\n\tanIsHealthCheckRequested: ").append(
                                            anIsHealthCheckRequested).toString());
        }
        // Declared outside the try so that every catch block and the finally block can print or
        // close them, even when the failure happened before they were assigned.
        File theTemporaryDirectoryOnTarget = null;
        FileWriter theChecksumFileWriter = null;
        // The returned path is always this same string. The method never derives a new name; on
        // failure it throws instead of returning.
        String theChecksumFilePath = aChecksumFilePath;
        
        try {
        	// Builds the node temporary root directory and any missing parents before the writer
        	// is opened. A null root path from the constants service makes new File throw
        	// NullPointerException, which the general Exception handler wraps.
        	theTemporaryDirectoryOnTarget = new File(mySystemUpgradeConstantsInterface
        			.getNodeTmpRootPath());
        	if (!theTemporaryDirectoryOnTarget.exists()) {
        		theTemporaryDirectoryOnTarget.mkdirs();
        	}

            // FileWriter creates the file or truncates an existing one and uses the platform
            // default charset. A missing parent directory or an unwritable path raises IOException
            // here, and the IOException handler below converts it.
            theChecksumFileWriter = new FileWriter(theChecksumFilePath);

            // The order matters: the header opens the UpgradePackage and Contents elements, the
            // module writer adds children inside Contents, and the end writer closes both elements
            // and then closes the stream. No writes can follow it.
            writeChecksumInitialInformation(theChecksumFileWriter, aProductDataOfUP);
            writeChecksumLoadModulesInformation(theChecksumFileWriter,
                    aDocumentObjectProxyInterface, aLoadModulesToBeWritten,
                    anIsHealthCheckRequested);
            // After this call returns the writer is already closed. Only the finally block touches
            // it again.
            writeChecksumEndInformation(theChecksumFileWriter);
        } catch (ChecksumFileWriterException aChecksumFileWriterException) {
            // Helper methods already turn their own failures into ChecksumFileWriterException.
            // This handler runs first so that those exceptions are traced and rethrown unchanged
            // rather than wrapped a second time by the broader handlers below.
            if (Trace.valid(getClass(), 22)) {
                Trace
                        .debug(
                                getClass(),
                                22,
                                "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath)",
                                new StringBuffer()
                                        .append(
                                                "ChecksumFileWriterException Exception caught when trying to write load modules to be installed into the load list file.\n\taDocumentObjectProxyInterface: ")
                                        .append(aDocumentObjectProxyInterface).append(
                                                "\n\taLoadModulesToBeWritten: ").append(
                                                aLoadModulesToBeWritten).append(
                                                "\n\ttheTemporaryDirectoryOnTarget: ").append(
                                                theTemporaryDirectoryOnTarget).append(
                                                "\n\taChecksumFilePath: ").append(
                                                aChecksumFilePath).append(
                                                "\n\taProductDataOfUP: ").append(aProductDataOfUP)
                                        .append("\n\taChecksumFilePath:").append(
                                                theChecksumFilePath).append(
                                                "\n\ttheChecksumFileWriter: ").append(
                                                theChecksumFileWriter).append(
                                                "\n\tChecksumFileWriterException: ").append(
                                                aChecksumFileWriterException.toString())
                                        .toString());
            }
            // Rethrows the same exception object, so the caller sees the message built by the
            // helper that failed, with no added context from this level.
            throw aChecksumFileWriterException;
        } catch (IOException anIOException) {
            // Reached mainly when opening the FileWriter fails, because the helpers convert their
            // own IOExceptions before they can propagate this far.
            if (Trace.valid(getClass(), 22)) {
                Trace
                        .debug(
                                getClass(),
                                22,
                                "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath)",
                                new StringBuffer()
                                        .append(
                                                "IOException Exception caught when trying to write load modules to be installed into the load list file.\n\taDocumentObjectProxyInterface: ")
                                        .append(aDocumentObjectProxyInterface).append(
                                                "\n\taLoadModulesToBeWritten: ").append(
                                                aLoadModulesToBeWritten).append(
                                                "\n\ttheTemporaryDirectoryOnTarget: ").append(
                                                theTemporaryDirectoryOnTarget).append(
                                                "\n\taProductDataOfUP: ").append(aProductDataOfUP)
                                        .append("\n\taChecksumFilePath:").append(
                                                theChecksumFilePath).append(
                                                "\n\ttheChecksumFileWriter: ").append(
                                                theChecksumFileWriter).append(
                                                "\n\tIOException: ").append(
                                                anIOException.toString()).toString());
            }
            // Wraps the IOException in a ChecksumFileWriterException whose message holds all
            // arguments and locals. Only the toString text of the cause is kept, not the exception
            // object itself.
            throw new ChecksumFileWriterException(
                    new StringBuffer()
                            .append(
                                    "IOException Exception caught when trying to write load modules to be checked for checksum into the checksum file.\n\taDocumentObjectProxyInterface: ")
                            .append(aDocumentObjectProxyInterface).append(
                                    "\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten)
                            .append("\n\ttheTemporaryDirectoryOnTarget: ").append(
                                    theTemporaryDirectoryOnTarget).append("\n\taProductDataOfUP: ")
                            .append(aProductDataOfUP).append("\n\taChecksumFilePath:").append(
                                    theChecksumFilePath).append("\n\ttheChecksumFileWriter: ").append(
                                    theChecksumFileWriter).append("\n\tIO Exception: ").append(
                                    anIOException.toString()).toString());
        } catch (Exception anException) {
            // Catches runtime failures outside the helpers, such as a NullPointerException from a
            // null path or a null constants service, and converts them into the checked exception
            // type callers handle.
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath)",
                        new StringBuffer()
                                .append(
                                        "Exception Exception caught when trying to write load modules to be installed into the load list file.\n\taDocumentObjectProxyInterface: ")
                                .append(aDocumentObjectProxyInterface).append(
                                        "\n\taLoadModulesToBeWritten: ").append(
                                        aLoadModulesToBeWritten).append(
                                        "\n\ttheTemporaryDirectoryOnTarget: ").append(
                                        theTemporaryDirectoryOnTarget).append(
                                        "\n\taProductDataOfUP: ").append(aProductDataOfUP).append(
                                        "\n\taChecksumFilePath:").append(theChecksumFilePath).append(
                                        "\n\ttheChecksumFileWriter: ").append(theChecksumFileWriter)
                                .append("\n\tException: ").append(anException.toString()).toString());
            }
            // Message text is built eagerly whether or not tracing is on, because it becomes the
            // exception message.
            throw new ChecksumFileWriterException(
                    new StringBuffer()
                            .append(
                                    "Exception caught when trying to write load modules to be checked for checksum into the checksum file.\n\taDocumentObjectProxyInterface: ")
                            .append(aDocumentObjectProxyInterface).append(
                                    "\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten)
                            .append("\n\ttheTemporaryDirectoryOnTarget: ").append(
                                    theTemporaryDirectoryOnTarget).append("\n\taProductDataOfUP: ")
                            .append(aProductDataOfUP).append("\n\taChecksumFilePath:").append(
                                    theChecksumFilePath).append("\n\ttheChecksumFileWriter: ").append(
                                    theChecksumFileWriter).append("\n\tException Exception: ").append(
                                    anException.toString()).toString());
        } catch (Error anError) {
            // Errors are turned into a checked ChecksumFileWriterException here as well, so
            // callers get one exception type on every failure path this method handles.
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(
                        getClass(),
                        22,
                        "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath)",
                        new StringBuffer()
                                .append(
                                        "Error caught when trying to write load modules to be installed into the load list file.\n\taDocumentObjectProxyInterface: ")
                                .append(aDocumentObjectProxyInterface).append(
                                        "\n\taLoadModulesToBeWritten: ").append(
                                        aLoadModulesToBeWritten).append(
                                        "\n\ttheTemporaryDirectoryOnTarget: ").append(
                                        theTemporaryDirectoryOnTarget).append(
                                        "\n\taProductDataOfUP: ").append(aProductDataOfUP).append(
                                        "\n\taChecksumFilePath:").append(theChecksumFilePath).append(
                                        "\n\ttheChecksumFileWriter: ").append(theChecksumFileWriter)
                                .append("\n\tError: ").append(anError.toString()).toString());
            }
            throw new ChecksumFileWriterException(
                    new StringBuffer()
                            .append(
                                    "Error Exception caught when trying to write load modules to be checked for checksum into the checksum file.\n\taDocumentObjectProxyInterface: ")
                            .append(aDocumentObjectProxyInterface).append(
                                    "\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten)
                            .append("\n\ttheTemporaryDirectoryOnTarget: ").append(
                                    theTemporaryDirectoryOnTarget).append("\n\taProductDataOfUP: ")
                            .append(aProductDataOfUP).append("\n\taChecksumFilePath:").append(
                                    theChecksumFilePath).append("\n\ttheChecksumFileWriter: ").append(
                                    theChecksumFileWriter).append("\n\tError: ").append(
                                    anError.toString()).toString());
        } finally {
            // Closing runs on success and on every failure path. On success the end writer has
            // already closed the stream, and a second close on a closed FileWriter has no effect;
            // on a failure it releases the file handle that was left open.
            if (theChecksumFileWriter != null) {
                try {
                    theChecksumFileWriter.close();
                } catch (Exception anException) {
                    // A failure to close is only logged. It is not rethrown, so it neither
                    // replaces an exception already in flight nor turns a successful write into a
                    // failure.
                    Trace
                            .error(
                                    getClass(),
                                    "writeToChecksumFile(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeWritten, ProductDataContainer aProductDataOfUP, String aChecksumFilePath)",
                                    new StringBuffer()
                                            .append(
                                                    "Exception caught when trying to close the handle to checksum file.\n\taDocumentObjectProxyInterface: ")
                                            .append(aDocumentObjectProxyInterface).append(
                                                    "\n\taLoadModulesToBeWritten: ").append(
                                                    aLoadModulesToBeWritten).append(
                                                    "\n\ttheTemporaryDirectoryOnTarget: ").append(
                                                    theTemporaryDirectoryOnTarget).append(
                                                    "\n\taProductDataOfUP: ").append(
                                                    aProductDataOfUP).append("\n\taChecksumFilePath:")
                                            .append(theChecksumFilePath).append(
                                                    "\n\ttheChecksumFileWriter: ").append(
                                                    theChecksumFileWriter).append("\n\tException: ")
                                            .append(anException.toString()).toString());
                }
            }
        }
        // return the location of created file
        return theChecksumFilePath;
    }

    /**
     * @param aLoadModuleDestinationAbsolutePath
     * @return The new String path.
     * @throws ChecksumFileWriterException
     */
    private String selectDestinationAbsolutePathForJVMLoadModule(
            String aLoadModuleDestinationAbsolutePath)
            throws ChecksumFileWriterException {
        // Chooses where a JVM-style load module's file is listed. It prefers the path with the
        // install directory added, if that file exists on the local file system, and otherwise
        // falls back to the path it was given.
        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "selectDestinationAbsolutePathForJVMLoadModule(String aLoadModuleDestinationAbsolutePath)",
                            new StringBuffer().append("aLoadModuleDestinationAbsolutePath: ")
                                    .append(aLoadModuleDestinationAbsolutePath).toString());
        }
        // Stays null only if the helper call below throws, and in that case the method throws
        // instead of returning it.
        String theNewLoadModuleDestinationAbsolutePath = null;

        try {
            // Builds the candidate path from the given path using FilepathHandler; this method
            // makes no further changes to the candidate.
            theNewLoadModuleDestinationAbsolutePath = FilepathHandler
                    .addInstallDirectoryToLoadModulePath(aLoadModuleDestinationAbsolutePath);
            File aFile = new File(theNewLoadModuleDestinationAbsolutePath);
            // Existence is checked on the file system of the machine running this code. The empty
            // branch means an existing candidate is kept as the result.
            if (aFile.exists()) {
            } else {
                // Checked only so that a missing file can be traced. Whether or not it exists, the
                // given path becomes the result.
                File aFile2 = new File(aLoadModuleDestinationAbsolutePath);
                if (aFile2.exists()) {
                } else {
                    // A file that exists at neither location does not stop the write; only a level
                    // 20 debug trace records it, and the original path is still listed.
                    if (Trace.valid(getClass(), 20)) {
                        Trace.debug(getClass(), 20,
                                        "selectDestinationAbsolutePathForJVMLoadModule(String aLoadModuleDestinationAbsolutePath)",
                                        new StringBuffer().append("The Load Module of type JVM is not found on specified destination path (this should not happen). \n\taLoadModuleDestinationAbsolutePath: ")
                                        .append(aLoadModuleDestinationAbsolutePath).toString());
                    }
                }

                // Fallback, for example: the candidate does not exist and the input is "/a/b.jar",
                // so "/a/b.jar" is returned whether or not that file exists.
                theNewLoadModuleDestinationAbsolutePath = aLoadModuleDestinationAbsolutePath;
            }
        } catch (Exception anException) {
            // Catches failures such as a NullPointerException from new File when the helper
            // returns null. The cause is logged with its stack trace before being wrapped.
            Trace
                    .error(
                            getClass(),
                            "selectDestinationAbsolutePathForJVMLoadModule(String aLoadModuleDestinationAbsolutePath)",
                            new StringBuffer()
                                    .append(
                                            "Exception caught when selecting the destination path for a JVM Load Module file.\n\taLoadModuleDestinationAbsolutePath: ")
                                    .append(aLoadModuleDestinationAbsolutePath).toString(),
                            anException);
            // The caller, writeChecksumLoadModuleInformation, catches this through its Exception
            // handler and wraps it once more, so the final message nests this one.
            throw new ChecksumFileWriterException(
                    new StringBuffer()
                            .append(
                                    "Exception caught when selecting the destination path for a JVM Load Module file.\n\taLoadModuleDestinationAbsolutePath: ")
                            .append(aLoadModuleDestinationAbsolutePath).append("\n\tException: ")
                            .append(anException.toString()).toString());

        } catch (Error anError) {
            // Errors from the path helper are logged and then converted, so they reach callers as
            // a checked exception instead of stopping the thread.
            Trace
                    .error(
                            getClass(),
                            "selectDestinationAbsolutePathForJVMLoadModule(String aLoadModuleDestinationAbsolutePath)",
                            new StringBuffer()
                                    .append(
                                            "Exception caught when selecting the destination path for a JVM Load Module file.Error caught at retreival of the current class path.\n\taLoadModuleDestinationAbsolutePath: ")
                                    .append(aLoadModuleDestinationAbsolutePath).toString(), anError);
            throw new ChecksumFileWriterException(
                    new StringBuffer()
                            .append(
                                    "Exception caught when selecting the destination path for a JVM Load Module file.\n\taLoadModuleDestinationAbsolutePath: ")
                            .append(aLoadModuleDestinationAbsolutePath).append("\n\tError: ")
                            .append(anError.toString()).toString());
        }
        // Returns either the existing candidate path or the untouched input path; no other value
        // can leave this method.
        return theNewLoadModuleDestinationAbsolutePath;
    }

    /**
     * @param aChecksumFileWriter
     *            A file writer, already opened for writing.
     * @throws ChecksumFileWriterException
     */
    private void writeChecksumEndInformation(FileWriter aChecksumFileWriter)
            throws ChecksumFileWriterException {
        // Closes the Contents and UpgradePackage elements that the initial writer opened, then
        // closes the stream. It must be the last write, because any later write to this FileWriter
        // fails.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "writeChecksumEndInformation(FileWriter aFileWriter)", new StringBuffer().append("aFileWriter: ").append(aChecksumFileWriter).toString());
        }
        try {
            // Emitted even when no LoadModule elements were written, so an empty module list still
            // produces a matching open and close pair.
            aChecksumFileWriter.write("  </Contents>\n");
            aChecksumFileWriter.write("</UpgradePackage>\n");
            // Closing also flushes the buffered output to disk. A flush failure shows up here as
            // IOException and is converted below.
            aChecksumFileWriter.close();
        } catch (IOException anIOException) {
            // Only getMessage of the cause goes into the new exception, which drops the cause's
            // class name.
            Trace.error(getClass(), "writeChecksumEndInformation(FileWriter aFileWriter)", "IO Exception caught when writing to the checksum file.", anIOException);
            throw new ChecksumFileWriterException(new StringBuffer().append("IO Exception caught when writing to the checksum file.\n\tException: ").append(anIOException.getMessage()).toString());
        } catch (Exception anException) {
            Trace.error(getClass(), "writeChecksumEndInformation(FileWriter aFileWriter)", "Exception caught when writing to the checksum file.", anException);
            throw new ChecksumFileWriterException(new StringBuffer().append("Exception caught when writing to the checksum file.\n\tException: ").append(anException.getMessage()).toString());
        } catch (Error anError) {
            Trace.error(getClass(), "writeChecksumEndInformation(FileWriter aFileWriter)", "Error caught when writing to the checksum file.", anError);
            throw new ChecksumFileWriterException(new StringBuffer().append("Error caught when writing to the checksum file.\n\tError: ").append(anError.getMessage()).toString());
        }
    }

    /**
     * @param aChecksumFileWriter
     *            A file writer, already opened for writing.
     * @param aProductDataOfUP
     *            A container with all the product data for the upgrade package.
     * @throws ChecksumFileWriterException
     */
    private void writeChecksumInitialInformation(FileWriter aChecksumFileWriter,
            ProductDataContainer aProductDataOfUP)
            throws ChecksumFileWriterException {
        // Writes the document start and the package-level fields taken from the product data, and
        // leaves Contents open for the module writer.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "writeInitialInformation(FileWriter aFileWriter, ProductDataContainer aProductDataOfUP)", new StringBuffer().append("aProductDataOfUP: ").append(aProductDataOfUP).toString());
        }
        try {
            // These two lines are fixed text and do not depend on any argument.
            aChecksumFileWriter.write("<xml version=\"1.0\">\n");
            aChecksumFileWriter.write("<UpgradePackage>\n");
            // Each product value is appended exactly as returned, so a null name or number comes
            // out as the text null. A null product container throws NullPointerException, which
            // the Exception handler below wraps.
            aChecksumFileWriter.write(new StringBuffer().append("  <Title title=").append(aProductDataOfUP.getName()).append("/>\n").toString());
            aChecksumFileWriter.write(new StringBuffer().append("  <DocNo docno=").append(aProductDataOfUP.getNumber()).append("/>\n").toString());
            aChecksumFileWriter.write(new StringBuffer().append("  <Revision revision=").append(aProductDataOfUP.getRevision()).append("/>\n").toString());
            aChecksumFileWriter.write(new StringBuffer().append("  <Date date=").append(aProductDataOfUP.getDate()).append("/>\n").toString());
            // Left open on purpose; writeChecksumEndInformation writes the matching closing tag.
            aChecksumFileWriter.write("  <Contents>\n");

        } catch (IOException anIOException) {
            // Converts write failures into ChecksumFileWriterException. The product data is
            // included in both the log line and the message to identify the package.
            Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer aProductDataOfUP)", new StringBuffer().append("IO Exception caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).toString(), anIOException);
            throw new ChecksumFileWriterException(new StringBuffer().append("IO Exception caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).append("\n\tException: ").append(anIOException.getMessage()).toString());
        } catch (Exception anException) {
            Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer aProductDataOfUP)", new StringBuffer().append("Exception caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).toString(), anException);
            throw new ChecksumFileWriterException(new StringBuffer().append("Exception caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).append("\n\tException: ").append(anException.getMessage()).toString());
        } catch (Error anError) {
            Trace.error(getClass(), "writeLoadListInitialInformation(FileWriter aFileWriter, ProductDataContainer aProductDataOfUP)", new StringBuffer().append("Error caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).toString(), anError);
            throw new ChecksumFileWriterException(new StringBuffer().append("Error caught when writing to the checksum file.\n\taProductDataOfUP: ").append(aProductDataOfUP).append("\n\tError: ").append(anError.getMessage()).toString());
        }
    }

    /**
     * @param aChecksumFileWriter
     *            A file writer, already opened for writing.
     * @param aLoadModuleProxyInterface
     *            A proxy for the Load module currently processed.
     * @param aInstallLM_Containers
     *            A collection of containers for all of the install sub
     *            activities for the Load Module given as first argument.
     * @param aMoDataProxyInterface
     *            A proxy for the Mo Data for the Load Module given as first
     *            argument.
     * @param aDocumentObjectProxyInterface
     *            A proxy for the document object.
     * @param aProductNumberAndRevision
     *            The data of the current Load Module.
     * @param anIsHealthCheckRequested -
     *            Indicates if health check is requested or not.
     * @throws ChecksumFileWriterException
     */
    private void writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter,
            LoadModuleProxyInterface aLoadModuleProxyInterface, Vector aInstallLM_Containers,
            MoDataProxyInterface aMoDataProxyInterface,
            DocumentObjectProxyInterface aDocumentObjectProxyInterface,
            ProductNumberAndRevision aProductNumberAndRevision, boolean anIsHealthCheckRequested)
            throws ChecksumFileWriterException {
        // Writes one LoadModule element for each install entry of one module whose directory flag
        // is "no" (ignoring case). Health-check exclusions are skipped, the LM id is recorded in
        // the map, and the running count is updated.
        if (Trace.valid(getClass(), 20)) {
            Trace
                    .debug(
                            getClass(),
                            20,
                            "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision, boolean anIsHealthCheckRequested)",
                            new StringBuffer().append("aChecksumFileWriter: ").append(
                                    aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ")
                                    .append(aLoadModuleProxyInterface).append(
                                            "\n\tanInstallLM_Containers: ").append(
                                            aInstallLM_Containers).append(
                                            "\n\taMoDataProxyInterface: ").append(
                                            aMoDataProxyInterface).append(
                                            "\n\taDocumentObjectProxyInterface: ").append(
                                            aDocumentObjectProxyInterface).append(
                                            "\n\taProductNumberAndRevision: ").append(
                                            aProductNumberAndRevision).append(
                                            "\n\tanIsHealthCheckRequested: ").append(
                                            anIsHealthCheckRequested).toString());
        }
        try {
            // Declared outside the loop so that aLMId still holds the last written id after the
            // loop ends, which is what decides the map entry below.
            InstallLM_Container anInstallLM_Container = null;
            String aDestinationAbsolutePath = null;
            // Reset to the empty string before each element, so every SFile element is written as
            // "<SFile sfile=/>".
            String dummySfile = "";
            // Stays null unless at least one entry of this module is written; a module with no
            // written entries therefore adds nothing to the map.
            String aLMId = null;
            // The name reads as "include this file". It starts true and is reset for every entry,
            // because a health-check exclusion only applies to the entry that set it to false.
            boolean checksumCheckMustAlwaysBePerformed = true;
            // A null container vector from the proxy throws NullPointerException here, which the
            // Exception handler converts.
            Enumeration anInstallLM_Enumeration = aInstallLM_Containers.elements();
            while (anInstallLM_Enumeration.hasMoreElements()) {
                anInstallLM_Container = (InstallLM_Container) anInstallLM_Enumeration
                        .nextElement();
                // Only entries whose directory flag equals "no" in any case, such as "no" or "NO",
                // are treated as files. Any other value, including "yes", is skipped without a
                // trace, and a null value throws NullPointerException.
                if (anInstallLM_Container.getDirectory().equalsIgnoreCase("no")) {
                    if (Trace.valid(getClass(), 22)) {
                        Trace
                                .debug(
                                        getClass(),
                                        22,
                                        "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision, boolean anIsHealthCheckRequested)",
                                        "A load module file has been identified for a load module.");
                    }
                    // The document proxy turns the entry's destination file name and the module's
                    // product data into an absolute path; every later test and the DFile value use
                    // that result.
                    aDestinationAbsolutePath = aDocumentObjectProxyInterface
                            .selectLoadModuleDestinationAbsolutePath(anInstallLM_Container
                                    .getDestFilePathName(), aProductNumberAndRevision);

                    // Needed because the previous entry may have set the flag to false. Without
                    // this reset, one excluded file would hide every later file of the module.
                    checksumCheckMustAlwaysBePerformed = true;
                    // Exclusions apply only when a health check is requested. Without one, every
                    // file entry is written, including the two property files.
                    if (anIsHealthCheckRequested == true) {
                        // Example: "/x/SecurityManagement.prp" with a health check requested sets
                        // the flag to false, so no element is written and only a debug trace
                        // appears; without a health check the same path is written normally.
                        if (aDestinationAbsolutePath.indexOf(SECURITY_MANAGEMENT_PRP) != -1) {
                            checksumCheckMustAlwaysBePerformed = false;
                        } else if (aDestinationAbsolutePath.indexOf(TRACE_01_PROP) != -1) {
                            checksumCheckMustAlwaysBePerformed = false;
                        }
                    }

                    // A false flag skips the element, the LM id assignment and the counter, so a
                    // module whose files are all excluded adds nothing to the map.
                    if (checksumCheckMustAlwaysBePerformed == true) {
                        // The path is adjusted for a JVM loader with any path, or for an Other
                        // loader when the path starts with the node Java root. Loader names are
                        // compared ignoring case; the root check is a plain string prefix test,
                        // not a check on path segments.
                        if ((aMoDataProxyInterface.getLoaderName().equalsIgnoreCase(
                                MoDataLM_LoaderNameValue.JVM))
                                || (aMoDataProxyInterface.getLoaderName().equalsIgnoreCase(
                                        MoDataLM_LoaderNameValue.Other) && aDestinationAbsolutePath
                                        .startsWith(mySystemUpgradeConstantsInterface
                                                .getNodeJavaRootPath()))) {
                            // Reassigns the destination, so DFile and the Replicate test below
                            // both use the adjusted path.
                            aDestinationAbsolutePath = selectDestinationAbsolutePathForJVMLoadModule(aDestinationAbsolutePath);
                        }

                        // Reset before every element so the SFile value is the same for every
                        // module.
                        dummySfile = "";

                        // Recomputed for each entry but always the same value for one module.
                        // Example: product number "AB 12" and revision "R2" are joined as "AB
                        // 12R2" before being passed to StringHandler.removeWhiteSpaces.
                        aLMId = StringHandler.removeWhiteSpaces(aLoadModuleProxyInterface
                                .getProductNumber()
                                + aLoadModuleProxyInterface.getProductRevision());

                        // Element fields always come in the same order: TransferMode, SFile,
                        // DFile, FileSize, LMid, Checksum, then an optional Replicate line.
                        aChecksumFileWriter.write("    <LoadModule>\n");
                        // The transfer mode is the class default, upper-cased, for every entry. It
                        // does not come from the install entry itself.
                        aChecksumFileWriter.write(new StringBuffer().append(
                                "      <TransferMode transfermode=").append(
                                InstallLM_FTP_TransferModeValue.getDefaultValue().toUpperCase())
                                .append("/>\n").toString());
                        // Always empty here; see the reset above.
                        aChecksumFileWriter.write(new StringBuffer().append("      <SFile sfile=")
                                .append(dummySfile).append("/>\n").toString());
                        // The destination written here is the path after any JVM adjustment.
                        aChecksumFileWriter.write(new StringBuffer().append(
                                "      <DFile dfile=").append(aDestinationAbsolutePath).append("/>\n")
                                .toString());
                        // Size and checksum are copied from the install entry as given, with no
                        // computation or check in this method.
                        aChecksumFileWriter.write(new StringBuffer().append(
                                "      <FileSize size=")
                                .append(anInstallLM_Container.getFileSize()).append("/>\n")
                                .toString());
                        // The same id written here becomes the map key once the loop ends.
                        aChecksumFileWriter.write(new StringBuffer().append("      <LMid lmid=")
                                .append(aLMId).append("/>\n").toString());
                        // A checksum value of null would be written as the text null, because
                        // StringBuffer.append writes a null value that way.
                        aChecksumFileWriter.write(new StringBuffer().append(
                                "      <Checksum value=")
                                .append(anInstallLM_Container.getChecksum()).append("/>\n")
                                .toString());

                        // The Replicate line is added only when the final destination starts with
                        // the node's default install root, using a plain string prefix test.
                        if (aDestinationAbsolutePath.startsWith(mySystemUpgradeConstantsInterface
                                .getNodeDefaultInstallLmRootPath())) {
                            aChecksumFileWriter.write("      <Replicate replicate=yes/>\n");
                        }
                        aChecksumFileWriter.write("    </LoadModule>\n");
                        // Counted only after the closing tag has been written, so an element left
                        // unfinished by a write failure is not counted.
                        myTotalNumberOfLoadModuleFilesToBeChecksum++;
                    }else{
                    	// Excluded files leave only this level 22 debug trace and nothing in the
                    	// output file.
                    	if(Trace.valid(getClass(),22)){
                    		Trace.debug(getClass(),
                                     22,
                                     "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision, boolean anIsHealthCheckRequested)",
                                     new StringBuffer().append("Due to healt check the file shall not be checksum controlled:").append(aDestinationAbsolutePath).toString());
                    	}                    	
                    }
                }
            }

            // Uses the id from the last written entry. A failure inside the loop skips this step,
            // so a module that is partly written gets no map entry.
            if (aLMId != null) { // Only add if there are data
                // A module that appears twice in the input list keeps one entry under its id, and
                // the later put replaces the earlier value.
                myLoadModulesTable.put(aLMId, aProductNumberAndRevision);
            }

        } catch (IOException anIOException) {
            // IOException from any write is logged and wrapped. The wrapped message includes every
            // argument so the failing module can be identified.
            Trace.error(getClass(), "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", new StringBuffer().append("IO Exception caught when writing to the load list file.aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tIO Exception: ").append(anIOException.toString()).toString());
            throw new ChecksumFileWriterException(new StringBuffer().append("IO Exception caught when writing to the load list file.\n\taChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tIO Exception: ").append(anIOException.toString()).toString());
        } catch (Exception anException) {
            // Also catches the ChecksumFileWriterException thrown by
            // selectDestinationAbsolutePathForJVMLoadModule, so that message ends up nested inside
            // this one.
            Trace.error(getClass(), "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", new StringBuffer().append("Exception caught when writing to the load list file.aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tException: ").append(anException.toString()).toString());
            throw new ChecksumFileWriterException(new StringBuffer().append("Exception caught when writing to the load list file.\n\taChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tException: ").append(anException.toString()).toString());
        } catch (Error anError) {
            // Errors are logged and converted, matching the other handlers, so the caller sees
            // only the checked exception type.
            Trace.error(getClass(), "writeChecksumLoadModuleInformation(FileWriter aChecksumFileWriter, LoadModuleProxyInterface aLoadModuleProxyInterface, Vector anInstallLM_Containers, MoDataProxyInterface aMoDataProxyInterface, DocumentObjectProxyInterface aDocumentObjectProxyInterface, ProductNumberAndRevision aProductNumberAndRevision)", new StringBuffer().append("Error caught when writing to the load list file.aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tError: ").append(anError.toString()).toString());
            throw new ChecksumFileWriterException(new StringBuffer().append("Error caught when writing to the load list file.\n\taChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taLoadModuleProxyInterface: ").append(aLoadModuleProxyInterface).append("\n\tanInstallLM_Containers: ").append(aInstallLM_Containers).append("\n\taMoDataProxyInterface: ").append(aMoDataProxyInterface).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).append("\n\tError: ").append(anError.toString()).toString());
        }
    }

    /**
     * @param aChecksumFileWriter
     *            A file writer, already opened for writing.
     * @param aDocumentObjectProxyInterface
     *            The document object proxy containing the information for the
     *            load list.
     * @param aLoadModulesToBeWritten
     *            A collection which contains all the loadmodules that has a
     *            cello release construction..
     * @param anIsHealthCheckRequested -
     *            Indicates if health check is requested or not.
     * @throws ChecksumFileWriterException
     */
    private void writeChecksumLoadModulesInformation(FileWriter aChecksumFileWriter,
            DocumentObjectProxyInterface aDocumentObjectProxyInterface,
            Vector aLoadModulesToBeWritten, boolean anIsHealthCheckRequested)
            throws ChecksumFileWriterException {
        // Walks the requested modules in list order, looks up each module's proxy from the
        // document, and delegates to the per-module writer. An empty list writes nothing, leaving
        // Contents empty between header and footer.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "writeChecksumLoadModulesInformation(FileWriter aChecksumFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Vector aLoadModulesToBeWritten, boolean anIsHealthCheckRequested)", new StringBuffer().append("aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten).append("\n\tanIsHealthCheckRequested: ").append(anIsHealthCheckRequested).toString());
        }
        try {
            // The order of elements in the file follows the order of the Vector; nothing is sorted
            // or removed as a duplicate here.
            Enumeration aLoadModulesToBeWritten_Enumeration = aLoadModulesToBeWritten.elements();
            ProductNumberAndRevision aProductNumberAndRevision = null;
            LoadModuleProxyInterface aLoadModuleProxyInterface = null;

            while (aLoadModulesToBeWritten_Enumeration.hasMoreElements()) {
                // Every element must be a ProductNumberAndRevision. Any other type throws
                // ClassCastException, which the Exception handler wraps.
                aProductNumberAndRevision = (ProductNumberAndRevision) aLoadModulesToBeWritten_Enumeration
                        .nextElement();

                // A module the document cannot resolve may come back null; the getInstallDatas
                // call below then throws NullPointerException, which is wrapped as well.
                aLoadModuleProxyInterface = aDocumentObjectProxyInterface.getLoadModulesProxyInterface()
                        .getLoadModuleProxyInterface(aProductNumberAndRevision);

                // Install entries and MoData are fetched from the same proxy, so every element
                // written for a module reflects that module's own data.
                writeChecksumLoadModuleInformation(aChecksumFileWriter, aLoadModuleProxyInterface,
                        aLoadModuleProxyInterface.getInstallDatas(), aLoadModuleProxyInterface
                                .getMoDataProxyInterface(), aDocumentObjectProxyInterface,
                        aProductNumberAndRevision, anIsHealthCheckRequested);
            }
        } catch (ChecksumFileWriterException aChecksumFileWriterException) {
            // Per-module failures already have a detailed message, so this handler only traces and
            // passes them on. It must run before the Exception handler, which would otherwise wrap
            // them again.
            if (Trace.valid(getClass(), 22)) {
                Trace
                        .debug(
                                getClass(),
                                22,
                                "writeChecksumLoadModulesInformation(FileWriter aChecksumFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Vector aLoadModulesToBeWritten, boolean anIsHealthCheckRequested)",
                                new StringBuffer()
                                        .append(
                                                "ChecksumFileWriterException caught when writing to the load module checksum to be checksum controlled.aChecksumFileWriter: ")
                                        .append(aChecksumFileWriter).append(
                                                "\n\taDocumentObjectProxyInterface: ").append(
                                                aDocumentObjectProxyInterface).append(
                                                "\n\taLoadModulesToBeWritten: ").append(
                                                aLoadModulesToBeWritten).append(
                                                "\n\tChecksumFileWriterException: ").append(
                                                aChecksumFileWriterException.toString()).toString());
            }
            // Rethrown as is; writeToChecksumFile then rethrows it again, so the caller receives
            // this exact exception.
            throw aChecksumFileWriterException;
        } catch (Exception anException) {
            // Other failures, for example a ClassCastException or NullPointerException from the
            // lookup, are logged with their stack trace and then wrapped.
            Trace.error(getClass(), "writeChecksumLoadModulesInformation(FileWriter aChecksumFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Vector aLoadModulesToBeWritten)", new StringBuffer().append("Exception caught when writing to the load module checksum to be checksum controlled.aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten).toString(), anException);
            throw new ChecksumFileWriterException(new StringBuffer().append("Exception caught when writing to the load module checksum to be checksum controlled.\n\taChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten).append("\n\tException: ").append(anException.toString()).toString());
        } catch (Error anError) {
            // Errors during iteration are logged and converted into ChecksumFileWriterException,
            // so the caller still sees only the checked type and the finally block in
            // writeToChecksumFile still closes the file.
            Trace.error(getClass(), "writeChecksumLoadModulesInformation(FileWriter aChecksumFileWriter, DocumentObjectProxyInterface aDocumentObjectProxyInterface, Vector aLoadModulesToBeWritten)", new StringBuffer().append("Error caught when writing to the load module checksum to be checksum controlled.aChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten).append("\n\tError: ").append(anError.toString()).toString(), anError);
            throw new ChecksumFileWriterException(new StringBuffer().append("Error caught when writing to the load module checksum to be checksum controlled.\n\taChecksumFileWriter: ").append(aChecksumFileWriter).append("\n\taDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append("\n\taLoadModulesToBeWritten: ").append(aLoadModulesToBeWritten).append("\n\tError: ").append(anError.toString()).toString());
        }
    }

}
