package se.elnolia.cello.upgradepackage.parser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * This class is responsible to create and prepare parsers that can be used to
 * parse information from upgrade control files. (NB!!! These prepared parsers
 * are of limited value since the parsers are not necessarily kept up to date
 * and should only be used for verification of truthfulness of the control
 * file before installation of an upgrade package.)
 * This factory class will also keep track of all parsed upgrade packages
 * (each consisting of data specified with a parser and a document handler).
 * To simplify getting the parsed upgrade package a DocumentObject
 * (a java style mirror) of this type is returned.
 * NB! This is also a SINGLETON class!
 *
 */
public class UpgradeControlFileParserFactory {

    /**
     * Defines the full name to the parser class including the SINGLETON Factory class.
     */
    private static String ParserClass    = "com.microstar.xml.SAXDriver";

    /**
     * Defines the SINGLETON object.
     */
    private static UpgradeControlFileParserFactory myInstance = null;

    /**
     * Holds all current parsed upgrade packages.
     */
    private Hashtable myParsers          = new Hashtable();

    /**
     * A Constructor created so it can be called ONLY inside the class.
     * The Constructor instantiates the single instance of the UpgradeControlFileParserFactory.
     */
    private UpgradeControlFileParserFactory() {
        // The constructor is private and is called only from instance() when myInstance is null.
        // It registers itself as the single instance.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "UpgradeControlFileParserFactory()");
        }

        //set the only instance of the SINGLETON class
        myInstance = this;
    }
    
    /**
     * Returns the parsed document object (mirror) of previous parsed/specified upgrade
     * package, identified by the specified product number and revision.
     * NOTE: The upgrade package must have been previously parsed/specified!
     *
     * @param aProductNumber The wanted upgrade packages product number.
     * @param aRevision The wanted upgrade packages revision.
     *
     * @return The specified parsed upgrade package document object..
     * @return null No document object present for the specified upgrade package.
     *
     * @throws ParserFactoryException An exception was thrown during search or during the
     * getting of the document object, associated to the wanted upgrade package.
     */
    public DocumentObjectUpgradePackage getDocumentObjectForUpgradePackage(String aProductNumber,
                                                                           String aRevision)
                                                            throws ParserFactoryException {
        // This returns null instead of throwing when nothing is stored for the number and
        // revision. Any exception during the lookup is wrapped in ParserFactoryException.
        String methodSignature = "getDocumentObjectForUpgradePackage" +
                                 "(String aProductNumber, String aRevision)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "aProductNumber: " + aProductNumber +
                        "\n\taRevision: " + aRevision +
                        "\n\tmyParsers: " + myParsers);
        }

        try {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, methodSignature,
                            "The stored document objects for Upgrade Package are:: " +
                            "\n\tmyParsers: " + myParsers);
            }

            // The key is built the same way it is stored, for example "P1_R2". A null argument is
            // concatenated as the text "null", so Hashtable.get never receives a null key. The
            // lookup then simply finds nothing.
            ParserInformation parserInformation =
                              (ParserInformation)myParsers.get(aProductNumber+"_"+aRevision);

            // A missing entry is a normal outcome here, not an error.
            if (parserInformation == null) {
                //OK, no document object present for specified upgrade package
                return null;
            }

            ControlFileDocumentHandler documentHandler =
                                       parserInformation.getControlFileDocumentHandler();

            if (documentHandler == null) {
                //OK, no parser document handler present->NO document object present
                return null;
            }

            // This may still be null if the handler has not built a document object.
            return documentHandler.getDocumentObjectForUpgradePackage();
        } catch (Exception e) {
            //Error detected parsed upgrade packages
            Trace.error(this.getClass(), methodSignature,
                        "Exception caught when searching for a document object" +
                        " for the specific upgrade package, \n\tProduct number: " + aProductNumber +
                        "\n\tProduct revision: " + aRevision + "." +
                        "\n\tException message: " + e.getMessage(), e);

            // Only the message of the caught exception is kept, not the exception itself. The full
            // stack trace is only in the trace log above.
            throw new ParserFactoryException("Exception caught when searching for a document object" +
                                             " for the specific upgrade package, \n\tProduct number: " +
                                             aProductNumber +
                                             "\n\tProduct revision: " + aRevision + "." +
                                             "\n\tException message: " + e.getMessage());
        }
    }

    /**
     * Method returns the single and global instance of UpgradeControlFileParserFactory.
     *
     * @see UpgradeControlFileParserFactory
     *
     * @return The single and global instance of UpgradeControlFileParserFactory.
     */
    public static UpgradeControlFileParserFactory instance() {
        // This is static and traces with the class literal, because there may be no instance yet.
        if (Trace.valid(UpgradeControlFileParserFactory.class, 20)) {
            Trace.debug(UpgradeControlFileParserFactory.class, 20, "instance()");
        }

        // The instance is created on the first call. The constructor itself stores it in
        // myInstance, which is why the result of new is not assigned here.
        if (myInstance == null) {
            //Not yet any instance of the UpgradeControlFileParserFactory
            //class exist since it is a SINGLETON instance is the only
            //one allowed.
            //The SINGLETON instance will be created from the FIRST call.
            new UpgradeControlFileParserFactory();
        }

        if (Trace.valid(UpgradeControlFileParserFactory.class, 22)) {
            Trace.debug(UpgradeControlFileParserFactory.class, 22, "instance()",
                        "myInstance: " + myInstance);
        }

        return myInstance;
    }

    /**
     * This method is used to get a parsed document object (java style mirror) on the requested upgrade
     * package, represented by given ParserKeyInformation.
     * The requested upgrade package will be referenced by its product number and product revision.
     *
     * The search for related parsed upgrade package (key) will be based in information from the specified
     * aParserKeyInformation.
     * If a key cannot be found when searching for the specified upgrade package, this will result
     * in this method to return null, indicating that no such previous parsed upgrade package has been stored.
     *
     * @param aParserKeyInformation
     *                              Information about the upgrade package for which the document object shall
     *                              be found.
     *                              Consists of:
     *                              - product number of the wanted upgrade package
     *                              - product revision of the wanted upgrade package
     *                              - that full parsing has been successfully for the specified upgrade package
     *
     * @return The document object for the specified upgrade package if such is successfully found and returned.
     * @return null No previous parsed upgrade package corresponding the specified upgrade package was found.
     *
     * @throws ParserFactoryException An exception was thrown during search or during the
     * getting of the document object, associated to the wanted upgrade package.
     */
    public DocumentObjectUpgradePackage getDocumentObjectForUpgradePackage(ParserKeyInformation aParserKeyInformation)
                                                            throws ParserFactoryException {
        // This looks up by product number and revision only; the parsed flag in the key plays no
        // part. A null argument throws NullPointerException here, outside any catch.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "getDocumentObjectForUpgradePackage" +
                        "(ParserKeyInformation aParserKeyInformation)",
                        "aParserKeyInformation: " +
                        aParserKeyInformation +
                        "\n\tmyParsers: " + myParsers);
        }

        //Look up the document object by product number and product revision
        return getDocumentObjectForUpgradePackage(aParserKeyInformation.getProductNumber(),
                                                  aParserKeyInformation.getProductRevision());
    }

    /**
     * This method is used to get a DocumentObjectProxyInterface object representing the Upgrade Package specified by
     * an absolute path to its control file.
     *
     * The method assumes that the Upgrade Package (represented by the specified Upgrade Control File) to be used 
     * have NOT been parsed before.
     *
     * NOTE: All main elements are/will be parsed.
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding the wanted upgrade packages absolute path to its
     *                                      control file.
     * @param aProductNumber                    A string holding the wanted upgrade packages prod # (required
     *                                      to be correct).
     * @param aProductRevision              A string holding the wanted upgrade packages prod rev (required
     *                                      to be correct).
     * @param anIsValidationRequired        Indication on if validation should be done against DTDs while parsing.
     *
     * @return The requested DocumentObjectProxyInterface object.
     *
     * @throws UpgradeControlFileParserException Parsing OR validation of the control file failed.
     * @throws UpgradeControlFileNotFoundException The control file was not found.
     * @throws ParserFactoryException Only for temporary treatment of a 'unknown' error(caught Throwable)
     *
     * @see se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage
     * @see se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface
     */
    public DocumentObjectProxyInterface getDocumentObjectProxyInterface(String anAbsolutePathToControlFile,
                                                                        String aProductNumber,
                                                                        String aProductRevision,
									boolean anIsValidationRequired)
                                                                                                                   throws UpgradeControlFileParserException,
                                                                                                                          UpgradeControlFileNotFoundException,
                                                                                                                          ParserFactoryException {
        // This overload always parses the whole file through parseControlFile(String, boolean),
        // which creates a new parser and never looks for an earlier one. aProductNumber and
        // aProductRevision appear only in the trace and error text. The registry key comes from
        // the product data in the file. Each call returns a new DocumentObjectProxy.
        String methodSignature = "getDocumentObjectProxyInterface" +
                                 "(String anAbsolutePathToControlFile, String aProductNumber, " +
                                 "String aProductRevision, " +
				 "boolean anIsValidationRequired)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taProductNumber: " + aProductNumber +
                        "\n\taProductRevision: " + aProductRevision +
			"\n\tanIsValidationRequired: " + anIsValidationRequired +
                        "\n\tmyParsers: " + myParsers);
        }

        // instance() returns this same object, because only one instance is ever created.
        try {

            //Parse all main elements of the control file.
            ParserKeyInformation parserKeyInformation=
                                 instance().parseControlFile(anAbsolutePathToControlFile,
				                             anIsValidationRequired);

            //Getting the corresponding document object for the caller
            DocumentObjectUpgradePackage documentObject =
                instance().getDocumentObjectForUpgradePackage(parserKeyInformation);

            //return the wrapped (proxy) document object
            return new DocumentObjectProxy(documentObject);
        } catch (UpgradeControlFileParserException e) {
            // These declared types are rethrown as they are, so only other Throwables get wrapped
            // below. The compiler requires the specific catches to come before Throwable.
            throw e;
        } catch (UpgradeControlFileNotFoundException e) {
            throw e;
        } catch (ParserFactoryException e) {
            throw e;
        } catch (Throwable e) {
            // Throwable also catches Errors and runtime exceptions. All of them leave as a
            // ParserFactoryException.
            Trace.error(this.getClass(), methodSignature,
                        "Throwable caught when searching for a document object" +
                        " for the specific upgrade package, " +
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taProductNumber: " + aProductNumber +
                        "\n\taProductRevision: " + aProductRevision +
			"\n\tanIsValidationRequired: " + anIsValidationRequired + 
                        "\n\tmyParsers: " + myParsers +
                        "\n\tThrowable message: " + e, e);

            // Only the Throwable's toString text goes into the new exception, not the cause. The
            // stack trace exists only in the trace log above.
            throw new ParserFactoryException("Class name: " + getClass().getName() +
                                         "Throwable caught when searching for a document " +
                                         "object for the specific upgrade package, " +
                                         "\n\tThrowable message: " + e);
        }
    }

    /**
     * This method is used to get a DocumentObjectProxyInterface object representing the Upgrade Package
     * specified by an absolute path to its control file.
     *
     * The method assumes that the Upgrade Package (represented by the specified Upgrade Control File) to
     * be used have NOT been parsed before.
     *
     * NOTE: The specified main elements in aMainElementHolder will be parsed.
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding the wanted upgrade packages absolute path to its
     *                                      control file.
     * @param aMainElementHolder            A MainElementHolder object holding name of main elements that have to be
     *                                      parsed.
     * @param anValidationIsNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * @return The requested DocumentObjectProxyInterface object (without some main elements!).
     *
     * @throws UpgradeControlFileParserException Parsing OR validation of the control file failed.
     * @throws UpgradeControlFileNotFoundException The control file was not found.
     * @throws ParserFactoryException Only for temporary treatment of a 'unknown' error(caught Throwable)
     *
     * @see se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage
     * @see se.elnolia.cello.upgradepackage.parser.MainElementHolder
     * @see se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface
     */
    public DocumentObjectProxyInterface getDocumentObjectProxyInterface(String anAbsolutePathToControlFile,
                                                                        MainElementHolder aMainElementHolder,
									boolean anValidationIsNeeded)
                                                                                                                   throws UpgradeControlFileParserException,
                                                                                                                          UpgradeControlFileNotFoundException,
                                                                                                                          ParserFactoryException {
        // Like the overload above, this always creates a new parser and registry entry. The
        // caller's MainElementHolder is changed in place, because ProductData and Transform are
        // added to it when missing.
        String methodSignature = "getDocumentObjectProxyInterface" +
                                 "(String anAbsolutePathToControlFile, MainElementHolder aMainElementHolder, " +
				 "boolean anValidationIsNeeded)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taMainElementHolder: " + aMainElementHolder +
			"\n\tanValidationIsNeeded: " + anValidationIsNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        // instance() returns this same object, because only one instance is ever created.
        try {
            //Parsing the relevant main elements
            ParserKeyInformation parserKeyInformation=
                                 instance().parseMainElements(anAbsolutePathToControlFile,
				                              aMainElementHolder,
							      anValidationIsNeeded);

            //Getting the corresponding document object for the caller
            DocumentObjectUpgradePackage documentObject =
                instance().getDocumentObjectForUpgradePackage(parserKeyInformation);

            //return the wrapped (proxy) document object
            return new DocumentObjectProxy(documentObject);
        } catch (UpgradeControlFileParserException e) {
            // These declared types are rethrown as they are, so only other Throwables get wrapped
            // below.
            throw e;
        } catch (UpgradeControlFileNotFoundException e) {
            throw e;
        } catch (ParserFactoryException e) {
            throw e;
        } catch (Throwable e) {
            Trace.error(this.getClass(), methodSignature,
                        "Throwable caught when searching for a document object" +
                        " for the specific upgrade package, " +
                        "\n\taMainElementHolder: " + aMainElementHolder +
                        "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\tmyParsers: " + myParsers +
                        "\n\tThrowable message: " + e, e);

            throw new ParserFactoryException("Class name: " + getClass().getName() +
                                         "Throwable caught when searching for a document " +
                                         "object for the specific upgrade package, " +
                                         "\n\tThrowable message: " + e);
        }
    }

    /**
     * This method is used to get a DocumentObjectProxyInterface object representing the Upgrade Package
     * specified by product number and product revision as well as an absolute path to its control file.
     *
     * NOTE: The specified main elements in aMainElementHolder will be parsed.
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding the wanted upgrade packages absolute path to its
     *                                      control file.
     * @param aProductNumber                    A string holding the wanted upgrade packages prod # (required
     *                                      to be correct).
     * @param aProductRevision              A string holding the wanted upgrade packages prod rev (required
     *                                      to be correct).
     * @param aMainElementHolder            A MainElementHolder object holding names of main elements that have
     *                                      to be parsed.
     * @param anIsValidationNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * @return The requested DocumentObjectProxyInterface object (without some main elements!).
     *
     * @throws UpgradeControlFileParserException Parsing OR validation of the control file failed.
     * @throws UpgradeControlFileNotFoundException The control file was not found.
     * @throws ParserFactoryException Error detected during the execution.
     *
     * @see se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage
     * @see se.elnolia.cello.upgradepackage.parser.MainElementHolder
     * @see se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface
     * @see se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface
     */
    public DocumentObjectProxyInterface getDocumentObjectProxyInterface(String anAbsolutePathToControlFile,
                                                                        String aProductNumber,
                                                                        String aProductRevision,
                                                                        MainElementHolder aMainElementHolder,
									boolean anIsValidationNeeded)
                                                                                                                   throws UpgradeControlFileParserException,
                                                                                                                          UpgradeControlFileNotFoundException,
                                                                                                                          ParserFactoryException {
        // Unlike the two overloads above, this one looks up an existing registry entry by the
        // given product number and revision. It parses only main elements not parsed before for
        // that entry. It returns the proxy cached in the entry rather than a new one.
        String methodSignature = "getDocumentObjectProxyInterface" +
                                 "(String anAbsolutePathToControlFile, String aProductNumber, " +
                                 "String aProductRevision, MainElementHolder aMainElementHolder, " +
				 "boolean anIsValidationNeeded)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taProductNumber: " + aProductNumber +
                        "\n\taProductRevision: " + aProductRevision +
                        "\n\taMainElementHolder: " + aMainElementHolder +
			"\n\tanIsValidationNeeded: " + anIsValidationNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        // This is declared outside the try so the Throwable handler can print it. It stays null if
        // parseMainElements failed.
        ParserKeyInformation theParserKeyInformation = null;

        try {
            // instance() returns this same object. The constructor is private and is called only
            // when no instance exists yet.
            UpgradeControlFileParserFactory theUCFPF = instance();

            //Parse the requested main elements
            theParserKeyInformation =
             theUCFPF.parseMainElements(new ParserKeyInformation(aProductNumber, aProductRevision),
                                        anAbsolutePathToControlFile, aMainElementHolder, anIsValidationNeeded);

            //Getting the hold for currently parsed elements
            ParserInformation theParserInformation =
                (ParserInformation)myParsers.get(theParserKeyInformation.getKey());

            //Has the wrapping object for this type of proxy (document object) been created?
            if (theParserInformation.getOptimizedDocumentObjectProxyInterface() == null) {
                //No it hasn't! Then create it.

                //Getting the corresponding document object for the caller
                DocumentObjectUpgradePackage theDocumentObject =
                   theUCFPF.getDocumentObjectForUpgradePackage(theParserKeyInformation);
                // The proxy is created only once per registry entry and stored in it. Later calls
                // for the same product number and revision return that same proxy object, not a
                // new one. It wraps the document object that accumulates every main element parsed
                // so far.
                theParserInformation.setOptimizedDocumentObjectProxyInterface(new OptimizedDocumentObjectProxy(theDocumentObject));
            }
            //NOTE: The document object itself have ALL elements from last parse and/or create so complete information will anyway be found!

            //Since data for 'ALL' (requested) main elements will be parsed after a call this OVERALL check will be necessary
            if (theParserKeyInformation.isParsed() &&
                theParserInformation.getOptimizedDocumentObjectProxyInterface().isOptimized()) {
                //At least one SPECIFIED main element was parsed so an optimized call need to be made

                //Optimize wrapped object
                theParserInformation.getOptimizedDocumentObjectProxyInterface().optimize();
            }

            //return the wrapped (proxy) document object
            return theParserInformation.getOptimizedDocumentObjectProxyInterface();
        } catch (UpgradeControlFileParserException theUCFPE) {
            // These declared types are rethrown as they are, so only other Throwables get wrapped
            // below.
            throw theUCFPE;
        } catch (UpgradeControlFileNotFoundException theUCFNFE) {
            throw theUCFNFE;
        } catch (ParserFactoryException thePFE) {
            throw thePFE;
        } catch (Throwable theThrowable) {
            Trace.error(this.getClass(), methodSignature,
                        "Throwable caught when searching for a document object" +
                        " for the specific upgrade package, " +
                        "\n\tProduct number: " + aProductNumber +
                        "\n\tProduct revision: " + aProductRevision + "." +
                        "\n\taMainElementHolder: " + aMainElementHolder +
			"\n\tanIsValidationNeeded: " + anIsValidationNeeded +
                        "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\ttheParserKeyInformation: " + theParserKeyInformation +
                        "\n\tmyParsers: " + myParsers +
                        "\n\tThrowable message: " + theThrowable, theThrowable);

            // Only the Throwable's toString text goes into the new exception. The stack trace
            // exists only in the trace log above.
            throw new ParserFactoryException("Class name: " + getClass().getName() +
                                         "Throwable caught when searching for a document " +
                                         "object for the specific upgrade package, " +
                                         "\n\tProduct number: " + aProductNumber +
                                         "\n\tProduct revision: " + aProductRevision + "." +
                                         "\n\tThrowable message: " + theThrowable);
        }
    }

    /**
     * This method is used to get an OptimizedDocumentObjectProxyInterface object representing the Upgrade Package
     * specified by product number and product revision as well as an absolute path to its control file.
     *
     * NOTE: The specified main elements in aMainElementHolder will be parsed.
     *
     * {@link OptimizeInterface#optimize() Optimization will already have been done when this method return.}
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding the wanted upgrade packages absolute path to its
     *                                      control file.
     * @param aProductNumber                    A string holding the wanted upgrade packages prod # (required
     *                                      to be correct).
     * @param aProductRevision              A string holding the wanted upgrade packages prod rev (required
     *                                      to be correct).
     * @param aMainElementHolder            A MainElementHolder object holding names of main elements that have
     *                                      to be parsed.
     * @param anIsValidationNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * @return The requested {@link OptimizedDocumentObjectProxyInterface OptimizedDocumentObjectProxy} object (without some main elements!).
     *
     * @throws UpgradeControlFileParserException Parsing OR validation of the control file failed.
     * @throws UpgradeControlFileNotFoundException The control file was not found.
     * @throws ParserFactoryException Error detected during the execution.
     *
     * @see se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage
     * @see se.elnolia.cello.upgradepackage.parser.MainElementHolder
     * @see se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface
     * @see se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface
     * @see se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface
     */
    public OptimizedDocumentObjectProxyInterface getOptimizedDocumentObjectProxyInterface(String anAbsolutePathToControlFile,
                                                                        String aProductNumber,
                                                                        String aProductRevision,
                                                                        MainElementHolder aMainElementHolder,
									boolean anIsValidationNeeded)
                                                                                                                   throws UpgradeControlFileParserException,
                                                                                                                          UpgradeControlFileNotFoundException,
                                                                                                                          ParserFactoryException {
        String methodSignature = "getOptimizedDocumentObjectProxyInterface" +
                                 "(String anAbsolutePathToControlFile, String aProductNumber, " +
                                 "String aProductRevision, MainElementHolder aMainElementHolder, " +
				 "boolean anIsValidationNeeded)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taProductNumber: " + aProductNumber +
                        "\n\taProductRevision: " + aProductRevision +
                        "\n\taMainElementHolder: " + aMainElementHolder +
			"\n\tanIsValidationNeeded: " + anIsValidationNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        try {
            // The first cast holds because the overload above always returns the proxy stored as
            // OptimizedDocumentObjectProxyInterface. If the object does not implement
            // OptimizeInterface, the ClassCastException lands in the Throwable handler below and
            // is wrapped in a ParserFactoryException.
            OptimizedDocumentObjectProxyInterface theOptimizeDocumentObjectProxyInterface =
                (OptimizedDocumentObjectProxyInterface)getDocumentObjectProxyInterface(anAbsolutePathToControlFile, aProductNumber, aProductRevision,
                                                                                       aMainElementHolder, anIsValidationNeeded);

            //Optimize wrapped object
            ((OptimizeInterface)theOptimizeDocumentObjectProxyInterface).optimize();

            //return the wrapped (proxy) document object
            return theOptimizeDocumentObjectProxyInterface;
        } catch (UpgradeControlFileParserException theUCFPE) {
            // These declared types are rethrown as they are, so only other Throwables get wrapped
            // below.
            throw theUCFPE;
        } catch (UpgradeControlFileNotFoundException theUCFNFE) {
            throw theUCFNFE;
        } catch (ParserFactoryException thePFE) {
            throw thePFE;
        } catch (Throwable theThrowable) {
            Trace.error(this.getClass(), methodSignature,
                        "Throwable caught when searching for a document object" +
                        " for the specific upgrade package, " +
                        "\n\tProduct number: " + aProductNumber +
                        "\n\tProduct revision: " + aProductRevision + "." +
                        "\n\tThrowable message: " + theThrowable, theThrowable);

            throw new ParserFactoryException("Class name: " + getClass().getName() +
                                             "Throwable caught when searching for a document " +
                                             "object for the specific upgrade package, " +
                                             "\n\tProduct number: " + aProductNumber +
                                             "\n\tProduct revision: " + aProductRevision + "." +
                                             "\n\tThrowable message: " + theThrowable);
        }
	
    }

    /**
     * This method will parse certain main elements from the specified Upgrade Package Control File.
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding an absolute path to an Upgrade Package Control File
     *                                      that shall BE (partly) parsed.
     * @param anIsValidationNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * NOTE!!! All main elements will be parsed!
     *
     * @see se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory#parseMainElements(String,MainElementHolder,boolean)
     *
     * @return ParserKeyInformation if NO errors occured.
     *
     * @throws UpgradeControlFileNotFoundException The Upgrade Package Control File could not be found at
     *                                             the specified absolute path.
     * @throws UpgradeControlFileParserException
     *          An exception was thrown when parsing the specified Upgrade Package Control File!
     */
    public ParserKeyInformation parseControlFile(String anAbsolutePathToControlFile,
						 boolean anIsValidationNeeded)
                                   throws UpgradeControlFileNotFoundException,
                                          UpgradeControlFileParserException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "parseControlFile" +
                        "(String anAbsolutePathToControlFile, boolean aValidationNeeded)",
                        "\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taValidationNeeded: " + anIsValidationNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        //Create a MainElementHolder object where all main elements are registered
        MainElementHolder theMainElementHolder = new MainElementHolder();
        //Add all main elements to MainElementHolder
        theMainElementHolder.add(MainElementName.BasedOn);
        // This list holds all 25 main elements and must stay identical to the list in the other
        // parseControlFile overload. A main element added to only one list is parsed by only one
        // of the two paths.
        theMainElementHolder.add(MainElementName.CPP_UP_Version);
        theMainElementHolder.add(MainElementName.ExplicitAddition);
        theMainElementHolder.add(MainElementName.DeltaAddition);
        theMainElementHolder.add(MainElementName.ExplicitReplacement);
        theMainElementHolder.add(MainElementName.ManagedElement);
        theMainElementHolder.add(MainElementName.InstallUp);
        theMainElementHolder.add(MainElementName.LoadModule);
        theMainElementHolder.add(MainElementName.PiuType);
        theMainElementHolder.add(MainElementName.SubrackProdType);
        theMainElementHolder.add(MainElementName.ProductData);
        theMainElementHolder.add(MainElementName.Repertoire);
        theMainElementHolder.add(MainElementName.UpgradeSequence);
        theMainElementHolder.add(MainElementName.UpgradeWindow);
        theMainElementHolder.add(MainElementName.UP_CompatibilityIndex);
        theMainElementHolder.add(MainElementName.UpdateSequence);
        theMainElementHolder.add(MainElementName.MandatoryPiuTypeList);
        theMainElementHolder.add(MainElementName.CommonPiuTypeList);
        theMainElementHolder.add(MainElementName.NodeTypeSpecificPiuTypeList);
        theMainElementHolder.add(MainElementName.UpgradeLogic);
        theMainElementHolder.add(MainElementName.InstallSequence);
        theMainElementHolder.add(MainElementName.VerifySequence);
        theMainElementHolder.add(MainElementName.VerifyUpgradeSequence);
        theMainElementHolder.add(MainElementName.VerifyUpdateSequence);
        theMainElementHolder.add(MainElementName.Transform);

        // The holder is created fresh on every call, so the ProductData and Transform additions
        // made by parseMainElements touch no caller's object.
        return parseMainElements(anAbsolutePathToControlFile,
                                 theMainElementHolder,
				 anIsValidationNeeded);

    }

    /**
     * This method will parse certain main elements from the specified Upgrade Package Control File.
     * {@link #parseControlFile(String,boolean) Internal use method??!!}
     *
     * @param aParserKeyInformation         Information about the upgrade package for which the document
     *                                      object shall be found and parsed main elements for.
     *                                      Consists of:
     *                                      - product number of the wanted upgrade package
     *                                      - product revision of the wanted upgrade package
     *                                      - that full parsing has been successfully for the specified upgrade
     *                                        package
     * @param anAbsolutePathToControlFile
     *                                      A string holding an absolute path to an Upgrade Package Control File
     *                                      that shall BE (partly) parsed.
     * @param anIsValidationNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * NOTE!!! All main elements will be parsed!
     *
     * @see se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory#parseMainElements(ParserKeyInformation,String,MainElementHolder,boolean)
     *
     * @return ParserKeyInformation if NO errors occured.
     *
     * @throws UpgradeControlFileNotFoundException The Upgrade Package Control File could not be found at
     *                                             the specified absolute path.
     * @throws UpgradeControlFileParserException
     *          An exception was thrown when parsing the specified Upgrade Package Control File!
     */
    public ParserKeyInformation parseControlFile(ParserKeyInformation aParserKeyInformation,
                                                 String anAbsolutePathToControlFile,
						 boolean anIsValidationNeeded)
                                   throws UpgradeControlFileNotFoundException,
                                          UpgradeControlFileParserException {
        // The product number and revision in aParserKeyInformation decide whether an existing
        // parser is reused. Any parsed flag already in it is overwritten by parseMainElements.
        String methodSignature = "parseControlFile" +
                                 "(ParserKeyInformation aParserKeyInformation, String anAbsolutePathToControlFile, " +
				 "boolean aValidationNeeded)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "aParserKeyInformation: " + aParserKeyInformation +
                        "\t\nanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\t\naValidationNeeded: " + anIsValidationNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        //Create a MainElementHolder object where all main elements are registered
        MainElementHolder theMainElementHolder = new MainElementHolder();
        //Add all main elements to MainElementHolder
        theMainElementHolder.add(MainElementName.BasedOn);
        // Keep this list identical to the one in parseControlFile(String, boolean); both name the
        // same 25 main elements.
        theMainElementHolder.add(MainElementName.CPP_UP_Version);
        theMainElementHolder.add(MainElementName.ExplicitAddition);
        theMainElementHolder.add(MainElementName.DeltaAddition);
        theMainElementHolder.add(MainElementName.ExplicitReplacement);
        theMainElementHolder.add(MainElementName.ManagedElement);
        theMainElementHolder.add(MainElementName.InstallUp);
        theMainElementHolder.add(MainElementName.LoadModule);
        theMainElementHolder.add(MainElementName.PiuType);
        theMainElementHolder.add(MainElementName.SubrackProdType);
        theMainElementHolder.add(MainElementName.ProductData);
        theMainElementHolder.add(MainElementName.Repertoire);
        theMainElementHolder.add(MainElementName.UpgradeSequence);
        theMainElementHolder.add(MainElementName.UpgradeWindow);
        theMainElementHolder.add(MainElementName.UP_CompatibilityIndex);
        theMainElementHolder.add(MainElementName.UpdateSequence);
        theMainElementHolder.add(MainElementName.MandatoryPiuTypeList);
        theMainElementHolder.add(MainElementName.CommonPiuTypeList);
        theMainElementHolder.add(MainElementName.NodeTypeSpecificPiuTypeList);
        theMainElementHolder.add(MainElementName.UpgradeLogic);
        theMainElementHolder.add(MainElementName.InstallSequence);
        theMainElementHolder.add(MainElementName.VerifySequence);
        theMainElementHolder.add(MainElementName.VerifyUpgradeSequence);
        theMainElementHolder.add(MainElementName.VerifyUpdateSequence);
        theMainElementHolder.add(MainElementName.Transform);

        // Because this goes through the overload that takes a key, an existing entry for that key
        // is reused. Only main elements not yet parsed for it are read.
        return parseMainElements(aParserKeyInformation,
                                 anAbsolutePathToControlFile,
                                 theMainElementHolder,
				 anIsValidationNeeded);

    }

    /**
     * This method will parse certain main elements from the specified Upgrade Package Control File.
     *
     * @param anAbsolutePathToControlFile
     *                                      A string holding an absolute path to an Upgrade Package Control File
     *                                      that shall BE (partly) parsed.
     * @param aNameOfMainElementsToBeParsed     A MainElementHolder object holding names of main elements that have
     *                                      to be parsed.
     * @param anIsValidationNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * @return ParserKeyInformation if NO errors occured.
     *
     * @throws UpgradeControlFileNotFoundException The Upgrade Package Control File could not be found at
     *                                             the specified absolute path.
     * @throws UpgradeControlFileParserException
     *          An exception was thrown when parsing the specified Upgrade Package Control File!
     */
    public ParserKeyInformation parseMainElements(String anAbsolutePathToControlFile,
                                                  MainElementHolder aNameOfMainElementsToBeParsed,
						  boolean anIsValidationNeeded)
                                   throws UpgradeControlFileNotFoundException,
                                          UpgradeControlFileParserException {
        // This overload never consults myParsers before parsing. Each call creates a new parser
        // and handlers, and stores them under the key found in the file.
        String methodSignature = "parseMainElements" +
                                 "(String anAbsolutePathToControlFile, " +
                                 "MainElementHolder aNameOfMainElementsToBeParsed, " +
				 "boolean aValidationNeeded)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "anAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                        "\n\taValidationNeeded: " + anIsValidationNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        File handleToControlFile = null;

        //Verify the absolute path and get the handle on the file
        handleToControlFile = new File(anAbsolutePathToControlFile);

        // The existence check runs before the try block, so UpgradeControlFileNotFoundException
        // reaches the caller unwrapped. A null path makes the File constructor throw
        // NullPointerException here, also outside the try.
        if (!handleToControlFile.exists()) {
            //The UCF was not found!
            Trace.error(this.getClass(), methodSignature,
                        "The upgrade control file at absolute path '" + anAbsolutePathToControlFile +
                        "' is not found." +
			"\n\taValidationNeeded: " + anIsValidationNeeded);

            throw new UpgradeControlFileNotFoundException("The upgrade control file at absolute path '" +
                                                          anAbsolutePathToControlFile +
                                                          "' is not found.");
        }

        // The caller's MainElementHolder is changed in place. ProductData is needed because its
        // number and revision form the registry key, and the checks below throw without it.
        try {
            //Make sure that the product data and transform main elements are parsed
            if (!aNameOfMainElementsToBeParsed.contains(MainElementName.ProductData)) {
                //Need to get product data (i.e. product number) from the UP
                //So add product data main element to parse list
                aNameOfMainElementsToBeParsed.add(MainElementName.ProductData);
            }

            // Transform is added on every new parse, whether or not the caller asked for it.
            if (!aNameOfMainElementsToBeParsed.contains(MainElementName.Transform)) {
                //The transform main element shall always be parsed
                aNameOfMainElementsToBeParsed.add(MainElementName.Transform);
            }

            //Initiate the different parser related organs and pass data to them
            Parser                     theParser                     = createParser();
            // The document handler receives the element list and the validation flag. The error
            // handler only receives the file.
            ControlFileDocumentHandler theControlFileDocumentHandler = new ControlFileDocumentHandler(handleToControlFile,
                                                                                                      aNameOfMainElementsToBeParsed,
                                                                                                      anIsValidationNeeded);
            ControlFileErrorHandler    theControlFileErrorHandler    = new ControlFileErrorHandler(handleToControlFile);

            //Register the necessary supportive mechanisms to the parser
            theParser.setDocumentHandler(theControlFileDocumentHandler);
            // Both handlers must be registered before startParsing. Otherwise the parser would
            // report to no handler and nothing would be collected.
            theParser.setErrorHandler(theControlFileErrorHandler);

            //Start the parsing
            startParsing(theParser, handleToControlFile);

            //At this point parsing has been finished if no error happened!
            //Retrieve main upgrade package object to get hold of parsed data including product number and revision
            DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = theControlFileDocumentHandler.getDocumentObjectForUpgradePackage();

            // These three checks run in order: document object, then product data, then number and
            // revision. Each throws UpgradeControlFileParserException. When any of them fails,
            // nothing is stored in myParsers.
            if (theDocumentObjectUpgradePackage == null) {
                //Something not ok!
                Trace.error(this.getClass(), methodSignature,
                            "No document object did exist for UpgradePackage. Can't store the parser " +
                            "data in attribute myParsers.\n\tThe upgrade control file is " +
                            anAbsolutePathToControlFile);

                throw new UpgradeControlFileParserException("No document object did exist for " +
                                                            "UpgradePackage. Can't store the parser " +
                                                            "data in attribute myParsers.\n\tThe upgrade " +
                                                            "control file is " +
                                                            anAbsolutePathToControlFile);

            }

            //Get the PRoduct Data of the UP
            ProductData theProductData = theDocumentObjectUpgradePackage.getProductData();

            //Make sure that any product data was found
            if (theProductData == null) {
                //Something not ok!
                Trace.error(this.getClass(), methodSignature,
                            "No Product Data was stored for the upgrade package document object. " +
                            "Can't store the parser data in attribute myParsers.\n\t" +
                            "The upgrade control file is " +
                            anAbsolutePathToControlFile);

                throw new UpgradeControlFileParserException("No Product Data was stored for the upgrade " +
                                                            "package document object. " +
                                                            "Can't store the parser data in attribute " +
                                                            "myParsers.\n\t" +
                                                            "The upgrade control file is " +
                                                            anAbsolutePathToControlFile);
            }

            //Get the product number and product revision information
            String theProductNumber = theProductData.getNumber();
            String theProductRevision = theProductData.getRevision();

            // Only null is rejected here. An empty number or revision passes and yields a key such
            // as "_R2".
            if ((theProductNumber == null) ||
                (theProductRevision == null)) {
                //Something not ok!
                Trace.error(this.getClass(), methodSignature,
                            "Either the product number or product revision of parsed UP was not " +
                            "specified. Can't store the parser data in attribute myParsers.\n\t" +
                            "theProductNumber: " + theProductNumber +
                            "\n\ttheProductRevision: " + theProductRevision +
                            "\n\tThe upgrade control file is " +
                            anAbsolutePathToControlFile);
                throw new UpgradeControlFileParserException("Either the product number or product " +
                                                            "revision of parsed UP was not " +
                                                            "specified. Can't store the parser data in " +
                                                            "attribute myParsers.\n\t" +
                                                            "theProductNumber: " + theProductNumber +
                                                            "\n\ttheProductRevision: " +
                                                            theProductRevision +
                                                            "\n\tThe upgrade control file is " +
                                                            anAbsolutePathToControlFile);
            }

            // The field is initialised at its declaration. This recreates the table with an
            // initial capacity of one only if it has become null.
            if (myParsers == null) {
                //No hashtable for holding parsers has been created. Create one.
                myParsers = new Hashtable(1);
            }

            //Stores all parser specific info in an encapsulated object and store this object into the searchable hashtable
            //using the product number and product revision specific key
            myParsers.put(theProductNumber+"_"+theProductRevision,
                          new ParserInformation(theParser,
                                                theControlFileDocumentHandler,
                                                theControlFileErrorHandler,
                                                handleToControlFile,
                                                aNameOfMainElementsToBeParsed));
            //return the key to the parser
            return new ParserKeyInformation(theProductNumber, theProductRevision, true);
        } catch (UpgradeControlFileParserException e) {
            // The checks above throw this type inside the try. It is rethrown unchanged so it is
            // not wrapped a second time by the Throwable handler.
            if (Trace.valid(this.getClass(), 20)) {
                Trace.debug(this.getClass(), 20, methodSignature,
                            "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                            "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                            "\n\taValidationNeeded: " + anIsValidationNeeded +
                            "\n\tUpgradeControlFileParserException info: " + e);
            }
            throw e;
        } catch (Throwable e) {
            // Any other Throwable, Errors included, becomes an UpgradeControlFileParserException
            // carrying only the message. The stack trace goes only to the trace log above.
            Trace.error(this.getClass(), methodSignature,
                        "Throwable caught when parsing requested main elements of the upgrade control file. " +
                        "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                        "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taValidationNeeded: " + anIsValidationNeeded, e);
            throw new UpgradeControlFileParserException("Throwable caught when parsing requested " +
                                                        "main elements of the upgrade control file. " +
                                                        "\n\taNameOfMainElementsToBeParsed: " +
                                                        aNameOfMainElementsToBeParsed +
                                                        "\n\tanAbsolutePathToControlFile: " +
                                                        anAbsolutePathToControlFile +
                                                        "\n\taValidationNeeded: " + anIsValidationNeeded +
                                                        "\n\tThrowable message: " + e.getMessage());
        }
    }

    /**
     * This method will parse certain main elements from the specified Upgrade Package Control File.
     *
     * @param aParserKeyInformation         Information about the upgrade package for which the document
     *                                      object shall be found and parsed main elements for.
     *                                      Consists of:
     *                                      - product number of the wanted upgrade package
     *                                      - product revision of the wanted upgrade package
     *                                      - that full parsing has been successfully for the specified upgrade
     *                                        package
     * @param anAbsolutePathToControlFile
     *                                      A string holding an absolute path to an Upgrade Package Control File
     *                                      that shall BE (partly) parsed.
     * @param aNameOfMainElementsToBeParsed     A MainElementHolder object holding names of main elements that have
     *                                      to be parsed.
     * @param anValidationIsNeeded          A boolean stating (true) or not (false) if validation against DTD while
     *                                      parsing shall be done.
     *
     * @return ParserKeyInformation          Holds a reference to the previous parsed upgrade package that is the
     *                                       same ( OR in CASE of no UP at all the new UP).
     * @throws UpgradeControlFileNotFoundException The Upgrade Package Control File could not be found at
     *                                             the specified absolute path.
     * @throws UpgradeControlFileParserException
     *          An exception was thrown when parsing the specified Upgrade Package Control File!
     */
    public ParserKeyInformation parseMainElements(ParserKeyInformation aParserKeyInformation,
                                                  String anAbsolutePathToControlFile,
                                                  MainElementHolder aNameOfMainElementsToBeParsed,
						  boolean anValidationIsNeeded)
                                   throws UpgradeControlFileNotFoundException,
                                          UpgradeControlFileParserException {
        String methodSignature = "parseMainElements" +
                                 "(ParserKeyInformation aParserKeyInformation, String anAbsolutePathToControlFile, " +
                                 "MainElementHolder aNameOfMainElementsToBeParsed, " +
				 "boolean aValidationNeeded)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "aParserKeyInformation: " + aParserKeyInformation +
                        "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                        "\n\taValidationNeeded: " + anValidationIsNeeded +
                        "\n\tmyParsers: " + myParsers);
        }

        File handleToControlFile = null;

        //Verify the absolute path and get the handle on the file
        handleToControlFile = new File(anAbsolutePathToControlFile);

        // The file must exist even when every requested element was parsed before and no parsing
        // will happen. The check runs before the try, so the not-found exception is not wrapped.
        if (!handleToControlFile.exists()) {
            //The UCF was not found!
            Trace.error(this.getClass(), methodSignature,
                        "The upgrade control file at absolute path '" + anAbsolutePathToControlFile +
                        "' is not found." +
			"\n\taValidationNeeded: " + anValidationIsNeeded);

            throw new UpgradeControlFileNotFoundException("The upgrade control file at absolute path '" +
                                                          anAbsolutePathToControlFile +
                                                          "' is not found.");
        }

        try {
            //Search for a previous parser based on previous parsed main elements
            String theKeyToParserInformation = aParserKeyInformation.getKey();
            // The lookup uses getKey() of the caller's key, built from the product number and
            // revision the caller supplied. An entry is found only if an earlier parse stored it
            // under that same key.
            ParserInformation theParserInformation = (ParserInformation)myParsers.get(theKeyToParserInformation);

            //Is there an parser previously created and initialized for specific Upgrade Package?
            //(at least 1 main element parsed previously)
            if (theParserInformation != null) {
                //Yes, there is already a parser prepared!

                //Make sure that no already parsed main element is parsed.
                //Only new main elements that has not been parsed before shall be added to parsed elements list
                MainElementHolder theNameOfMainElementsToBeParsed =
                    theParserInformation.filterNewMainElementsToBeParsed(aNameOfMainElementsToBeParsed);

                //Have we ended up with any new (not parsed before) main elements?
                if (theNameOfMainElementsToBeParsed.size() == 0) {
                    //NO we have NOT!
                    if (Trace.valid(this.getClass(), 40)) {
                        // Every requested element is already recorded for this entry, so the file
                        // is not opened at all.
                        Trace.debug(this.getClass(), 40, methodSignature,
                                    "No main elements need to be parsed in the Upgrade Control File " +
                                    "'" + anAbsolutePathToControlFile + "'" +
                                            "\n\ti.e. the requested main elements already have been parsed.");
                    }

                    //Indicate that no parsing was necessary for requested main elements
                    aParserKeyInformation.setParsed(false);

                    //Return supplied key (information)
                    return aParserKeyInformation;
                } else {
                    //Yes we have!
                    if (Trace.valid(this.getClass(), 40)) {
                        Trace.debug(this.getClass(), 40, methodSignature,
                                    "The following main elements in Upgrade Control File " +
                                    "'" + anAbsolutePathToControlFile + "'" +
                                    " will be parsed:" +
                                    "\n\ttheNameOfMainElementsToBeParsed: " + theNameOfMainElementsToBeParsed);
                    }
                }

                //Update the information base of document hadler with main elements to parse status
                theParserInformation.getControlFileDocumentHandler().setMainElements(theNameOfMainElementsToBeParsed);

                //Make a parse on the actual Upgrade Control File
                //NO, NO! Only NEEEEW Parts will be parsed!
                startParsing(theParserInformation.getParser(), new File(anAbsolutePathToControlFile));

                //Update the key status so caller can be aware of that (new) parsing has been done.
                aParserKeyInformation.setParsed(true);

                //Register the newly parsed main elements
                theParserInformation.addNewParsedMainElements(theNameOfMainElementsToBeParsed);

                //The seach based on product number and product revision was made in the beginning of this method
                //Make sue that the same numbers and revisions shall be returned
                return aParserKeyInformation;
            }

            //No previous parser exist for specified product and revision

            if (Trace.valid(this.getClass(), 40)) {
                // No entry exists for the caller's key, so a new parser is built. The entry is
                // stored under the key read from the file.
                Trace.debug(this.getClass(), 40, methodSignature,
                            "No parser exist for productnumber: " + aParserKeyInformation.getProductNumber() +
                            " and revision: " + aParserKeyInformation.getProductRevision() + ", creating one." +
                            "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed);
            }

            //Make sure that the product data and transform main elements are parsed
            if (!aNameOfMainElementsToBeParsed.contains(MainElementName.ProductData)) {
                //Need to get product data (i.e. product number) from the UP
                //So add product data main element to parse list
                aNameOfMainElementsToBeParsed.add(MainElementName.ProductData);
            }

            // Transform is added on every new parse, whether or not the caller asked for it.
            if (!aNameOfMainElementsToBeParsed.contains(MainElementName.Transform)) {
                //The transform main element shall always be parsed
                aNameOfMainElementsToBeParsed.add(MainElementName.Transform);
            }

            //Initiate the different parser related organs and pass data to them
            Parser                     theParser                     = createParser();
            // The document handler receives the element list and the validation flag. The error
            // handler only receives the file.
            ControlFileDocumentHandler theControlFileDocumentHandler = new ControlFileDocumentHandler(handleToControlFile,
                                                                                               aNameOfMainElementsToBeParsed,
                                                                                               anValidationIsNeeded);
            ControlFileErrorHandler    theControlFileErrorHandler    = new ControlFileErrorHandler(handleToControlFile);

            //Register the necessary supportive mechanisms to the parser
            theParser.setDocumentHandler(theControlFileDocumentHandler);
            // Both handlers must be registered before startParsing. Otherwise the parser would
            // report to no handler and nothing would be collected.
            theParser.setErrorHandler(theControlFileErrorHandler);

            //Start the parsing
            startParsing(theParser, handleToControlFile);

            //At this point parsing has been finished if no error happened!
            //Retrieve product data to get hold of product number and revision
            DocumentObjectUpgradePackage theDocumentObjectUpgradePackage =
                theControlFileDocumentHandler.getDocumentObjectForUpgradePackage();

            // These three checks run in order: document object, then product data, then number and
            // revision. Each throws UpgradeControlFileParserException. When any of them fails,
            // nothing is stored in myParsers.
            if (theDocumentObjectUpgradePackage == null) {
                //Something not ok!
                Trace.warning(this.getClass(), methodSignature,
                              "No document object did exist for UpgradePackage. Can't store the parser " +
                              "data in attribute myParsers.\n\tThe upgrade control file is " +
                              anAbsolutePathToControlFile);
                throw new UpgradeControlFileParserException("No document object did exist for " +
                                                            "UpgradePackage. Can't store the parser " +
                                                            "data in attribute myParsers.\n\tThe upgrade " +
                                                            "control file is " +
                                                            anAbsolutePathToControlFile);

            }

            //Get the PRoduct Data of the UP
            ProductData theProductData = theDocumentObjectUpgradePackage.getProductData();

            //Make sure that any product data was found
            if (theProductData == null) {
                //Something not ok!
                Trace.warning(this.getClass(), methodSignature,
                              "No Product Data was stored for the upgrade package document object. " +
                              "Can't store the parser data in attribute myParsers.\n\t" +
                              "The upgrade control file is " +
                              anAbsolutePathToControlFile);
                throw new UpgradeControlFileParserException("No Product Data was stored for the upgrade " +
                                                            "package document object. " +
                                                            "Can't store the parser data in attribute " +
                                                            "myParsers.\n\t" +
                                                            "The upgrade control file is " +
                                                            anAbsolutePathToControlFile);
            }

            //Get the product number and product revision information
            String theProductNumber = theProductData.getNumber();
            String theProductRevision = theProductData.getRevision();

            // Only null is rejected here. An empty number or revision passes and yields a key such
            // as "_R2".
            if ((theProductNumber == null) ||
                (theProductRevision == null)) {
                //Something not ok!
                Trace.warning(this.getClass(), methodSignature,
                              "Either the product number or product revision of parsed UP was not " +
                              "specified. Can't store the parser data in attribute myParsers.\n\t" +
                              "theProductNumber: " + theProductNumber +
                              "\n\ttheProductRevision: " + theProductRevision +
                              "\n\tThe upgrade control file is " +
                              anAbsolutePathToControlFile);
                throw new UpgradeControlFileParserException("Either the product number or product " +
                                                            "revision of parsed UP was not " +
                                                            "specified. Can't store the parser data in " +
                                                            "attribute myParsers.\n\t" +
                                                            "theProductNumber: " + theProductNumber +
                                                            "\n\ttheProductRevision: " +
                                                            theProductRevision +
                                                            "\n\tThe upgrade control file is " +
                                                            anAbsolutePathToControlFile);
            }

            // The field is initialised at its declaration. This recreates the table with an
            // initial capacity of one only if it has become null.
            if (myParsers == null) {
                //No hashtable for holding parsers has been created. Create one.
                myParsers = new Hashtable(1);
            }

            //Stores all parser specific info in an encapsulated object and store this object into the searchable hashtable
            //using the product number and product revision specific key
            myParsers.put(theProductNumber+"_"+theProductRevision,
                          new ParserInformation(theParser,
                                                theControlFileDocumentHandler,
                                                theControlFileErrorHandler,
                                                handleToControlFile,
                                                aNameOfMainElementsToBeParsed));
            //return the key to the parser
            return new ParserKeyInformation(theProductNumber, theProductRevision, true);
        } catch (UpgradeControlFileParserException e) {
            // Failures from the checks and from startParsing pass through here unchanged, logged
            // at log1 level rather than as errors.
            Trace.log1(this.getClass(), methodSignature,
                       "Exception caught (UpgradeControlFileParserException) when parsing requested main elements " +
                       "of the upgrade control file. " +
                       "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                       "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                       "\n\taValidationNeeded: " + anValidationIsNeeded +
                       e.toString());
            throw e;
        } catch (Exception e) {
            // This overload catches Exception, not Throwable. An Error thrown while parsing
            // reaches the caller unwrapped, unlike in the overload without a key.
            Trace.error(this.getClass(), methodSignature,
                        "Exception caught when parsing requested main elements of the upgrade control file. " +
                        "\n\taNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed +
                        "\n\tanAbsolutePathToControlFile: " + anAbsolutePathToControlFile +
                        "\n\taValidationNeeded: " + anValidationIsNeeded, e);
            throw new UpgradeControlFileParserException("Exception caught when parsing requested " +
                                                        "main elements of the upgrade control file. " +
                                                        "\n\taNameOfMainElementsToBeParsed: " +
                                                        aNameOfMainElementsToBeParsed +
                                                        "\n\tanAbsolutePathToControlFile: " +
                                                        anAbsolutePathToControlFile +
                                                        "\n\taValidationNeeded: " + anValidationIsNeeded +
                                                        "\n\tException message: " + e.getMessage());
        }
    }

    /**
     * This method will remove parser relating to specific parsed upgrade package.
     * This method should be called if the specified upgrade package (to be removed) has been
     * verified/installed/activated successfully or unsuccessfully!
     * The parsed data for the specific upgrade package will be cleaned up.
     *
     * @param aProductNumber    The wanted upgrade packages product number.
     * @param aRevision         The wanted upgrade packages revision.
     */
    public void removeDocumentObjectForUpgradePackage(String aProductNumber,
                                                      String aRevision) {
        // Null arguments and keys not in the table are ignored without any message. Only a
        // matching entry is cleaned up.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "removeDocumentObjectForUpgradePackage" +
                        "(String aProductNumber, String aRevision)",
                        "aProductNumber: " + aProductNumber +
                        "\n\taRevision: " + aRevision);
        }

        //Do the cleanup only if not-null values is given
        if (aProductNumber != null && aRevision != null) {
            //Remove the wanted parser from hashtable based on the specified key
            ParserInformation theParserInformation =
                (ParserInformation)myParsers.remove(aProductNumber+"_"+aRevision);

            //Did the hashtable contain a parser satisfying the key?
            if (theParserInformation != null) {
                //YES, it did!

                //Cleanup the associated document handler and error handler
                if (theParserInformation.getControlFileDocumentHandler() != null) {
                    // The handlers are cleaned up while the entry still refers to them, before the
                    // references are cleared below.
                    theParserInformation.getControlFileDocumentHandler().cleanup();
                }
                if (theParserInformation.getControlFileErrorHandler() != null) {
                    theParserInformation.getControlFileErrorHandler().cleanup();
                }

                //set object references in parser information object to null to give GC more help
                theParserInformation.setParser(null);
                // After this, the removed ParserInformation holds no parser, handlers or file. Any
                // reference to it kept elsewhere sees nulls.
                theParserInformation.setControlFileDocumentHandler(null);
                theParserInformation.setControlFileErrorHandler(null);
                theParserInformation.setHandleToUCF(null);

                if (myParsers.isEmpty()) {
                }
            }
        }
    }

    /**
     * This method verifies that no pointers to any previous parsed upgrade packages remains
     * in the upgrade packages parser level.
     * Checking that the parser module will not leave any memory leakages due to missing
     * removal or other errors.
     * NOTE: If there is ONE or more Upgrade Packages parsered the update operation has
     * probably failed to remove the parsered data after finished operation. This will lead
     * to a memory leakage and should ALWAYS be monitored when this method is finished.
     */
    public void verifyThatNoDocumentObjectForUpgradePackageExists(String anInvokingClass,
                                                                  String anInvokingMethod) {
        // This only writes a warning that lists the keys. Entries are never removed here, so they
        // stay until removeDocumentObjectForUpgradePackage is called for each.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        "verifyThatNoDocumentObjectForUpgradePackageExists" +
                        "(String anInvokingClass, String anInvokingMethod)",
                        "anInvokingClass: " + anInvokingClass +
                        "anInvokingMethod: " + anInvokingMethod);
        }

        //Are there any entries in the parsers registry hashtable?
        if (!(myParsers.isEmpty())) {
            //YES, there is! This is perhaps an indication of a memory leakage!

            //Get the key objects which the hashtable is uniqely organized after
            Set theKeys = myParsers.keySet();

            // The keys print in the form number_revision, for example "P1_R2".
            Trace.warning(this.getClass(), "verifyThatNoDocumentObjectForUpgradePackageExists" +
                                           "(String anInvokingClass, String anInvokingMethod)",
                          "Unexpected reference(s) to UpgradePackage(s) exists.\n\t" +
                          "Unexpected reference(s):\n\t" +
                          theKeys +
                          "\n\tanInvokingClass: " + anInvokingClass +
                          "\n\tanInvokingMethod: " + anInvokingMethod);
        }
    }

    /**
     * This method will create a new parser.
     *
     * @return Parser       The new prepared parser.
     *
     * @throws UpgradeControlFileParserException An exception was thrown when preparing the parser!
     */
    private Parser createParser() throws UpgradeControlFileParserException {
        // Every call returns a new parser instance, so each registry entry owns its own parser and
        // reuses it for later partial parses.
        String methodSignature = "createParser()";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                        methodSignature);
        }

        // ParserFactory.makeParser loads ParserClass by name, instantiates it with its no-argument
        // constructor and casts it to Parser. The catches below map each of these failure steps.
        try {
            //Create a parser instance from the parser factory
            return ParserFactory.makeParser(ParserClass);
        } catch (ClassNotFoundException aClassNotFoundException) {
            // The catches go from specific to general. Each one traces the original exception and
            // throws an UpgradeControlFileParserException carrying only its message.
            Trace.error(this.getClass(), methodSignature,
                        "Thrown when trying to load in a class through its string name,\n" +
                        "but no definition for the class with the specified name could be found.\n" +
                        "Probably occured when requesting the ParserFactory to instantiate a new " +
                        "parser.\n\tParserClass: " + ParserClass +
                        "\n\taClassNotFoundException: " + aClassNotFoundException.getMessage(), aClassNotFoundException);
            throw new UpgradeControlFileParserException("Thrown when trying to load in a class " +
                                                        "through its string name,\n" +
                                                        "but no definition for the class with the " +
                                                        "specified name could be found.\n" +
                                                        "Probably occured when requesting the " +
                                                        "ParserFactory to instantiate a new parser.\n" +
                                                        "\tParserClass: " + ParserClass +
                                                        "\n\taClassNotFoundException: " +
                                                        aClassNotFoundException.getMessage());
        } catch (IllegalAccessException anIllegalAccessException) {
            Trace.error(this.getClass(), methodSignature,
                        "Thrown when trying to load in a class, but the currently executing method does\n" +
                        "not have access to the definition of the specified class, beacuse the class is " +
                        "not public\nor in an other package.\nRaised when requesting the ParserFactory " +
                        "to instantiate a new parser.\n\tParserClass: " + ParserClass +
                        "\n\tanIllegalAccessException: " + anIllegalAccessException.getMessage(), anIllegalAccessException);
            throw new UpgradeControlFileParserException("Thrown when trying to load in a class, but " +
                                                        "the currently executing method does\n" +
                                                        "not have access to the definition of the " +
                                                        "specified class, beacuse the class is not public\n" +
                                                        "or in an other package.\nRaised when " +
                                                        "requesting the ParserFactory to instantiate a new " +
                                                        "parser.\n\tParserClass: " + ParserClass +
                                                        "\n\tanIllegalAccessException: " + anIllegalAccessException.getMessage());
        } catch (InstantiationException anInstantiationException) {
            Trace.error(this.getClass(), methodSignature,
                        "Thrown when trying to create an instance of a class using the newInstance\n" +
                        "method in class Class, but the specified class object cannot be instantiated " +
                        "beacuse\nit is an interface or is an abstract class.\nRaised when requesting " +
                        "the ParserFactory to instantiate a new parser.\n\tParserClass: " + ParserClass +
                        "\n\tanInstantiationException: " + anInstantiationException.getMessage(), anInstantiationException);
            throw new UpgradeControlFileParserException("Thrown when trying to create an instance of " +
                                                        "a class using the newInstance\n" +
                                                        "method in class Class, but the specified class " +
                                                        "object cannot be instantiated beacuse\n" +
                                                        "it is an interface or is an abstract class.\n" +
                                                        "Raised when requesting the ParserFactory to " +
                                                        "instantiate a new parser.\n\tParserClass: " + ParserClass +
                                                        "\n\tanInstantiationException: " +
                                                        anInstantiationException.getMessage());
        } catch (ClassCastException aClassCastException) {
            // This is thrown when the named class exists and can be instantiated but does not
            // implement org.xml.sax.Parser.
            Trace.error(this.getClass(), methodSignature,
                        "An attempt has been made to cast an object to a subclass of which it " +
                        "is not an instance.\nRaised when requesting the ParserFactory to instantiate a " +
                        "new parser.\n\tParserClass: " + ParserClass +
                        "\n\taClassCastException: " + aClassCastException.getMessage(), aClassCastException);
            throw new UpgradeControlFileParserException("An attempt has been made to cast an object to " +
                                                        "a subclass of which it is not an instance.\n" +
                                                        "Raised when requesting the ParserFactory to " +
                                                        "instantiate a new parser." +
                                                        "\n\tParserClass: " + ParserClass +
                                                        "\n\taClassCastException: " +
                                                        aClassCastException.getMessage());
        } catch (Exception anException) {
            // This covers the remaining failures, for example a NullPointerException if
            // ParserClass were null.
            Trace.error(this.getClass(), methodSignature,
                        "An error detected when trying to create a new parser." +
                        "\n\tParserClass: " + ParserClass +
                        "\n\tanException: " + anException.getMessage(), anException);
            throw new UpgradeControlFileParserException("An error detected when trying to create " +
                                                        "a new parser.\n" +
                                                        "Raised when requesting the ParserFactory to " +
                                                        "instantiate a new parser." +
                                                        "\n\tParserClass: " + ParserClass +
                                                        "\n\tanException: " + anException.getMessage());
        }
    }

    /**
     * This method will start the parsing of the specified Upgrade Package control file using
     * the specified parser.
     *
     * @param aParser               The parser instance to use for parsing.
     * @param aHandleToControlFile  A handle to the control file for which parsing shall be performed.
     *
     *
     * @throws UpgradeControlFileParserException An exception was thrown when parsing the control file!
     */
    private void startParsing(Parser aParser, File aHandleToControlFile) throws UpgradeControlFileParserException {
        //Make sure that the file exists
        String methodSignature = "startParsing(Parser aParser, File aHandleToControlFile)";

        // This is used both for first parses with a new parser and for re-parses with a stored
        // parser. The document handler registered on the parser decides what is collected.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodSignature,
                        "aHandleToControlFile (absolute path): " + SuLib.toString(aHandleToControlFile));
        }

        // The file is checked again here because it may have been removed after the callers' own
        // check. A null handle also ends in the exception below.
        if (aHandleToControlFile != null && aHandleToControlFile.exists()) {
            //yep, UCF do exist on given absolute path! So we are keep on parsing!
            FileReader controlFileReader = null;
            // The reader is declared outside the try so the finally block can close it on every
            // path. The parser receives a character stream, so decoding uses FileReader's default
            // charset, not any encoding declared in the XML prolog.
            try {
                //open file reader on given control file
                controlFileReader = new FileReader(aHandleToControlFile);

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, methodSignature,
                                "A File handle has been OPENED for the UCF.");
                }

                //Start parsing
                aParser.parse(new InputSource(controlFileReader));

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, methodSignature,
                                "The requested main elements in UCF has been parsed.");
                }
            } catch (ValidateException theValidateException) {
                // A ValidateException is traced only at debug level 22 and turned into an
                // UpgradeControlFileParserException. It is caught first so it gets this quieter
                // handling before the broader catches.
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, methodSignature,
                                "ValidateException info: " + theValidateException);
                }

                throw new UpgradeControlFileParserException("An error detected during parsing of the Upgrade " +
                                                            "Package Control File.\n\taHandleToControlFile: " +
                                                            aHandleToControlFile.getAbsolutePath() +
                                                            "\n\tanException info: " +
                                                            theValidateException);
            } catch (IOException theIOException) {
                Trace.error(this.getClass(), methodSignature,
                            "An error (IOException) detected during parsing of the Upgrade Package " +
                            "Control File.\n\taHandleToControlFile: " + aHandleToControlFile.getAbsolutePath() +
                            "\n\tanIOException message: " + theIOException.getMessage(), theIOException);
                throw new UpgradeControlFileParserException("An error detected during parsing of the Upgrade " +
                                                            "Package Control File.\n\taHandleToControlFile: " +
                                                            aHandleToControlFile.getAbsolutePath() +
                                                            "\n\tanIOException message: " + theIOException.getMessage());
            } catch (Throwable theThrowable) {
                // Throwable includes SAXException from the parser and any runtime exception raised
                // by the handlers. All of them leave as UpgradeControlFileParserException.
                Trace.error(this.getClass(), methodSignature,
                            "An error (Throwable) detected during parsing of the Upgrade Package " +
                            "Control File.\n\taHandleToControlFile: " + aHandleToControlFile.getAbsolutePath() +
                            "\n\taThrowable message: " + theThrowable.getMessage(), theThrowable);
                throw new UpgradeControlFileParserException("An error detected during parsing of the Upgrade Package " +
                                                            "Control File.\n\taHandleToControlFile: " +
                                                            aHandleToControlFile.getAbsolutePath() +
                                                            "\n\tanException message: " + theThrowable.getMessage());
            } finally {
                //Make sure that any connected file handles to UCF realy IS closed when we get here!
                if (controlFileReader != null) {
                    //Close handle to UCF e.g. FileReader
                    try {
                        // The finally block runs on success and on every failure above, so the
                        // reader is closed in all cases.
                        controlFileReader.close();

                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, methodSignature,
                                        "A File handle has been CLOSED to the UCF.");
                        }
                    } catch (IOException theIOExc1) {
                        // A failure to close is only logged. It never replaces the exception or
                        // the normal return of the parse.
                        Trace.error(this.getClass(), methodSignature,
                                    "An error occured when trying to close the handle to the UCF. This might " +
                                    "result in new errors due to this error.\n\taHandleToControlFile: " +
                                    aHandleToControlFile.getAbsolutePath() +
                                    "\n\tanException message: " + theIOExc1.getMessage(), theIOExc1);
                    }
                }
            }
        } else {
            // A missing file at this stage is reported as a parser exception, not as
            // UpgradeControlFileNotFoundException.
            Trace.error(this.getClass(), methodSignature,
                        "The UCF do not exist on given absolute path." +
                        "\n\taHandleToControlFile (absolute path): " + SuLib.toString(aHandleToControlFile));
            throw new UpgradeControlFileParserException("The UCF do not exist on given absolute path." +
                                                        "\n\taHandleToControlFile (absolute path): " +
                                                        SuLib.toString(aHandleToControlFile));
        }
    }
}
