/*
 * Runs the start-up pass of software upgrade handling: it starts every UpgradePackage MO, then
 * scans the package directories under the node UP root path. For each one it parses the upgrade
 * control file (UCF) and records two things: shadow data for the UP, and normalised
 * product-number/revision keys of the LoadModules the file names. It gathers the same kind of keys
 * for LoadModules on the JVM admin class path and the dynamic class path. It then creates the
 * shadow UP MOs in one transaction and sets NSI and HSI attributes on the matching UP MOs. Only
 * when every directory and UCF was read without error does it delete LoadModule MOs that are not
 * installed and whose key is in none of the three key sets. Finally it sets up and registers a
 * PiuType install-state supervisor and obtains the CV pre-upgrade relation handler, all through
 * state kept in the instance fields between these steps.
 */
package se.elnolia.cello.su;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.configurationversion.preupgrade.CV_PreUpgradeRelationHandler;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.mom.EnumFileState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowCreator;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowData;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.NSI_ElementPresentEnum;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.piutypesupervisor.PiuTypeInstallStateSupervisor;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Keeps all its findings in instance fields that nothing clears, so each instance serves one
 * execute run; a second execute on the same instance would merge the new scan into the old sets
 * and call start on the UP MOs again.
 */
public class SuStartUpHandler {

	// to be used for collectingShadowData
	// (including creation of shadow UPs)
	private Collection myUpgradePackageShadowDatas = new HashSet();
	/**
	 * Filled with the same elements as myUpgradePackageShadowDatas right after parsing, before
	 * createShadowUPs is handed the original set; updateAttributeHSI_Variant reads this copy, so
	 * the HSI update sees what parsing produced whatever the creator does with the set it
	 * receives. addAll copies references, so both sets share the same shadow data objects.
	 */
	private Collection myUpgradePackageShadowDatasClone = new HashSet();

	// all LoadModules defined in the UCFs found on this node
	private HashSet myLoadModulesInUCFs = new HashSet();

	/**
	 * Keys of LoadModules on the JVM admin class path, built by createProductNumberRevisionString
	 * like the UCF keys; a LoadModule MO whose key is here is kept even when no UCF names it.
	 */
	private HashSet myLoadModulesInClassPath = new HashSet();
	/**
	 * Keys of LoadModules on the dynamic class path, filled by setLoadModuleFromDynClassPath; all
	 * three key sets must use the one key format, or the contains checks in
	 * removeLoadModuleMO_IfNotNeeded would miss matches and delete MOs that are still listed.
	 */
	private HashSet myLoadModulesInDynClassPath = new HashSet();

	// if all product data necessary for the 'myLoadModulesInUCFs' set
	// was correctly collected then this shall be true
	private boolean myAllLM_InfoProperlyCollected = true;

	/**
	 * Fetched from the service repository once, when the instance is created; its node UP root
	 * path is the base both for listing the package directories and for building each UCF path, so
	 * the service has to be available when this class is instantiated.
	 */
	private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface = ((SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository().getService(SystemUpgradeConstantsInterface.class));

	
/**
 * Each step reads state the earlier ones left, so the order matters: the three key sets and the
 * flag must be complete before the deletion step, and the shadow data must be parsed before shadow
 * UPs are created and the HSI values updated. Steps that fail inside their own try blocks are
 * logged there, and execute carries on with the next step.
 */
public void  execute( ) {

	  if( Trace.valid( this.getClass(), 20 ) ) {
	      Trace.debug( this.getClass(), 20, "execute()" );
	  }

	  // The info messages of this method are written only when trace level 20 is enabled for this
	  // class, not on every start.
	  if( Trace.valid( this.getClass(), 20 ) ) {
	      MessageLog.info( this.getClass(), "execute() - Start all UP MOs..." );
	  }

	  // start all Upgrade Package MOs
	  startUP_MOs();


	  // setup this environment ? (a simulated node does, when cello.cv.disk.root gives it its disks)
	  if ( !SuLib.isSU_SIM( ) ) {
	      // nope
	      if( System.getProperty( "SIM" ) != null && System.getProperty( "cello.cv.disk.root" ) == null ) {
	          // Leaving here skips everything below: no UCF is parsed, no shadow UP is created, no
	          // LoadModule MO is removed, no PiuType supervisor is registered and the pre-upgrade
	          // handler is not obtained; only the UP MOs started above are affected.
	          return;

	      }

	  }


	  // start parsing all present UCFs

	  if( Trace.valid( this.getClass(), 20 ) ) {
	      MessageLog.info( this.getClass(), "execute() - Parsing all UCFs..." );
	  }

	  // Fills myUpgradePackageShadowDatas, its clone and myLoadModulesInUCFs, and is the only step
	  // that can clear myAllLM_InfoProperlyCollected, so it has to run before the class path
	  // steps, the shadow UP creation and the deletion decision.
	  setLoadModuleAndShadowDataFromControlFiles( );

	  // collect the LoadModules in the JVM class path
	  setLoadModuleFromJvm( );

	  // ... and the same for the 'dynamic class path' files
	  setLoadModuleFromDynClassPath( );

	  // start the Shadow UP creation
	  if( Trace.valid( this.getClass(), 20 ) ) {
	      MessageLog.info( this.getClass(), "execute() - Creation of shadow UPs..." );
	  }
	  // The set passed on holds one entry per UCF parsed without error; this class does not filter
	  // it against UP MOs that already exist, that choice is left to UpgradePackageShadowCreator.
	  createShadowUPs( );

	  /*
	   * Update the HSI variant in the Upgrade Package Mos.
	   */
      updateAttributeHSI_Variant( myUpgradePackageShadowDatasClone );
	  
	  if( Trace.valid( this.getClass(), 20 ) ) {
	      Trace.debug( this.getClass(), 20, "execute()",
	          new StringBuffer( )
	            .append( "myAllLM_InfoProperlyCollected: " )
	            .append( myAllLM_InfoProperlyCollected )
	            .append( "\n\tmyLoadModulesInUCFs: " )
	            .append( myLoadModulesInUCFs ).toString( ) );
	      }




	  // ===================================================
	  // see if we can get rid of any LoadModule MO's that
	  //   1. are not installed &&
	  //   2. not needed anymore
	  // ===================================================
	  // Note: this is only done if all LoadModule info
	  //       was properly collected.
	  // ===================================================
	  if( Trace.valid( this.getClass(), 20 ) ) {
	      MessageLog.info( this.getClass(), "execute() - Removal of not needed LM MOs..." );
	      }


	  // Deletion runs only when every package directory was listed and every UCF parsed; with a
	  // gap, a LoadModule named only in an unread UCF would look unneeded. Example: if
	  // UP_B/UP_B.xml fails to parse, its LoadModules never reach myLoadModulesInUCFs, the flag is
	  // false and no LoadModule MO is removed on this start.
	  if( myAllLM_InfoProperlyCollected ) {
	      removeLoadModuleMOsIfNotNeeded( );
	      } // End: if( myAllLM_InfoProperlyCollected ) {


	  // UPDATE all PiuType's
	  if( Trace.valid( this.getClass(), 20 ) ) {
	      MessageLog.info( this.getClass(), "start() - Update states in all PiuType's..." );
	      }

	  // Built after the deletion step, so it works on the LoadModule MOs that remain after
	  // removal.
	  PiuTypeInstallStateSupervisor pis = new PiuTypeInstallStateSupervisor( );

	  // update all PiuType's
	  pis.updatePiuTypeLoadModuleInstallState( true );

	  // initiate runs after the first state update and before the supervisor is added to the
	  // service repository, so code that finds it there gets an instance already updated and
	  // initiated.
	  pis.initiate( );

	  // register the supervisor as a service
	  ServiceLocatorFacade.getRepository( ).addService( pis, PiuTypeInstallStateSupervisor.class, null );


         // CV pre upgrade handling
         if( Trace.valid( this.getClass(), 20 ) ) {
             MessageLog.info( this.getClass(), "start() - CV Pre upgrade handling..." );
             }


	  // The returned instance is not kept; the call matters only for what obtaining the instance
	  // does, and it is made last, after the supervisor is registered.
	  CV_PreUpgradeRelationHandler.getInstance( );

}

	/**
	 * For each shadow data it finds the UP MO with the same product number and revision and sets
	 * NSI_ElementsPresent to YES or NO from the parsed UCF. It then sets HsiVariant to NSI or HSI
	 * by the same flag for a hardware-sensitive actual type, and to NOT_VALID for any other type
	 * except Undefined. Example: NSI elements present and a hardware-sensitive MO give YES and
	 * NSI; the same data with a defined, non-sensitive type gives YES and NOT_VALID.
	 */
	private void updateAttributeHSI_Variant(Collection anUpgradePackageShadowDatas) {
		if ( Trace.valid( this.getClass( ), 20 ) ) {
			Trace.debug( this.getClass( ), 20, "updateAttributeHSI_Variant(Collection anUpgradePackageShadowDatas)", new StringBuffer( )
				.append("anUpgradePackageShadowDatas: " )
				.append(anUpgradePackageShadowDatas)
				.toString( ) );
		}
		
		// Declared outside the try so the catch can log which shadow data was being handled; it
		// holds the last entry taken from the iterator, or null if the failure came before the
		// loop.
		UpgradePackageShadowData theUpgradePackageShadowData = null;
		UpgradePackageMoExtended theUpgradePackageMo = null;
		
		// One try covers the whole loop, so a Throwable from the handler lookup or from any single
		// MO stops the update for all remaining entries; those MOs keep the NSI and HSI values
		// they had.
		try {
			Iterator theIterator = anUpgradePackageShadowDatas.iterator( );
			
			UpgradePackageMO_HandlerInterface theUpgradePackageMO_HandlerInterface = ServiceFinder.getUpgradePackageMO_HandlerInterface( );
		
			while(theIterator.hasNext( )) {
				theUpgradePackageShadowData = (UpgradePackageShadowData) theIterator.next( );
				
				// The lookup uses the product number and revision from the UCF's product data as
				// parsed; a null result means no UP MO exists for that pair and is handled in the
				// else branch below.
				theUpgradePackageMo = theUpgradePackageMO_HandlerInterface.getUpgradePackageMo( theUpgradePackageShadowData.getProductData( ).getNumber( ), theUpgradePackageShadowData.getProductData( ).getRevision( ) );
				
				if(theUpgradePackageMo != null) {
					// Updating the Attribute NSI_ElementsPresent
					if(theUpgradePackageShadowData.isNSI_ElementsPresent()) {
						theUpgradePackageMo.setNSI_ElementsPresent(NSI_ElementPresentEnum.YES);
					} else {
						theUpgradePackageMo.setNSI_ElementsPresent(NSI_ElementPresentEnum.NO);
					}
					
					// Updating the Attribute HSI_Variant, checking only for HW_Sensitive ActualTypeOfUpgradePackage's
					if (ActualTypeOfUP.getInstance(theUpgradePackageMo.getActualTypeOfUP(null)).isHW_Sensitive()) {
						if(theUpgradePackageShadowData.isNSI_ElementsPresent()) {
							theUpgradePackageMo.setHsiVariant(HSI_VariantEnum.NSI);
						} else {
							theUpgradePackageMo.setHsiVariant(HSI_VariantEnum.HSI);
						}
					} else if (theUpgradePackageMo.getActualTypeOfUP(null) != ActualTypeOfUP.Undefined.getValue()) {
						// A UP not initiated yet (its actual type Undefined) keeps the UNDEFINED
						// variant it was created with; the Initiator sets it when it initiates the UP.
						theUpgradePackageMo.setHsiVariant(HSI_VariantEnum.NOT_VALID);
					}
				} else {
					// A missing MO is only logged, and the loop goes on, so one package without an
					// MO does not stop the updates for the others.
					Trace.log1( this.getClass( ), "updateAttributeHSI_Variant(Collection anUpgradePackageShadowDatas)", new StringBuffer( )
						.append("Could not update the attribute HsiVariant due to no Instance of UP Mo was found for the product data: " )
						.append(theUpgradePackageShadowData.getProductData())
						.toString( ) );
				}					
			}
		} catch (Throwable theThrowable) {
			// The failure is logged and swallowed; execute goes on to the LoadModule removal
			// regardless.
			Trace.log1( this.getClass( ), "updateAttributeHSI_Variant(Collection anUpgradePackageShadowDatas)", new StringBuffer( )
				.append("Failed to update the attribute HsiVariant in the Upgrade Package Mo (ignored)" )
				.append("theUpgradePackageShadowData: " )
				.append(theUpgradePackageShadowData)
				.toString( ) );
		}
	}

	

/**
 * Calls start on every MO of type UpgradePackage in the repository, skipping null entries. Each
 * element is cast to UpgradePackageMoImpl, so an element of another class throws
 * ClassCastException, which the catch below logs.
 */
private void  startUP_MOs( ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "startUpMos()" );
      }

  try {

     // find all Upgrade Package MO's

    MoIterator mo =  MoRepository.instance( ).lookupType( "UpgradePackage" );

    // A null iterator starts nothing and logs nothing.
    if ( mo != null ) {

          while ( mo.hasMoreElements( ) ) {
              UpgradePackageMoImpl UP_Mo = (UpgradePackageMoImpl) mo.nextMo( );


              if( UP_Mo != null ) {
                    UP_Mo.start( );

                } // End: if( UP_Mo != null ) {

           } // End: while ( mo.hasMoreElements(

       } // End: if ( mo != null ) {

   } catch( Exception anException ) {

         // One exception ends the loop, so UP MOs after the failing one stay unstarted; execute
         // does not learn of the failure and continues.
         Trace.error( this.getClass( ), "startUpMos()",
          "Exception caught when trying to start all UpgradePackage MO's", anException );

   } // End: catch( Exception anException ) {

} // End: private void  startUP_MOs( ) {

/**
 * Hands all collected shadow data to UpgradePackageShadowCreator inside one transaction and
 * commits once; on any exception a rollback of that transaction is requested instead.
 */
private void  createShadowUPs( ) {

  if( Trace.valid( this.getClass( ), 22 ) ) {
      Trace.debug( this.getClass( ), 22, "createShadowUPs()",
          "Determining whether or or not shadow Upgrade Package MO's needs to be created" );
      }

  // Declared outside the try so the catch can roll back; it stays null when creating the
  // transaction itself fails, and then there is nothing to roll back.
  Control guard = null;

  try {

     guard           = TransactionServiceImpl.instance( ).getTransactionFactory( ).create(3600);
      
     // get MO repository's coordinator
    Coordinator meCoordinator = guard.getCoordinator( );


    // The creator works through this coordinator, so its MO changes belong to the transaction
    // committed below.
    UpgradePackageShadowCreator.createNeededShadowUpgradePackages( meCoordinator, myUpgradePackageShadowDatas );

    // The commit is the last step in the try, so an exception from the commit itself also reaches
    // the catch and leads to the rollback request.
    guard.getTerminator( ).commit( );

   } catch( Exception anException ) {

       Trace.error( this.getClass( ), "createShadowUPs()",
         "Exception caught when trying to create UpgradePackage MO's for 'virtual' upgrade packages\n\t('virtual' = upgrade packages that exist on disk but not as MO's in current CV).",
         anException );
       // A failing rollback is only logged; execute still continues with the HSI update.
       try {

           // rollback request
            if( guard != null ) {

                guard.getTerminator( ).rollback( );

            } // End: if( guard != null ) {
         } catch( Exception anException1 ) {

              Trace.error( this.getClass( ), "createShadowUPs()",
                "Exception caught when trying to rollback the transaction after failing to create UpgradePackage MO's for 'virtual' upgrade packages.",
                anException1 );

          } // End: catch( Exception anException1 ) {

    } // End: catch( Exception anException ) {

} // End: private void  createShadowUPs( ) {

/**
 * Checks every LoadModule MO in the repository inside one transaction and commits once at the end.
 * MoAccessException is caught per MO in removeLoadModuleMO_IfNotNeeded, so only other exceptions
 * reach the catch here, and they cause a rollback request for the whole transaction, including
 * deletions already made for earlier MOs.
 */
private void  removeLoadModuleMOsIfNotNeeded( ) {

  MoIterator mo           = null;
  Control    guard        = null;

  // The type lookup sits outside the try, so an exception from it is not caught here and goes back
  // to execute; a null iterator means no transaction is opened at all.
  mo =  MoRepository.instance( ).lookupType( "LoadModule" );

  if ( mo != null ) {

        try {

           guard           = TransactionServiceImpl.instance( ).getTransactionFactory( ).create(3600);
           Coordinator meCoordinator = guard.getCoordinator( );


            while ( mo.hasMoreElements( ) ) {
                // Each element is cast to LoadModuleMoSU_Access; an element of another type ends
                // the loop with ClassCastException, which the catch below turns into a rollback
                // request.
                LoadModuleMoSU_Access LoadModuleMo = (LoadModuleMoSU_Access) mo.nextElement( );

                removeLoadModuleMO_IfNotNeeded( meCoordinator, LoadModuleMo );

             } // End: while ( mo.hasMoreElements(

             // Committed only after every MO was checked, so the deletions take effect together.
             guard.getTerminator( ).commit( );

         } catch( Exception anException ) {

             Trace.error( this.getClass( ), "removeLoadModuleMOsIfNotNeeded()",
               "Exception caught when trying to delete LoadModules MOs that are not needed.\n\t(LoadModule MOs with fileState not installed and not included in any UCF.)",
               anException );
             try {

                // rollback request
                if( guard != null ) {


                      guard.getTerminator( ).rollback( );

                 } // End: if( guard != null ) {
              } catch( Exception anException1 ) {

                   Trace.error( this.getClass( ), "removeLoadModuleMOsIfNotNeeded()",
                     "Exception caught when trying to rollback the transaction after failing to create UpgradePackage MO's for 'virtual' upgrade packages.",
                     anException1 );

               } // End: catch( Exception anException1 ) {

   } // End: catch( Exception anException ) {
  } // End: if ( mo != null ) {

} // End: private void  removeLoadModuleMOsIfNotNeeded( ) {

/**
 * Deletes the MO only when its fileState is NOT_INSTALLED and its normalised key is in none of
 * myLoadModulesInUCFs, myLoadModulesInClassPath and myLoadModulesInDynClassPath. Example: product
 * number 'ABC 12' and revision 'R2' give the key abc12_r2. If that MO is not installed and no UCF,
 * class path or dynamic class path lists abc12_r2, deleteMO is called with the transaction's
 * coordinator.
 */
private void  removeLoadModuleMO_IfNotNeeded( Coordinator aMEO_Coordinator, LoadModuleMoSU_Access aLoadModuleMo ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
        new StringBuffer( )
          .append( "aLoadModuleMo: " )
          .append( aLoadModuleMo.getLocalDistinguishedName( ) )
          .toString( ) );
      }

  int                  fileState  = 0;
  String               theProductNumberRevisionString = null;


  try {

     // Every read here and the deletion go through the coordinator passed in, so they all belong
     // to the transaction opened by removeLoadModuleMOsIfNotNeeded.
     fileState = aLoadModuleMo.getFileState( aMEO_Coordinator );

     // Installed MOs, and MOs in any file state other than NOT_INSTALLED, are kept without looking
     // at the key sets.
     if( fileState == EnumFileState.NOT_INSTALLED ) {

           // got here:
           //   the fileState is NOT INSTALLED
           //   i.e. the LoadModule has not yet been installed on the node
           //   let us check if the LoadModule MO can be deleted.


           if( Trace.valid( this.getClass( ), 20 ) ) {
               Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
                 new StringBuffer( )
                   .append( "aLoadModuleMo fileState NOT INSTALLED.\n\taLoadModuleMo: " )
                   .append( aLoadModuleMo.getLocalDistinguishedName( ) )
                   .toString( ) );
              }
            // The key is built the same way as the keys in the three sets, so case and spaces in
            // the MO's number and revision do not affect the match.
            theProductNumberRevisionString = createProductNumberRevisionString( aLoadModuleMo.getProductNumber( aMEO_Coordinator ), aLoadModuleMo.getProductRevision( aMEO_Coordinator ) );

            if( Trace.valid( this.getClass( ), 20 ) ) {
                Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
                  new StringBuffer( )
                    .append( "aLoadModuleMo fileState not installed.\n\ttheProductNumberRevisionString: " )
                    .append( theProductNumberRevisionString )
                    .toString( ) );
                 }
               // Being absent from every UCF is not enough on its own; the class path checks below
               // can still keep the MO.
               if( ! myLoadModulesInUCFs.contains( theProductNumberRevisionString ) ) {

                     // got here:
                     //   this LoadModule seem not to be needed anymore

                     if( Trace.valid( this.getClass( ), 20 ) ) {
                         Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
                           new StringBuffer( )
                             .append( "myLoadModulesInUCFs does not contain: " )
                             .append( theProductNumberRevisionString )
                             .append( "\n\tDeleting LoadModule MO: " )
                             .append( aLoadModuleMo.getLocalDistinguishedName( ) )
                             .toString( ) );
                        }
                      // A LoadModule on the JVM admin class path or on the dynamic class path is
                      // kept even when no UCF names it; only when both sets lack the key is the MO
                      // deleted.
                      if ( !( myLoadModulesInClassPath.contains( theProductNumberRevisionString ) ) && !( myLoadModulesInDynClassPath.contains( theProductNumberRevisionString ) ) ) {
                               aLoadModuleMo.deleteMO( aMEO_Coordinator );

						} // End: if ( !( myLoadModulesInClassPath.contains( theProductNumberRevisionString ) ) && !( myLoadModulesInDynClassPath.contains( theProductNumberRevisionString ) ) )
                 } else {

                     // got here:
                     //   this is LoadModule exists in an UCF

                     if( Trace.valid( this.getClass( ), 22 ) ) {
                         Trace.debug( this.getClass( ), 22, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
                           new StringBuffer( )
                             .append( "theProductNumberRevisionString: " )
                             .append( theProductNumberRevisionString )
                             .append( "\n\tLoadModule exists in an UCF: " )
                             .append( aLoadModuleMo.getLocalDistinguishedName( ) )
                             .toString( ) );
                        }

                  } // End: } else {



          }else {

              if( Trace.valid( this.getClass( ), 20 ) ) {
                  Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
                    "aLoadModuleMo fileState INSTALLED." );
                 }
              } // End: if( fileState == EnumFileState.NOT_INSTALLED ) {


   } catch( MoAccessException MOAE ) {

       // A MoAccessException for one MO is reported only at debug level and swallowed, so that MO
       // is kept and the caller's loop goes on with the next one; other exception types pass up
       // and make the caller request a rollback.
       if( Trace.valid( this.getClass( ), 20 ) ) {
           Trace.debug( this.getClass( ), 20, "removeLoadModuleMO_IfNotNeeded(Coordinator context, LoadModuleMoSU_Access aLoadModuleMo)",
             new StringBuffer( )
               .append( "MoAccessException caught when checking if the LoadModule MO can be deleted.\n\taLoadModuleMo: " )
               .append( aLoadModuleMo.getLocalDistinguishedName( ) )
               .append( "\n\tMoAccessException: " )
               .append( MOAE )
               .toString( ) );
          }
    } // End: catch( MoAccessException MOAE ) {

} // End: private void  removeLoadModuleMO_IfNotNeeded( Coordinator aMEO_Coordinator, LoadModuleMoSU_Access aLoadModuleMo ) {


// Note: the 'Upgrade package' is a directory located under
//          SystemUpgradeConstantsInterface.getNodeUpRootPath( ),
//       only the directories there are of interest
private Collection getAllUpgradePackagesOnDisk( ){

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getAllUpgradePackagesOnDisk()" );
      }

  // Collects the names of the entries under the node UP root path that are directories, as plain
  // names rather than full paths; setLoadModuleAndShadowDataFromControlFile rebuilds the paths
  // from them.
  Collection theUpgradePackageDirectoriesVector = new Vector( );

  String[]          theUpgradePackageDirectory  = getListOfUpgradePackageDirectory( );


  // A null list means the root path is not a directory or listing it failed; no package can then
  // be read, so the flag is cleared and every LoadModule deletion is blocked on this start. An
  // empty array is different: nothing is added and the flag stays as it was.
  if( theUpgradePackageDirectory == null ) {

        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20, "getAllUpgradePackagesOnDisk()",
              "No files found in the upgrade package directory." );
            }
        myAllLM_InfoProperlyCollected = false;
      } else {

          // create a vector of all upgrade packages located on disk

          for( int i = 0; i < theUpgradePackageDirectory.length; i++ ) {

                 try {
                       // is this an directory ??

                       if( (new File( mySystemUpgradeConstantsInterface.getNodeUpRootPath( ) + theUpgradePackageDirectory[ i ] ) ).isDirectory( ) ) {
                           // The check joins the root path and the entry name with nothing between
                           // them, as the UCF path is built later, so the root path string has to
                           // end with a separator; plain files are skipped without touching the
                           // flag.
                           theUpgradePackageDirectoriesVector.add( theUpgradePackageDirectory[ i ] );
						}
                 } catch( Throwable aThrowable ) {
                       if( Trace.valid( this.getClass( ), 20 ) ) {
                           Trace.debug( this.getClass( ), 20, "getAllUpgradePackagesOnDisk()",
                             new StringBuffer( )
                               .append( "Throwable caught when checking if the file is a directory.\n\tThe directory: " )
                               .append( theUpgradePackageDirectory[ i ] )
                               .append( "\n\tThrowable: " )
                               .append( aThrowable )
                               .toString( ) );
                              }
                       // An entry that cannot be checked may be a package whose UCF lists
                       // LoadModules, so the flag is cleared and the entry left out.
                       myAllLM_InfoProperlyCollected = false;

                   } // End: catch( Throwable aThrowable ) {

            } // End: for( int i = 0; i < theUpgradePackageDirectory.length; i++ ) {
      } // End: } else {



  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getAllUpgradePackagesOnDisk()",
        new StringBuffer( )
          .append( "theUpgradePackageDirectoriesVector: " )
          .append( theUpgradePackageDirectoriesVector )
          .toString( ) );
      }

  // The collection is never null, only possibly empty, so the caller iterates it without a null
  // check.
  return theUpgradePackageDirectoriesVector;


} // End: private Collection getAllUpgradePackagesOnDisk( ){

/**
 * Adds the key of each LoadModule on the JVM admin class path to myLoadModulesInClassPath. A
 * JvmMO_HandlerException is ignored without a log, and any other Throwable is logged at info
 * level. Neither touches myAllLM_InfoProperlyCollected, and keys added before the failure stay in
 * the set.
 */
private void  setLoadModuleFromJvm( ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "setLoadModuleFromJvm()" );
      }


  try {

	LoadModuleMoSU_Access[] theLoadModulesInClassPathInJvm = ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath();

    LoadModuleMoSU_Access aLoadModuleMo = null;
      	  
	for( int i = 0; i < theLoadModulesInClassPathInJvm.length; i++ ) {
		aLoadModuleMo = theLoadModulesInClassPathInJvm[i];
 
		// Uses the same normalisation as the UCF keys, so a class path LoadModule 'ABC 12' / 'R2'
		// matches abc12_r2 from a UCF.
		myLoadModulesInClassPath.add(createProductNumberRevisionString( aLoadModuleMo.getProductNumber( null ), aLoadModuleMo.getProductRevision( null ) ));
	}
		
	} catch( JvmMO_HandlerException JMO_HE ) {

  } catch( Throwable aThrowable ) {

  Trace.info( this.getClass( ), "setLoadModuleFromJvm()",
      new StringBuffer( )
        .append( "Throwable caught: " )
        .append( aThrowable )
        .toString( ) );
      }
} // End: private void  setLoadModuleFromJvm( ) {

/**
 * Does the same as the JVM step for the LoadModules the UP MO handler reports on the dynamic class
 * path, storing keys in myLoadModulesInDynClassPath. An UpgradePackageMO_HandlerException is
 * ignored silently and other Throwables are logged at info level; the flag stays as it is.
 */
private void  setLoadModuleFromDynClassPath( ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "setLoadModuleFromDynClassPath()" );
      }

  

  try {
	        Iterator iterator = ServiceFinder.getUpgradePackageMO_HandlerInterface().getLoadModulesInDynClassPath().iterator();

        LoadModuleMoSU_Access aLoadModuleMo = null;


        while( iterator.hasNext() ) {


        	// Each element must be a LoadModuleMoSU_Access; another type throws
        	// ClassCastException, caught by the Throwable handler, which leaves the keys gathered
        	// so far in the set.
        	aLoadModuleMo = (LoadModuleMoSU_Access) iterator.next();

         myLoadModulesInDynClassPath.add(createProductNumberRevisionString( aLoadModuleMo.getProductNumber( null ), aLoadModuleMo.getProductRevision( null ) ));

        } // End: while( iterator.hasNext() ) {

	
  } catch (UpgradePackageMO_HandlerException theProductDataMO_HandlerException) {

  } catch( Throwable aThrowable ) {

  Trace.info( this.getClass( ), "setLoadModuleFromDynClassPath()",
      new StringBuffer( )
        .append( "Throwable caught: " )
        .append( aThrowable )
        .toString( ) );
      }
} // End: private void  setLoadModuleFromDynClassPath( ) {


/**
 * Processes the package directories found on disk one after another, then copies the collected
 * shadow data into the clone set. Failures in one directory are caught inside
 * setLoadModuleAndShadowDataFromControlFile, so a faulty UCF does not stop the others.
 */
private void  setLoadModuleAndShadowDataFromControlFiles( ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowData( )" );
      }

  String theUpgradePackageDirectoryName = null;

  // create a vector of all upgrade packages located on disk

  Collection theUpgradePackageDirectoriesVector = getAllUpgradePackagesOnDisk( );

  // In this for statement the body runs before the update clause: each pass first reads the next
  // name into theUpgradePackageDirectoryName, and the update then processes it, so every name is
  // handled once and the initial null is never passed on.
  for (Iterator iterator = theUpgradePackageDirectoriesVector.iterator(); iterator.hasNext(); setLoadModuleAndShadowDataFromControlFile(theUpgradePackageDirectoryName))
	theUpgradePackageDirectoryName = (String) iterator.next();
  
  // Runs after every directory was handled, so the clone holds the complete shadow data set.
  myUpgradePackageShadowDatasClone.addAll(myUpgradePackageShadowDatas);

} // End: private void  setLoadModuleAndShadowDataFromControlFiles( ) {

/**
 * For one package directory it picks the file to parse and parses it. It reads product data,
 * requested type, based-on list and NSI presence into one shadow data entry, and adds the UCF's
 * LoadModule keys. Any failure clears myAllLM_InfoProperlyCollected and returns without adding
 * shadow data, so that package gets no shadow UP and LoadModule deletion is blocked.
 */
private void  setLoadModuleAndShadowDataFromControlFile( String anUpgradePackageDirectoryName ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
        new StringBuffer( )
          .append( "anUpgradePackageDirectoryName: " )
          .append( anUpgradePackageDirectoryName )
          .toString( ) );
      }


  // The UCF lives in the package directory and carries the directory's own name. Example:
  // directory UP_A gives root + 'UP_A/UP_A.xml', and the original file looked for next is root +
  // 'UP_A/UP_A.xmlOriginal'.
  String theUpgradeControlFileStr = mySystemUpgradeConstantsInterface.getNodeUpRootPath( ) + anUpgradePackageDirectoryName + "/" + anUpgradePackageDirectoryName + ".xml";
  File   theUpgradeControlFile    = null;
  File   theOriginalUpgradeControlFile    = null;

  // == INIT BEGIN ==
  theUpgradeControlFile         = new File( theUpgradeControlFileStr );

  // look for the original UCF
  theOriginalUpgradeControlFile = new File( theUpgradeControlFileStr + "Original" );

  // the 'original' UCF is parsed, if present
  File theUpgradeControlFileToParse = theOriginalUpgradeControlFile;

  // Without the UCF itself the package is skipped, even when the original file exists.
  if( !theUpgradeControlFile.exists( ) ) {


        Trace.warning( this.getClass( ), "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
          new StringBuffer( )
            .append( "The Upgrade Package does not have the UCF: '" )
            .append( theUpgradeControlFileStr )
            .append( "' i.e. this UP will not be visible in the MO layer." )
            .toString( ) );

        myAllLM_InfoProperlyCollected = false;


        // without any UCF no LoadModule MO nor a UP MO will be created
        return;

        // == INIT END ==
  } // if( ! theUpgradeControlFile.exists( ) ) {


      // When both files exist the original is parsed. If it is missing, only a path whose text
      // contains 'initUP.xml', such as that of a directory named initUP, goes on, parsing the UCF
      // in its place; every other package is skipped and clears the flag.
      if( !theOriginalUpgradeControlFile.exists( ) ) {

          // EXCEPTION is initUP.xml
          String UCF_Name = theUpgradeControlFileStr + "Original";


          // was this the initUP.xml ?
          if( UCF_Name.lastIndexOf( "initUP.xml" ) == ( -1 ) ) {


                Trace.warning( this.getClass( ), "getUpgradePackageShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
                    new StringBuffer( )
                      .append( "The Upgrade Package does not have the UCF: '" )
                      .append( theUpgradeControlFileStr + "Original" )
                      .append( "' i.e. this UP will not be visible in the MO layer." )
                      .toString( ) );

                  myAllLM_InfoProperlyCollected = false;


                 // without any UCF no LoadModule MO nor a UP MO will be created
                 return;

             } // End: if( ( UCF_Name.lastIndexOf( "initUP.xml" ) ) == ( -1 ) ) {

          // initUP.xml has no 'original' UCF, parse the UCF itself
          theUpgradeControlFileToParse = theUpgradeControlFile;

            } // if( ! theOriginalUpgradeControlFile.exists( ) ) {



  // Declared outside the try so the finally block can release the parsed document for this key,
  // after success and after every return from the catches.
  ParserKeyInformation keyInfo = null;

  try {
         if( Trace.valid( this.getClass( ), 20 ) ) {
             Trace.debug( this.getClass( ), 20, "getUpgradePackageShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
               new StringBuffer( )
                 .append( "before parse Control File Shadow UP'" )
                 .append( mySystemUpgradeConstantsInterface.getNodeUpRootPath( ) + anUpgradePackageDirectoryName + "/" + anUpgradePackageDirectoryName + ".xml" )
                 .toString( ) );
             }


         BasedOnContainer[] basedOnsArray = null;
         ProductDataContainer myUpgradePackageProductData = null;
         ProductNumbersAndRevisions theLM_InfoDefinedInUCF = null;
         RequestedTypeOfUP theRequestedTypeOfUP = null;
         boolean isNSI_ElementsPresent = false;

         // Until the finally block, the parsed document is held by the parser factory under
         // keyInfo, and every helper below reads it from there, so they must all be called before
         // the finally releases it.
         keyInfo = parseControlFile( theUpgradeControlFileToParse );

         // try to find out what kind of UCF we got here
         String theTypeOfUCF = UpgradePackageCreator.getTypeOfUpgradePackage( keyInfo );

         // A Delta package takes its based-on list from the UCF itself: the first document is
         // released, the UCF is parsed again and keyInfo now refers to it. Product data, requested
         // type, NSI presence and LoadModule keys below therefore also come from the UCF. Example:
         // a Delta package with an original file reads everything from UP_A.xml, while a non-Delta
         // one reads from UP_A.xmlOriginal.
         if( theTypeOfUCF.equals( "Delta" ) ) {

               // -- Delta file here

               // remove the current Document Object Model

               UpgradeControlFileParserFactory.instance( ).removeDocumentObjectForUpgradePackage( keyInfo.getProductNumber( ), keyInfo.getProductRevision( ) );

               // re-parse the UCF itself
               keyInfo = parseControlFile( theUpgradeControlFile );

               // get BasedOn's parsed from the UCF
               basedOnsArray = getParsedBasedOns( keyInfo );

             } else {
                 // An empty array rather than null is passed on, so a non-Delta package never
                 // hands a null based-on list to the shadow data.
                 basedOnsArray = new BasedOnContainer[]{ };
               } // End: } else {

         getParsedProductData( keyInfo );

         // The requested type follows from the TypeOfUCF stored in the parsed document.
         theRequestedTypeOfUP = getRequestedTypeOfUP( keyInfo );

         // we need the Product Data also...
         myUpgradePackageProductData = getParsedProductData( keyInfo );

         // True when the parsed document has at least one node-type-specific PIU type list; it
         // feeds the NSI and HSI values set later by updateAttributeHSI_Variant.
         isNSI_ElementsPresent = isNSI_ElementsPresent( keyInfo );




        String myTypeOfUCF = theTypeOfUCF;



        // Keys are added only while no earlier failure has cleared the flag; once it is false no
        // deletion runs, so further keys are not needed. A failure later in this same file leaves
        // the keys just added in the set but still clears the flag.
        if( myAllLM_InfoProperlyCollected ) {

            if( Trace.valid( this.getClass( ), 22 ) ) {
                Trace.debug( this.getClass( ), 22, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
                  new StringBuffer( )
                    .append( "myAllLM_InfoProperlyCollected = true. Appending: \n\ttheLMsDefinedInUCF: " )
                    .append( theLM_InfoDefinedInUCF )
                    .toString( ) );
               }
            theLM_InfoDefinedInUCF = getParsedLoadModuleInfo( keyInfo );
            addToListOfLoadModulesInUCFs( theLM_InfoDefinedInUCF );

          } else {


              if( Trace.valid( this.getClass( ), 20 ) ) {
                  Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
                    new StringBuffer( )
                      .append( "myAllLM_InfoProperlyCollected = false. NOT appending: \n\ttheLMsDefinedInUCF: " )
                      .append( theLM_InfoDefinedInUCF )
                      .toString( ) );
                 }


            } // End: if( myAllLM_InfoProperlyCollected ) {



          // The shadow data records the UCF file itself, not the original that may have been
          // parsed, together with the type string found above.
          UpgradePackageShadowData theUpgradePackageShadowData = new UpgradePackageShadowData( myUpgradePackageProductData, basedOnsArray, theUpgradeControlFile, myTypeOfUCF,theRequestedTypeOfUP,isNSI_ElementsPresent);

        // add shadow data to list
        myUpgradePackageShadowDatas.add( theUpgradePackageShadowData );


        // == PARSING OK END ==
       } catch( UpgradeControlFileNotFoundException UCFNFE ) {

           // Like the other failures below, this one clears the flag and returns, and the finally
           // block still releases any parsed document.
           if( Trace.valid( this.getClass( ), 20 ) ) {
               Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
                 new StringBuffer( )
                   .append( "UpgradeControlFileNotFoundException caught, setting myAllLM_InfoProperlyCollected to false.\n\tUpgradeControlFileNotFoundException: " )
                   .append( UCFNFE )
                   .toString( ) );
              }
            // we failed to collect all LoadModule info from the UCFs
            // so we will not delete any LoadModule MO's

            // This way we don't have to care about this when we do any deletions
            myAllLM_InfoProperlyCollected = false;

            // without any UCF no LoadModule MO nor a UP MO will be created
            return;

      } catch( UpgradeControlFileParserException UCFPE ) {

          if( Trace.valid( this.getClass( ), 20 ) ) {
              Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
                new StringBuffer( )
                  .append( "UpgradeControlFileParserException caught, setting myAllLM_InfoProperlyCollected to false.\n\tUpgradeControlFileParserException: " )
                  .append( UCFPE )
                  .toString( ) );
             }

            // we failed to collect all LoadModule info from the UCFs
            // when we do any deletions, it will be done in a
            // way that takes this into account

          // this way we don't have to care about this when we do any deletions
          myAllLM_InfoProperlyCollected = false;

          // without any UCF no LoadModule MO nor a UP MO will be created
          return;

    } catch( ParserFactoryException PFE ) {

        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20, "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
              new StringBuffer( )
                .append( "ParserFactoryException caught, setting myAllLM_InfoProperlyCollected to false.\n\tParserFactoryException: " )
                .append( PFE )
                .toString( ) );
           }

        // we failed to collect all LoadModule info from the UCFs
        // when we do any deletions, it will be done in a
        // way that takes this into account

      // this way we don't have to care about this when we do any deletions
      myAllLM_InfoProperlyCollected = false;

      // without any UCF no LoadModule MO nor a UP MO will be created
      return;

    } catch( Throwable aThrowable ) {

      // Any other failure, including runtime errors from the helpers, is logged at error level
      // instead of debug and otherwise handled like the parser failures.
      Trace.error( this.getClass( ), "setLoadModuleAndShadowDataFromControlFile(String anUpgradePackageDirectoryName)",
        new StringBuffer( )
          .append( "Throwable caught when parsing the UCF file.\n\tanUpgradePackageDirectoryName: " )
          .append( anUpgradePackageDirectoryName )
          .append( "\n\tThrowable: " )
          .append( aThrowable )
          .toString( ) );
       myAllLM_InfoProperlyCollected = false;
       return;

    } finally {


        // keyInfo is null when the first parse failed, and then no document was stored; otherwise
        // the document for the last key parsed is released.
        if( keyInfo != null ) {


                UpgradeControlFileParserFactory.instance( ).removeDocumentObjectForUpgradePackage( keyInfo.getProductNumber( ), keyInfo.getProductRevision( ) );
           } // End: if( keyInfo != null ) {
    } // End: finally {


} // End: private void  setLoadModuleAndShadowDataFromControlFile( String anUpgradePackageDirectoryName ) {

/**
 * Asks the parser factory to parse only the BasedOn, ProductData, NodeTypeSpecificPiuTypeList and
 * LoadModule elements, without validation, and returns the key under which the factory keeps the
 * document. A null or missing file gives UpgradeControlFileNotFoundException. Any other Exception
 * is logged and turned into UpgradeControlFileParserException, which carries only its message.
 */
private ParserKeyInformation  parseControlFile( File anUpgradeControlFile ) throws UpgradeControlFileNotFoundException,
                                                                                                      UpgradeControlFileParserException

    {

      // Error traces from this method are logged under this name, so search the logs for it rather
      // than for parseControlFile.
      String methodName = "parseControlFileForShadow(File anUpgradeControlFile)";

      if( Trace.valid( this.getClass( ), 20 ) ) {
          Trace.debug( this.getClass( ), 20, "parseControlFile(File anUpgradeControlFile)",
            new StringBuffer( )
              .append( "anUpgradeControlFile: " )
              .append( anUpgradeControlFile )
              .toString( ) );
          }

      // A null file is reported as not found, so the caller treats it like a missing UCF.
      if( anUpgradeControlFile == null ) {
          Trace.error( this.getClass( ), methodName,
            new StringBuffer( )
              .append( "The upgrade control file is not found.\n\tanUpgradeControlFile: " )
              .append( SuLib.toString( anUpgradeControlFile ) )
              .toString( ) );

          throw new UpgradeControlFileNotFoundException( "The path to the UCF file is null" );

    } // End: if( anUpgradeControlFile == null ) {

  UpgradeControlFileParserFactory parserFactory = UpgradeControlFileParserFactory.instance( );
  ParserKeyInformation            keyInfo       = null;


      try {

            boolean validate = false;
            // These four elements match what the helpers below ask the document proxy for:
            // based-ons, product data, node-type-specific PIU type lists and LoadModules.
            MainElementHolder mainElementsHolder = new MainElementHolder( );
            mainElementsHolder.add( MainElementName.BasedOn );
            mainElementsHolder.add( MainElementName.ProductData );
            mainElementsHolder.add( MainElementName.NodeTypeSpecificPiuTypeList );
            mainElementsHolder.add( MainElementName.LoadModule );

            keyInfo = parserFactory.parseMainElements( anUpgradeControlFile.getAbsolutePath( ), mainElementsHolder, validate );
            return keyInfo;

       } catch( UpgradeControlFileNotFoundException theUpgradeControlFileNotFoundException ) {

            Trace.error( this.getClass( ), methodName,
              new StringBuffer( )
                .append( "The upgrade control file is not found.\n\tanUpgradeControlFile: " )
                .append( SuLib.toString( anUpgradeControlFile ) )
                .append( "\n\ttheUpgradeControlFileNotFoundException: " )
                .append( theUpgradeControlFileNotFoundException.getMessage( ) )
                .toString( ), theUpgradeControlFileNotFoundException );

           throw theUpgradeControlFileNotFoundException;

       } catch( UpgradeControlFileParserException theUpgradeControlFileParserException ) {

           Trace.error( this.getClass( ), methodName,
              new StringBuffer( )
               .append( "The upgrade control file is faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
               .append( SuLib.toString( anUpgradeControlFile ) )
               .append( "\n\ttheUpgradeControlFileParserException: " )
               .append( theUpgradeControlFileParserException.getMessage( ) )
               .toString( ), theUpgradeControlFileParserException );

           throw theUpgradeControlFileParserException;

    } catch( Exception theException ) {

         Trace.error( this.getClass( ), methodName,
         new StringBuffer( )
           .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
           .append( SuLib.toString( anUpgradeControlFile ) )
           .append( "\n\ttheException: " )
           .append( theException.getMessage( ) )
           .toString( ), theException );

          // Only the message of the original exception is carried, not the exception as a cause,
          // so its stack trace is in the error trace logged just above.
          throw new UpgradeControlFileParserException( new StringBuffer( )
           .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
           .append( SuLib.toString( anUpgradeControlFile ) )
           .append( "\n\ttheException: " )
           .append( theException.getMessage( ) )
           .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
           .toString( ) );

    } // End: } catch( Exception theException ) {

} // End: private ParserKeyInformation  parseControlFile( File anUpgradeControlFile ) {



/**
 * Reads the product data from the document the factory holds for theKeyInfo, through a
 * DocumentObjectProxy; any Exception becomes UpgradeControlFileParserException, so the caller
 * treats it as a faulty UCF.
 */
private ProductDataContainer  getParsedProductData( ParserKeyInformation theKeyInfo ) throws UpgradeControlFileParserException {


  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getParsedProductData(ParserKeyInformation theKeyInfo)",
        new StringBuffer( )
          .append( "theKeyInfo: " )
          .append( theKeyInfo )
          .toString( ) );
      }

  ProductDataContainer myProductDataData = null;

  try {
      DocumentObjectUpgradePackage theDocumentObject_UP = UpgradeControlFileParserFactory.instance( ).getDocumentObjectForUpgradePackage( theKeyInfo );

       DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy( theDocumentObject_UP );
       myProductDataData = theDocumentObjectProxy.getProductDataProxyInterface( ).getProductData( );

   } catch( Exception anException ) {

        Trace.error( this.getClass( ), "getParsedProductData (ParserKeyInformation theKeyInfo)",
          new StringBuffer( )
           .append( theKeyInfo.toString( ) )
           .append( "\n\ttheException: " )
           .append( anException.getMessage( ) )
           .toString( ), anException );

          throw new UpgradeControlFileParserException( new StringBuffer( )
           .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
           .append( theKeyInfo.toString( ) )
           .append( "\n\ttheException: " )
           .append( anException.getMessage( ) )
           .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
           .toString( ) );

   } // End: } catch( Exception anException ) {

  return myProductDataData;

} // End: private ProductDataContainer  getParsedProductData( ParserKeyInformation theKeyInfo ) {

  /*
  * Defines the requested type of the UP from the type of the UCF.
  */
  private RequestedTypeOfUP  getRequestedTypeOfUP( ParserKeyInformation aKey1 ) throws UpgradeControlFileParserException {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getRequestedTypeOfUP(ParserKeyInformation aKey1)",
        new StringBuffer( )
          .append( "aKey1: " )
          .append( aKey1 )
          .toString( ) );
      }


  RequestedTypeOfUP theRequestedTypeOfUP = null;

  try {

  DocumentObjectUpgradePackage docObject_UPPO = UpgradeControlFileParserFactory.instance( ).getDocumentObjectForUpgradePackage( aKey1 );

       DocumentObjectProxy theDocumentObjectProxy1 = new DocumentObjectProxy( docObject_UPPO );

             TypeOfUCF theTypeOfUCF = theDocumentObjectProxy1.getTypeOfUCF( );

             // Maps the document's TypeOfUCF to a requested UP type through UpgradePackageCreator.
             theRequestedTypeOfUP =  UpgradePackageCreator.defineRequestedTypeOfUP( theTypeOfUCF );

  } catch( Exception anException ) {

  // Errors here are traced under UpgradePackageShadowCreator's class rather than this one, so look
  // for them under that class.
  Trace.error( UpgradePackageShadowCreator.class, "getRequestedTypeOfUP (ParserKeyInformation aKey1)",
  new StringBuffer( )
   .append( "aKey1: " )
   .append( aKey1.toString( ) )
   .append( "\n\ttheException: " )
   .append( anException.getMessage( ) )
   .toString( ), anException );

      throw new UpgradeControlFileParserException( new StringBuffer( )
   .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
   .append( aKey1.toString( ) )
   .append( "\n\ttheException: " )
   .append( anException.getMessage( ) )
   .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
   .toString( ) );

   }

  return theRequestedTypeOfUP;

  } // End: private RequestedTypeOfUP  getRequestedTypeOfUP( ParserKeyInformation aKey1 ) throws UpgradeControlFileParserException {


/**
 * Returns true when the document's node-type-specific PIU type list collection is non-empty and
 * false when it is empty. A failure while reading, such as a null collection, is rethrown as
 * UpgradeControlFileParserException instead of counting as false.
 */
private boolean isNSI_ElementsPresent( ParserKeyInformation aKey1 ) throws UpgradeControlFileParserException {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "isNSI_ElementsPresent(ParserKeyInformation aKey1)",
        new StringBuffer( )
          .append( "aKey1: " )
          .append( aKey1 )
          .toString( ) );
      }


  try {
  DocumentObjectUpgradePackage docObject_UPPO = UpgradeControlFileParserFactory.instance( ).getDocumentObjectForUpgradePackage( aKey1 );

       DocumentObjectProxy theDocumentObjectProxy1 = new DocumentObjectProxy( docObject_UPPO );

             if ( !theDocumentObjectProxy1.getNodeTypeSpecificPiuTypeListsProxyInterface().getNodeTypeSpecificPiuTypeLists( ).isEmpty() ) return true;

  } catch( Exception anException ) {

  Trace.error( UpgradePackageShadowCreator.class, "isNSI_ElementsPresent(ParserKeyInformation aKey1)",
  new StringBuffer( )
   .append( "aKey1: " )
   .append( aKey1.toString( ) )
   .append( "\n\ttheException: " )
   .append( anException.getMessage( ) )
   .toString( ), anException );

      throw new UpgradeControlFileParserException( new StringBuffer( )
   .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
   .append( aKey1.toString( ) )
   .append( "\n\ttheException: " )
   .append( anException.getMessage( ) )
   .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
   .toString( ) );

   }

  return false;

  } // End: private boolean isNSI_ElementsPresent( ParserKeyInformation aKey1 ) throws UpgradeControlFileParserException {


/**
 * Returns the product number and revision of every LoadModule the document lists;
 * addToListOfLoadModulesInUCFs turns them into keys. Errors from this method are traced under the
 * name getParsedProductData.
 */
private ProductNumbersAndRevisions  getParsedLoadModuleInfo( ParserKeyInformation theKeyInfo  ) throws UpgradeControlFileParserException {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getParsedLoadModuleInfo(ParserKeyInformation theKeyInfo)",
        new StringBuffer( )
          .append( "theKeyInfo: " )
          .append( theKeyInfo )
          .toString( ) );
      }

  ProductNumbersAndRevisions myLoadModuleInfo = null;




  try {

       DocumentObjectUpgradePackage theDocumentObject_UP = UpgradeControlFileParserFactory.instance( ).getDocumentObjectForUpgradePackage( theKeyInfo );

       DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy( theDocumentObject_UP );

       myLoadModuleInfo = theDocumentObjectProxy.getLoadModulesProxyInterface( ).getProductNumberAndRevisionOfLoadModules( );

      } catch( Exception anException ) {

           Trace.error( this.getClass( ), "getParsedProductData (ParserKeyInformation theKeyInfo)",
             new StringBuffer( )
              .append( theKeyInfo.toString( ) )
              .append( "\n\ttheException: " )
              .append( anException.getMessage( ) )
              .toString( ), anException );

              throw new UpgradeControlFileParserException( new StringBuffer( )
               .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
               .append( theKeyInfo.toString( ) )
               .append( "\n\ttheException: " )
               .append( anException.getMessage( ) )
               .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
               .toString( ) );

        } // End: } catch( Exception anException ) {



    return myLoadModuleInfo;

} // End: private ProductNumbersAndRevisions  getParsedLoadModuleInfo( ParserKeyInformation theKeyInfo ) {

/**
 * Returns the based-on entries of the document as the proxy gives them; it is called only for
 * Delta packages, after the UCF itself was parsed again.
 */
private BasedOnContainer[]  getParsedBasedOns( ParserKeyInformation theKeyInfo ) throws UpgradeControlFileParserException {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "getParsedBasedOns(ParserKeyInformation theKeyInfo)",
        new StringBuffer( )
          .append( "theKeyInfo: " )
          .append( theKeyInfo )
          .toString( ) );
      }

  BasedOnContainer[] basedOnsArray = null;

  try {

       DocumentObjectUpgradePackage theDocumentObject_UP = UpgradeControlFileParserFactory.instance( ).getDocumentObjectForUpgradePackage( theKeyInfo );


        DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy( theDocumentObject_UP );

        BasedOnContainer[] cont = theDocumentObjectProxy.getBasedOnsProxyInterface( ).getBasedOns( );

              basedOnsArray = cont;


      } catch( Exception anException ) {

           Trace.error( UpgradePackageShadowCreator.class, "getParsedBasedOns (  DocumentObjectUpgradePackage aDocumentObject)",
             new StringBuffer( )
              .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
              .append( theKeyInfo.toString( ) )
              .append( "\n\ttheException: " )
              .append( anException.getMessage( ) )
              .toString( ), anException );

              throw new UpgradeControlFileParserException( new StringBuffer( )
               .append( "The upgrade control file is probably faulty i.e. parsing of the file resulted in error.\n\tanUpgradeControlFile: " )
               .append( theKeyInfo.toString( ) )
               .append( "\n\ttheException: " )
               .append( anException.getMessage( ) )
               .append( "\n\tThe creation of the Upgrade Package MO is aborted." )
               .toString( ) );

        } // End: } catch( Exception anException ) {

    return basedOnsArray;

} // End: private BasedOnContainer[]  getParsedBasedOns( ParserKeyInformation theKeyInfo ) {



/**
 * Adds one normalised key per listed LoadModule. myLoadModulesInUCFs is a set, so a LoadModule
 * named in several UCFs, or twice in one, is stored once. A null argument or element list throws,
 * and the caller's Throwable handler turns that into a cleared flag.
 */
private void  addToListOfLoadModulesInUCFs( ProductNumbersAndRevisions aLMsDefinedInUCF ) {

  if( Trace.valid( this.getClass( ), 20 ) ) {
      Trace.debug( this.getClass( ), 20, "addToListOfLoadModulesInUCFs(ProductNumbersAndRevisions aLMsDefinedInUCF)",
        new StringBuffer( )
          .append( "aLMsDefinedInUCF: " )
          .append( aLMsDefinedInUCF )
          .toString( ) );
      }

  String theKey                       = null;
  Vector v = aLMsDefinedInUCF.getElements();

  for (Iterator iterator = v.iterator(); iterator.hasNext();) {
	 ProductNumberAndRevision element = (ProductNumberAndRevision)   iterator.next();

       theKey = createProductNumberRevisionString( element.productNumber, element.revision );
       myLoadModulesInUCFs.add( theKey );

    }
} // End: private void  addToListOfLoadModulesInUCFs( ProductNumbersAndRevisions aLMsDefinedInUCF ) {


/**
 * Joins the normalised number and revision with an underscore; this key is all that is compared
 * when deciding whether a LoadModule is still needed. Example: 'ABC 12' and 'R2' give abc12_r2;
 * null or empty parts contribute nothing, so a null number and null revision give just the
 * underscore.
 */
private String createProductNumberRevisionString( String aProductNumber, String aRevision ) {

  if( Trace.valid( this.getClass( ), 23 ) ) {
      Trace.debug( this.getClass( ), 23, "createProductNumberRevisionString(String aProductNumber, String aRevision)",
        new StringBuffer( )
          .append( "aProductNumber: " )
          .append( aProductNumber )
          .append( "\n\taRevision: " )
          .append( aRevision )
          .toString( ) );
      }


  return new StringBuffer( )
    .append( setToLowerCaseAndRemoveWhiteSpaces( aProductNumber ) )
    .append( "_" )
    .append( setToLowerCaseAndRemoveWhiteSpaces( aRevision ) )
    .toString( );

} // End: private String createProductNumberRevisionString( String

/**
 * Splits on the space character only, joins the pieces and lowercases the result, so 'Abc 12 '
 * becomes abc12; tabs and other whitespace stay in the string, and toLowerCase uses the default
 * locale.
 */
private String setToLowerCaseAndRemoveWhiteSpaces( String aString ) {

  if( Trace.valid( this.getClass( ), 23 ) ) {
      Trace.debug( this.getClass( ), 23, "setToLowerCaseAndRemoveWhiteSpaces(String aString)",
        new StringBuffer( )
          .append( "aString: " )
          .append( aString )
          .toString( ) );
      }

  // Stays empty for a null or empty input, so callers never get null back.
  String theTrimmedString = "";

  if ( ( aString != null ) && ( aString.length( ) != 0 ) ) {
        StringTokenizer st = new StringTokenizer( aString, " " );

        while( st.hasMoreTokens( ) ) {
               theTrimmedString = new StringBuffer( )
                 .append( theTrimmedString )
                 .append( st.nextToken( ) )
                 .toString( );

         } // End: while( st.hasMoreTokens( ) ) {

      theTrimmedString = theTrimmedString.toLowerCase( );

   } // End: if ( ( aString != null ) && ( aString.length( ) != 0 ) ) {

  return theTrimmedString;

} // End: private String setToLowerCaseAndRemoveWhiteSpaces( String aString ) {



// Note: the 'Upgrade package' is a directory located under
//          SystemUpgradeConstantsInterface.getNodeUpRootPath( ),
//       this lists the entries of that path
private String[]  getListOfUpgradePackageDirectory( ) {

  if( Trace.valid( this.getClass( ), 22 ) ) {
      Trace.debug( this.getClass( ), 22, "getListOfUpgradePackageDirectory()" );
      }


  File thePathToPotentialUpgradePackageDirectoryFile = null;
  String[] thePathToUpgradePackageDirectory = null;

  try {


       // The listing is taken only when the root path is a directory. Otherwise, or when File.list
       // returns null or anything throws, null is returned and getAllUpgradePackagesOnDisk clears
       // the flag. File.list gives bare names of files and directories alike, in no guaranteed
       // order.
       thePathToPotentialUpgradePackageDirectoryFile = new File( mySystemUpgradeConstantsInterface.getNodeUpRootPath( ) );

       if( thePathToPotentialUpgradePackageDirectoryFile.isDirectory( ) ) {
           thePathToUpgradePackageDirectory = thePathToPotentialUpgradePackageDirectoryFile.list( );
      }

  } catch( Exception anException ) {

 } // End: catch( Exception anException ) {

  return thePathToUpgradePackageDirectory;

} // End: private String[]  getListOfUpgradePackageDirectory( )

}
