package se.elnolia.cello.upgradepackage.upgrade;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Help class for finding the load modules related to the Webserver Mo.
 */
public class WebserverLMsHelper
{
  /**
   * Extra filter passed with type 99 when collecting the ViewFile load modules.
   */
  public static final String VIEW_FILE              = "ViewFile";


  /** Checks if the Webserver Mo is connected i.e. if it is connected to a
    * SwAllocation Mo or not.
    * @return  True if connected, False if not connected.
    * @throws WebserverLMsHelperException  If this method fails for any reason. */
  public boolean isConnected() throws WebserverLMsHelperException
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "isConnected()" );


    try
    {
      boolean   connected                 = false;      // Unconnected is the default value.
      SwAllocationMoSU_Access swAllocationMO        = null;


      // Firstly find out if Webserver is connected to an SwAllocation or not.
      swAllocationMO = ServiceFinder.getWebServerMO_HandlerInterface().getReferencedSwAllocationMo();
      // Connected means a referenced SwAllocation that itself references at least one Repertoire;
      // an SwAllocation with no Repertoires counts as unconnected.
      if(  swAllocationMO != null )
        if ( !ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation( swAllocationMO ).isEmpty() )
          connected = true;


      if ( Trace.valid( this.getClass(), 21 ) )
        Trace.debug( this.getClass(), 21, "isConnected()", "RETURNS -" + connected );;

      return connected;
    }
    catch( Throwable t )
    {
      Trace.error( this.getClass(), "isConnected()", "Throwable caught.", t );

      // Any failure, including an Error, is wrapped, so callers only see
      // WebserverLMsHelperException.
      throw new WebserverLMsHelperException( "Class name: " + this.getClass().getName() + "\n\t" +
                                             "Method: isConnected()" + "\n\t" +
                                             "Throwable caught." + "\n\t" +
                                             "Throwable data: " + t );
    }
  } // isConnected



  /** Finds all LM(s) that currently are referenced by the Webserver Mo, that is,
    * either through an SwAllocation (if connected) or through the Webserver Mo (if not connected).
    * @return  A Collection of LMs referenced by the Webserver, either through an
    *          SwAllocation or directly through the Webserver Mo.
    * @throws ActiveOtherLMsHelperException  If this method fails for any reason. */
  public Collection getWebserverLMs( final UpgradeClientInterface anUpgradePackageMo ) throws ActiveOtherLMsHelperException
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "getWebserverLMs(UpgradeClientInterface anUpgradePackageMo)",
          "anUpgradePackageMo: " + anUpgradePackageMo );


    DocumentObjectProxyInterface documentObjectProxy = null;

    try
    {
      // Returned empty if the SwAllocation lookup in the connected branch yields null.
      Collection lmsReferencedByWebserver = new LinkedList();


      // Firstly this method has to find out if the Webserver Mo is connected or not i.e. to an SwAllocation Mo or not.
      if( isConnected() )
      {
        if ( Trace.valid( this.getClass(), 20 ) )
          Trace.debug( this.getClass(), 20, "getWebserverLMs(UpgradeClientInterface anUpgradePackageMo)", "The Webserver Mo is connected i.e. "+
            "only connected load modules are of interest." );


        // If connected find load modules connected to the Repertoires that are
        // connected to our SwAllocation.
        SwAllocationMoSU_Access swAllocationMO        = null;

        // Looked up again rather than taken from isConnected(), so the reference may have changed
        // in between; the null check covers that.
        swAllocationMO = ServiceFinder.getWebServerMO_HandlerInterface().getReferencedSwAllocationMo();
        if(  swAllocationMO != null )
        {
          Collection repertoires                        = null;


          repertoires = ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation( swAllocationMO );

          // Now all repertoires connected to the SwAllocation have been found.

          // Find all load modules referenced by all the found Repertoires.
          // NOTE: documentObjectProxy has to be removed in the finally part.
          Collection repertoiresReferencedBySwAllocation = null;
          Collection loadModulesInformationReferencedByRepertoiresInRepertoireContainer = null;


          repertoiresReferencedBySwAllocation = new LinkedList();

          // Takes the repertoire names from the repertoire container.
          for( Iterator iterator = repertoires.iterator(); iterator.hasNext(); )
          {
            RepertoireMoData repertoireData = (RepertoireMoData) iterator.next();
            // Only the names are kept, since the control file lookup below takes Repertoire names.
            repertoiresReferencedBySwAllocation.add( repertoireData.repertoireMo.getName( null ) );
          }

          // Now all names of the found repertoire have been found
          documentObjectProxy = getDocumentObjectProxyInterface( anUpgradePackageMo, new File( anUpgradePackageMo.getUpgradeControlFilePath( null ) ) );
          loadModulesInformationReferencedByRepertoiresInRepertoireContainer = documentObjectProxy.getRepertoiresProxyInterface().
          getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires( repertoiresReferencedBySwAllocation );

          // Now all connected load modules to the Repertoires connected to the SwAllocation have been found.

          // Finds the mo objects for all loadmodules referenced to the found Repertoires
          LoadModuleMO_HandlerInterface loadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();

          final Collection moArrayList = loadModuleMO_HandlerInterface.getLoadModules( loadModulesInformationReferencedByRepertoiresInRepertoireContainer );

          // Replaces the empty list with the handler's collection, so the returned collection type
          // depends on the branch taken.
          lmsReferencedByWebserver = moArrayList;
        }
      }
      else
      {
        if ( Trace.valid( this.getClass(), 20 ) )
          Trace.debug( this.getClass(), 20, "getWebserverLMs(UpgradeClientInterface anUpgradePackageMo)", "The Webserver Mo is not connected i.e. "+
              "all load modules of type Webserver are of interest." );


        // If Webserver is not connected, find all load modules of type Webserver.

        LoadModuleMO_HandlerInterface loadModuleMO_HandlerInterface = null;
        ManagedObject[] allLoadModules_MO_Array = null;
        ManagedObject[] allWebserverLoadModules_MO_List = null;

        loadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();
        // The unconnected case starts from all load modules of the upgrade package, not from any
        // Repertoire.
        allLoadModules_MO_Array = anUpgradePackageMo.getLoadModuleList( null );

        // Swproducts of type Webserver
        allWebserverLoadModules_MO_List = loadModuleMO_HandlerInterface.getLoadModulesOfType( allLoadModules_MO_Array, EnumLoadModuleLoaderType.WEB_SERVER );
        for( int i=0; i<allWebserverLoadModules_MO_List.length; i++ )
          lmsReferencedByWebserver.add( allWebserverLoadModules_MO_List[i] );

        //Swproducts of type ViewFile
        lmsReferencedByWebserver.addAll( loadModuleMO_HandlerInterface.getLoadModulesOfType( allLoadModules_MO_Array, EnumLoadModuleLoaderType.OTHER, VIEW_FILE ) );
      }



      if ( Trace.valid( this.getClass(), 21 ) )
        Trace.debug( this.getClass(), 21, "getReferencedLMs()",
          "RETURNS - " + lmsReferencedByWebserver );;

      return lmsReferencedByWebserver;
    }
    catch( Throwable t )
    {
      Trace.error( this.getClass(), "getReferencedLMs()", "Throwable caught.", t );

      // Any failure is wrapped into the exception type this method declares.
      throw new ActiveOtherLMsHelperException( "Class name: " + this.getClass().getName() + "\n\t" +
                                               "Method: getReferencedLMs()" + "\n\t" +
                                               "Throwable caught." + "\n\t" +
                                               "Throwable data: " + t );
    }
    finally
    {
      // Runs on success and on failure; documentObjectProxy is still null unless the connected
      // branch got as far as parsing, which removeDocumentObject accepts.
      removeDocumentObject (documentObjectProxy);
    }
  } // getWebserverLMs


//.............................................................................


  private DocumentObjectProxyInterface getDocumentObjectProxyInterface( final UpgradeClientInterface anUpgradePackageMo,
      final File anUpgradeControlFile ) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException,
      ParserFactoryException
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "getDocumentObjectProxyInterface (UpgradeClientInterface anUpgradePackageMo, " +
          "File anUpgradeControlFile)",
          "anUpgradePackageMo: " + anUpgradePackageMo + "\n\t" +
          "anUpgradeControlFile: " + SuLib.toString( anUpgradeControlFile ) );

    UpgradeControlFileParserFactory   factory               = null;


    factory = UpgradeControlFileParserFactory.instance();

    MainElementHolder mainElementHolder = new MainElementHolder();
    // Only Repertoire elements are requested, which is all getWebserverLMs reads from the
    // document.
    mainElementHolder.add( MainElementName.Repertoire );

    ParserKeyInformation parserKeyInformation =
        factory.parseMainElements( anUpgradeControlFile.getAbsolutePath(), mainElementHolder, false );

    return new DocumentObjectProxy( factory.getDocumentObjectForUpgradePackage( parserKeyInformation ) );
  } // getDocumentObjectProxyInterface



  private void removeDocumentObject( DocumentObjectProxyInterface aDocumentObjectProxyInterface )
  {
    if ( Trace.valid( this.getClass(), 20 ) )
      Trace.debug( this.getClass(), 20, "removeDocumentObject (DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
          "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface );

    // The held document is keyed by product number and revision, read back from the proxy's own
    // product data.
    if( aDocumentObjectProxyInterface != null )
      UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
          aDocumentObjectProxyInterface.getProductDataProxyInterface().getNumber(),
          aDocumentObjectProxyInterface.getProductDataProxyInterface().getRevision() );
  } // removeDocumentObject
} // WebserverLMsHelper
