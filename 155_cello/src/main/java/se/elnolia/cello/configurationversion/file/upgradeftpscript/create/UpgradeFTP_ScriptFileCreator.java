/*
 * Generates one text script of FTP commands for an upgrade package and one for each package it
 * depends on, and returns the paths of the scripts it wrote. createFiles looks up the MO for each
 * product number and revision and hands it to createUP_PutFTP_Script. That method parses the
 * original UCF for its LoadModule and InstallUp elements, opens one output file and writes, in
 * order: start commands, mkdir and put lines for the UCF files, mkdir and put lines for every
 * non-directory load-module install entry, and a closing command. Two fields carry state between
 * these calls: myParserKeyInformation, the key of the document this instance last parsed in the
 * parser factory, and myCreatedDirs, the destination directories already given a mkdir in the
 * current script. Because neither field is guarded, concurrent calls on one instance would mix
 * that state.
 */
package se.elnolia.cello.configurationversion.file.upgradeftpscript.create;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.configurationversion.file.base.FTP_Commands;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxy;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

public class UpgradeFTP_ScriptFileCreator
{
  /**
   * Key of the document the parser factory currently holds for this instance. When it is non-null,
   * a parsed document still has to be removed from the factory. parseUCF removes it before each
   * new parse, and the finally block of createFiles removes the last one.
   */
  private ParserKeyInformation myParserKeyInformation = null;
  /**
   * Supplies the command words (binary, mkdir, put, space, bye) that are joined into every script
   * line. The values themselves are defined in FTP_Commands.
   */
  private FTP_Commands myFTP_Commands = new FTP_Commands();
  /**
   * Used only as a set: the keys are destination directory paths already written with mkdir in the
   * current script, and the values are never read. createFiles clears it before each package.
   * Without that clear, a later script would leave out mkdir lines for directories that only an
   * earlier script created.
   */
  private HashMap myCreatedDirs = new HashMap();
//------------------------------------------------------------------------------
public UpgradeFTP_ScriptFileCreator()
  {
    // Only traces construction. All fields get their values from their initialisers.
    if (Trace.valid(getClass(), 20))
    {
		Trace.debug(getClass(), 20, "UpgradeFTP_ScriptFileCreator()");
	}
  } // end constructor UpgradeFTP_ScriptFileCreator()
  /**
   * Provides the script name prefix and suffix and the path parts used in the commands: backup
   * mode, parent directory, replicated LM roots, OSA disk, tftp and lm_installed. It is declared
   * after the constructor but, like every field initialiser, it is assigned before the constructor
   * body runs.
   */
  private UpgradeFTP_ScriptFileProperties myProperties = new UpgradeFTP_ScriptFileProperties();

//------------------------------------------------------------------------------
public UpgradeFTP_ScriptDataContainer createFiles(String aFilePath,
    DependencyChainContainer anUpgradePackages)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    // Debug tracing at level 20 recurs in every method, and its string is built only when
    // Trace.valid accepts that level.
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)",
                  new StringBuffer().append("aFilePath: ").append(aFilePath)
                  .append("\n\taDependencyChainContainer: ").append(anUpgradePackages).toString());
    // Declared outside the try so the finally block can name the last script path in its error
    // trace.
    String theFTP_PutScriptFilePathAndName = null;
    PrintStream thePrintStream = null;
    try
    {
      // Collects one path per script written: the main package first, then the dependencies in
      // their iteration order.
      UpgradeFTP_ScriptDataContainer dc = new UpgradeFTP_ScriptDataContainer();
      // The MO handler is looked up once and reused for the main package and for every dependency.
      UpgradePackageMO_HandlerInterface up = ServiceFinder.
          getUpgradePackageMO_HandlerInterface();
      UpgradePackageMoExtended theUpgradePackageMo = null;
      // The main package is handled before any dependency, so its script path is always the first
      // entry in dc.
      theUpgradePackageMo = up.getUpgradePackageMo(
          anUpgradePackages.getProductDataContainer().getNumber(),
          anUpgradePackages.getProductDataContainer().getRevision());
      // The original UCF path is the one parsed for load modules. The current UCF path is read
      // separately in writeUpgradePackageFilesToFTP_PutScript.
      String theUcfPath = theUpgradePackageMo.getOriginalUpgradeControlFilePath(null);
      // Starts the main package's script with an empty directory set, so the script creates every
      // directory it needs even when this instance has been used before.
      myCreatedDirs.clear();
      theFTP_PutScriptFilePathAndName =
          createUP_PutFTP_Script(theUpgradePackageMo,
                                 theUcfPath,
                                 aFilePath,
                                 anUpgradePackages.getProductDataContainer());
      dc.addFilePath(theFTP_PutScriptFilePathAndName);
      // Each dependency gets its own script, written to the same root path as the main package's
      // script.
      Iterator iterator =
          anUpgradePackages.getDependencyProductDataContainers().
          iterator();
      ProductDataContainer theProductDataContainer = null;
      while (iterator.hasNext())
      {
        // The raw Iterator needs this cast. An element of any other type causes a
        // ClassCastException, which the Throwable handler below wraps.
        theProductDataContainer = (ProductDataContainer) iterator.next();
        theUpgradePackageMo = up.
            getUpgradePackageMo(theProductDataContainer.getNumber(),
                                theProductDataContainer.getRevision());
        // A dependency with no MO stops the whole run. The error is traced and thrown, scripts
        // already written remain on disk, and their paths are not returned because dc is
        // discarded.
        if (theUpgradePackageMo == null)
        {
          Trace.error(getClass(), "createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)",
                      new StringBuffer().append(
                          "No UP MO was found for the Upgrade Package with product number ").
                      append(theProductDataContainer.getNumber()).append(
                          "\n\tand product revision ").
                      append(theProductDataContainer.getRevision()).append(".").
                      append(
                          "\n\tCould not generate the FTP put script for the upgrade packages. Aborting...").
                      append("\n\taDependencyChainContainer: ").
                      append(anUpgradePackages).toString());
          throw new UpgradeFTP_ScriptFileCreatorException
              (new StringBuffer().append("Class name: ").append(getClass().
                                                               getName()).
               append(
                  "\n\tcreateFiles(String aFilePath, DependencyChainContainer anUpgradePackages)").
               append(
                  "\n\tNo UP MO was found for the Upgrade Package with product number ").
               append(theProductDataContainer.getNumber()).append(
                   "\n\tand product revision ").
               append(theProductDataContainer.getRevision()).append(".").
               append(
                   "\n\tCould not generate the FTP put script for the upgrade packages. Aborting...").
               append("\n\taDependencyChainContainer: ").
               append(anUpgradePackages).toString());
        }
        // This reuses theUcfPath for the current dependency, in the same way as for the main
        // package.
        theUcfPath = theUpgradePackageMo.getOriginalUpgradeControlFilePath(null);
        // Same reset as for the main package, so mkdir tracking starts empty for each dependency's
        // script.
        myCreatedDirs.clear();
        theFTP_PutScriptFilePathAndName =
            createUP_PutFTP_Script(theUpgradePackageMo,
                                   theUcfPath,
                                   aFilePath,
                                   theProductDataContainer);
        // Paths are added only after createUP_PutFTP_Script returns. A package whose script fails
        // therefore never appears in dc.
        dc.addFilePath(theFTP_PutScriptFilePathAndName);
      }
      return dc;
    }
    catch (UpgradeFTP_ScriptFileCreatorException e)
    {
      // Rethrown unchanged so the Throwable handler below does not wrap this class's own exception
      // a second time.
      throw e;
    }
    catch (Throwable e)
    {
      // Any other Throwable, checked or unchecked, is traced with its stack and then wrapped in
      // this class's exception. The message carries the class name, the method signature and the
      // Throwable's text.
      Trace.error(getClass(), "createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)",
                          "Throwable caught.", e);
      throw new UpgradeFTP_ScriptFileCreatorException(new StringBuffer().append("Class name: ").append(getClass().
                                                               getName()).
               append(
                  "\n\tcreateFiles(String aFilePath, DependencyChainContainer anUpgradePackages)").
               append("\n\tThrowable caught.").append("\n\tThrowable: ").
               append(e).append("\n\tThrowable data: ").append(e.toString()).
               toString());
    }
    finally
    {
      // Releases the factory document of the last package parsed. parseUCF has already released
      // the earlier ones, so once this block runs the factory holds no document from this call,
      // whether the call succeeded or failed.
      if (myParserKeyInformation != null)
      {
        // Remove the document object for the upgrade package from the factory
        // since it will not be accessed anymore.
        UpgradeControlFileParserFactory.instance().
            removeDocumentObjectForUpgradePackage(myParserKeyInformation.getProductNumber(),
                                                  myParserKeyInformation.getProductRevision());
        // Cleared so that a later call on this instance does not try to remove the same document
        // again.
        myParserKeyInformation = null;
      }
      if (thePrintStream != null)
      {
        try
        {
          thePrintStream.close();
        }
        catch (Throwable e)
        {
          Trace.error(getClass(), "createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)",
                              new StringBuffer().append("An error occured when trying to close the handle to the UP FTP put script. \n\ttheFTP_PutScriptFilePathAndName: ")
                              .append(theFTP_PutScriptFilePathAndName)
                              .append("\n\tThrowable data: ").append(e.toString()).toString(), e);
        }
      } // end if (thePrintStream != null)
    } // finally
  } // end method createFiles(String aFilePath, DependencyChainContainer anUpgradePackages
    // throws UpgradeFTP_ScriptFileCreatorException
//------------------------------------------------------------------------------
  private String createUP_PutFTP_Script(UpgradePackageMoExtended anUpgradePackageMo, 
  			String anUpgradeControlFilePath, 
        String aRootFilePath,
			  ProductDataContainer anUpgradePackageProductDataContainer)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "createUP_PutFTP_Script(UpgradePackageMo anUpgradePackageMo, String anUpgradeControlFilePath, " +
      		"String aRootFilePath, ProductDataContainer anUpgradePackageProductDataContainer",
                  new StringBuffer().append("anUpgradePackageMo: ").append(anUpgradePackageMo)
                  .append("\n\taRootFilePath: ").append(aRootFilePath)
                  .append("\n\tanUpgradeControlFilePath: ").append(anUpgradeControlFilePath)
                  .append("\n\tanUpgradePackageProductDataContainer: ").append(
                      anUpgradePackageProductDataContainer).toString());
    // Declared outside the try so the finally block can close the stream even when one of the
    // write steps throws.
    PrintStream thePrintStream = null;
    String theFilePathAndName = null;
    try
    {
      // Create an instance of MainHolder, which contains a list where the
      // parser shall put the main elements that shall be parsed.
      MainElementHolder theHolder = new MainElementHolder();
      
      // Add the main elements of the UCF that shall be parsed for this UP
      theHolder.add(MainElementName.LoadModule);
      // Only these two main elements are requested from the parser. LoadModule provides the load
      // modules to write, and InstallUp provides the default LM source path used when an install
      // entry gives no source path.
      theHolder.add(MainElementName.InstallUp);

      String theUCF_Path = anUpgradeControlFilePath;
      // Besides returning the document, parseUCF stores its key in myParserKeyInformation, after
      // releasing the previous package's document.
      DocumentObjectUpgradePackage theDocumentObjectUpgradePackage =
          parseUCF(theUCF_Path, theHolder);
      // This name is built from the product data container, not from the UCF, so the script file
      // name depends only on number and revision.
      String theUpDirectoryName = getUpgradePackageDirectoryName(
          anUpgradePackageProductDataContainer.getNumber(),
          anUpgradePackageProductDataContainer.getRevision());
      // The parts are joined with no separator: root path + prefix + directory name + suffix. For
      // example, root "/tmp/out/" and directory name "AB12%3_R1A" give "/tmp/out/" + prefix +
      // "AB12%3_R1A" + suffix. aRootFilePath therefore needs a trailing separator for the script
      // to land inside that directory.
      theFilePathAndName =
          new StringBuffer().append(aRootFilePath).append(myProperties.up_PutFTP_ScriptPrefixName).append(
              theUpDirectoryName).append(myProperties.putFTP_ScriptSuffixName).
          toString();
      // This path is also the value returned, so callers receive exactly the file name the script
      // was written to.
      File theFile = new File(theFilePathAndName);
      // FileOutputStream creates the file or truncates an existing one. Running twice for the same
      // package overwrites the earlier script.
      thePrintStream = new PrintStream(new FileOutputStream(theFile));
      // The order of these four calls is the order of sections in the script. The start commands
      // come before any transfer, the UCF files come before the load modules, and the closing
      // command comes last.
      writeStartCommandsFTP_PutScript(thePrintStream);
      writeUpgradePackageFilesToFTP_PutScript(thePrintStream, anUpgradePackageMo);
      writeLoadModulesFilesToFTP_PutScript(thePrintStream, theDocumentObjectUpgradePackage, theUpDirectoryName);
      writeEndCommandsFTP_PutScript(thePrintStream);
      // PrintStream methods never throw IOException; they only set an internal error flag.
      // checkError, which also flushes, is therefore the only way a failed write is detected here.
      // The IOException thrown next is wrapped by the Throwable handler below.
      if (thePrintStream.checkError())
      {
        throw new java.io.IOException("Failed to write the file: " + theFilePathAndName);
      }
      // On success the stream is still closed by the finally block before the caller receives this
      // path.
      return theFilePathAndName;
    }
    catch (UpgradeFTP_ScriptFileCreatorException ex)
    {
      // This class's own exception passes through unwrapped.
      throw ex;
    }
    catch (Throwable e)
    {
      // Other failures, such as a missing parent directory that makes FileOutputStream fail, are
      // traced and wrapped with the package container, MO and root path.
      Trace.error(getClass(), "createUP_PutFTP_Script(UpgradePackageMo anUpgradePackageMo, String aRootFilePath",
                          new StringBuffer().append(
                              "Throwable caught.\n\tanUpgradePackageProductDataContainer: ").
                          append(anUpgradePackageProductDataContainer).
                          append("\n\tanUpgradePackageMo: ").append(
                              anUpgradePackageMo).append(
                              "\n\taRootFilePath: ").append(aRootFilePath).
                          toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\tcreateUP_PutFTP_Script(UpgradePackageMo anUpgradePackageMo, String aRootFilePath").
          append("\n\tanUpgradePackageProductDataContainer: ").append(
              anUpgradePackageProductDataContainer).append(
              "\n\tanUpgradePackageMo: ").append(anUpgradePackageMo).append(
              "\n\taRootFilePath: ").append(aRootFilePath).
          append("\n\tThrowable caught.").append("\n\tThrowable: ").append(
              e).append("\n\tThrowable data: ").append(e.toString()).toString());
    }
    finally
    {
       // Closing happens in finally so the file handle is released on both success and failure.
       if (thePrintStream != null)
       {
         try
         {
           thePrintStream.close();
         }
         catch (Throwable e)
         {
           Trace.error(getClass(), "createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)",
                               new StringBuffer().append("An error occured when trying to close the handle to the UP FTP put script. \n\ttheFTP_PutScriptFilePathAndName: ")
                               .append(theFilePathAndName)
                               .append("\n\tThrowable data: ").append(e.toString()).toString(), e);
           // Because this throw happens in a finally block, it replaces any exception already
           // propagating from the try or catch blocks above.
           throw new UpgradeFTP_ScriptFileCreatorException(new StringBuffer().append("Class name: ").append(getClass().
                                                                    getName()).
                    append("createFiles(String aFilePath, DependencyChainContainer anUpgradePackages)").
                    append("An error occured when trying to close the handle to the UP FTP put script. ").
                    append("\n\ttheFTP_PutScriptFilePathAndName: ").
                    append(theFilePathAndName).append(
                        "\n\tThrowable: ").append(e).append(
                        "\n\tThrowable data: ").append(e.toString()).toString());
         }
       } // end if (thePrintStream != null)
    }
  } // end method createUP_PutFTP_Script(UpgradePackageMo anUpgradePackageMo,
    // ProductDataContainer anUpgradePackageProductDataContainer throws UpgradeFTP_ScriptFileCreatorException

//------------------------------------------------------------------------------
  private DocumentObjectUpgradePackage parseUCF(String anUCF_Path,
    MainElementHolder aMainElementHolder)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "parseUCF(String anUCF_Path, MainElementHolder aMainElementHolder)",
                  new StringBuffer().append("anUCF_Path: ").append(anUCF_Path)
                  .append("\n\taMainElementHolder: ").append(aMainElementHolder).
                  toString());
    try
    {
      // The factory is obtained through instance() and keeps parsed documents between calls, which
      // is why each document must be removed explicitly.
      UpgradeControlFileParserFactory factory =
          UpgradeControlFileParserFactory.instance();
      // Removes the previous package's document before parsing the next one. At most one document
      // parsed by this instance is therefore held in the factory at any time.
      if (myParserKeyInformation != null)
      {
        factory.removeDocumentObjectForUpgradePackage(myParserKeyInformation.getProductNumber(),
                                                      myParserKeyInformation.getProductRevision());
        myParserKeyInformation = null;
      }
      // The returned key identifies the new document. It is kept in the field both to fetch the
      // document now and to remove it later.
      myParserKeyInformation = factory.parseMainElements(anUCF_Path,
          aMainElementHolder, false);
      // The document is fetched by that key, so its key and the field always refer to the same
      // document after a successful parse.
      return factory.getDocumentObjectForUpgradePackage(myParserKeyInformation);
    }
    catch (UpgradeControlFileNotFoundException e)
    {
      // Not-found and parser exceptions are converted using their toString text as the message,
      // and they are not traced here.
      throw new UpgradeFTP_ScriptFileCreatorException(e.toString());
    }
    catch (UpgradeControlFileParserException e)
    {
      // Same conversion as for a missing file; only the Throwable handler below writes a trace.
      throw new UpgradeFTP_ScriptFileCreatorException(e.toString());
    }
    catch (Throwable e)
    {
      // Any other Throwable is traced with the holder and path before being wrapped.
      Trace.error(getClass(), "parseUCF(String anUCF_Path, MainElementName aMainElementName)",
                          new StringBuffer().append(
                              "Throwable caught when trying to parse the UCF.\n\taMainElementHolder: ")
                          .append(aMainElementHolder)
                          .append("\n\tanUCF_Path: ").append(anUCF_Path).
                          toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\tparseUCF(String anUCF_Path, MainElementName aMainElementName)").
          append("\n\tThrowable caught when trying to parse the UCF.").
          append("\n\taMainElementHolder: ").append(aMainElementHolder).append(
              "\n\tanUCF_Path: ").append(anUCF_Path).append("\n\tThrowable: ").
          append(e).append("\n\tThrowable data: ").append(e.toString()).
          toString());
    }
  } // end method DocumentObjectUpgradePackage parseUCF(String anUCF_Path,
    // MainElementHolder aMainElementHolder) throws UpgradeFTP_ScriptFileCreatorException

//------------------------------------------------------------------------------
  private String selectLoadModuleSourceAbsolutePath(String aLM_SourcePath,
      String aDefaultLM_SourcePath,
      ProductNumberAndRevision aProductNumberAndRevision)
      throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "selectLoadModuleSourceAbsolutePath(String aLM_SourcePath, String aDefaultLM_SourcePath, " +
      		"ProductNumberAndRevision aProductNumberAndRevision)",
                  new StringBuffer().append("aLM_SourcePath: ").append(
                      aLM_SourcePath).append(
                      "\n\taDefaultLM_SourcePath: ").append(
                      aDefaultLM_SourcePath).append(
                      "\n\taProductNumberAndRevision: ").append(
                      aProductNumberAndRevision).toString());
    try
    {
      String theUpgradePackageDirectoryName = "";
      // A source path given in the install entry is used as it stands, as long as it is not null
      // or empty.
      if ( (aLM_SourcePath != null) && (aLM_SourcePath.equals("") == false))
        theUpgradePackageDirectoryName = aLM_SourcePath;
      else
      {
        // Otherwise the path is built from the product number, "_" and the revision. In that text
        // '/' and '\' become '%', and then StringHandler.removeWhiteSpaces is applied. The result
        // is appended to the default LM path with no separator. For example, default "lm\", number
        // "AB/1" and revision "R2" give "AB/1_R2", then "AB%1_R2", then "lm\AB%1_R2".
        theUpgradePackageDirectoryName =
            StringHandler.removeWhiteSpaces(new StringBuffer().append(aProductNumberAndRevision.
                                           productNumber).append("_").
                                           append(aProductNumberAndRevision.revision).toString().
                                           replace('/', '%').replace('\\', '%'));
        theUpgradePackageDirectoryName = new StringBuffer().append(
            aDefaultLM_SourcePath).append(theUpgradePackageDirectoryName).
            toString();
      }
      // Both branches then go through removeSingleDotsAndDoubleDots, and every '/' still present
      // after that becomes '\'. The returned source path therefore contains no forward slashes,
      // which is the form writeLoadModuleFileToFTP_PutScript expects when it strips a leading
      // ".\".
      theUpgradePackageDirectoryName = StringHandler.removeSingleDotsAndDoubleDots(theUpgradePackageDirectoryName).replace('/', '\\');
      return theUpgradePackageDirectoryName;
    }
    catch (Throwable e)
    {
      // Any failure, including a null aProductNumberAndRevision in the default branch, is traced
      // and wrapped with all three arguments.
      Trace.error(getClass(),
                          "selectLoadModuleSourceAbsolutePath(String aLM_SourcePath, String aDefaultLM_SourcePath, ProductNumberAndRevision aProductNumberAndRevision)",
                          new StringBuffer().append("\n\taLM_SourcePath: ").
                          append(aLM_SourcePath).append(
                              "\n\taDefaultLM_SourcePath: ").append(
                              aDefaultLM_SourcePath).append(
                              "\n\taProductNumberAndRevision: ").append(
                              aProductNumberAndRevision).append(
                              "\n\tThrowable caught.").toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\tselectLoadModuleSourceAbsolutePath(String aLM_SourcePath, String aDefaultLM_SourcePath, ").
          append("ProductNumberAndRevision aProductNumberAndRevision)").
          append("\n\taLM_SourcePath: ").append(aLM_SourcePath).append(
              "\n\taDefaultLM_SourcePath: ").append(aDefaultLM_SourcePath).
          append("\n\taProductNumberAndRevision: ").append(
              aProductNumberAndRevision).append("\n\tThrowable caught.").
          append("\n\tThrowable: ").append(e).append("\n\tThrowable data: ").
          append(e.toString()).toString());
    }
  } // end method selectLoadModuleSourceAbsolutePath()
//------------------------------------------------------------------------------
  private String getUpgradePackageDirectoryName(String aProductNumber,
      String aProductRevision)
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "getUpgradePackageDirectoryName(String aProductNumber, String aProductRevision)",
                  new StringBuffer().append("aProductNumber: ").append(aProductNumber)
                  .append("\n\taProductRevision: ").append(aProductRevision).
                  toString());
    // For example, number "AB 12/3" and revision "R1A" give "AB 12/3_R1A".
    String theUpDir = new StringBuffer().append(aProductNumber).append("_").
        append(aProductRevision).toString();
    // Replacing both separators with '%' keeps the product number from splitting into extra path
    // levels when the name becomes part of the script file name. For example, "AB 12/3_R1A"
    // becomes "AB 12%3_R1A".
    theUpDir = theUpDir.replace('/', '%').replace('\\', '%');
    // Whitespace removal runs after the separator replacement and is left entirely to
    // StringHandler.
    theUpDir = StringHandler.removeWhiteSpaces(theUpDir);
    return theUpDir;
  } // end method getUpgradePackageDirectoryName
//------------------------------------------------------------------------------
  private void writeStartCommandsFTP_PutScript(PrintStream aPrintStream)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "writeStartCommandsFTP_PutScript(PrintStream aPrintStream)", new StringBuffer().append(
          "aPrintStream: ").append(aPrintStream).toString());
    try
    {
      // A blank line, the binary command word, and a blank line. Coming first in the script, the
      // mode is set before any put line.
      aPrintStream.println();
      aPrintStream.println(myFTP_Commands.binary);
      aPrintStream.println();
    }
    catch (Throwable e)
    {
      // println does not throw checked exceptions, so only unchecked throwables can reach this
      // handler.
      Trace.error(getClass(), "writeStartCommandsFTP_PutScript(PrintStream aPrintStream)", new StringBuffer().append(
          "\n\taPrintStream: ").append(aPrintStream).append("Throwable caught.").toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(new StringBuffer().append("Class name: ").append(getClass().
                                                               getName()).
               append("\n\twriteStartCommandsFTP_PutScript(PrintStream aPrintStream)").
               append("\n\taPrintStream: ").append(aPrintStream).
               append("\n\tThrowable caught.").append("\n\tThrowable: ").
               append(e).append("\n\tThrowable data: ").append(e.toString()).
               toString());
    }
  } // end method writeStartCommandsFTP_PutScript(PrintStream aPrintStream)
  //------------------------------------------------------------------------------
  /**
   * This method writes the FTP commands for the upgrade package's UCF files to the PrintStream
   * @param aPrintStream,
   * @param anUpgradePackageMo,
   */
  private void writeUpgradePackageFilesToFTP_PutScript(PrintStream aPrintStream,
		  												UpgradePackageMoExtended anUpgradePackageMo)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
                          "writeUpgradePackageFilesToFTP_PutScript(PrintStream aPrintStream, UpgradePackageMoExtended anUpgradePackageMo)",
                          new StringBuffer().append("aPrintStream: ").append(
                              aPrintStream).
                          append("\n\tanUpgradePackageMo: ").append(
                              anUpgradePackageMo).toString());
    }
    // All locals are declared before the try and given sentinels (null, and -99 for the indexes),
    // so the catch block can report how far the method got. A value of -99 in the trace means that
    // index was never computed.
    String theUCF_Path = null;
    int theStartIndexForUCF_Name = -99;
    String theUCF_Name = null;
    String theUPDirectoryName = null;
    String theUP_DirectoryNameOnMP = null;
    String theOriginalUCF_Path = null;
    int theStartIndexForOriginalUCF_Name = -99;
    String theOriginalUCF_Name = null;
    int theXML_StartIndexForUCF_Name = -99;
    String theUP_Name = null;
    try
    {
      // The current UCF path. Its file name becomes the UP name and the second put target.
      theUCF_Path = anUpgradePackageMo.getUpgradeControlFilePath(null);
      // lastIndexOf returns -1 when there is no '/', so adding 1 gives 0 and the whole path is
      // taken as the name. For example, "/d/up/X_R1.xml" gives "X_R1.xml", and "X_R1.xml" stays as
      // it is.
      theStartIndexForUCF_Name = theUCF_Path.lastIndexOf("/");
      theUCF_Name = theUCF_Path.substring(theStartIndexForUCF_Name + 1,
                                           theUCF_Path.length());
      // The original UCF path is split the same way. Its file name is the target of the first put.
      theOriginalUCF_Path = anUpgradePackageMo.getOriginalUpgradeControlFilePath(null);
      theStartIndexForOriginalUCF_Name = theOriginalUCF_Path.lastIndexOf("/");
      theOriginalUCF_Name = theOriginalUCF_Path.substring(theStartIndexForOriginalUCF_Name + 1,
                                           theOriginalUCF_Path.length());
      // This value decides the local source of both UCF puts.
      String theUP_DirectoryNameOnFTP_Server = anUpgradePackageMo.getUpFilePathOnFtpServer(null);
    String theUpDirectory = "";
    // When the stored value equals the literal "FTP_ServerIP_Address", the current UCF file name
    // itself is used as the put source.
    if(theUP_DirectoryNameOnFTP_Server.equals("FTP_ServerIP_Address")){
    	theUpDirectory = theUCF_Name;
    }
    else{
	    // Otherwise the last path segment is used, or the whole value when it has no '/'. For
	    // example, "/srv/ups/X_R1" gives "X_R1". This reuses theStartIndexForUCF_Name, so the
	    // catch trace may show this index rather than the UCF one.
	    theStartIndexForUCF_Name = theUP_DirectoryNameOnFTP_Server.lastIndexOf("/");
	    if (theStartIndexForUCF_Name != -1)
	    	theUpDirectory = theUP_DirectoryNameOnFTP_Server.substring(theStartIndexForUCF_Name + 1);
	    else
	    	theUpDirectory = theUP_DirectoryNameOnFTP_Server;
    }        
      // The UP name is the UCF name up to its last ".xml". For example, "X_R1.xml" gives "X_R1".
      // When ".xml" is missing, lastIndexOf gives -1, substring(0, -1) throws
      // StringIndexOutOfBoundsException, and the catch block wraps it.
      theXML_StartIndexForUCF_Name = theUCF_Name.lastIndexOf(".xml");
      theUP_Name = theUCF_Name.substring(0, theXML_StartIndexForUCF_Name);
      // Two mkdir lines are written in parent-first order: the parent directory, then parent + "/"
      // + UP name. Both are prefixed with cvCMA_FileDiskBackupMode, so the UP directory exists
      // before the puts into it.
      aPrintStream.println(myFTP_Commands.mkdir + myProperties.cvCMA_FileDiskBackupMode +
                           myProperties.up_directoryParentName);
      aPrintStream.println(myFTP_Commands.mkdir + myProperties.cvCMA_FileDiskBackupMode +
                           myProperties.up_directoryParentName + "/" + theUP_Name);
      // Both puts use the same source, theUpDirectory. The first targets the original UCF name
      // inside the UP directory and the second the current UCF name. When the two names are equal,
      // the same target is written twice.
      aPrintStream.println(myFTP_Commands.put + theUpDirectory + myFTP_Commands.space +
      							myProperties.cvCMA_FileDiskBackupMode + myProperties.up_directoryParentName
                           + "/" + theUP_Name + "/" + theOriginalUCF_Name);
      aPrintStream.println(myFTP_Commands.put + theUpDirectory + myFTP_Commands.space +
      							myProperties.cvCMA_FileDiskBackupMode + myProperties.up_directoryParentName
                           + "/" + theUP_Name + "/" + theUCF_Name);
      // A blank line ends this section before the load-module lines.
      aPrintStream.println();
    }
    catch (Throwable e)
    {
      // Every intermediate value is included, so the trace shows which split or substring failed.
      Trace.error(getClass(), "writeUpgradePackageFilesToFTP_PutScript(PrintStream aPrintStream, UpgradePackageMoExtended anUpgradePackageMo)",
                          new StringBuffer().append("\n\taPrintStream: ").append(
                              aPrintStream)
                          .append("\n\tanUpgradePackageMo: ").append(anUpgradePackageMo)
                          .append("\n\ttheUCF_Path: ").append(theUCF_Path)
                          .append("\n\ttheStartIndexForUCF_Name: ").append(
                              theStartIndexForUCF_Name)
                          .append("\n\ttheUCF_Name: ").append(theUCF_Name)
                          .append("\n\ttheOriginalUCF_Path: ").append(theOriginalUCF_Path)
                          .append("\n\ttheStartIndexForOriginalUCF_Name: ").append(
                              theStartIndexForOriginalUCF_Name)
                          .append("\n\ttheOriginalUCF_Name: ").append(theOriginalUCF_Name)
                          .append(
                              "\n\ttheXML_StartIndexForUCF_Name: ").append(
                              theXML_StartIndexForUCF_Name).append(
                              "\n\ttheUP_Name: ").
                          append(theUP_Name).
                          append("Throwable caught.").toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(new StringBuffer().append("Class name: ").append(getClass().
                                                               getName()).
               append(
                   "\n\twriteUpgradePackageFilesToFTP_PutScript(PrintStream aPrintStream, UpgradePackageMoExtended anUpgradePackageMo)").
               append("\n\taPrintStream: ").append(aPrintStream)
               .append("\n\tanUpgradePackageMo: ").append(anUpgradePackageMo)
               .append("\n\ttheUCF_Path: ").append(theUCF_Path).
               append("\n\ttheStartIndexForUCF_Name: ").append(
                   theStartIndexForUCF_Name).append("\n\ttheUCF_Name: ").
               append(theUCF_Name)
               .append("\n\ttheOriginalUCF_Path: ").append(theOriginalUCF_Path)
               .append("\n\ttheStartIndexForOriginalUCF_Name: ").append(
                   theStartIndexForOriginalUCF_Name).append("\n\ttheOriginalUCF_Name: ").
               append(theOriginalUCF_Name).append(
                   "\n\ttheXML_StartIndexForUCF_Name: ").append(
                   theXML_StartIndexForUCF_Name).append("\n\ttheUP_Name: ").
               append(theUP_Name).append("\n\tThrowable caught.").
               append("\n\tThrowable: ").append(e).append(
                   "\n\tThrowable data: ").append(e.toString()).toString());
    }

  } // end method writeUpgradePackageFilesToFTP_PutScript(PrintStream aPrintStream)
//------------------------------------------------------------------------------
  private void writeLoadModulesFilesToFTP_PutScript(PrintStream aPrintStream,
      DocumentObjectUpgradePackage
      aDocumentObjectUpgradePackage, String anUpgradePackageDirectoryName)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
                          "writeLoadModulesFilesToFTP_PutScript(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageDirectoryName)",
                          new StringBuffer().append(
                              "aDocumentObjectUpgradePackage: ").append(
                              aDocumentObjectUpgradePackage).
                          append("\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName).toString());
    }
    try
    {
      // The proxy gives access to the LoadModule and InstallUp elements requested in
      // createUP_PutFTP_Script.
      DocumentObjectProxyInterface doci = new DocumentObjectProxy(
          aDocumentObjectUpgradePackage);
      // Load modules are written in the order the vector returns them, so the script lists their
      // files in that order.
      Vector theLoadModules = doci.getLoadModulesProxyInterface().getLoadModules();
      // The default source path is read once and shared by every load module. It is used only for
      // install entries without their own source path.
      String theDefaultLM_FileSourcePath = doci.getInstallUpProxyInterface().getSourceDefaultLmPath();
      Iterator iterator = theLoadModules.iterator();
      while (iterator.hasNext())
      {
        // The raw Iterator needs this cast. Each element is wrapped in a LoadModuleProxy before
        // its install entries are written.
        LoadModule theLoadModule = (LoadModule) iterator.next();
        LoadModuleProxyInterface lmpif = new LoadModuleProxy(theLoadModule);
        // myCreatedDirs carries over between load modules. A directory created for one load module
        // is not created again for the next one in the same script.
        writeLoadModuleFilesToFTP_PutScript(aPrintStream, lmpif,
                                            theDefaultLM_FileSourcePath,
                                            anUpgradePackageDirectoryName);
      }
    }
    catch (Throwable e)
    {
      // A failure in any load module aborts the whole script, and lines already printed for
      // earlier modules stay in the file.
      Trace.error(getClass(), "writeLoadModulesFilesToFTP_PutScript(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageDirectoryName )",
                          new StringBuffer().append(
                              "Throwable caught.").append(
                              "\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName).append(
                              "\n\taDocumentObjectUpgradePackage: ").append(
                              aDocumentObjectUpgradePackage).toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\twriteLoadModulesFilesToFTP_PutScript(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, String anUpgradePackageDirectoryName )").
          append("\n\taDocumentObjectUpgradePackage: ").append(
              aDocumentObjectUpgradePackage).
          append("\n\tanUpgradePackageDirectoryName: ").append(
              anUpgradePackageDirectoryName).
          append("\n\tThrowable caught.").append("\n\tThrowable: ").append(
              e).append("\n\tThrowable data: ").append(e.toString()).
          toString());
    }
  } // end method writeLoadModulesFilesToFTP_PutScript(PrintStream aPrintStream)
//------------------------------------------------------------------------------
  private void writeLoadModuleFilesToFTP_PutScript(PrintStream aPrintStream,
      LoadModuleProxyInterface aLoadModuleProxyInterface,
      String aDefaultLM_FileSourcePath, String anUpgradePackageDirectoryName)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
                          "writeLoadModuleFilesToFTP_PutScript(PrintStream aPrintStream, LoadModuleProxyInterface " +
                          "aLoadModuleProxyInterface, String aDefaultLM_FileSourcePath, String anUpgradePackageDirectoryName)",
                          new StringBuffer().append("aPrintStream: ").append(
                              aPrintStream)
                          .append("\n\taLoadModuleProxyInterface: ").append(
                              aLoadModuleProxyInterface)
                          .append("\n\taDefaultLM_FileSourcePath: ").append(
                              aDefaultLM_FileSourcePath)
                          .append("\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName).toString());
    }
    try
    {
      // Each install entry of this load module may produce its own mkdir and put lines.
      Vector theInstallDatas = aLoadModuleProxyInterface.getInstallDatas();
      // This load module's number and revision feed both the default source path and the
      // destination chosen by SuLib.
      ProductNumberAndRevision theProductNumberAndRevision =
          new ProductNumberAndRevision(aLoadModuleProxyInterface.
                                       getProductNumber(),
                                       aLoadModuleProxyInterface.
                                       getProductRevision());
      Iterator iterator = theInstallDatas.iterator();
      InstallLM_Container theInstallLM_Container = null;
      while (iterator.hasNext())
      {
    	  theInstallLM_Container = (InstallLM_Container) iterator.next();
        // Only entries whose directory flag is "no", compared without regard to case, are written.
        // Entries with any other value are skipped and traced only at level 22, so they leave no
        // line in the script.
        if ( (theInstallLM_Container.getDirectory().equalsIgnoreCase("no")))
        {
          // Set proper path for the Load Module (the given path may be a relative path)
          // Select the source destination path
          String theSourcePath = "";
          // The source path is an entry's own path or one built from the default path, as shown in
          // selectLoadModuleSourceAbsolutePath.
          theSourcePath = selectLoadModuleSourceAbsolutePath(theInstallLM_Container.
              getSrcFilePathName(), aDefaultLM_FileSourcePath,
              theProductNumberAndRevision);
          // Select the destination path and modify it if necessary according to the SU instructions.
          String theDestinationPathAndName = "";
          // The destination comes from SuLib.selectLoadModuleDestinationPath. Its '/'-separated
          // form is what the single-file writer splits into directories.
          theDestinationPathAndName = SuLib.selectLoadModuleDestinationPath(theInstallLM_Container.
              getDestFilePathName(), theProductNumberAndRevision);
          // Each accepted entry becomes one file block in the script, followed by a blank line.
          writeLoadModuleFileToFTP_PutScript(aPrintStream, theSourcePath,
                                             theDestinationPathAndName,
                                             anUpgradePackageDirectoryName);
        } // end if theInstallLM_Container.getDirectory()
        else
          if (Trace.valid(this.getClass(), 22))
        {
          // This trace is the only record that a directory entry was skipped.
          Trace.debug(getClass(), 22,
                              "writeLoadModuleFilesToFTP_PutScript(PrintStream aPrintStream, LoadModuleProxyInterface " +
                              "aLoadModuleProxyInterface, String aDefaultLM_FileSourcePath, String anUpgradePackageDirectoryName)",
                              "The Install LM element is ignored since it is a directory.");
        }
      } // end while iterator
    }
    catch (Throwable e)
    {
      // The trace names the load module and default path, not the specific install entry that
      // failed.
      Trace.error(getClass(),
                          "writeLoadModuleFilesToFTP_PutScript(PrintStream aPrintStream, LoadModuleProxyInterface " +
                          "aLoadModuleProxyInterface, String aDefaultLM_FileSourcePath, String anUpgradePackageDirectoryName)",
                          new StringBuffer().append("Throwable caught.")
                          .append("\n\taPrintStream: ").append(aPrintStream)
                          .append("\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName)
                          .append("\n\taLoadModuleProxyInterface: ").append(
                              aLoadModuleProxyInterface)
                          .append("\n\taDefaultLM_FileSourcePath: ").append(
                              aDefaultLM_FileSourcePath)
                          .
                          toString(), e);
      // Wrapped here, and then wrapped again by writeLoadModulesFilesToFTP_PutScript and by
      // createUP_PutFTP_Script in turn.
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\twriteLoadModuleFilesToFTP_PutScript(PrintStream aPrintStream, LoadModuleProxyInterface aLoadModuleProxyInterface, " +
              "String aDefaultLM_FileSourcePath, String anUpgradePackageDirectoryName)").
          append("\n\taPrintStream: ").append(aPrintStream).append(
              "\n\taLoadModuleProxyInterface: ").
          append(aLoadModuleProxyInterface).append(
              "\n\taDefaultLM_FileSourcePath: ").append(
              aDefaultLM_FileSourcePath).append(
              "\n\tanUpgradePackageDirectoryName: ").append(
              anUpgradePackageDirectoryName).append("\n\tThrowable caught.").
          append("\n\tThrowable: ").append(e).append("\n\tThrowable data: ").
          append(e.toString()).toString());
    } // end catch
  }

//------------------------------------------------------------------------------
  private void writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream,
    String aLoadModuleSourceFilePath,
    String aLoadModuleDestinationFilePath,
    String anUpgradePackageDirectoryName)
    throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
                          "writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)",
                          new StringBuffer().append("aPrintStream: ").append(
                              aPrintStream)
                          .append("\n\taLoadModuleSourceFilePath: ").append(
                              aLoadModuleSourceFilePath)
                          .append("\n\taLoadModuleDestinationFilePath: ").append(
                              aLoadModuleDestinationFilePath)
                          .append("\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName).toString());
    }
    try
    {
      // The destination is split on '/'. StringTokenizer skips empty tokens, so leading, trailing
      // or doubled slashes disappear. For example, "/a//b/f" gives the tokens "a", "b" and "f",
      // and the rebuilt path "a/b/f" has no leading slash.
      StringTokenizer theTokenizer = new StringTokenizer(
          aLoadModuleDestinationFilePath, "/");
      // A single token means the file goes straight under the backup-mode prefix, with no mkdir
      // lines.
      if (theTokenizer.countTokens() == 1)
      {
        // This token has no '/', because it came from splitting on '/'.
        String theDestinationToken = theTokenizer.nextToken();
        if (Trace.valid(getClass(), 22))
        {
          Trace.debug(getClass(), 22,
                              "writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)",
                              new StringBuffer().append(
                                  "\n\ttheLoadModuleDestinationFilePath token: '").
                              append(theDestinationToken).append("'").
                              toString());
        }

        // A leading ".\" is removed from the source. For example, ".\lm\f" becomes "lm\f".
        if ( (aLoadModuleSourceFilePath.startsWith(".\\") == true))
        {
          aLoadModuleSourceFilePath = aLoadModuleSourceFilePath.substring(2,
              aLoadModuleSourceFilePath.length());
        }
        // put source, then space, then cvCMA_FileDiskBackupMode + token. The two branches that
        // follow add a second put when the token starts with a replicated root plus "/".
        aPrintStream.
        println(myFTP_Commands.put +
                aLoadModuleSourceFilePath + myFTP_Commands.space +
                myProperties.cvCMA_FileDiskBackupMode + theDestinationToken);

        // If the path is for a replicated LM, also put the file on the OSA disk
        if(theDestinationToken.startsWith(new StringBuffer().append(myProperties.replicatatedLoadModuleRootPath).
        		append("/").toString()))
        {
        	// copy to osa disk
            aPrintStream.
            println(myFTP_Commands.put +
                    aLoadModuleSourceFilePath + myFTP_Commands.space +
                    myProperties.osaCV_Disk + theDestinationToken);
        } // end if (theDestinationToken.startsWith(myProperties.replicatatedLoadModuleRootPath)
        //if its for service node, copy to tftp folder
        else if(theDestinationToken.startsWith(new StringBuffer().append(myProperties.replicatatedLoadModuleRootPath_tftp).
        		append("/").toString()))
        {
        	//strip lm name from full path
        	int lastSlashIndex = theDestinationToken.lastIndexOf("/");
        	// The substring starts at the last '/' and keeps it, so the target reads tftp + "/" +
        	// lm_installed + "/" + file name.
        	aPrintStream.
            println(myFTP_Commands.put +
                    aLoadModuleSourceFilePath + myFTP_Commands.space +
                    myProperties.osaCV_Disk + myProperties.tftp + "/" + myProperties.lm_installed
                    + theDestinationToken.substring(lastSlashIndex));
        }
      } // end if (theTokenizer.countTokens
      else
      {
        // With several tokens, the path is rebuilt one token at a time. Each token except the last
        // is treated as a directory and the last as the file.
        String theDestinationDirectoryPathAndName = null;
        // Starts empty, so the first token forms the path with no leading '/'.
        String theDestinationDirectorySumPath = "";
        while (theTokenizer.hasMoreElements())
        {
          theDestinationDirectoryPathAndName = theTokenizer.nextToken();
          // For example, for "a/b/f" the sum path becomes "a", then "a/b", then "a/b/f".
          if (theDestinationDirectorySumPath.equals(""))
            theDestinationDirectorySumPath = theDestinationDirectoryPathAndName;
          else
            theDestinationDirectorySumPath += "/" +
                theDestinationDirectoryPathAndName;
          // When more tokens follow, the current sum path is a directory. Otherwise it is the full
          // file path.
          if (theTokenizer.hasMoreElements())
          {
            // Each directory gets a mkdir only once per script. For example, if "a" was already
            // recorded, "a/b/f" writes only the mkdir for "a/b".
            if (!myCreatedDirs.containsKey(theDestinationDirectorySumPath))
            {
              // The directory is made under the backup-mode prefix. When it equals the replicated
              // LM root exactly, it is also made on osaCV_Disk. When it equals the tftp replicated
              // root, osaCV_Disk + tftp and then tftp + "/" + lm_installed are made instead.
              aPrintStream.
              println(myFTP_Commands.mkdir +
                      myProperties.cvCMA_FileDiskBackupMode +
                      theDestinationDirectorySumPath);
              // Debug trace at level 22 of each directory as it is created.
              if (Trace.valid(this.getClass(), 22))
              {
                Trace.debug(
                    getClass(), 22,
                    "writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)" ,
                    new StringBuffer().append(
                        "\n\t create theDestinationDirectorySumPath : ").
                    append(theDestinationDirectorySumPath).toString());
              }
              // if path is for replicated LM,
              if(theDestinationDirectorySumPath.equals(myProperties.replicatatedLoadModuleRootPath) == true)
              {
	              //create replicated lm path in osa disk
	              aPrintStream.
	                  println(myFTP_Commands.mkdir +
	                          myProperties.osaCV_Disk + theDestinationDirectorySumPath);
              }
              //if path is for replicated LM in service node
              else if(theDestinationDirectorySumPath.equals(myProperties.replicatatedLoadModuleRootPath_tftp) == true)
              {
            	//create tftp path in osa disk
	            aPrintStream.
	                 println(myFTP_Commands.mkdir +
	                         myProperties.osaCV_Disk + myProperties.tftp);

                // create lm_installed path in osa disk
                aPrintStream.
                    println(myFTP_Commands.mkdir +
                            myProperties.osaCV_Disk + myProperties.tftp + "/" + myProperties.lm_installed);
              }

              // The directory is recorded only after all its mkdir lines are written, so the
              // OSA-disk mkdirs are also written at most once per script. The value "noi" is never
              // read.
              myCreatedDirs.put(theDestinationDirectorySumPath, "noi");
            }
          }
          else
          {
            // The last token has been reached and the sum path now holds the full destination file
            // path.
            if (Trace.valid(getClass(), 22))
            {
              Trace.debug(getClass(), 22,
                                  "writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)",
                                  new StringBuffer().append(
                                      "\n\ttheDestinationDirectorySumPath: '").
                                  append(theDestinationDirectorySumPath).
                                  append("'").toString());
            }
            // Same ".\" removal as in the single-token branch, done here just before the file's
            // put.
            if ( (aLoadModuleSourceFilePath.startsWith(".\\") == true))
            {
              aLoadModuleSourceFilePath = aLoadModuleSourceFilePath.substring(2,
                  aLoadModuleSourceFilePath.length());
            }
            // The put goes to the backup-mode prefix + the rebuilt path. Directories listed in
            // myCreatedDirs were made by mkdir earlier in this script, in parent-first order.
            aPrintStream.
            println(myFTP_Commands.put +
                    aLoadModuleSourceFilePath + myFTP_Commands.
                    space +
                    myProperties.cvCMA_FileDiskBackupMode +
                    theDestinationDirectorySumPath);

            // For replicated LM, also put the file on the OSA disk
            if(theDestinationDirectorySumPath.startsWith(new StringBuffer().append(myProperties.replicatatedLoadModuleRootPath).
            		append("/").toString()))
            {
            	// copy to osa disk
                aPrintStream.
                println(myFTP_Commands.put +
                        aLoadModuleSourceFilePath + myFTP_Commands.space +
                        myProperties.osaCV_Disk + theDestinationDirectorySumPath);
            } // end if (theDestinationDirectorySumPath.startsWith(myProperties.replicatatedLoadModuleRootPath)
            //if its for service node, copy to tftp folder
            else if(theDestinationDirectorySumPath.startsWith(new StringBuffer().append(myProperties.replicatatedLoadModuleRootPath_tftp).
            		append("/").toString()))
            {
            	//strip lm name from full path for tftp path in osacv
            	int lastSlashIndex = theDestinationDirectorySumPath.lastIndexOf("/");
            	// For a path under the tftp replicated root, only the file name is kept. For
            	// example, with that root "R", the path "R/sub/f.lm" gives "/f.lm", so the target
            	// is osaCV_Disk + tftp + "/" + lm_installed + "/f.lm", and the subdirectory is
            	// dropped.
            	aPrintStream.
                println(myFTP_Commands.put +
                        aLoadModuleSourceFilePath + myFTP_Commands.space +
                        myProperties.osaCV_Disk + myProperties.tftp + "/" + myProperties.lm_installed + theDestinationDirectorySumPath.substring(lastSlashIndex));
            }
          } // end else
        } // end while (theTokenizer.hasMoreElements())

      } // end else
      // A blank line follows every load-module file, in both branches.
      aPrintStream.println();
    } // end try
    catch (Throwable e)
    {
      // The trace shows the source path as it stood after any ".\" removal, not necessarily as it
      // was passed in.
      Trace.error(getClass(),
                          "writeLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)",
                          new StringBuffer().append("\n\taPrintStream: ").
                          append(aPrintStream).
                          append("\n\taLoadModuleSourceFilePath: ").append(
                              aLoadModuleSourceFilePath).append(
                              "\n\tanUpgradePackageDirectoryName: ").append(
                              anUpgradePackageDirectoryName).append(
                              "\n\taLoadModuleDestinationFilePath: ").append(
                              aLoadModuleDestinationFilePath).append(
                              "\n\tThrowable caught.").toString(), e);
      throw new UpgradeFTP_ScriptFileCreatorException(
          new StringBuffer().append("Class name: ").
          append(getClass().getName()).append(
              "\n\twriteLoadModuleFileToFTP_PutScript(PrintStream aPrintStream, String aLoadModuleFilePath)").
          append("\n\taPrintStream: ").append(aPrintStream).
          append("\n\taLoadModuleSourceFilePath: ").append(
              aLoadModuleSourceFilePath).append(
              "\n\tanUpgradePackageDirectoryName: ").append(
              anUpgradePackageDirectoryName).append(
              "\n\taLoadModuleDestinationFilePath: ").append(
              aLoadModuleDestinationFilePath).append("\n\tThrowable caught.").
          append("\n\tThrowable: ").
          append(e).append("\n\tThrowable data: ").append(e.toString()).
          toString());
    }
  } // end method writeLoadModuleFileToFTP_PutScript
//------------------------------------------------------------------------------
  private void writeEndCommandsFTP_PutScript(PrintStream aPrintStream)
      throws UpgradeFTP_ScriptFileCreatorException
  {
    if (Trace.valid(getClass(), 20))
      Trace.debug(getClass(), 20, "writeEndCommandsFTP_PutScript(PrintStream aPrintStream)", new StringBuffer().append(
          "aPrintStream: ").append(aPrintStream).toString());
    try
    {
      // bye is the last command. After it createUP_PutFTP_Script only checks for write errors and
      // closes the stream.
      aPrintStream.println(myFTP_Commands.bye);
      aPrintStream.println();
    }
    catch (Throwable e)
    {
      // As in the other writers, only unchecked throwables can reach this handler, because println
      // does not throw.
      Trace.error(getClass(), "writeEndCommandsFTP_PutScript(PrintStream aPrintStream)",
                          "Throwable caught.", e);
       throw new UpgradeFTP_ScriptFileCreatorException(new StringBuffer().append("Class name: ").append(getClass().
                                                                getName()).
                append("\n\twriteEndCommandsFTP_PutScript(PrintStream aPrintStream)").
                append("\n\tThrowable caught.").append("\n\tThrowable: ").
                append(e).append("\n\tThrowable data: ").append(e.toString()).
                toString());
    }
  } // end method writeEndCommandsFTP_PutScript(PrintStream aPrintStream)
} // end class UpgradeFTP_ScriptFileCreator
