package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.swmanagement.mom.EnumFileState;
import se.elnolia.cello.swmanagement.mom.EnumLoadClass;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.mom.EnumLoadModulePreLoadType;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleRefInfo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_OseProgramLoadClassValue;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConstImpl;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.LoadModuleRefLDN_Information;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Handler for LoadModule MOs that live below the SwManagement MO. Most lookups scan every MO
 * returned by MoRepository.lookupType("LoadModule") and keep the first match. The two
 * getLoadModule overloads that take strings or a ProductNumberAndRevisionInterface can use a
 * cached map instead; see setIsLoadModuleMoMapToBeUsed.
 */
public class LoadModuleMO_Handler implements LoadModuleMO_HandlerInterface {
	
	/**
	 * When true, the string and interface getLoadModule overloads read from myLoadModuleMoMap
	 * instead of scanning the repository.
	 */
	private boolean myIsLoadModuleMoMapToBeUsed = false;
	/**
	 * Null until the first map-based lookup. Keys are number plus revision with whitespace
	 * removed, upper-cased.
	 */
	private HashMap myLoadModuleMoMap = null;
	
	/**
	 * Marks an attribute the UCF text did not resolve. The same -1 means "leave unchanged" in the
	 * int-based updateLoadModuleData.
	 */
	private static final int NO_VALUE = -1;
	
	/**
	 * LoadModuleMO_Handler constructor
	 */
	public LoadModuleMO_Handler (MO_HandlerFactoryInterface aMO_HandlerFactoryInterface ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "LoadModuleMO_Handler (MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)" );
		}
	}
	
	
	/**
	 * Method is used to check if aMasterLMs Contains anOtherLMs.<br>
	 * <br><br> Special cases <br>
	 * If either one of the paramaters are null then this status shall not be seen as contained in the 
	 * Collection aMasterLMs. Therefore false is returned in that case.
	 */
	 public boolean contains( LoadModuleMoSU_Access [] aMasterLMs, LoadModuleMoSU_Access [] anOtherLMs ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "contains(LoadModuleMoSU_Access[] aMasterLMs, LoadModuleMoSU_Access[] anOtherLMs)",
						new StringBuffer().append("aMasterLMs: ").append(SuLib.toString(aMasterLMs)).
						append("\n\tanOtherLMs: ").append(SuLib.toString(anOtherLMs)).toString() );
		}
    	
    	try {
    		boolean theIsContains = true;			
			// Check for special case
			if ( aMasterLMs == null || anOtherLMs == null ) {
				return false;
			}
			
			// For every Load Modules in anOtherLMs Check if it is contained by the Master Load Modules 
			for ( int loadModuleCounter = 0; loadModuleCounter < anOtherLMs.length; loadModuleCounter++) {
				// Every element of anOtherLMs must be found in the master array. An empty
				// anOtherLMs returns true, because the flag starts true and the loop never runs.
				theIsContains = contains( anOtherLMs[ loadModuleCounter], aMasterLMs );
				if ( theIsContains == false ) {
					break;
				}
			}    	
			if ( Trace.valid (getClass(), 20)) {
				Trace.debug(getClass(), 20, "contains(LoadModuleMoSU_Access[] aMasterLMs, LoadModuleMoSU_Access[] anOtherLMs)",
						new StringBuffer().append("RETURNS - theIsContains: ").append(theIsContains).toString() );
			}
			return theIsContains;
			
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "contains(LoadModuleMoSU_Access[] aMasterLMs, LoadModuleMoSU_Access[] anOtherLMs)",
					new StringBuffer().append("Throwable caught.\n\taMasterLMs: ").append(SuLib.toString( aMasterLMs )).
					append("\n\tanOtherLMs: ").append(SuLib.toString( anOtherLMs )).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
     
    
    /**
	 * Method is used to check if aMasterLMs Contains aProductNumberAndRevision.<br>
	 * <br><br> Special cases <br>
	 * If aMasterLMs is null then this status shall not be seen as contained in the 
	 * Collection aMasterLMs. Therefore false is returned in that case.
	 */
	 public boolean contains( LoadModuleMoSU_Access [] aMasterLMs, Collection aProductNumberAndRevisionsExists ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "contains(LoadModuleMoSU_Access[] aMasterLMs, Collection aProductNumberAndRevisionsExists)",
						new StringBuffer().append("aMasterLMs: ").append(SuLib.toString(aMasterLMs)).
						append("\n\taProductNumberAndRevisionsExists: ").append( aProductNumberAndRevisionsExists ).toString() );
		}
    	
    	try {
			// Check for special case
			if ( aMasterLMs == null ) {
				// A null master array means "not contained". A null
				// aProductNumberAndRevisionsExists instead throws and is wrapped.
				return false;
			}

			Collection theMasterProductNumberAndRevisions = new LinkedList();
			for ( int loadModuleCounter = 0; loadModuleCounter < aMasterLMs.length; loadModuleCounter++) {
				theMasterProductNumberAndRevisions.add( aMasterLMs[ loadModuleCounter] );
			}
    		// The master MOs are turned into number and revision identifiers, so the comparison is
    		// on identity data, not on MO objects.
    		theMasterProductNumberAndRevisions = getProductNumberAndRevisionsForLoadModules( theMasterProductNumberAndRevisions );
    		ProductNumbersAndRevisions theMasterLM_Identifiers = new ProductNumbersAndRevisions( new Vector( theMasterProductNumberAndRevisions ) );

     		// An empty aProductNumberAndRevisionsExists leaves this true, so the method returns
     		// true.
     		boolean theIsContains = true;
     		ProductNumberAndRevisionInterface theProductNumberAndRevisionExists = null;
     		// For each of the added product data contained in the List as parameter, check if it is contained in the 
     		// reference product data
    		for ( Iterator theIterator = aProductNumberAndRevisionsExists.iterator(); theIterator.hasNext(); ) {
    			theProductNumberAndRevisionExists = (ProductNumberAndRevisionInterface)theIterator.next();
    			// Containment is decided by ProductNumbersAndRevisions.contains. The first missing
    			// identifier ends the loop.
    			if ( theMasterLM_Identifiers.contains( theProductNumberAndRevisionExists ) == false ) {
    				theIsContains = false;
    				break; // Break the for loop no need of continuing
    			}
    		}
			if ( Trace.valid (getClass(), 20)) {
				Trace.debug(getClass(), 20, "contains(LoadModuleMoSU_Access[] aMasterLMs, Collection aProductNumberAndRevisionsExists)",
						new StringBuffer().append("RETURNS - theIsContains: ").append(theIsContains).toString() );
			}
			return theIsContains;
			
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "contains(LoadModuleMoSU_Access[] aMasterLMs, Collection aProductNumberAndRevisionsExists)",
					new StringBuffer().append("Throwable caught.\n\taMasterLMs: ").append(SuLib.toString( aMasterLMs )).
					append("\n\taProductNumberAndRevisionsExists: ").append( aProductNumberAndRevisionsExists ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
    	 
    
	 
	 /**
	 * Method is used to check if anMasterLMs Contains aLM.
	 */
	 private boolean contains( LoadModuleMoSU_Access aLM, LoadModuleMoSU_Access [] anMasterLMs ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "contains(LoadModuleMoSU_Access aLM, LoadModuleMoSU_Access[] anMasterLMs)",
						new StringBuffer().append("aLM: ").append( aLM ).
						append("\n\tanMasterLMs: ").append(SuLib.toString( anMasterLMs )).toString() );
		}
    	
    	try {
    		boolean theIsContains = false;			
			
			// Check if aLM is one of the Master Load Modules 
    		for ( int loadModuleCounter = 0; loadModuleCounter < anMasterLMs.length; loadModuleCounter++ ) {
    			// Calls equals on each master element, so a null master entry throws. That becomes
    			// a LoadModuleMO_HandlerException.
    			if ( anMasterLMs[ loadModuleCounter].equals( aLM ) ) {
    				theIsContains = true;
    				break;
    			}
    		}    	
			return theIsContains;
			
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "contains(LoadModuleMoSU_Access[] aMasterLMs, LoadModuleMoSU_Access[] anOtherLMs)",
					new StringBuffer().append("Throwable caught.\n\taMasterLMs: ").append( aLM ).
					append("\n\tanOtherLMs: ").append(SuLib.toString( anMasterLMs )).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
    
		
		
	/**
	 * Creates one LM MO from the UCF data in a transaction of its own and commits it. Use
	 * createLoadModuleMO instead when the creation must join a caller's transaction.
	 */
	public void createLoadModule ( ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, 
											String anUpgradeControlFileAbsoluteSourceFilePath ) throws CreateLoadModuleException {
		String theConstMethod = "createLoadModule(ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, " +
											"String anUpgradeControlFileAbsoluteSourceFilePath)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theConstMethod ,
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taDocumentObjectProxy: ").append( aDocumentObjectProxy)
							.append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append( anUpgradeControlFileAbsoluteSourceFilePath ).toString() );
		}
   	
   		Control theUpgradeControl=null;
    	try {
    		// One transaction spans the MO creation and the fileState update, so a failure in
    		// either leaves no MO behind.
    		theUpgradeControl = Transaction.create();
    		Coordinator theCoordinator = Transaction.getCoordinator(theUpgradeControl);

    		LoadModuleMoSU_Access theLM_MO = createLoadModuleMO( aProductNumberAndRevision, aDocumentObjectProxy, 
    				anUpgradeControlFileAbsoluteSourceFilePath, theCoordinator );

			// Only this inner catch tolerates IllegalAttributeValueException from setFileState.
			// The MO is still committed, with whatever fileState it was created with. Any other
			// failure falls through to the outer handlers and rolls the whole creation back.
			try {
	    		// Set the LM state to Installed      		
				theLM_MO.setFileState(LoadModuleState.Installed.getValue(), theCoordinator);
			} catch ( IllegalAttributeValueException anException ) {
				// Catch the situation where the LM data isn't installed therefore i shall not try to set the filestate attribute 
				// to Installed.
				
				Trace.warning( getClass(), theConstMethod,
									new StringBuffer().append("Failed to set the fileState to Installed due to the LM file didn't exist in the " +
												"path defined in the LM MO's loadModuleFilePath attribute i.e. it is a missmatch between the " +
												"LM MO configuration and the path specified in the UCF.").
									append("Load Module MO: ").append( theLM_MO ).
									append("\n\tLoad module file path defined in LM MO: ").append( theLM_MO.getLoadModuleFilePath( theCoordinator ) ).
									append("\n\tThe product number and revision of LM: ").append( aProductNumberAndRevision ).toString() ); 
			}
   			
      		// Commit the transaction only if all creations of the MO:s proceeded ok.
    		Transaction.commit(  theUpgradeControl );
		} catch ( CreateLoadModuleException aCreateLoadModuleException ) {
    		Transaction.rollback(  theUpgradeControl );
			// Rethrown as-is because createLoadModuleMO has already logged it and built a detailed
			// message.
			throw aCreateLoadModuleException;
		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerExeption ) {
    		Transaction.rollback(  theUpgradeControl );
    		// A LoadModuleMO_HandlerException from the creation steps is converted so callers see
    		// only CreateLoadModuleException.
    		throw new CreateLoadModuleException( aLoadModuleMO_HandlerExeption.toString() );
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theConstMethod,
					new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
					append("\n\taDocumentObjectProxy: ").append( aDocumentObjectProxy).
					append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append( anUpgradeControlFileAbsoluteSourceFilePath ).toString(), aThrowableException );
    		Transaction.rollback(  theUpgradeControl );
    		throw new CreateLoadModuleException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
					append("\n\t").append(theConstMethod).
					append("\n\tThrowable caught.").
					append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
					append("\n\taDocumentObjectProxy: ").append( aDocumentObjectProxy).
					append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append( anUpgradeControlFileAbsoluteSourceFilePath ).
					append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}    	
    }
    
	
	/**
	 * Method is used to extract the identifiers to the Load Modules data still missing from the provided list
	 * (i.e. the Load Modules for which no Load Module MO exists in the MO repository)<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleIdentifiers: The identifiers to the Load Modules data which presence should be chekced.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The Load Modules identifiers (i.e. product number and product revision) included in aLoadModuleIdentifiers
	 * for which no Load Module MO exists</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>ExtractIdentifiersOfNonExistingLoadModulesException: If it was a problem to extract the data</li><p>
	 * </ul>
	 */   	
	public Vector extractIdentifiersOfNonExistingLoadModules( Vector aLoadModuleIdentifiers ) throws ExtractIdentifiersOfNonExistingLoadModulesException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "extractIdentifiersOfNonExistingLoadModules(Vector aLoadModuleIdentifiers)",
						new StringBuffer().append("aLoadModuleIdentifiers: ").append(aLoadModuleIdentifiers).toString() );
		}
			
    	try {
			Struct theAttributeValue = null;
			String theProductNumber = null;
			String theProductRevision = null;
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			// With no LoadModule iterator the input vector is returned unchanged, meaning every
			// identifier counts as non-existing.
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						theAttributeValue = theNextLoadModuleMO.getProductData( null );
						theProductNumber = (String)theAttributeValue.getValue( "productNumber" );
						theProductRevision = (String)theAttributeValue.getValue( "productRevision" );
						// Each existing MO strips its number and revision from the list, and each
						// pass builds a new vector. The work grows as MO count times identifier
						// count.
						aLoadModuleIdentifiers = removeLoadModuleIdentifierFromList( theProductNumber, theProductRevision, aLoadModuleIdentifiers );
					}
					// Yields once per MO, since the whole repository type is walked.
					Thread.yield();
				}
			}
	    		    		
			return aLoadModuleIdentifiers;

    	} catch ( Exception anException ) {
			Trace.error( getClass(), "extractIdentifiersOfNonExistingLoadModules(Vector aLoadModuleIdentifiers)",
					new StringBuffer().append("Exception caught when trying to extract the identifiers of non existing Load Modules from a list,\n\taLoadModuleIdentifiers: ").
					append(aLoadModuleIdentifiers).toString(), anException );
			throw new ExtractIdentifiersOfNonExistingLoadModulesException( 
					new StringBuffer().append("Exception caught when trying to extract the identifiers of non existing Load Modules from a list,\n\taLoadModuleIdentifiers: ").
						append(aLoadModuleIdentifiers).append("\n\tOriginal Exception: ").append( anException.toString() ).toString() );
    	}

    }
    

	public Collection getFilePathsForLoadModules ( Collection aLoadModules ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getFilePathsForLoadModules(Collection aLoadModules)",
						new StringBuffer().append("aLoadModules: ").append(aLoadModules).toString() );
		}
    	Collection theFilePathList = new LinkedList();
    	LoadModuleMoSU_Access theLoadModuleMO_Access = null;
    	
		try {
			for (Iterator theIterator = aLoadModules.iterator(); theIterator.hasNext(); ) {
				// Every element must be a LoadModuleMoSU_Access. The paths come back in the
				// collection's iteration order.
				theLoadModuleMO_Access = (LoadModuleMoSU_Access)theIterator.next();

				String theLoadModuleFilePath = theLoadModuleMO_Access.getLoadModuleFilePath(null);
				theFilePathList.add( theLoadModuleFilePath );				
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getFilePathsForLoadModulesOfType(Collection aLoadModules)",
						new StringBuffer().append("RETURNS - ").append(theFilePathList).toString() );
			}
			return theFilePathList;
    		
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getFilePathsForLoadModulesOfType(Collection aLoadModules)",
					new StringBuffer().append("Throwable caught when collecting file paths for load modules.\n\taLoadModules: ").
					append(aLoadModules).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules.\n\taLoadModules: ").append(aLoadModules).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
		}

    }
    	
    	
	public Collection getFilePathsForLoadModulesOfType ( ManagedObject [] aLoadModules, int aLoaderType ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getFilePathsForLoadModulesOfType(ManagedObject[] aLoadModules, int aLoaderType)",
						new StringBuffer().append("aLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\tLength of aLoadModules: ").append( aLoadModules.length ).
							append("\n\taLoaderType: ").append(aLoaderType).toString() );
		}
    	LinkedList theFilePathList = new LinkedList();
    	LoadModuleMoSU_Access theLoadModuleMO_Access = null;
    	
		try {
			// Filters by loader type first. Paths are then read in the filtered order.
			ManagedObject [] theLoadModulesOfType = getLoadModulesOfType( aLoadModules, aLoaderType );

			for (int loadModuleCounter = 0; loadModuleCounter < theLoadModulesOfType.length; loadModuleCounter++) {
				theLoadModuleMO_Access = (LoadModuleMoSU_Access)theLoadModulesOfType[ loadModuleCounter];
				
				String theLoadModuleFilePath = theLoadModuleMO_Access.getLoadModuleFilePath(null);
				theFilePathList.add( theLoadModuleFilePath );				
			}
			
			return theFilePathList;
    		
		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerExeption ) {
			Trace.error( getClass(), "getFilePathsForLoadModulesOfType(ManagedObject[] aLoadModules, int aLoaderType)",
					new StringBuffer().append("LoadModuleMO_HandlerException caught when collecting file paths for load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoaderType: ").append(aLoaderType).toString(), aLoadModuleMO_HandlerExeption );
			throw aLoadModuleMO_HandlerExeption;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getFilePathsForLoadModulesOfType(ManagedObject[] aLoadModules, int aLoaderType)",
					new StringBuffer().append("Throwable caught when collecting file paths for load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoaderType: ").append(aLoaderType).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\taLoaderType: ").append(aLoaderType).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
		}

    }
    
    
	public Collection getFilePathsForLoadModulesOfType ( ManagedObject [] aLoadModules, int aLoaderType, String anOtherLoaderName ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType, String anOtherLoaderName, String anOtherLoaderName)",
						new StringBuffer().append("aLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\tLength of aLoadModules: ").append( aLoadModules.length ).
							append("\n\taLoaderType: ").append(aLoaderType).
							append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).toString() );
		}
    	LinkedList theLoadModuleList = new LinkedList();
    	LoadModuleMoSU_Access theLoadModuleMoSU_Access = null;
    	
		try {
			ManagedObject [] theLoadModules = getLoadModulesOfType( aLoadModules, aLoaderType );
			
			for (int loadModuleCounter = 0; loadModuleCounter < theLoadModules.length; loadModuleCounter++) {
				theLoadModuleMoSU_Access = (LoadModuleMoSU_Access)theLoadModules[ loadModuleCounter];
				// Plain equals, so the other loader name must match in case. The update path, by
				// contrast, compares names ignoring case.
				if ( theLoadModuleMoSU_Access.getOtherLoaderName( null ).equals( anOtherLoaderName ) ) {
					theLoadModuleList.add(  theLoadModuleMoSU_Access.getLoadModuleFilePath( null ) );
				}
			}
			
			return theLoadModuleList;
    		
		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerExeption ) {
			Trace.error( getClass(), "getFilePathsForLoadModulesOfType(ManagedObject[] aLoadModules, int aLoaderType, String anOtherLoaderName)",
					new StringBuffer().append("LoadModuleMO_HandlerException caught when collecting file paths for load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoaderType: ").append(aLoaderType).
					append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).toString(), aLoadModuleMO_HandlerExeption );
			throw aLoadModuleMO_HandlerExeption;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getFilePathsForLoadModulesOfType(ManagedObject[] aLoadModules, int aLoaderType, String anOtherLoaderName)",
					new StringBuffer().append("Throwable caught when collecting file paths for load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoaderType: ").append(aLoaderType).
					append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\taLoaderType: ").append(aLoaderType).
							append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
		}

    }
    
    
	/**
	 * Method is used to retrieve the Load Module that contains product number and revision 
	 * corresponding to the parameters aProductNumber and aProductRevision.<br>
	 * Null is returned if no such Load Module exists.
	 */
	public LoadModuleMoSU_Access getLoadModule ( String aProductNumber, String aProductRevision ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModule(String aProductNumber, String aProductRevision)",
						new StringBuffer().append("aProductNumber: ").append(aProductNumber).
							append("\n\taProductRevision: ").append(aProductRevision).toString() );
		}
		
		// When the map is enabled this returns straight from the cache and skips the repository
		// scan. Map failures are thrown directly from getLoadModuleMoFromMap, so they skip the
		// wrapping catch below.
		if ( myIsLoadModuleMoMapToBeUsed ) {
			return getLoadModuleMoFromMap( aProductNumber, aProductRevision );
		}
		
		try {
			LoadModuleMoSU_Access theRequestedLoadModuleMO = null;
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						if ( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( theNextLoadModuleMO.getProductNumber( null ), aProductNumber  ) ) {
							if ( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( theNextLoadModuleMO.getProductRevision( null ), aProductRevision  ) ) {
								theRequestedLoadModuleMO = theNextLoadModuleMO;
								break;
							}
						}
					}
				}
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getLoadModule(String aProductNumber, String aProductRevision)",
						new StringBuffer().append("RETURNS - theRequestedLoadModuleMO: ").append(theRequestedLoadModuleMO).toString() );
			}
			
			return theRequestedLoadModuleMO;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModule(String aProductNumber, String aProductRevision)",
					new StringBuffer().append("Throwable caught.\n\taProductNumber: ").append(aProductNumber).
					append("\n\taProductRevision: ").append(aProductRevision).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tMethod: getLoadModule(String aProductNumber, String aProductRevision)").
							append("\n\tThrowable caught.").
							append("\n\taProductNumber: ").append(aProductNumber).
							append("\n\taProductRevision: ").append(aProductRevision).toString() );				
				
		}
		
	}

	
	/**
	 * Method is used to retrieve the Load Module that contains product number and revision 
	 * corresponding to aProductNumberAndRevison.<br>
	 * Null is returned if no such Load Module exists.
	 */
	public LoadModuleMoSU_Access getLoadModule ( ProductNumberAndRevisionInterface aProductNumberAndRevison ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModule(ProductNumberAndRevisionInterface aProductNumberAndRevison)",
						new StringBuffer().append("aProductNumberAndRevison: ").append(aProductNumberAndRevison).toString() );
		}
		
		// Same cache shortcut as the string overload, using the interface's getProductNumber and
		// getRevision as the key parts.
		if ( myIsLoadModuleMoMapToBeUsed ) {
			return getLoadModuleMoFromMap( aProductNumberAndRevison.getProductNumber(), aProductNumberAndRevison.getRevision() );
		}
		
		try {
			LoadModuleMoSU_Access theRequestedLoadModuleMO = null;
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						if ( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( theNextLoadModuleMO.getProductNumber( null ), aProductNumberAndRevison.getProductNumber()  ) ) {
							if ( StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( theNextLoadModuleMO.getProductRevision( null ), aProductNumberAndRevison.getRevision() ) ) {
								theRequestedLoadModuleMO = theNextLoadModuleMO;
								break;
							}
						}
					}
				}
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getLoadModule(ProductNumberAndRevisionInterface aProductNumberAndRevison)",
						new StringBuffer().append("RETURNS - theRequestedLoadModuleMO: ").append(theRequestedLoadModuleMO).toString() );
			}
			
			return theRequestedLoadModuleMO;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModule(ProductNumberAndRevisionInterface aProductNumberAndRevison)",
					new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevison: ").append(aProductNumberAndRevison).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tMethod: getLoadModule(ProductNumberAndRevisionInterface aProductNumberAndRevison)").
							append("\n\tThrowable caught.").
							append("\n\taProductNumberAndRevison: ").append(aProductNumberAndRevison).toString() );				
				
		}
		
	}
	
	
	/**
	 * Method is used to return an array of Load module MO instances corresponding to the LM MO:s identified by the PNR:s contained 
	 * i the aProductNumberAndRevisionInterfaces List.<br><br>
	 * 
	 * Design notes:<br>
	 * Use the method getLoadModule<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevisionInterfaces: A list of ProductNumberAndRevisionInterface instances used to identify the LM MO:s that shall be included in the returned array.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>An array of LoadModuleMoSU_Access instances corresponding to the LoadModuleMoSU_Access that matches the PNR:s contained in theProductNumberAndRevisionInterfaces List.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was problems to perform the method.</li><p>
	 * </ul>
	 */	
	public LoadModuleMoSU_Access [] getLoadModuleMosArray(Collection aProductNumberAndRevisionInterfaces) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModulesArray(Collection aProductNumberAndRevisionInterfaces)",
						new StringBuffer().append("aProductNumberAndRevisionInterfaces: ").append(aProductNumberAndRevisionInterfaces).toString() );
		}
     	try {
			LoadModuleMoSU_Access [] theLoadModules = new LoadModuleMoSU_Access[ aProductNumberAndRevisionInterfaces.size() ];
    		
			int theLoadModuleIndex = 0;
			ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;
			LoadModuleMoSU_Access theLoadModuleMO = null;
			for (Iterator theIterator = aProductNumberAndRevisionInterfaces.iterator(); theIterator.hasNext(); theLoadModuleIndex++) {
				theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface)theIterator.next();
				theLoadModuleMO = getLoadModule( theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision() );
				
				// Unlike getLoadModules and getLoadModuleMos, a missing MO fails the whole call. A
				// returned array therefore never holds null slots.
				if ( theLoadModuleMO == null ) {
					Trace.error( getClass(), "getLoadModulesArray(Collection aProductNumberAndRevisionInterfaces)",
							new StringBuffer().append("aProductNumberAndRevisionInterfaces: ").append(aProductNumberAndRevisionInterfaces).
							append("\n\tThrowable caught.").toString() );
					throw new LoadModuleMO_HandlerException( "Couldn't look up the LM MO that corresponds to the product data:" + theProductNumberAndRevisionInterface.toString() );
				}
				
				theLoadModules[ theLoadModuleIndex ] = theLoadModuleMO;
			}
						
			return theLoadModules;
				
    	} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
			// Rethrown unchanged so the "couldn't look up" message above is not buried under a
			// second wrapper.
			throw aLoadModuleMO_HandlerException;
    	} catch ( Throwable aThrowableException ) {
			if ( Trace.valid ( getClass(), 22)) {
				Trace.debug( getClass(), 22, "getLoadModulesArray(Collection aProductNumberAndRevisionInterfaces)", 
						new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevisionInterfaces: ").
						append( aProductNumberAndRevisionInterfaces ).
						append("\n\tThrowable: ").
						append( aThrowableException ).toString() ); 
			}
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
     
		
	/**
	 * Method is used to lookup a list of load modules.<br><br>
	 * 
	 * Design notes:<br>
	 * Use the method getLoadModule.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevisionsOfAllLMs: the LMs to retrieve. The LMs are identified by a combination of the 
	 * product number and the LM revision (as part of the ProductNumberAndRevision container class)</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>a Collection containing the LoadModuleMO_Access objects corresponding to the product number and revision
	 * contained in the aProductNumberAndRevisionsOfAllLMs identifier list.
	 * </li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the operation</li><p>
	 * </ul>
	 */	
	public Collection getLoadModules ( Collection aProductNumberAndRevisionsOfAllLMs ) throws LoadModuleMO_HandlerException {
     	if ( Trace.valid (getClass(), 20)) {
    		Trace.debug(getClass(), 20, "getLoadModules (Collection aProductNumberAndRevisionsOfAllLMs)",
    					new StringBuffer().append("aProductNumberAndRevisionsOfAllLMs: ").append(aProductNumberAndRevisionsOfAllLMs).toString() );
    	}
     	
    	try {
			Collection theLoadModuleMosList = new LinkedList();
			
			for ( Iterator theIterator = aProductNumberAndRevisionsOfAllLMs.iterator(); theIterator.hasNext(); ) {
				// The element is cast to the concrete ProductNumberAndRevision. That static type
				// selects getLoadModule(ProductNumberAndRevision), which bypasses the MO map.
				// getLoadModuleMos, by contrast, goes through the interface overload, which
				// honours it.
				ProductNumberAndRevision theProductNumberAndRevision = (ProductNumberAndRevision)theIterator.next();
				// A missing LM MO is added as a null element and is not reported. The returned
				// list keeps one slot per input identifier, in input order.
				theLoadModuleMosList.add( getLoadModule( theProductNumberAndRevision ) );
			}
					
	    	if ( Trace.valid (getClass(), 21)) {
	    		Trace.debug(getClass(), 21, "getLoadModules (Collection aProductNumberAndRevisionsOfAllLMs)",
	    					new StringBuffer().append("RETURNS - ").append(theLoadModuleMosList).toString() );
	    	}
	    	
			return theLoadModuleMosList;
				
    	} catch( Throwable aThrowableException) {
    		if ( Trace.valid (getClass(), 22)) {
    			Trace.debug(getClass(), 22, "getLoadModules (Collection aProductNumberAndRevisionsOfAllLMs)",
    					new StringBuffer().append("Throwable caught.\n\t").
    						append("aProductNumberAndRevisionsOfAllLMs: ").append(aProductNumberAndRevisionsOfAllLMs).
    						append("\n\tThrowable: ").append(aThrowableException).toString() );
    		}
    		
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("Method: getLoadModules (Collection aProductNumberAndRevisionsOfAllLMs)").
							append("\n\tThrowable caught.").
							append("\n\taaProductNumberAndRevisionsOfAllLMs: ").append(aProductNumberAndRevisionsOfAllLMs).
							append("\n\tThrowable: ").append(aThrowableException).toString() );
    	}
    }	
    
    
	/**
	 * Method is used to return a Collection of Load module MO instances corresponding to the LM MO:s identified by the PNR:s contained 
	 * in the aProductNumberAndRevisionInterfaces List.<br><br>
	 * 
	 * Design notes:<br>
	 * Use the method getLoadModule.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevisionInterfaces: A list of ProductNumberAndRevisionInterface instances used to identify the LM MO:s that shall be included in the returned Collection.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>A Collection of LoadModuleMoSU_Access instances corresponding to the LoadModuleMoSU_Access that matches the PNR:s contained in theProductNumberAndRevisionInterfaces List.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was problems to perform the method.</li><p>
	 * </ul>
	 */	
	public Collection getLoadModuleMos (Collection aProductNumberAndRevisionInterfaces) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMos (Collection aProductNumberAndRevisionInterfaces)",
						new StringBuffer().append("aProductNumberAndRevisionInterfaces: ").append(aProductNumberAndRevisionInterfaces).toString() );
		}
     	try {
			ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;
			Collection theLoadModuleMoSU_AccessList = new LinkedList();
			
			for ( Iterator theIterator = aProductNumberAndRevisionInterfaces.iterator(); theIterator.hasNext(); ) {
				theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface)theIterator.next();
				// The interface static type selects the overload that honours the MO map. A
				// missing LM MO is added as a null element, so the result has the same size and
				// order as the input.
				theLoadModuleMoSU_AccessList.add( getLoadModule( theProductNumberAndRevisionInterface ) );
			}
					
	    	if ( Trace.valid (getClass(), 21)) {
	    		Trace.debug(getClass(), 21, "getLoadModuleMos (Collection aProductNumberAndRevisionsOfAllLMs)",
	    					new StringBuffer().append("RETURNS - ").append(theLoadModuleMoSU_AccessList).toString() );
	    	}
	    	
	    	return theLoadModuleMoSU_AccessList;
				
    	} catch( Throwable aThrowableException) {
    		if ( Trace.valid ( getClass(), 22)) {
    			Trace.debug( getClass(), 22, "getLoadModuleMos (Collection aProductNumberAndRevisionInterfaces)",  
    					new StringBuffer().append("Throwable caught.\n\t").
    						append("aProductNumberAndRevisionInterfaces: ").append(aProductNumberAndRevisionInterfaces).
    						append("\n\tThrowable: ").append(aThrowableException).toString() );
    		}
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
    
        
    public Collection getLoadModules(HashMap aLMsProdNoAndRevsMap) throws LoadModuleMO_HandlerException {
     	if ( Trace.valid (getClass(), 20)) {
    		Trace.debug(getClass(), 20, "getLoadModules(HashMap aLMsProdNoAndRevsMap)",
    					new StringBuffer().append("aLMsProdNoAndRevsMap: ").append(aLMsProdNoAndRevsMap).toString() );
    	}
    	
    	try {
			Collection theLoadModuleList = new LinkedList();
			// Returns early so an empty request never scans the repository.
			if ( aLMsProdNoAndRevsMap.isEmpty() ) {
				return theLoadModuleList;
			}
					
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			HashSet theProductRevisions = null;
			String theProductNumber = null;
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						theProductNumber = StringHandler.removeWhiteSpaces(theNextLoadModuleMO.getProductNumber( null )).toUpperCase();
						
 						// Keys of aLMsProdNoAndRevsMap must be product numbers with whitespace
 						// removed and upper-cased to be found. For example "CXC 123 456" is looked
 						// up as "CXC123456".
 						theProductRevisions = (HashSet)aLMsProdNoAndRevsMap.get( theProductNumber );
						if ( theProductRevisions != null ) {
							// The MO is collected only when the remove succeeds, so each set entry
							// yields at most one MO. The caller's map and its sets are emptied as
							// matches are found.
							if ( theProductRevisions.remove( StringHandler.removeWhiteSpaces( theNextLoadModuleMO.getProductRevision( null )).toUpperCase() ) ) {
								theLoadModuleList.add( theNextLoadModuleMO );
								if ( theProductRevisions.isEmpty() ) {
									aLMsProdNoAndRevsMap.remove( theProductNumber );
									if ( aLMsProdNoAndRevsMap.isEmpty() ) {
										// Stops scanning as soon as every requested entry has been
										// consumed.
										break;
									}
								}
							}
						}
					}
				}
			}
	    		    		
			return theLoadModuleList;

    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModules(HashMap aLMsProdNoAndRevsMap)",
					new StringBuffer().append("Throwable caught when collecting load modules matching given map.\n\taLMsProdNoAndRevsMap: ").
					append(aLMsProdNoAndRevsMap).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules matching given keys.\n\taLMsProdNoAndRevsMap: ").append(aLMsProdNoAndRevsMap).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
    	}
    }
    
    
	public String getLoadModuleLDN_Value(String aProductNumber, String aProductRevision) throws LoadModuleMO_HandlerException {
		if ( Trace.valid(getClass(), 20) ) {
				Trace.debug(getClass(), 20, "getLoadModuleLDN_Value ( String aProductNumber, String aProductRevision )", 
						new StringBuffer().append("aProductNumber: ").append(aProductNumber).append("\n\taProductRevision: ").append(aProductRevision).toString() );
		}
		
		try {
			SingletonMoFactory theSwMMoFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup("SwManagement");
			
			// Scope 1 below the SwManagement MO with a LoadModuleFilter on number and revision.
			MoIterator theMoIterator = MoRepository.instance().select( theSwMMoFactory.getMo(), 1, new LoadModuleFilter( aProductNumber, aProductRevision ) );
			
			// No match gives null. When several MOs match, only the first one's LDN is returned.
			if ( theMoIterator.size() == 0 ) {
				return null;
			} else {
				LoadModuleMoSU_Access theLM_Mo = (LoadModuleMoSU_Access)theMoIterator.nextMo();
				
				if ( Trace.valid(getClass(), 22) ) {
					Trace.debug(getClass(), 22, "getLoadModuleLDN_Value ( String aProductNumber, String aProductRevision )", 
							new StringBuffer().append("The Load module DN value: ").append(theLM_Mo.toString()).toString() );
				}
				return theLM_Mo.getLocalDistinguishedName();
			}
		} catch ( Exception aException ) {
			if ( Trace.valid(getClass(), 22) ) {
				Trace.debug(getClass(), 22, "getLoadModuleLDN_Value ( String aProductNumber, String aProductRevision )", 
						new StringBuffer().append("Exception caught.\n\taProductNumber: ").append(aProductNumber).
						append("\n\taProductRevision: ").append(aProductRevision).
						append("\n\tException: ").append(aException.toString()).toString() );
			}
			
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Exception caught.\n\taProductNumber: ").append(aProductNumber).
						append("\n\taProductRevision: ").append(aProductRevision).
						append("\n\tException: ").append(aException.toString()).toString() );
		}
	}
	
    
    
    public ManagedObject [] getLoadModulesOfType( ManagedObject [] aLoadModules, int aLoadModuleType ) throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)",
						new StringBuffer().append("aLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\tLength of aLoadModules: ").append( aLoadModules.length ).
							append("\n\taLoadModuleType: ").append(aLoadModuleType).toString() );
		}
    	
    	boolean theIsLoaderMatch = false;
     	LoadModuleMoSU_Access theLoadModuleMO_Access = null;
     	
    	try {
    		Vector theLoadModules = new Vector(8);
     		
    		for ( int loadModuleCounter = 0; loadModuleCounter < aLoadModules.length; loadModuleCounter++) {
    			theLoadModuleMO_Access = (LoadModuleMoSU_Access)aLoadModules[ loadModuleCounter];
    			// Each element must be a LoadModuleMoSU_Access, otherwise ClassCastException is
    			// wrapped below. Each MO's loader type is compared as an exact int.
    			theIsLoaderMatch = theLoadModuleMO_Access.getLoaderType(null) == aLoadModuleType;
    			if ( theIsLoaderMatch ) {
    				if ( Trace.valid (getClass(), 20)) {
		    			Trace.debug(getClass(), 20, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)",
		    						new StringBuffer().append("The load module '").append(aLoadModules[ loadModuleCounter]).
		    							append("' is of type '").append(aLoadModuleType).append("'.").toString() );
		    		}
    				theLoadModules.addElement( aLoadModules[ loadModuleCounter] );
    			}
     		}
    		// The returned array keeps the matches in input order. The Vector capacity of 8 is
    		// only a starting size.
    		ManagedObject [] theFoundLoadModules = new ManagedObject[ theLoadModules.size() ];
    		theLoadModules.copyInto(theFoundLoadModules);
    		
    		if ( Trace.valid(getClass(), 21) ) {
    			Trace.debug(getClass(), 21, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)", 
    					new StringBuffer().append("RETURNS - ").append(SuLib.toString(theFoundLoadModules)).toString() );
    		}
    		
    		return theFoundLoadModules;
    	} catch ( MoRemovedException aMoRemovedException ) {
			Trace.error( getClass(), "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)", 
					new StringBuffer().append("An MoRemovedexception is caught due to one or more of the load module MO's associated to this upgrade package has been removed (for unknown reason).\n\t"	)
						.append("This type of error shall not occure during an upgrade. A rollback (node restart) will be requested.\n\t")
						.append("MoRemovedException ").append(aMoRemovedException.toString()).toString() );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("An exception is caught due to one or more of the load module MO's associated to this upgrade package has been removed (for unknown reason).\n\t"	)
						.append("This type of error shall not occure during an upgrade. A rollback (node restart) will be requested.\n\t")
						.append("MoRemovedException ").append(aMoRemovedException.toString()).toString() );
    	} catch ( MoAccessException aMoAccessException ) {
			Trace.error( getClass(), "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)",
					new StringBuffer().append("MoAccessException caught when collecting load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoadModuleType: ").append(aLoadModuleType).toString(), aMoAccessException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Exception caught when collecting load modules of a certain type.\n\taLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\taLoadModuleType: ").append(aLoadModuleType).
							append("\n\tException data: ").append( aMoAccessException.toString() ).toString() );
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType)",
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoadModuleType: ").append(aLoadModuleType).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\taLoadModuleType: ").append(aLoadModuleType).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
    	}
    }
    
    
    public Collection getLoadModulesOfType(ManagedObject [] aLoadModules, int aLoadModuleType, String anOtherLoaderName ) throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType, String anOtherLoaderName)",
						new StringBuffer().append("aLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\tLength of aLoadModules: ").append( aLoadModules.length ).
							append("\n\taLoadModuleType: ").append(aLoadModuleType).
							append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).toString() );
		}
    	
    	Collection theLoadModuleList = new LinkedList();
    	LoadModuleMoSU_Access theLoadModuleMoSU_Access = null;
    	
    	try {
    		ManagedObject [] theLoadModules = getLoadModulesOfType( aLoadModules, aLoadModuleType );
    		
    		for ( int loadModuleCounter = 0; loadModuleCounter < theLoadModules.length; loadModuleCounter++) {
     			theLoadModuleMoSU_Access = (LoadModuleMoSU_Access)theLoadModules[ loadModuleCounter];
    			// Same case-sensitive comparison as in getFilePathsForLoadModulesOfType. The MO
    			// itself is returned rather than its file path.
    			if ( theLoadModuleMoSU_Access.getOtherLoaderName( null ).equals( anOtherLoaderName ) ) {
    				theLoadModuleList.add(  theLoadModuleMoSU_Access );
    			}
    		}
    		
    		if ( Trace.valid (getClass(), 21)) {
    			Trace.debug(getClass(), 21, "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType, String anOtherLoaderName)",
						new StringBuffer().append("RETURNS - ").append(theLoadModuleList).toString() );
    		}
    		
    		return theLoadModuleList;
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModulesOfType(ManagedObject[] aLoadModules, int aLoadModuleType, String anOtherLoaderName)",
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").
					append(SuLib.toString(aLoadModules)).append("\n\taLoadModuleType: ").append(aLoadModuleType).
					append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Throwable caught when collecting load modules of a certain type.\n\taLoadModules: ").append(SuLib.toString(aLoadModules)).
							append("\n\taLoadModuleType: ").append(aLoadModuleType).
							append("\n\tanOtherLoaderName: ").append(anOtherLoaderName).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
    	}
    }
    
    
    /**
     * This method is used to reserve the install data regarding Load Modules.<br>
     * This method shall be invoked when it is decided that the load modules data shall be changed.<br><br>
     * 
     * Design notes:<br>
     * Create a transaction used to make sure no loadmodule MO is handled separately. Reserve each of the Load Module MO:s
     * matching the identifiers contained in aLoadModuleIdentifiers within the transaction and then commit.
     * If the transaction is still active at the end it is rolled back.<br><br>
     * 
     * @param <ul>
     * <li>aLoadModuleIdentifiers: A Vector containing an identifier for each Load Module which data shall be reserved.</li><p>
     * </ul>
     * 
     * @returns <ul>
     * <li>The reserved Load Module MO:s in the order of aLoadModuleIdentifiers</li><p>
     * </ul>
     * 
     * @throws <ul>
     * <li>ReserveLoadModulesException: If it was a problem to perform the operation</li><p>
     * </ul>
     */
    public LoadModuleMoSU_Access [] reserveLoadModules( Vector aLoadModuleIdentifiers ) throws ReserveLoadModulesException {
     	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "reserveLoadModules(Vector aLoadModuleIdentifiers)",
						new StringBuffer().append("aLoadModuleIdentifiers: ").append(aLoadModuleIdentifiers).toString() );
		}
     	
    	int theLoadModulesIndex = 0;
    	Control theLoadModuleControl = null;
    	LoadModuleMoSU_Access theLoadModuleMO = null;
    	    	
    	try {
    		// The array is sized to the identifier count. Every slot is filled when the method
    		// returns normally, because a missing MO throws.
    		LoadModuleMoSU_Access [] theLoadModules = new LoadModuleMoSU_Access[ aLoadModuleIdentifiers.size() ];
    	    		
    		Enumeration theNextLoadModuleIdentifier = aLoadModuleIdentifiers.elements();
    		ProductNumberAndRevision theProductNumberAndRevision = null;
    		Coordinator theCoordinator = null;
    		
    		// Create the Transaction to be used
    		theLoadModuleControl = TransactionServiceImpl.instance().getTransactionFactory().create( 3600 );
    		// All reservations share this one transaction, created with the value 3600 passed to
    		// the transaction factory. Either every identified LM MO is reserved and committed, or
    		// the finally block rolls them all back.
    		theCoordinator = theLoadModuleControl.getCoordinator();
    		
    		while ( theNextLoadModuleIdentifier.hasMoreElements() ) {
    			theProductNumberAndRevision = (ProductNumberAndRevision)theNextLoadModuleIdentifier.nextElement();
 
        		theLoadModuleMO = getLoadModule( theProductNumberAndRevision );
        		// A single unknown identifier aborts the whole call. The reservations already made
        		// in this transaction are undone by rollbackIfNeeded in the finally block.
        		if ( theLoadModuleMO == null ) {
        			Trace.error( getClass(), "reserveLoadModules(Vector aLoadModuleIdentifiers)",
        					new StringBuffer().append("Unexpected LoadModule Identifier received (i.e. the identifier does not match any of the existing LoadModule MO:s),\n\taUnexpected LoadModuleIdentifier: ").
        					append(theProductNumberAndRevision).toString() );
	        		throw new ReserveLoadModulesException(
	        				new StringBuffer().append("Unexpected LoadModule Identifier received (i.e. the identifier does not match any of the existing LoadModule MO:s),\n\taUnexpected LoadModuleIdentifier: ").
	        				append(theProductNumberAndRevision).toString() );
        		}
        		theLoadModuleMO.reserve( theCoordinator );
        		// The index advances only after a successful reserve. The returned array therefore
        		// follows the order of aLoadModuleIdentifiers.
        		theLoadModules[ theLoadModulesIndex++ ] = theLoadModuleMO;
        		
        		// Yields between reservations during long identifier lists.
        		Thread.yield();
    		}            		
    		
    		// Commit the Transaction
    		theLoadModuleControl.getTerminator().commit();
    		
    		return theLoadModules;
    		    		    		
    	} catch ( ReserveLoadModulesException aReserveLoadModulesException ) {
    		// Passed through untouched, since it was already logged with the offending identifier.
    		throw aReserveLoadModulesException;
    	} catch ( Exception anException ) {
			Trace.error( getClass(), "reserveLoadModules(Vector aLoadModuleIdentifiers)",
					new StringBuffer().append("Exception caught when trying to retrieve the LoadModule MO:s matching the identifiers in the provided list,\n" +
						"\taLoadModuleIdentifiers: ").append(aLoadModuleIdentifiers).
						append("\n\tCurrent Identifier: ").append(theLoadModulesIndex < aLoadModuleIdentifiers.size() ? aLoadModuleIdentifiers.elementAt( theLoadModulesIndex ) : null).toString(), anException );
    		throw new ReserveLoadModulesException(
    				new StringBuffer().append("Exception caught when trying to retrieve the LoadModule MO:s matching the identifiers in the provided list,\n" +
    						"\taLoadModuleIdentifiers: ").append(aLoadModuleIdentifiers).
    						append("\n\tCurrent Identifier: ").append(theLoadModulesIndex < aLoadModuleIdentifiers.size() ? aLoadModuleIdentifiers.elementAt( theLoadModulesIndex ) : null).
    						append("\n\tOriginal Exception: ").append( anException.toString() ).toString() );
    	} finally {
    		// This runs on every exit. It rolls back only while the coordinator still reports
    		// Status.ACTIVE, which covers every failure before the commit.
    		rollbackIfNeeded( theLoadModuleControl );
    	}
    }
    
    
	/**
	 * Method is used to set if the MO Map shall be used to store the LM MOs or not.<br><br>
	 * 
	 * By default the LM MO map will not be used but the getLoadModule methods will be used when performing the searching
	 * for the LM MO.<br><br>
	 * 
	 * @param <ul>
	 * <li>aIsLoadModuleMoMapToBeUsed: Is to be true if the MO map shall be used to store the LM MOs or false if the internal
	 * implementation to search for the LM MO with product number and revision matching a given product number and revision 
	 * shall be used when looking up a LM MO.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>No return value</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No throws</li><p>
	 * </ul>
	 */
	public void setIsLoadModuleMoMapToBeUsed( boolean aIsLoadModuleMoMapToBeUsed ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "setIsLoadModuleMoMapToBeUsed(boolean anIsLoadModuleMoMapToBeUsed)",
						new StringBuffer().append("anIsLoadModuleMoMapToBeUsed: ").append(aIsLoadModuleMoMapToBeUsed).toString() );
		}
		
		// Switching the map off does not discard an already built map. Switching it on again
		// reuses the cached contents.
		myIsLoadModuleMoMapToBeUsed = aIsLoadModuleMoMapToBeUsed;
	}
    
    
    public void updateLoadModules( String anUCF_Path ) throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "updateLoadModules ( String anUCF_Path )",
						new StringBuffer().append("anUCF_Path: ").append(anUCF_Path).toString() );
		}
    	
    	ParserKeyInformation aParserKeyInformation = null;
    	try {
			UpgradeControlFileParserFactory theUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
			
			MainElementHolder theMainElementsContainer = new MainElementHolder();
			theMainElementsContainer.add( MainElementName.LoadModule );
			// Only the LoadModule main element is parsed. The returned key is what the finally
			// block needs for cleanup.
			aParserKeyInformation = theUpgradeControlFileParserFactory.parseMainElements( anUCF_Path, theMainElementsContainer, false );
				
			DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = theUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage( aParserKeyInformation );
			
			DocumentObjectProxyInterface theDocumentObjectProxy = new DocumentObjectProxy( theDocumentObjectUpgradePackage );
			
			Iterator theNext = theDocumentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules().getElements().iterator();
			ProductNumberAndRevision theNextLoadModuleIdentifier = null;
			
			LoadModuleMoSU_Access theLoadModuleMO = null;
			
			while ( theNext.hasNext() ) {
				theNextLoadModuleIdentifier = (ProductNumberAndRevision)theNext.next();
				theLoadModuleMO = getLoadModule( theNextLoadModuleIdentifier );
				// An existing LM MO is passed over without any change.
				if ( theLoadModuleMO != null ) {
					continue;
				}
				
				// A missing LM MO is only reported at info level and does not fail the call.
				Trace.info( getClass(), "updateLoadModules ( String anUCF_Path )",
						new StringBuffer().append("anUCF_Path: ").append(anUCF_Path).
						append("\n\tCouln't update the LM MO with attr. funcId due to the LM MO for following product number and revision doesn't exist: ").
						append(theNextLoadModuleIdentifier).toString() );
			}
			
    	} catch ( UpgradeControlFileNotFoundException anUpgradeControlFileNotFoundException ) {
    		throw new LoadModuleMO_HandlerException( anUpgradeControlFileNotFoundException.toString() );
    	} catch ( UpgradeControlFileParserException anUpgradeControlFileParserException ) {
    		throw new LoadModuleMO_HandlerException( anUpgradeControlFileParserException.toString() );
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "updateLoadModules ( String anUCF_Path )",
					new StringBuffer().append("anUCF_Path: ").append(anUCF_Path).append( aThrowableException ).toString() );
			
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tMethod: updateLoadModules ( String anUCF_Path )").
							append("\n\tanUCF_Path: ").append(anUCF_Path).
							append("\n\tThrowable data: ").append( aThrowableException.toString() ).toString() );
    	} finally {
    		// The cached document is removed only if parsing got far enough to return a key.
    		if ( aParserKeyInformation != null ) {
        		UpgradeControlFileParserFactory theUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
        		theUpgradeControlFileParserFactory.removeDocumentObjectForUpgradePackage( aParserKeyInformation.getProductNumber(), aParserKeyInformation.getProductRevision() );
			}
    	}

    }
    
    
	/**
	 * Method is used to check if a transaction has been started and if so do a rollback.<br><br>
	 * 
	 * Design notes:<br>
	 * Get the Coordinator for aUpgradeControl and retrieve the status for the transaction. If the status 
	 * is transaction active then perform a transaction rollback.<br><br>
	 * 
	 * @param <ul>
	 * <li>aUpgradeControl: the transaction control of the transaction potentially to rollback</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>No return value</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No throw protected operation</li><p>
	 * </ul>
	 */
	private void rollbackIfNeeded( Control aUpgradeControl ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "rollbackIfNeeded ( Control theUpgradeControl )",
						new StringBuffer().append("theUpgradeControl: ").append(aUpgradeControl).toString() );
		}
		
		// Failures are logged and swallowed because this is called from finally blocks. Throwing
		// here would replace the exception that is already propagating.
		try {
			if ( aUpgradeControl != null ) {
				if ( aUpgradeControl.getCoordinator().getStatus() == Status.ACTIVE ) {
					aUpgradeControl.getTerminator().rollback();
				}
			}
		} catch ( Exception anException ) {
			Trace.error( getClass(), "rollbackIfNeeded ( Control theUpgradeControl )",
					"Rollback failed even though the transaction was active.", anException );
		}
	}
	
		
	private AttrListImpl getInstallDataAndInsertInList( ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, 
			LoadModuleProxyInterface aLoadModuleProxy, String anUpgradeControlFileAbsoluteSourceFilePath, AttrListImpl anAttributeList ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getInstallDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, " +
					"DocumentObjectProxyInterface aDocumentObjectProxy, LoadModuleProxyInterface aLoadModuleProxy, " +
					"String anUpgradeControlFileAbsoluteSourceFilePath, AttributeList anAttributeList)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy)
							.append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy)
							.append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append(anUpgradeControlFileAbsoluteSourceFilePath)
							.append("\n\tanAttributeList: ").append(anAttributeList).toString() );
		}
		
		boolean theIsDirectory = false;
		String theLoadModuleFilePath = "";
				
		// Only the first install-data entry is used. An empty vector makes Vector.firstElement
		// throw NoSuchElementException.
		InstallLM_Container theFirstInstallLM_Container = (InstallLM_Container)aLoadModuleProxy.getInstallDatas().firstElement();
		if(theFirstInstallLM_Container.getDirectory() != null){
			// Only "yes" in any letter case gives true. Any other present value stores false, and
			// an absent value adds no isDirectory attribute.
			if ( theFirstInstallLM_Container.getDirectory().equalsIgnoreCase( "yes" ) ) {
				theIsDirectory = true;
			}
			anAttributeList.addElement( "isDirectory", new Boolean( theIsDirectory ) );
		}
		// The stored loadModuleFilePath is whatever the document proxy resolves for the
		// destination path and this product.
		theLoadModuleFilePath = aDocumentObjectProxy.selectLoadModuleDestinationAbsolutePath( theFirstInstallLM_Container.getDestFilePathName(), aProductNumberAndRevision );
		anAttributeList.addElement( "loadModuleFilePath", theLoadModuleFilePath );
		
		return anAttributeList;
	}
	

	public LoadModuleMoSU_Access getLoadModule ( ProductNumberAndRevision aProductNumberAndRevision ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModule(ProductNumberAndRevision aProductNumberAndRevision)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
		}
		
		// This overload never consults the cached map, whatever setIsLoadModuleMoMapToBeUsed says.
		// It matches through ProductNumberAndRevision.equals(String, String) on the productData
		// struct, not through the StringHandler comparison the other overloads use. Callers
		// holding a concrete ProductNumberAndRevision therefore always get a fresh repository
		// scan.
		try {
			LoadModuleMoSU_Access theLoadModuleMO = null;
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			Struct theProductDataStruct = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						theProductDataStruct = theNextLoadModuleMO.getProductData(null);
						if ( aProductNumberAndRevision.equals( (String)theProductDataStruct.getValue( "productNumber" ), 
								(String)theProductDataStruct.getValue( "productRevision" ) ) ) {
							theLoadModuleMO = theNextLoadModuleMO;
							break;
						} else {
							theNextLoadModuleMO = null; // Reset the test variable
						}
					}
				}
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getLoadModule(ProductNumberAndRevision aProductNumberAndRevision)",
						new StringBuffer().append("RETURNS - theLoadModuleMO: ").append(theLoadModuleMO).toString() );
			}
			
			return theLoadModuleMO;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModule(ProductNumberAndRevision aProductNumberAndRevision)",
					"Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tMethod: getLoadModule(ProductNumberAndRevision aProductNumberAndRevision)").
							append("\n\tThrowable caught.").
							append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );				
				
		}
		
	}


	/**
	 * Method is used to insert MO creation data retrieved from the Upgrade Control File into a list of attributes 
	 * which is used to perform the Load Module MO creation.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: An identifier of the Load Modules product data.</li><p>
	 * <li>aLoadModuleProxy: The proxy used to retrieve data related to a Load Modules from the Upgrade Control File.</li><p>
	 * <li>anAttributeList: The list to which the data shall be inserted.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The list containing attributes for the Load Modules product data matching aProductNumberAndRevision.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No thrown checked exception but runtime exception might be thrown</li><p>
	 * </ul>
	 */
	private AttrListImpl getMoDataAndInsertInList( ProductNumberAndRevision aProductNumberAndRevision, LoadModuleProxyInterface aLoadModuleProxy, 
			AttrListImpl anAttributeList, MoFactory aLoadModuleMoFactory ) {

		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, 
					"getMoDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, LoadModuleProxyInterface aLoadModuleProxy, " +
					"AttributeList anAttributeList, MoFactory aLoadModuleMoFactory)", 
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy)
							.append("\n\tanAttributeList: ").append( anAttributeList )
							.append("\n\taLoadModuleMoFactory: ").append( aLoadModuleMoFactory ).toString() );
		}
    		
		int theLoaderType = NO_VALUE;
		String theFileFormat = null;
		int thePreload = NO_VALUE;
		int theOseProgramLoadClass = NO_VALUE;
		boolean thePogramMustBeSingleton = false;
			
		MoDataProxyInterface theMoDataProxy = aLoadModuleProxy.getMoDataProxyInterface();
		if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.OSE_Loader.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.OSE_LOADER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.SPM_Loader.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.SPM_LOADER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.JVM.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.JVM;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.Webserver.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.WEB_SERVER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.SPM_FPGA_Loader.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.SPM_FPGA_LOADER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.XP_Loader.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.XP_LOADER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.DeviceLoader.getValue() ) ) {
			// DeviceLoader and Other both map to 99 here. For DeviceLoader, setDeviceDataInMoData
			// later overwrites loaderType with 6 inside the same transaction.
			theLoaderType = EnumLoadModuleLoaderType.OTHER;
		} else if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.Other.getValue() ) ) {
			theLoaderType = EnumLoadModuleLoaderType.OTHER;
		}
		// A loader name that matches none of the branches leaves NO_VALUE, and -1 is still written
		// as loaderType. getLoaderName returning null throws here, and createLoadModuleMO turns
		// that into a CreateLoadModuleException.
		anAttributeList.addElement( "loaderType", new Integer( theLoaderType ) );
		
		if ( theMoDataProxy.getOtherLoaderName() != null  ) {
			anAttributeList.addElement( "otherLoaderName", theMoDataProxy.getOtherLoaderName() );
		}
		
		theFileFormat = theMoDataProxy.getFileFormat();
		if ( theFileFormat  != null  ) {
			// When the format is "Other" (any case), the free-text otherFileFormat is stored
			// instead. If that is null, no fileFormat attribute is added at all, rather than the
			// literal "Other".
			if ( theFileFormat.equalsIgnoreCase( "Other" ) ) {
				if ( theMoDataProxy.getOtherFileFormat()  != null  ) {
					anAttributeList.addElement( "fileFormat",  theMoDataProxy.getOtherFileFormat() );
				}
			} else {
				anAttributeList.addElement( "fileFormat",  theFileFormat );
			}
		}
		
		if (theMoDataProxy.getPreload()  != null  ) {
			if ( theMoDataProxy.getPreload().equalsIgnoreCase( "no" ) ) {
				thePreload = EnumLoadModulePreLoadType.NO;
			} else if ( theMoDataProxy.getPreload().equalsIgnoreCase( "must" ) ) {
				thePreload = EnumLoadModulePreLoadType.MUST;
			} else if ( theMoDataProxy.getPreload().equalsIgnoreCase( "wish" ) ) {
				thePreload = EnumLoadModulePreLoadType.WISH;
			}
			// A preload text other than no, must or wish leaves thePreload at NO_VALUE, and -1 is
			// still written as preLoad. The attribute is omitted only when the UCF gives no
			// preload.
			anAttributeList.addElement( "preLoad", new Integer( thePreload ) );
		}
		
		if ( theMoDataProxy.getOseProgramLoadClass()  != null  ) {
			// The branches are tried top to bottom and the first case-insensitive match wins. The
			// UpgradePackageConstImpl ids are therefore checked before the
			// MoDataLM_OseProgramLoadClassValue names below.
			if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_CORE_OS_Id() ) ) {
				// The configured value strings go through Integer.parseInt. A non-numeric value
				// throws NumberFormatException, which createLoadModuleMO reports as a
				// CreateLoadModuleException.
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_CORE_OS_Value());
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_CORE_DEVICE_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_CORE_DEVICE_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_CORE_LLP_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_CORE_LLP_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_CORE_EARLY_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_CORE_EARLY_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_CORE_LATE_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_CORE_LATE_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_NCH_NAME_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_NCH_NAME_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_APPL_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_APPL_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( UpgradePackageConstImpl.getLC_UPGRADE_Id() ) ) {
				theOseProgramLoadClass = Integer.parseInt( UpgradePackageConstImpl.getLC_UPGRADE_Value() );
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest0 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_0;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest1 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_1;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest2 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_2;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest3 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_3;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest4) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_4;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest5 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_5;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest6 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_6;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest7 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_7;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest8 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_8;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreDeviceTest9 ) ) {
					theOseProgramLoadClass = EnumLoadClass.CORE_DEVICE_TEST_9;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.NchHwInit ) ) {
					theOseProgramLoadClass = EnumLoadClass.NCH_HW_INIT;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.ApplicationHwInit ) ) {
					theOseProgramLoadClass = EnumLoadClass.APPLICATION_HW_INIT;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.UpgradeEarly ) ) {
					theOseProgramLoadClass = EnumLoadClass.UPGRADE_EARLY;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.NchLate ) ) {
					theOseProgramLoadClass = EnumLoadClass.NCH_LATE;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.ApplicationLate ) ) {
					theOseProgramLoadClass = EnumLoadClass.APPLICATION_LATE;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreBoot ) ) {
				theOseProgramLoadClass = EnumLoadClass.CORE_BOOT;
			} else if ( theMoDataProxy.getOseProgramLoadClass().equalsIgnoreCase( MoDataLM_OseProgramLoadClassValue.CoreMedium ) ) {
				theOseProgramLoadClass = EnumLoadClass.CORE_MEDIUM;
			}

			// An unmatched load class text still adds oseProgramLoadClass with NO_VALUE (-1). The
			// attribute is left out only when the UCF gives no load class.
			anAttributeList.addElement( "oseProgramLoadClass", new Integer( theOseProgramLoadClass ) );
		}
		
		if (theMoDataProxy.getProgramMemoryPoolSize() != null) {
			anAttributeList.addElement( "oseProgramPoolSize", theMoDataProxy.getProgramMemoryPoolSize() );
		}
		
		if (theMoDataProxy.getProgramMemoryHeapSize() != null ) {
			anAttributeList.addElement( "oseProgramHeapSize", theMoDataProxy.getProgramMemoryHeapSize() );
		}
		
		if ( theMoDataProxy.getMaxExecInstancesNode()  != null  ) {
			if ( theMoDataProxy.getMaxExecInstancesNode().equalsIgnoreCase( "one" ) ) {
				// Only "one" in any letter case sets true. Any other present value stores false.
				thePogramMustBeSingleton = true;
			}
			anAttributeList.addElement( "programMustBeSingleton", new Boolean( thePogramMustBeSingleton ) );
		}

		if ( theMoDataProxy.getReliableProgramLabel() != null ) {
			anAttributeList.addElement( "reliableProgramLabel", theMoDataProxy.getReliableProgramLabel() );
		}

		String theDistributedFunctionalityIdentitiesString = theMoDataProxy.getDistributedFunctionalityIdentitiesWithSeparators();
		// An empty identities string is treated like a missing one, and no funcId is added.
		if ( theDistributedFunctionalityIdentitiesString != null && theDistributedFunctionalityIdentitiesString.length() > 0 ) {
			anAttributeList.addElement( "funcId", theDistributedFunctionalityIdentitiesString );
		}
		
		if ( Trace.valid( getClass(), 20 ) ) {
			Trace.debug(getClass(), 20, "getMoDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, LoadModuleProxyInterface aLoadModuleProxy, AttributeList anAttributeList)", 
					new StringBuffer().append("theLoaderType: ").append(theLoaderType)
						.append("\n\ttheFileFormat: ").append(theFileFormat)
						.append("\n\tthePreload: ").append(thePreload)
						.append("\n\ttheOseProgramLoadClass: ").append(theOseProgramLoadClass)
						.append("\n\tthePogramMustBeSingleton: ").append(thePogramMustBeSingleton).toString() );
		}
		
		return anAttributeList;
	}
	
		
	/**
	 * Method is used to insert the Mopplet entries in a list of attributes 
	 * which is used to perform the Load Module MO creation (if needed).<br><br>
	 * 
	 * Design notes:<br>
	 * Create a String array and insert all mopplet entries and return this in the AttrributeList.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: An identifier of the Load Modules product data.</li><p>
	 * <li>aLoadModuleProxy: The proxy used to retrieve data related to a Load Modules from the Upgrade Control File.</li><p>
	 * <li>anAttributeList: The list to which the data shall be inserted.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The list containing attributes for the Load Modules product data matching aProductNumberAndRevision.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No thrown checked exception but runtime exception might be thrown</li><p>
	 * </ul>
	 */
	private AttrListImpl getMoppletDataAndInsertInList( ProductNumberAndRevision aProductNumberAndRevision, LoadModuleProxyInterface aLoadModuleProxy, 
			AttrListImpl anAttributeList ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getMoppletDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, " +
					"LoadModuleProxyInterface aLoadModuleProxy, " +
					"AttributeList anAttributeList)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy)
							.append("\n\tanAttributeList: ").append(anAttributeList).toString() );
		}
		
		String [] moppletEntries = null;
		Vector moppletEntriesVector = aLoadModuleProxy.getMoppletNames();
		// A null or empty mopplet list adds no moppletEntries attribute at all.
		if (moppletEntriesVector != null && ! moppletEntriesVector.isEmpty()) {
			moppletEntries = new String[moppletEntriesVector.size()];
			moppletEntriesVector.copyInto( moppletEntries );
			anAttributeList.addElement( "moppletEntries", moppletEntries );
		}
		return anAttributeList;
	}
	
		
	/**
	 * Method is used to insert the dynamic class name data retrieved from the Upgrade Control File into a list of attributes 
	 * which is used to perform the Load Module MO creation (if needed).<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: An identifier of the Load Modules product data.</li><p>
	 * <li>aLoadModuleProxy: The proxy used to retrieve data related to a Load Modules from the Upgrade Control File.</li><p>
	 * <li>anAttributeList: The list to which the data shall be inserted.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The list containing attributes for the Load Modules product data matching aProductNumberAndRevision.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No checked exception thrown but runtime exception might be thrown</li><p>
	 * </ul>
	 */
	private AttrListImpl getDynamicClassDataAndInsertInList( ProductNumberAndRevision aProductNumberAndRevision, LoadModuleProxyInterface aLoadModuleProxy, 
			AttrListImpl anAttributeList ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDynamicClassDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, " +
					"LoadModuleProxyInterface aLoadModuleProxy, AttributeList anAttributeList)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy)
							.append("\n\tanAttributeList: ").append(anAttributeList).toString() );
		}
		
			// The dynamic class data 
		String theDynamicClassName = aLoadModuleProxy.getDynamicClassName();
		if ( theDynamicClassName  != null  ) {
			anAttributeList.addElement( "dynamicClass", theDynamicClassName );
		}
		
		return anAttributeList;
	}

	
	/**
	 * Method is used to return a collection of product numbers and revisions for a list of Load Modules
	 * i.e. the the LM MO:s are map to product numbers and revisions.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMoSU_Accesses: A list of Load Modules to be resolved to PNR:s.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>A list of identifiers, one for each Load Module<br><br>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to resolve the IDs</li><p>
	 * </ul>
	 */
	public Collection getProductNumberAndRevisionsForLoadModules (Collection aLoadModuleMoSU_Accesses) throws LoadModuleMO_HandlerException { 
		String theMethod = "getProductNumberAndRevisionsForLoadModules (Collection aLoadModuleMoSU_Accesses)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).toString() );
		}
     	try {
			Collection thePnARs = new LinkedList();
			LoadModuleMoSU_Access theNextLM_MO = null;
			for ( Iterator theIterator = aLoadModuleMoSU_Accesses.iterator(); theIterator.hasNext(); ) {
				theNextLM_MO = (LoadModuleMoSU_Access)theIterator.next();
				// One identifier per MO, in iteration order, with duplicates kept.
				thePnARs.add( new ProductNumberAndRevision( theNextLM_MO.getProductNumber( null ), theNextLM_MO.getProductRevision( null ) ) );
			}
			
			return thePnARs;				
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod, "Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
    }
	
	
	/**
	 * Method is used to insert the product data retrieved from the Upgrade Control File into a list of attributes 
	 * which is used to perform the Load Module MO creation.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: An identifier of the Load Modules product data.</li><p>
	 * <li>aLoadModuleProxy: The proxy used to retrieve data related to a Load Modules from the Upgrade Control File.</li><p>
	 * <li>anAttributeList: The list to which the data shall be inserted.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The list containing attributes for the Load Modules product data matching aProductNumberAndRevision.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No thrown checked exception but runtime exception might be thrown</li><p>
	 * </ul>
	 */
	private AttrListImpl getProductDataAndInsertInList( ProductNumberAndRevision aProductNumberAndRevision,  LoadModuleProxyInterface aLoadModuleProxy,
			AttrListImpl anAttributeList ) {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, " +
					"LoadModuleProxyInterface aLoadModuleProxy, AttributeList anAttributeList)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy)
							.append("\n\tanAttributeList: ").append(anAttributeList).toString() );
		}
		
			// Holders for the Struct with product data and its attributes
		Vector theAttributeNameHolder = new Vector(8);
		Vector theAttributeValueHolder = new Vector(8);

			// Set the Product data in the LoadModuleMO
		theAttributeNameHolder.addElement( "productNumber" );
		theAttributeValueHolder.addElement( aLoadModuleProxy.getProductNumber() );
		theAttributeNameHolder.addElement( "productRevision" );
		theAttributeValueHolder.addElement( aLoadModuleProxy.getProductRevision() );
		theAttributeNameHolder.addElement( "productName" );
		if ( aLoadModuleProxy.getProductName()  != null) {
			theAttributeValueHolder.addElement( aLoadModuleProxy.getProductName() );
		} else {
			// Absent optional product fields become empty strings. This keeps the name and value
			// arrays the same length.
			theAttributeValueHolder.addElement( "" );
		}
		theAttributeNameHolder.addElement( "productionDate" );
		if ( aLoadModuleProxy.getProductDate()  != null) {
			theAttributeValueHolder.addElement( aLoadModuleProxy.getProductDate() );
		} else {
			theAttributeValueHolder.addElement( "" );
		}
		theAttributeNameHolder.addElement( "productInfo" );
		if ( aLoadModuleProxy.getProductInformation()  != null) {
			theAttributeValueHolder.addElement( aLoadModuleProxy.getProductInformation() );	
		} else {
			theAttributeValueHolder.addElement( "" );
		}
		String [] theAttributeNames = new String[ theAttributeNameHolder.size() ];
		theAttributeNameHolder.copyInto( theAttributeNames );
		Object [] theAttributeValues = new Object[ theAttributeValueHolder.size() ];
		theAttributeValueHolder.copyInto( theAttributeValues );
		
		// Number, revision, name, date and info travel as one productData struct, not as separate
		// attributes.
		anAttributeList.addElement( "productData", new StructImpl( theAttributeNames, theAttributeValues ) );
		
			// The product type data
		if ( aLoadModuleProxy.getProductType()  != null  ) {
			// The product type is stored under isCpiType, and only when the UCF provides one.
			anAttributeList.addElement( "isCpiType", aLoadModuleProxy.getProductType() );
		}
		
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, "getProductDataAndInsertInList(ProductNumberAndRevision aProductNumberAndRevision, " +
					"LoadModuleProxyInterface aLoadModuleProxy, AttributeList anAttributeList)", 
					new StringBuffer().append("ProductName: ").append(aLoadModuleProxy.getProductName())
						.append("\n\tProductNumber: ").append(aLoadModuleProxy.getProductNumber())
						.append("\n\tProductRevision: ").append(aLoadModuleProxy.getProductRevision()).toString() );
		}
		
		return anAttributeList;
	}


	/**
	 * Method is used to check if a Load Module mathces a certain load module state.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: The PNAR of the load module to check if matches the state.</li><p>
	 * <li>aLoadModuleState: The LM state the checked LM shall match.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>True if the load module state of the matching LM MO equals aLoadModuleState. A missing LM MO is treated as 'NotInstalled'.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to check the state</li><p>
	 * </ul>
	 */
	public boolean isLoadModuleMatchingState( ProductNumberAndRevision aProductNumberAndRevision, LoadModuleState aLoadModuleState ) throws LoadModuleMO_HandlerException {
		String theMethod = "isLoadModuleMatchingState(ProductNumberAndRevision aProductNumberAndRevision, LoadModuleState aLoadModuleState)";
		
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taLoadModuleState: ").append(aLoadModuleState).toString() );
		}
		
		try {
			boolean theIsMatchingState = false;
			LoadModuleMoSU_Access theLoadModuleMoSU_Access = getLoadModule( aProductNumberAndRevision );
			// A missing LM MO reaches getLoadModuleState as null and counts as NotInstalled.
			// Asking for NotInstalled therefore returns true for an absent MO.
			LoadModuleState theLoadModuleStateOfLM_MO = getLoadModuleState( theLoadModuleMoSU_Access, null );
			if ( theLoadModuleStateOfLM_MO.equals( aLoadModuleState ) ) {
				theIsMatchingState = true;
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theIsMatchingState: ").append(theIsMatchingState).toString() );
			}
			
			return theIsMatchingState;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision)
						.append("\n\taLoadModuleState: ").append(aLoadModuleState).toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
							append("\n\taLoadModuleState: ").append(aLoadModuleState).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to check if the LM MO's contained in aLoadModuleMoSU_Accesses can be managed by the MAO instance decided by aSU_AccessVersion.<br><br>
	 * 
	 * @param <ul>
	 * <li>aSU_AccessVersion: The SU access version to check.</li><p>
	 * <li>aLoadModuleMoSU_Accesses: The LM MOs to check.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>True if any of the contained LM MOs is supported by the version denoted by aSU_AccessVersion</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the check</li><p>
	 * </ul>
	 */
	public boolean isSU_VersionSupported( String aSU_AccessVersion, Collection aLoadModuleMoSU_Accesses ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "isSU_VersionSupported(SU_AccessVersion aSU_AccessVersion, Collection aLoadModuleMoSU_Accesses)",
						new StringBuffer().append("aSU_AccessVersion: ").append(aSU_AccessVersion)
							.append("\n\taLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).toString() );
		}
		
		try {
			boolean theIsSupported = false;
			
			LoadModuleMoSU_Access theLoadModuleMoSU_Access = null;
			for ( Iterator theIterator = aLoadModuleMoSU_Accesses.iterator(); theIterator.hasNext(); ) {
				theLoadModuleMoSU_Access = (LoadModuleMoSU_Access)theIterator.next();
				// One supported MO is enough. An empty collection returns false.
				if ( SU_AccessVersionHandler.getInstance().isSupported( aSU_AccessVersion, theLoadModuleMoSU_Access ) ) {
					theIsSupported = true;
					break;
				}
			}

			if ( Trace.valid (getClass(), 20)) {
				Trace.debug(getClass(), 20, "isSU_VersionSupported(SU_AccessVersion aSU_AccessVersion, Collection aLoadModuleMoSU_Accesses)",
						new StringBuffer().append("RETURNS - theIsSupported: ").append( theIsSupported ).toString() );
			}
			
			return theIsSupported;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "isSU_VersionSupported(SU_AccessVersion aSU_AccessVersion, Collection aLoadModuleMoSU_Accesses)",
					new StringBuffer().append("aSU_AccessVersion: ").append( aSU_AccessVersion ).
						append("aLoadModuleMoSU_Accesses: ").append(aLoadModuleMoSU_Accesses).
						append("\n\tThrowable caught").toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
		}
	}


	/**
	 * Method is used to check if a Load Module MO exists for a specific product number and revision.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: The PnAR to be used to look up the LM MO</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>True if there existst a LM MO with product number and revision identified by aProductNumberAndRevision</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>MoAccessException: In consequence of that the LM MO lookup failed</li><p>
	 * </ul>
	 */
	private boolean loadModuleExists( ProductNumberAndRevision aProductNumberAndRevision ) throws MoAccessException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "loadModuleExists(ProductNumberAndRevision aProductNumberAndRevision)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
		}
		
		// Uses the ProductNumberAndRevision overload, so the MO map is never consulted.
		if ( getLoadModule( aProductNumberAndRevision ) == null ) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Method is used to retrieve the product (number and revision) data contained in aProductNumberAndRevisionInterfaces
	 * for which no LM MO exists or the LM MOs filestate is not 'Installed'.<br><br>
	 * 
	 * Design notes:<br>
	 * Look up the LM MO for each of the product data. If it is missing or its filestate is not 'Installed' then add the product data to the return Collection.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevisionInterfaces: The product (number and revision) data defining the LM MOs which should be checked if they are not installed.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The collection with ProductNumberAndRevision instances of the LMs that are not installed.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to retrieve the necessary data</li><p>
	 * </ul>
	 */
	public Collection getNotInstalledLMs( Collection aProductNumberAndRevisionInterfaces ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getNotInstalledLMs(Collection aProductNumberAndRevisionInterfaces)",
						new StringBuffer().append("aProductNumberAndRevisionInterfaces: ").append(aProductNumberAndRevisionInterfaces).toString() );
		}
     	try {
			ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface = null;
			LoadModuleMoSU_Access theLoadModuleMO_Access = null;
			Collection theNotInstalledLMs = new LinkedList();
			
			for ( Iterator theIterator = aProductNumberAndRevisionInterfaces.iterator(); theIterator.hasNext(); ) {
				theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface)theIterator.next();
				// Goes through the string overload, so the MO map is honoured when enabled.
				theLoadModuleMO_Access = getLoadModule( theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision() );
				
				if ( theLoadModuleMO_Access != null ) {
						// If not installed then add it to the return list
					if ( theLoadModuleMO_Access.getFileState(null) != EnumFileState.INSTALLED ) {
						theNotInstalledLMs.add( new ProductNumberAndRevision( theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision() ) );
					}
				} else {
					theNotInstalledLMs.add( new ProductNumberAndRevision( theProductNumberAndRevisionInterface.getProductNumber(), theProductNumberAndRevisionInterface.getRevision() ) );
				}
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getNotInstalledLMs(Collection aProductNumberAndRevisionInterfaces)",
						new StringBuffer().append("RETURNS - theNotInstalledLMs: ").append(theNotInstalledLMs).toString() );
			}
	    	
			return theNotInstalledLMs;
				
    	} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
			throw aLoadModuleMO_HandlerException;
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getNotInstalledLMs(Collection aProductNumberAndRevisionInterfaces)", 
					new StringBuffer().append("aProductNumberAndRevisionInterfaces: ").append( aProductNumberAndRevisionInterfaces ).
						append("\n\tThrowable caught.").toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
    	}
	}


	/**
	 * Method is used to create LM MOs needed by the UP in the SW Management MO.<br><br>
	 * 
	 * @param <ul>
	 * <li>anUP_ProductNumberAndRevision: The PNAR of the UP to which the created load modules are needed.</li><p>
	 * <li>anUCF: The UCF file to be parsed.</li><p>
	 * <li>aProductNumberAndRevisionList: The list containing the PNR:s of the LM MOs to be created.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public void createShadowLoadModules( ProductNumberAndRevision anUP_ProductNumberAndRevision, String anUCF, Collection aProductNumberAndRevisionList )
			throws LoadModuleMO_HandlerException {
		String theMethod = "createShadowLoadModules(ProductNumberAndRevision anUP_ProductNumberAndRevision, String anUCF, Collection aProductNumberAndRevisionList)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("anUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision)
							.append("\n\tanUCF: ").append(anUCF)
							.append("\n\taProductNumberAndRevisionList: ").append(aProductNumberAndRevisionList).toString() );
		}
 
		Control theUpgradeControl=null;
		DocumentObjectProxyInterface theDocumentObjectProxy = null;
    	try {
    		MainElementHolder theMainElementsContainer = new MainElementHolder();
    		theMainElementsContainer.add( MainElementName.InstallUp );
    		theMainElementsContainer.add( MainElementName.LoadModule );
    		
    		// The parsed document is cached under the UP's product number and revision. Only the
    		// InstallUp and LoadModule elements are parsed.
    		theDocumentObjectProxy =  UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface( 
    				anUCF, anUP_ProductNumberAndRevision.productNumber, anUP_ProductNumberAndRevision.revision, theMainElementsContainer, false );
    		 				
    		theUpgradeControl = Transaction.create();
    		Coordinator theCoordinator = Transaction.getCoordinator(theUpgradeControl);

    		for ( Iterator theIterator = aProductNumberAndRevisionList.iterator(); theIterator.hasNext(); ) {
    			createLoadModuleMO( (ProductNumberAndRevision)theIterator.next(), theDocumentObjectProxy, anUCF, theCoordinator );
        		// Yields between creations so other threads get time during long lists.
        		Thread.yield();
    		}

      		// Commit the transaction only if all creations of the MO:s proceeded ok.
    		Transaction.commit(  theUpgradeControl );
    		
    	} catch ( CreateLoadModuleException aCreateLoadModuleException ) {
    		// Every MO in the list shares one transaction, so one failed creation rolls back all
    		// of them.
    		Transaction.rollback(  theUpgradeControl );
    		throw new LoadModuleMO_HandlerException( aCreateLoadModuleException.toString() );
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.\n\tanUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision)
					.append("\n\tanUCF: ").append( anUCF ).
					append("\n\taProductNumberAndRevisionList: ").append(aProductNumberAndRevisionList).toString(), aThrowableException );
    		Transaction.rollback(  theUpgradeControl );
    		
    		throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\tanUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision).
							append("\n\tanUCF: ").append( anUCF ).
							append("\n\taProductNumberAndRevisionList: ").append(aProductNumberAndRevisionList).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	} finally {
    		// The cached document object is removed on every exit, including failures, so a later
    		// parse of the same UP starts fresh.
    		UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage( anUP_ProductNumberAndRevision.productNumber, anUP_ProductNumberAndRevision.revision );
    	}

	}


	/**
	 * Method is used to delete any of the LM MOs identified by aLoadModulesProductNumberAndRevisions.<br><br>
	 * 
	 * Design notes:<br>
	 * Look up the existing LM MOs and delete them with forcedDeleteOfLoadModules.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModulesProductNumberAndRevisions: The PnARs of the LM MOs which shall be deleted.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public void forcedDeleteLoadModules( Collection aLoadModulesProductNumberAndRevisions ) throws LoadModuleMO_HandlerException {
		String theMethod = "deleteLoadModules(Collection aLoadModulesProductNumberAndRevisions)";
		
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
							new StringBuffer().append("aLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).toString() );
		}
    	
    	try {
			Iterator theIterator = aLoadModulesProductNumberAndRevisions.iterator();
			LoadModuleMoSU_Access theLoadModuleMO_Access = null;
			// A HashSet, so the same MO reached through several identifiers is deleted only once.
			Collection theLM_MOs = new HashSet();
			
			for ( ; theIterator.hasNext();  ) {
				ProductNumberAndRevision theNextLoadModuleIdentifier = (ProductNumberAndRevision)theIterator.next();
				theLoadModuleMO_Access = getLoadModule( theNextLoadModuleIdentifier );
				
				// Identifiers with no matching LM MO are skipped without any log entry.
				if ( theLoadModuleMO_Access != null ) {
					theLM_MOs.add( theLoadModuleMO_Access );
				}
			}
			
			if ( Trace.valid( getClass(), 20 ) ) {
				Trace.debug( getClass(), 20, theMethod,
						new StringBuffer().append("theLM_MOs: ").append(theLM_MOs).toString() );
			}
			
			// Delegates to the per-MO deleting method, so failures inside it are only warnings.
			forcedDeleteOfLoadModules( theLM_MOs );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.\n\taLoadModulesProductNumberAndRevisions: ").
					append(aLoadModulesProductNumberAndRevisions).toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\taLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to delete any of the LM MOs specified in aListOfLoadModuleMoSU_AccessInterfaces.
	 * Each LM MO is deleted in its own transaction by forcedDeleteOfLoadModule.<br><br>
	 * 
	 * @param <ul>
	 * <li>aListOfLoadModuleMoSU_AccessInterfaces: The accesses to the LM MOs which shall be deleted.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public void forcedDeleteOfLoadModules( Collection aListOfLoadModuleMoSU_AccessInterfaces ) throws LoadModuleMO_HandlerException {
		String theMethod = "forcedDeleteOfLoadModules(Collection aListOfLoadModuleMoSU_AccessInterfaces)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces).toString() );
		}
 
    	try {
    		for ( Iterator theIterator = aListOfLoadModuleMoSU_AccessInterfaces.iterator(); theIterator.hasNext(); ) {
    			// Each MO is deleted in its own transaction by forcedDeleteOfLoadModule. That
    			// method never throws for a failed delete, so one failure neither stops the loop
    			// nor undoes deletions already committed.
    			forcedDeleteOfLoadModule( (LoadModuleMoSU_Access)theIterator.next() );
    		}
    		
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
					append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces).toString(), aThrowableException );
    		throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}
	}


	/**
	 * Method is used to delete a specific LM MO.<br>
	 * A failure is only logged as a warning and the transaction is rolled back.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMoSU_Access: The LM MO to be deleted</li><p>
	 * </ul>
	 */
	public void forcedDeleteOfLoadModule( LoadModuleMoSU_Access aLoadModuleMoSU_Access ) throws LoadModuleMO_HandlerException {
    	String theConstMethod = "forcedDeleteOfLoadModules(LoadModuleMoSU_Access aLoadModuleMoSU_Access)";
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theConstMethod,
					new StringBuffer().append("aLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).toString() );
		}

    	Control theControl = null;
    	try {
    		// A fresh transaction per MO keeps each deletion independent of the others.
    		theControl = Transaction.create();
    		aLoadModuleMoSU_Access.deleteMO( Transaction.getCoordinator( theControl ) );
    		Transaction.commit( theControl );
			if ( Trace.valid (getClass(), 20)) {
				Trace.debug(getClass(), 20, theConstMethod, 
						new StringBuffer().append("The load module MO has been deleted.\n\taLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).toString() );
			}
			
    	} catch ( Throwable aThrowableException ) {
			// Any failure is logged as a warning only. The transaction is rolled back and the
			// method returns normally despite its throws clause.
			Trace.warning( getClass(), theConstMethod,
					new StringBuffer().append("Throwable caught.").append("aLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).
							append("\n\tThrowable data: ").append( aThrowableException ).toString() );
    		Transaction.rollback( theControl );
    	}
    }


	/**
	 * Method is used to delete any of the LM MOs specified in aListOfLoadModuleMoSU_AccessInterfaces.<br><br>
	 * 
	 * @param <ul>
	 * <li>aListOfLoadModuleMoSU_AccessInterfaces: The accesses to the LM MOs which shall be deleted.</li><p>
	 * <li>aCoordinator: The transaction coordinator used for the deletion.</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public void deleteLoadModules(Collection aListOfLoadModuleMoSU_AccessInterfaces, Coordinator aCoordinator) throws LoadModuleMO_HandlerException {
		String theMethod = "deleteLoadModules(Collection aListOfLoadModuleMoSU_AccessInterfaces, Coordinator aCoordinator)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces)
							.append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).toString() );
		}
 
    	try {
    		LoadModuleMoSU_Access theLoadModuleMoSU_Access = null;
    		
    		for ( Iterator theIterator = aListOfLoadModuleMoSU_AccessInterfaces.iterator(); theIterator.hasNext(); ) {
    			theLoadModuleMoSU_Access = (LoadModuleMoSU_Access)theIterator.next(); 
    			// Uses the caller's coordinator and does not commit. The first failure stops the
    			// loop, leaving earlier deletions pending in the caller's transaction.
    			theLoadModuleMoSU_Access.delete( aCoordinator );
    			if ( Trace.valid (getClass(), 20)) {
					Trace.debug(getClass(), 20, theMethod,
							new StringBuffer().append("The load module MO has been deleted.\n\ttheLoadModuleMoSU_Access: ").append(theLoadModuleMoSU_Access).toString() );
    			}
    		}
    		
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
					append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces).
					append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).toString(), aThrowableException );
    		throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("aListOfLoadModuleMoSU_AccessInterfaces: ").append(aListOfLoadModuleMoSU_AccessInterfaces).
							append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}
	}


	/**
	 * Method is used to retrieve the Load Module state contained in aLoadModuleMoSU_Access.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMoSU_Access: The access to the LM MO where the state should be retrieved.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The load module state i.e. filestate represented as a LoadModuleState instance ('NotInstalled' if aLoadModuleMoSU_Access is null)</li>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>If it was a problem to retrieve the load module state</li><p>
	 * </ul>
	 */
	public LoadModuleState getLoadModuleState( LoadModuleMoSU_Access aLoadModuleMoSU_Access, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
		String theMethod = "getLoadModuleState(LoadModuleMoSU_Access aLoadModuleMoSU_Access, Coordinator aCoordinator)";
		if ( Trace.valid (getClass(), 23)) {
			Trace.debug(getClass(), 23, theMethod,
					new StringBuffer().append("aLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).append("\n\taCoordinator: ").
							append(SuLib.toString(aCoordinator)).toString() );
		}
		
		try {
			// A null access counts as NotInstalled instead of raising an error.
			if ( aLoadModuleMoSU_Access == null ) {
				return LoadModuleState.NotInstalled;
			} else {
				return LoadModuleState.getInstance( aLoadModuleMoSU_Access.getFileState( aCoordinator ) );
			}
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
							append("aLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).
							append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("aLoadModuleMoSU_Access: ").append(aLoadModuleMoSU_Access).
							append("\n\taCoordinator: ").append(SuLib.toString(aCoordinator)).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve all LoadModuleMoSU_Access instances in the MO repository.<br><br>
	 * 
	 * @returns <ul>
	 * <li>All of the LoadModuleMoSU_Access instances present in the system (i.e. MO repository)</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operations</li><p>
	 * </ul>
	 */
	public Collection getAllLoadModuleMOs() throws LoadModuleMO_HandlerException {
		String theMethod = "getAllLoadModuleMOs()";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod);
		}
		
		try {
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			LoadModuleMoSU_Access theLoadModuleMO_Access = null;
			Collection theLoadModuleMO_Collection = new LinkedList();
			if ( theMoIterator != null ) {
				while ( theMoIterator.hasMoreElements() ) {
					// Unlike the lookup loops above, a null from nextMo is added here without a
					// check.
					theLoadModuleMO_Access = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					theLoadModuleMO_Collection.add( theLoadModuleMO_Access );
				}
			}
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theLoadModuleMOs: ").append(theLoadModuleMO_Collection).toString() );
			}
			
			return theLoadModuleMO_Collection;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod, "Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve the reliable program labels for the LM MO:s contained in aLoadModuleMOs.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMOs: the LM MO:s to retrieve the labels from</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>A Collection of Strings with the RP labels</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operations</li><p>
	 * </ul>
	 */
	public Collection getRP_LabelsForLM_MOs( Collection aLoadModuleMOs ) throws LoadModuleMO_HandlerException {
		String theMethod = "getRP_LabelsForLM_MOs (Collection aLoadModuleMOs)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
					new StringBuffer().append("aLoadModuleMOs: ").append(aLoadModuleMOs).toString() );
		}

		try {
			// A HashSet, so duplicate labels collapse to one and order is lost.
			Collection theRP_Labels = new HashSet();
			for ( Iterator theIterator = aLoadModuleMOs.iterator(); theIterator.hasNext(); ) {
				theRP_Labels.add( ((LoadModuleMoSU_Access)theIterator.next()).getReliableProgramLabel( null ) );
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theRP_Labels: ").append(theRP_Labels).toString() );
			}
			
			return theRP_Labels;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("aLoadModuleMOs: ").append(aLoadModuleMOs).
							append("\n\tThrowable caught.").toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class: ").append( getClass().getName() ).
							append("\n\tMethod: ").append(theMethod).
							append("\n\taLoadModuleMOs: ").append(aLoadModuleMOs).
							append("\n\tThrowable caught: ").append( aThrowableException ).toString() );
		}
	}


	public int getOseProgramHeapSize(LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getOseProgramHeapSize ( LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator )",
					new StringBuffer().append("aLoadModuleMo: ").append(aLoadModuleMo).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
		
		try {
			return aLoadModuleMo.getOseProgramHeapSize( aCoordinator );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getOseProgramHeapSize ( LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator )",
					new StringBuffer().append("aLoadModuleMo: ").append(aLoadModuleMo).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
		}
	}

	
	public int getOseProgramPoolSize(LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getOseProgramPoolSize ( LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator )",
					new StringBuffer().append("aLoadModuleMo: ").append(aLoadModuleMo).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
		
		try {
			return aLoadModuleMo.getOseProgramPoolSize( aCoordinator );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getOseProgramPoolSize ( LoadModuleMoSU_Access aLoadModuleMo, Coordinator aCoordinator )",
					new StringBuffer().append("aLoadModuleMo: ").append(aLoadModuleMo).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
		}
	}

		
	/**
	 * Method is used to extract the installed Load Modules from a list of products.
	 * A product is identified by a product number and a product revision and it represents a Load Module
	 * which is required by an Upgrade.<br><br>
	 * 
	 * Design notes:<br>
	 * Check if a corresponding Load Module MO exists for each of the identifiers contained in the 
	 * aLoadModulesProductNumbersAndRevisions. If it exists check if the Load Module is installed and 
	 * in that case include the Load Module identifier in the list to be returned.<br>
	 * <br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModulesProductNumbersAndRevisions: The product numbers and revisions of the Load Modules 
	 * which installed status shall be checked and the not installed ones shall be excluded from the extraction</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>Returns a list of product numbers and revisions (identifiers) for the Load Modules appearing in the provided list and which corresponds to a Load Module
	 * which data is installed</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the extraction of the identifiers</li><p>
	 * </ul>
	 */
	public Vector getInstalledLoadModules( ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)",
						new StringBuffer().append("aLoadModulesProductNumbersAndRevisions: ").
							append(aLoadModulesProductNumbersAndRevisions).toString() );
		}
		
		try {
			Iterator theNextLoadModuleProdNoAndRev = aLoadModulesProductNumbersAndRevisions.getElements().iterator();
			ProductNumberAndRevision theLoadModuleProdNoAndRev = null;
			LoadModuleMoSU_Access theLoadModuleMo = null;
			Vector theInstalledLoadModules = new Vector();
			
			while ( theNextLoadModuleProdNoAndRev.hasNext() ) {
				theLoadModuleProdNoAndRev = (ProductNumberAndRevision)theNextLoadModuleProdNoAndRev.next();
				// Uses the ProductNumberAndRevision overload, which always scans the repository
				// even when the map is enabled.
				theLoadModuleMo = getLoadModule( theLoadModuleProdNoAndRev );
				if ( theLoadModuleMo != null ) {
					// Only fileState 1 is collected. Other states are dropped with a debug line.
					if ( theLoadModuleMo.getFileState(null) == EnumFileState.INSTALLED ) {
						theInstalledLoadModules.add( theLoadModuleProdNoAndRev );
					} else {
						if ( Trace.valid(getClass(), 20) ) {
							Trace.debug( getClass(), 20, "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)",
											new StringBuffer().append("Load module not installed and will not be part of the health check").
											append("theLoadModuleMo: ").append(theLoadModuleMo).toString() );
						}
					}
				} else {
					// A missing LM MO is logged at log1 level and skipped. It does not fail the
					// call.
					Trace.log1( getClass(), "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)",
							new StringBuffer().append("No load module Mo found for given product number and revision.\n\t").
										append("theLoadModuleProdNoAndRev: ").append(theLoadModuleProdNoAndRev).toString() );
				}
			}

			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)",
						new StringBuffer().append("RETURNS - theInstalledLoadModules: ").append(theInstalledLoadModules).toString() );
			}
			return theInstalledLoadModules;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)",
					"Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)").
							append("\n\tThrowable caught.").
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );				
				
		}
	}


	/**
	 * Method is used to retrieve all of the LM MOs which filestate attribute is equal to 'NotInstalled'.<br><br>
	 * 
	 * Design notes:<br>
	 * Get all Load Modules (LM MOs) and then extract those which filestate attribute is equal to 'NotInstalled'.<br><br>
	 * 
	 * @returns <ul>
	 * <li>A Collection of all of the LM MOs while FileState set to 'NotInstalled'</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public Collection getNotInstalledLoadModules() throws LoadModuleMO_HandlerException {
		String theMethod = "getNotInstalledLoadModules()";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod);
		}
		
		try {
			// Applies the NotInstalled filter to a fresh list of every LM MO.
			return getNotInstalledLoadModules( getAllLoadModuleMOs() );
		} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod, "Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve the LM MO:s contained in aLoadModuleMOs where the FileState equals 'NotInstalled'.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMOs: The LM MOs to be checked</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MOs where the filestate is 'NotInstalled'</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public Collection getNotInstalledLoadModules( Collection aLoadModuleMOs ) throws LoadModuleMO_HandlerException {
		String theMethod = "getNotInstalledLoadModules(Collection aLoadModuleMOs)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod, new StringBuffer().append("aLoadModuleMOs: ").append(aLoadModuleMOs).toString() );
		}
		
		try {
			LoadModuleMoSU_Access theLoadModuleMO_Access = null;
			Collection theNotInstalledLoadModuleMO_s = new LinkedList();
			
			for ( Iterator theIterator = aLoadModuleMOs.iterator(); theIterator.hasNext(); ) {
				theLoadModuleMO_Access = (LoadModuleMoSU_Access)theIterator.next();
				if ( theLoadModuleMO_Access.getFileState(null) == LoadModuleState.NotInstalled.getValue() ) {
					theNotInstalledLoadModuleMO_s.add( theLoadModuleMO_Access );
				}
			}

			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theNotInstalledLM_MOs: ").append(theNotInstalledLoadModuleMO_s).toString() );
			}
			
			return theNotInstalledLoadModuleMO_s;
		} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod, "Throwable caught.", aThrowableException );
			
			throw new LoadModuleMO_HandlerException(
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve the LM MO:s contained in aLoadModuleMOs for which the FileState is 'Installed'.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleMOs: The LM MOs to be checked</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MOs where the filestate is 'Installed'</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation</li><p>
	 * </ul>
	 */
	public Collection getInstalledLoadModules( Collection aLoadModuleMOs ) throws LoadModuleMO_HandlerException {
		String theMethod = "getNotInstalledLoadModules(Collection aLoadModuleMOs)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod, new StringBuffer().append("aLoadModuleMOs: ").append(aLoadModuleMOs).toString() );
		}
		
		try {
			LoadModuleMoSU_Access theLoadModuleMO_Access = null;
			Collection theInstalledLoadModuleMO_s = new LinkedList();
			
			for ( Iterator theIterator = aLoadModuleMOs.iterator(); theIterator.hasNext(); ) {
				theLoadModuleMO_Access = (LoadModuleMoSU_Access)theIterator.next();
				// Compared against LoadModuleState.Installed.getValue(). Any other state is left
				// out.
				if ( theLoadModuleMO_Access.getFileState(null) == LoadModuleState.Installed.getValue() ) {
					theInstalledLoadModuleMO_s.add( theLoadModuleMO_Access );
				}
			}

			if ( Trace.valid (getClass(), 21) ) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theInstalledLM_MOs: ").append(theInstalledLoadModuleMO_s).toString() );
			}
			
			return theInstalledLoadModuleMO_s;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod, "Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used the extract the identifiers for all Load Modules contained in aListOfProductNumberAndRevisions for which the 
	 * fileState attribute of the Load Module MO Mathces aLoadModuleState.<br><br>
	 * 
	 * @param <ul>
	 * <li>aListOfProductNumberAndRevisions: contains the product number and revisions of the Load Modules which state shall be checked if matched by aLoadModuleState</li><p>
	 * <li>aLoadModuleState: The Load Module state which shall be matched</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>A collection of ProductNumberAndRevisions representing the identifiers of Load Modules which corresponding
	 * Load Module MOs state matches aLoadModuleState</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the methods intended operation.</li><p>
	 * </ul>
	 */
	public Collection extractIdentifiersOfLoadModulesWithState( Collection aListOfProductNumberAndRevisions, LoadModuleState aLoadModuleState )
			throws LoadModuleMO_HandlerException {
		String theMethod = "extractIdentifiersOfLoadModulesWithState(Collection aListOfProductNumberAndRevisions, LoadModuleState aLoadModuleState)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aListOfProductNumberAndRevisions: ").append(aListOfProductNumberAndRevisions)
							.append("\n\taLoadModuleState: ").append(aLoadModuleState).toString() );
		}
		
		try {
			Collection theLoadModulesMOs = getAllLoadModuleMOs();
			Collection theLoadModulesMatchingState = new LinkedList();
			
			Iterator theNextLoadModuleMO = theLoadModulesMOs.iterator();
			LoadModuleMoSU_Access theLoadModuleMo = null;
			ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions( new Vector( aListOfProductNumberAndRevisions ) );
			ProductNumberAndRevision theLoadModuleIdentifier = null;
			while ( theNextLoadModuleMO.hasNext() ) {
				theLoadModuleMo = (LoadModuleMoSU_Access)theNextLoadModuleMO.next();
				// The identifier is built from the MO's own number and revision, so the returned
				// values carry the MO's spelling rather than the caller's.
				theLoadModuleIdentifier = new ProductNumberAndRevision( theLoadModuleMo.getProductNumber( null ), theLoadModuleMo.getProductRevision( null ) );
				// Membership is decided by ProductNumbersAndRevisions.contains on a copy of the
				// input. The result follows repository order, not input order.
				if ( theProductNumbersAndRevisions.contains( theLoadModuleIdentifier ) ) {
					if ( theLoadModuleMo.getFileState( null ) == aLoadModuleState.getValue() ) {
						theLoadModulesMatchingState.add( theLoadModuleIdentifier );
					}
				}
				
				// Yields once per MO because this walks every LM MO in the repository.
				Thread.yield();
			}
			
			if ( Trace.valid (getClass(), 21)) {
				Trace.debug(getClass(), 21, theMethod,
						new StringBuffer().append("RETURNS - theLoadModulesMatchingState: ").append(theLoadModulesMatchingState).toString() );
			}
			
			return theLoadModulesMatchingState;
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
							append("aListOfProductNumberAndRevisions: ").append(aListOfProductNumberAndRevisions).
							append("\n\taLoadModuleState: ").append(aLoadModuleState).toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("aListOfProductNumberAndRevisions: ").append(aListOfProductNumberAndRevisions).
							append("\n\taLoadModuleState: ").append(aLoadModuleState).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}



	/**
	 * Method is used to retrie the Load Module MO specified by aLoadModulesLDN<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModulesLDN: The LDN to the LM MO which shall be retrieved</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MO matching the LDN contained in aLoadModulesLDN</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the operation</li><p>
	 * </ul>
	 */
	public LoadModuleMoSU_Access getLoadModuleMo( String aLoadModulesLDN ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMo(String aLoadModuleLDN)",
					new StringBuffer().append("aLoadModuleLDN: ").append(aLoadModulesLDN).toString() );
		}
		
		try {
			// Direct LDN lookup. The result is cast, so an MO of another type throws and is
			// wrapped.
			return (LoadModuleMoSU_Access)MoRepository.instance().lookup( aLoadModulesLDN );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModuleMo(String aLoadModuleLDN)",
					new StringBuffer().append("Throwable caught.\n\taLoadModuleLDN: ").append(aLoadModulesLDN).
					toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetLoadModuleMo(String aLoadModuleLDN)").
							append("\n\tThrowable caught.").
							append("\n\taLoadModuleLDN: ").append(aLoadModulesLDN).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	public LoadModulesStates getLoadModulesStates() throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "LoadModulesStates()" );
		}
		
		try {
			Iterator theALL_LM_MosIterator = getAllLoadModuleMOs().iterator();
			LoadModulesStates theLoadModulesStates = new LoadModulesStates();
			
			LoadModuleMoSU_Access theCurrentLM_Mo = null;
			while ( theALL_LM_MosIterator.hasNext() ) {
				theCurrentLM_Mo = (LoadModuleMoSU_Access)theALL_LM_MosIterator.next();
				// The result is keyed by each MO's local distinguished name, and the state comes
				// from that MO's fileState.
				theLoadModulesStates.addLoadModuleState( theCurrentLM_Mo.getLocalDistinguishedName(), LoadModuleState.getInstance( theCurrentLM_Mo.getFileState(null) ) );
			}
			
			return theLoadModulesStates;
			
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModulesStates()", "Throwable caught", aThrowableException );
			throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
		}
	}


	/**
	 * Method is used to retrieve the LM MO specified in aLoadModuleInformation<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleInformation: contains the LDN of the LM MO which shall be retrieved.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MO matching the LDN contained in aLoadModuleInformation</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended action</li><p>
	 * </ul>
	 */
	public LoadModuleMoSU_Access getLoadModuleMo( LoadModuleInformation aLoadModuleInformation ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMo(LoadModuleInformation aLoadModuleInformation)",
					new StringBuffer().append("aLoadModuleInformation: ").append(aLoadModuleInformation).toString() );
		}
		
		return getLoadModuleMo( aLoadModuleInformation.getLDN() );
	}


	/**
	 * Method is used to retreive the LM MO specified in aLoadModuleRefInfo.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleRefInfo: Contains the LDN to the LM MO which shall be retrieved</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MO matching the LDN provided in aLoadModuleRefInfo</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended actions</li><p>
	 * </ul>
	 */
	public LoadModuleMoSU_Access getLoadModuleMo( LoadModuleRefInfo aLoadModuleRefInfo ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMo(LoadModuleRefInfo aLoadModuleRefInfo)",
					new StringBuffer().append("aLoadModuleRefInfo: ").append(aLoadModuleRefInfo).toString() );
		}
		
		try {
			return (LoadModuleMoSU_Access)MoRepository.instance().lookup( aLoadModuleRefInfo.getLdn() );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoadModuleMo(LoadModuleRefInfo aLoadModuleRefInfo)",
					new StringBuffer().append("Throwable caught.\n\taLoadModuleRefInfo: ").append(aLoadModuleRefInfo).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetLoadModuleMo(LoadModuleRefInfo aLoadModuleRefInfo)").
							append("\n\tThrowable caught.").
							append("\n\taLoadModuleRefInfo: ").append(aLoadModuleRefInfo).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrive the LM MO specified in aLoadModuleRefBaseLDN_Information.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLoadModuleRefBaseLDN_Information: shall contain the LDN to the LM MO which shall be retrieved in the LDN attribute.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MO matching the LDN contained in the object passed as parameter to the method</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perfor the intended action</li><p>
	 * </ul>
	 */
	public LoadModuleMoSU_Access getLoadModuleMo( LoadModuleRefLDN_Information aLoadModuleRefBaseLDN_Information ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMo(LoadModuleRefLDN_Information aLoadModuleRefBaseLDN_Information)",
					new StringBuffer().append("aLoadModuleRefBaseLDN_Information: ").append(aLoadModuleRefBaseLDN_Information).toString() );
		}
		
		return getLoadModuleMo( aLoadModuleRefBaseLDN_Information.getLDN() );
	}


	/**
	 * Method is used to retrieve the Loader type of the LM MO contained in aLM_MO.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLM_MO: the Load Module MO of interest when retrieving the Loader type</li><p>
	 * <li>aCoordinator: the transaction to use when retrieving the data</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The loader type (LoaderType value) as an integer</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operation</li><p>
	 * </ul>
	 */
	public int getLoaderType( LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoaderType (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
		
		try {
			return aLM_MO.getLoaderType( aCoordinator );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getLoaderType (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetLoaderType (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)").
							append("\n\tThrowable caught.").
							append("aLM_MO: ").append(aLM_MO).
							append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve the value of the deviceLoaderName attribute for the aLM_MO LM MO.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLM_MO: the LM MO to retrieve the deviceLoaderName attribute value for</li><p>
	 * <li>aCoordinator: the coordinator of the transaction to be used when retrieving the data. If it is null then no transaction context 
	 * is used when performing the operation.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The deviceLoaderName value as an string</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operation</li><p>
	 * </ul>
	 */
	public String getDeviceLoaderName( LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDeviceLoaderName (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
		
		try {
			return aLM_MO.getDeviceLoaderName( aCoordinator );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getDeviceLoaderName (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetDeviceLoaderName (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)").
							append("\n\tThrowable caught.").
							append("aLM_MO: ").append(aLM_MO).
							append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to retrieve the value of the deviceLoaderInformation attribute for the aLM_MO.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLM_MO: the LM MO to retrieve the deviceLoaderInformation attribute value for</li><p>
	 * <li>aCoordinator: the coordinator of the transaction to be used when retrieving the data. If it is null then no transaction context 
	 * is used when performing the operation.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The deviceLoaderInformation value as an string</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operation</li><p>
	 * </ul>
	 */
	public String getDeviceLoaderInformation( LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDeviceLoaderInformation (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
		
		try {
			return aLM_MO.getDeviceLoaderInformation( aCoordinator );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "getDeviceLoaderInformation (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)",
					new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tgetDeviceLoaderInformation (LoadModuleMoSU_Access aLM_MO, Coordinator aCoordinator)").
							append("\n\tThrowable caught.").
							append("aLM_MO: ").append(aLM_MO).
							append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to check the FileState for LMs contained in aListOfProductNumberAndRevisions and return all of those where the status 
	 * not matches aFileState.<br><br>
	 * 
	 * @param <ul>
	 * <li>aListOfProductNumberAndRevisions: contains the product (number and revision) data (i.e. identifies) of the LM MOs to check</li><p>
	 * <li>aFileState: the status which the LM MO FileState attribute shall match.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The product numbers and revisions for LMs where the FileState is not matching aFileState</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perfor the intended operations</li><p>
	 * </ul>
	 */
	public Collection getLMsWhereFileStateNotIsCorrect( Collection aListOfProductNumberAndRevisions, int aFileState ) throws LoadModuleMO_HandlerException {
		String theMethod = "getLMsWhereFileStateNotIsCorrect ( Collection aListOfProductNumberAndRevisions, int aFileState)";
		if ( Trace.valid ( getClass(), 20 ) ) {
			Trace.debug( getClass(), 20, theMethod ,
							new StringBuffer().append("aListOfProductNumberAndRevisions: ").append(aListOfProductNumberAndRevisions).
							append("\n\taFileState: ").append(aFileState).toString() ); 
		}
		
		try {
			LoadModuleMoSU_Access theCurrentLM_MO = null;
			// Only identifiers whose MO fileState already equals aFileState reach the
			// isFileStateCorrect check below.
			Iterator theMatchingLoadModuleIdentifiers = extractIdentifiersOfLoadModulesWithState( aListOfProductNumberAndRevisions, LoadModuleState.getInstance(aFileState) ).iterator();
			ProductNumberAndRevision theNextLoadModuleIdentifier = null;
			// A HashSet, so the result is unordered and holds each identifier once.
			Collection theWrongFileStateLoadModuleIdetifiers = new HashSet();
			
			while ( theMatchingLoadModuleIdentifiers.hasNext() ) {
				theNextLoadModuleIdentifier = (ProductNumberAndRevision)theMatchingLoadModuleIdentifiers.next();
				theCurrentLM_MO = getLoadModule( theNextLoadModuleIdentifier );
				
				if ( theCurrentLM_MO.isFileStateCorrect( aFileState, null ) == false ) {
					theWrongFileStateLoadModuleIdetifiers.add( theNextLoadModuleIdentifier );
				}
					
				Thread.yield();
			}
			
			if ( Trace.valid ( getClass(), 21 ) ) {
				Trace.debug( getClass(), 21, theMethod ,
						new StringBuffer().append("RETURNS - theLMsThatNotIsCorrect: ").append( theWrongFileStateLoadModuleIdetifiers ).toString() ); 
			}
			
			return theWrongFileStateLoadModuleIdetifiers;
			
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
					append("aListOfProductNumberAndRevisions: ").append(aListOfProductNumberAndRevisions).
					append("\n\taFileState: ").append(aFileState).toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\taFileState: ").append(aFileState).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to check wether a LM MO is present for the LM contained in aProductNumberAndRevision.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: contains the product number and revision of the LM for which the LM MO shall be checked for its presense</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>True if the LM MO exists</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the checking</li><p>
	 * </ul>
	 */
	public boolean isLoadModulePresent( ProductNumberAndRevision aProductNumberAndRevision ) throws LoadModuleMO_HandlerException {
		String theMethod = "isLoadModulePresent(ProductNumberAndRevision aProductNumberAndRevision)";
		
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
		}
		
		try {
			return loadModuleExists( aProductNumberAndRevision );
		} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.").
					append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString(), aThrowableException );
			
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\t").append(theMethod).
							append("\n\tThrowable caught.").
							append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
							append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to refresh the file state of all of the LM MO:s in aLM_MOs.<br><br>
	 * 
	 * @param <ul>
	 * <li>aLM_MOs: the LM MO:s where the file state shall be refreshed</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operations</li><p>
	 * </ul>
	 */
	public void updateFileStateInLM( Collection aLM_MOs ) throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "updateFileStateInLM (Collection aLM_MOs)",
						new StringBuffer().append("aLM_MOs: ").append(aLM_MOs).toString() );
		}
		
		Control theUpgradeControl=null;
		LoadModuleMoSU_Access theLoadModuleMo = null;
   		try {
   			theUpgradeControl = Transaction.create();
   			Coordinator theCoordinator = Transaction.getCoordinator( theUpgradeControl );
   			Iterator theIterator = aLM_MOs.iterator();
   			while ( theIterator.hasNext() ) {
   				theLoadModuleMo = (LoadModuleMoSU_Access)theIterator.next();
   				theLoadModuleMo.refreshFileState( theCoordinator );
   			}
 
   			// One transaction covers every refresh, so a failure rolls back all of them.
   			Transaction.commit(  theUpgradeControl );
        	} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
    		throw aLoadModuleMO_HandlerException;
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), "updateFileStateInLM (Collection aLM_MOs)",
			new StringBuffer().append("Throwable caught.\n\taLM_MOs: ").append(aLM_MOs).
				toString(), aThrowableException );
    		Transaction.rollback(  theUpgradeControl );
    		throw new LoadModuleMO_HandlerException( 
    			new StringBuffer().append("Class name: ").append( getClass().getName() ).
    			append("\n\tupdateFileStateInLM (Collection aLM_MOs)").
    			append("\n\tThrowable caught.").
    			append("\n\taLM_MOs: ").append(aLM_MOs).
    			append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}
	}


	/**
	 * Method is used to refresh the file state of the Load Module MO corresponding to aProductNumberAndRevision.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: the identifier to the Load Module MO which file state shall be refreshed</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If no matching LM MO exists or it was a problem to perform the intented operations</li><p>
	 * </ul>
	 */
	public void updateFileStateInLM( ProductNumberAndRevision aProductNumberAndRevision ) throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "updateFileStateInLM (ProductNumberAndRevision aProductNumberAndRevision)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
		}
		
		Control theUpgradeControl=null;
		LoadModuleMoSU_Access theLoadModuleMo = null;
   		try {
   			theLoadModuleMo = getLoadModule( aProductNumberAndRevision );
   			
   			// The lookup comes before the transaction is created, so a missing MO raises the error
   			// without any transaction.
   			if ( theLoadModuleMo == null ) {
   				Trace.error( getClass(), "updateFileStateInLM (ProductNumberAndRevision aProductNumberAndRevision)",
   							new StringBuffer().append("\n\tNo load module MO was found for the given product number and revision (couldn't update the LM MO).").
   								append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
   				throw new LoadModuleMO_HandlerException( 
   						new StringBuffer().append("Class name: ").append( getClass().getName() ).
   								append("\n\tupdateFileStateInLM (ProductNumberAndRevision aProductNumberAndRevision)").
   								append("\n\tNo load module MO was found for the given product number and revision (couldn't update the LM MO).").
   								append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
   			}
   			
   			theUpgradeControl = Transaction.create();
   			Coordinator theCoordinator = Transaction.getCoordinator( theUpgradeControl );

   			theLoadModuleMo.refreshFileState( theCoordinator );
   			Transaction.commit(  theUpgradeControl );
   			
   		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
    		throw aLoadModuleMO_HandlerException;
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), "updateFileStateInLM (ProductNumberAndRevision aProductNumberAndRevision)",
					new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
					toString(), aThrowableException );
    		Transaction.rollback(  theUpgradeControl );
    		throw new LoadModuleMO_HandlerException( 
    				new StringBuffer().append("Class name: ").append( getClass().getName() ).
    						append("\n\tupdateFileStateInLM (ProductNumberAndRevision aProductNumberAndRevision)").
    						append("\n\tThrowable caught.").
    						append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
    						append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}
	}


	/**
	 * Method is used to set the LM MO:s file state to Installed.<br><br>
	 * 
	 * Design notes:<br>
	 * Retrieve the access to the LM MO and start a transaction (transaction control). Set the LM MO filestate to installed (i.e.
	 * LoadModuleState.Installed.getValue()) and then commit the transaction. If necessary then do a rollback in the transaction if a exception
	 * is thrown.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: the product number and revision of the LM MO where the file state shall be set to Installed.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>No return value</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the update</li><p>
	 * </ul>
	 */
	public void updateLoadModule( ProductNumberAndRevision aProductNumberAndRevision ) throws LoadModuleMO_HandlerException {
		String theMethod = "updateLoadModule(ProductNumberAndRevision aProductNumberAndRevision)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethod,
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
		}
   		
		Control theUpgradeControl = null;
		LoadModuleMoSU_Access theLM_MO = null;
   		try {
   			theLM_MO = getLoadModule( aProductNumberAndRevision );
   			if ( theLM_MO == null ) {
   				Trace.error( getClass(), theMethod, 
   						new StringBuffer().append("\n\tNo load module MO was found for the given product number and revision (couldn't update the LM MO).").
   							append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
   				
   				throw new LoadModuleMO_HandlerException( 
   						new StringBuffer().append("Class name: ").append( getClass().getName() ).
   								append("\n\t").append(theMethod).
   								append("\n\tNo load module MO was found for the given product number and revision (couldn't update the LM MO).").
   								append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).toString() );
   			}
   			
   			theUpgradeControl = Transaction.create();
   			Coordinator theCoordinator = Transaction.getCoordinator( theUpgradeControl );
   			// The MO is looked up outside the transaction, and only the fileState write runs
   			// inside it.
   			theLM_MO.setFileState( LoadModuleState.Installed.getValue(), theCoordinator );
   			Transaction.commit(  theUpgradeControl );
   			
   		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
   			Transaction.rollback(  theUpgradeControl );
    		throw aLoadModuleMO_HandlerException;
    	} catch ( IllegalAttributeValueException aIllegalAttributeValueException ) {
    		// Catch the situation where the LM data isn't installed therefore i shall not try to set the filestate attribute 
    		// to Installed.
    		
    		Trace.warning( getClass(), theMethod,
    							new StringBuffer().append("Failed to set the fileState to Installed due to the LM file didn't exist in the " +
    										"path defined in the LM MO's loadModuleFilePath attribute i.e. it is a missmatch between the " +
    										"LM MO configuration and the path specified in the UCF.").
    							append("\n\tLoad Module MO: ").append( theLM_MO ).
    							append("\n\tThe product number and revision of LM: ").append( aProductNumberAndRevision ).
    							append("\n\tIllegalAttributeValueException: ").append( aIllegalAttributeValueException ).toString() );
    		// This failure is tolerated. The change is rolled back and the method returns normally
    		// with the fileState unchanged.
    		Transaction.rollback(  theUpgradeControl );
			
		} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethod,
					new StringBuffer().append("Throwable caught.\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
					toString(), aThrowableException );
    		Transaction.rollback(  theUpgradeControl );
    		throw new LoadModuleMO_HandlerException( 
    				new StringBuffer().append("Class name: ").append( getClass().getName() ).
    						append("\n\t").append(theMethod).
    						append("\n\tThrowable caught.").
    						append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
    						append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
    	}    	
	}


	/**
	 * Method is used to update the local data for a LM MO with aProductNumber and aProductRevision
	 * with the data stored in anAttrList. 
	 *
	 * The implementation looks up the LM MO in the MO repository (below the SwManagement MO) with a filter
	 * on the combination of product number and product revision. If exactly one LM MO is found it is updated,
	 * if several are found an error is logged and none of them is updated.
	 *
	 * @param String aProductNumber the product number utilized to identify what LM to update
	 * @param String aProductRevision the product revision utilized to identify what LM to update
	 * @param AttrListImpl anAttrList the list containing the attributes to update in the MO
	 * @param Coordinator aCoordinator the transaction used for the update
	 *
	 * @returns No return values
	 *
	 * @throws LoadModuleMO_HandlerException wrapped exception
	 */
	public void updateLoadModuleData( String aProductNumber, String aProductRevision, AttrListImpl anAttrList, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
		String theMethodName = "updateLoadModuleData(String aProductNumber, String aProductRevision, AttrListImpl anAttrList, Coordinator aCoordinator)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName,
						new StringBuffer().append("aProductNumber: ").append(aProductNumber)
							.append("\n\taProductRevision: ").append( aProductRevision)
							.append("\n\tanAttrList: ").append( SuLib.toString( anAttrList ) )
							.append("\n\taCoordinator: ").append( aCoordinator ).toString() );
		}
		LoadModuleMoSU_Access aLoadModuleMo = null;
		try {
			SingletonMoFactory theSwMMoFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup( "SwManagement" );

			// The select runs with scope 1 below the SwManagement MO and a LoadModuleFilter on
			// number and revision.
			MoIterator theMoIterator = MoRepository.instance().select( theSwMMoFactory.getMo(), 1, new LoadModuleFilter( aProductNumber, aProductRevision ) );
			if (Trace.valid( getClass(), 22 )) {
				Trace.debug( getClass(), 22, theMethodName, "Search for existing LM MOs Done" );
			}
			// Exactly one match is updated. No match returns silently. Several matches are only
			// logged and none of them is changed.
			if ( theMoIterator != null ) {
				if (theMoIterator.size() == 1) {
					if (Trace.valid( getClass(), 22 )) {
						Trace.debug( getClass(), 22, theMethodName, "One found, update LM MO" );
					}
					aLoadModuleMo = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					// Works inside the caller's transaction and does not commit. The caller owns
					// commit and rollback.
					updateLoadModuleData( aLoadModuleMo, anAttrList, aCoordinator );
				} else if (theMoIterator.size() > 1) {
					Trace.error( getClass(), theMethodName,
							new StringBuffer().append("Several (").append(theMoIterator.size()).
								append(") Load Module MOs matches the product identity ").append( aProductNumber ).
								append(" ").append( aProductRevision ).toString() );
					aLoadModuleMo = (LoadModuleMoSU_Access)theMoIterator.nextMo();
				}
			}

        } catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
        	throw aLoadModuleMO_HandlerException;
        } catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethodName,
					new StringBuffer().
						append("Throwable caught.\n\taProductNumber: ").append(aProductNumber).
						append("\n\taProductRevision: ").append(aProductRevision).
						append("\n\tanAttrList: ").append( SuLib.toString( anAttrList ) ).
						append("\n\taCoordinator: ").append( aCoordinator ).toString(),
					aThrowableException );
        	throw new LoadModuleMO_HandlerException( 
        			new StringBuffer().append("Class name: ").append( getClass().getName() ).
        					append("\n\t").append( theMethodName).
        					append("\n\tThrowable caught.").
        					append("\n\taProductNumber: ").append(aProductNumber).
        					append("\n\taProductRevision: ").append(aProductRevision).
        					append("\n\tanAttrList: ").append( SuLib.toString( anAttrList ) ).
        					append("\n\taCoordinator: ").append( aCoordinator ).
        					append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
        }
	}


	/**
	 * Method is used to update the load module mo attributes.
	 * The implementation looks up the LM MO in the MO repository (below the SwManagement MO) with a filter
	 * on the combination of product number and product revision. If exactly one LM MO is found it is updated
	 * in a new transaction, if several are found an error is logged and none of them is updated.
	 * String values that are null and int values that are -1 are not updated.
	 *
	 * @param String aProductNumber the product number utilized to identify what LM to update
	 * @param String aProductRevision the product revision utilized to identify what LM to update
	 * @param int aLoaderType
	 * @param String aDeviceLoaderName
	 * @param String aDeviceLoaderInformation
	 * @param String anOtherLoaderName
	 * @param String aFileFormat
	 * @param int aPreload
	 * @param int anOseProgramLoadClass
	 * @param int aProgramMemoryHeapSize
	 * @param int aProgramMemoryPoolSize
	 *
	 * @returns No return values
	 *
	 * @throws LoadModuleMO_HandlerException
	 */
	public void updateLoadModuleData( String aProductNumber, String aProductRevision, int aLoaderType, String aDeviceLoaderName,
			String aDeviceLoaderInformation, String anOtherLoaderName, String aFileFormat, int aPreload, int anOseProgramLoadClass,
			int aProgramMemoryHeapSize, int aProgramMemoryPoolSize ) throws LoadModuleMO_HandlerException {
		String theMethodName = 
			"updateLoadModuleData(String aProductNumber, String aProductRevision, int aLoaderType, String aDeviceLoaderName, " +
			"String aDeviceLoaderInformation, String anOtherLoaderName, String aFileFormat, int aPreload, int anOseProgramLoadClass, " +
			"int aProgramMemoryHeapSize, int aProgramMemoryPoolSize)";
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName,
						new StringBuffer().append("aProductNumber: ").append(aProductNumber)
							.append("\n\taProductRevision: ").append( aProductRevision)
							.append("\n\taLoaderType: ").append(aLoaderType)
							.append("\n\taDeviceLoaderName: ").append(aDeviceLoaderName)
							.append("\n\taDeviceLoaderInformation: ").append( aDeviceLoaderInformation )
							.append("\n\tanOtherLoaderName: ").append( anOtherLoaderName )
							.append("\n\taFileFormat: ").append(aFileFormat)
							.append("\n\taPreload: ").append(aPreload)
							.append("\n\tanOseProgramLoadClass: ").append( anOseProgramLoadClass )
							.append("\n\taProgramMemoryHeapSize: ").append( aProgramMemoryHeapSize )
							.append("\n\taProgramMemoryPoolSize: ").append(aProgramMemoryPoolSize).toString() );
		}
		LoadModuleMoSU_Access aLoadModuleMo = null;
		Control theUpgradeControl = null;
		try {
			SingletonMoFactory theSwMMoFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup( "SwManagement" );

			MoIterator theMoIterator = MoRepository.instance().select( theSwMMoFactory.getMo(), 1, new LoadModuleFilter( aProductNumber, aProductRevision ) );
			if ( theMoIterator != null ) {
				// This overload opens and commits its own transaction, but only when exactly one
				// LM MO matches.
				if (theMoIterator.size() == 1) {
					theUpgradeControl = Transaction.create();
					Coordinator theCoordinator = Transaction.getCoordinator( theUpgradeControl );
					aLoadModuleMo = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					// loaderType has no "unchanged" marker and is written on every call.
					aLoadModuleMo.setLoaderTypeForUpgrade( aLoaderType, theCoordinator );
					// A null string argument means "leave this attribute as it is".
					if (anOtherLoaderName != null) {
						aLoadModuleMo.setOtherLoaderNameForUpgrade( anOtherLoaderName, theCoordinator );
					}
					// -1 is the "leave unchanged" marker for the int arguments, the same value as
					// NO_VALUE. A genuine -1 therefore cannot be written through this method.
					if (aPreload != -1) {
						aLoadModuleMo.setPreLoad( aPreload, theCoordinator );
					}
					if (aFileFormat != null) {
						aLoadModuleMo.setFileFormat( aFileFormat, theCoordinator );
					}
					if (anOseProgramLoadClass != -1) {
						aLoadModuleMo.setOseProgramLoadClassForUpgrade( anOseProgramLoadClass, theCoordinator );
					}
					if (aProgramMemoryPoolSize != -1) {
						aLoadModuleMo.setOseProgramPoolSize( aProgramMemoryPoolSize, theCoordinator );
					}
					if (aProgramMemoryHeapSize != -1) {
						aLoadModuleMo.setOseProgramHeapSize( aProgramMemoryHeapSize, theCoordinator );
					}

					if (aDeviceLoaderName != null) {
						aLoadModuleMo.setDeviceLoaderNameForUpgrade( aDeviceLoaderName, theCoordinator );
					}
					if (aDeviceLoaderInformation != null) {
						aLoadModuleMo.setDeviceLoaderInformationForUpgrade( aDeviceLoaderInformation, theCoordinator );
					}

					Transaction.commit(  theUpgradeControl );
				} else if (theMoIterator.size() > 1) {
					Trace.error( getClass(), theMethodName,
							new StringBuffer().append("Several (").append(theMoIterator.size()).
								append(") Load Module MOs matches the product identity ").append( aProductNumber ).
								append(" ").append( aProductRevision ).
								append(" i.e. none of them are updated").toString() );
					aLoadModuleMo = (LoadModuleMoSU_Access) theMoIterator.nextMo();
				}
			}

 		} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
 			Transaction.rollback(  theUpgradeControl );
 			throw aLoadModuleMO_HandlerException;
		} catch ( Throwable aThrowableException ) {
 			Trace.error( getClass(), theMethodName,
 					new StringBuffer().
 						append("Throwable caught.\n\taProductNumber: ").append(aProductNumber).
 						append("\n\taProductRevision: ").append(aProductRevision).
 						append("\n\taLoaderType: ").append(aLoaderType).
 						append("\n\taDeviceLoaderName: ").append(aDeviceLoaderName).
 						append("\n\taDeviceLoaderInformation: ").append( aDeviceLoaderInformation ).
 						append("\n\tanOtherLoaderName: ").append( anOtherLoaderName ).
 						append("\n\taFileFormat: ").append(aFileFormat).
 						append("\n\taPreload: ").append(aPreload).
 						append("\n\tanOseProgramLoadClass: ").append( anOseProgramLoadClass ).
 						append("\n\taProgramMemoryHeapSize: ").append( aProgramMemoryHeapSize ).
 						append("\n\taProgramMemoryPoolSize: ").append(aProgramMemoryPoolSize).toString(),
 					aThrowableException );
 			Transaction.rollback(  theUpgradeControl );
        	throw new LoadModuleMO_HandlerException( aThrowableException.toString() );
        }
	}


	/**
	 * Method is used to create a LM MO containing the data as specified in the Upgrade Control File for 
	 * the Load Module contained in aProductNumberAndRevision. The LM data shall to the LM MO correspond 
	 * to the data contained in the UCF, therefore the UCF is the source for the LM MO creation.<br><br>
	 * 
	 * Design notes: <br>
	 * Build a list of attributes that contains all attributes (including derivable attributes) which are 
	 * needed when creating the load module MO. Retrieve the relevant data from the provided parameters and 
	 * inserts them into the attribute list. Then perform the MO creation within the transaction of aCoordinator.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumberAndRevision: the product number and revision which describes the load module which data shall be created in a LM MO</li><p>
	 * <li>aDocumentObjectProxy: a proxy to the UCF data when retrieving the got data</li><p>
	 * <li>anUpgradeControlFileAbsoluteSourceFilePath: the UCF path of the UCF of interest for the LM data</li><p>
	 * <li>aCoordinator: The transaction coordinator to be used by the operation.</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The created LM MO</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>CreateLoadModuleException: If it was a problem to perform the method</li><p>
	 * </ul>
	 */
	public LoadModuleMoSU_Access createLoadModuleMO( ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, 
										String anUpgradeControlFileAbsoluteSourceFilePath, Coordinator aCoordinator ) throws CreateLoadModuleException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "createLoadModuleMO(ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, " +
									"String anUpgradeControlFileAbsoluteSourceFilePath, Coordinator aCoordinator)",
						new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision)
							.append("\n\taDocumentObjectProxy: ").append( aDocumentObjectProxy)
							.append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append( anUpgradeControlFileAbsoluteSourceFilePath )
							.append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString() );
		}
    	
    	try {
			// The Load Modules recieved from the UCF for the specific product number and revision combination
    		LoadModuleProxyInterface theLoadModuleProxy = aDocumentObjectProxy.getLoadModulesProxyInterface().getLoadModuleProxyInterface( aProductNumberAndRevision );
    		
    		// The LoadModule Mo factory needed when creating the mo
    	   	MoFactory theLoadModuleMoFactory = MoFactoryMgr.instance().lookup( "LoadModule" );
    	   	
    	   	// The capacity of 32 is only a starting size. The five helpers below each append to
    	   	// the same list, and the order of the entries follows the order of the calls.
    	   	AttrListImpl theAttributeList = new AttrListImpl(32);
    	   	theAttributeList = getProductDataAndInsertInList( aProductNumberAndRevision, theLoadModuleProxy, theAttributeList );
    	   	theAttributeList = getInstallDataAndInsertInList( aProductNumberAndRevision, aDocumentObjectProxy, 
    	   											theLoadModuleProxy, anUpgradeControlFileAbsoluteSourceFilePath, theAttributeList );
			theAttributeList = getMoDataAndInsertInList( aProductNumberAndRevision, theLoadModuleProxy, theAttributeList, theLoadModuleMoFactory );
			theAttributeList = getMoppletDataAndInsertInList( aProductNumberAndRevision, theLoadModuleProxy, theAttributeList );
			theAttributeList = getDynamicClassDataAndInsertInList( aProductNumberAndRevision, theLoadModuleProxy, theAttributeList );
			
			// The MO name uses the raw number and revision joined with an underscore, whitespace
			// and case untouched. For example "CXC123" and "R1A" give "CXC123_R1A".
			String theLoadModuleMO_Name = aProductNumberAndRevision.productNumber +"_"+ aProductNumberAndRevision.revision ;
			
   			if ( Trace.valid (getClass(), 22)) {
				Trace.debug(getClass(), 22, 
						"createLoadModuleMO(ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, String anUpgradeControlFileAbsoluteSourceFilePath)", 
						"Creating a transaction to be used at creation of the LoadModule MO." );
   			}
   			
			// Create the MO below the SwManagement MO within the given transaction
   			LoadModuleMoSU_Access theLoadModuleMO = (LoadModuleMoSU_Access)theLoadModuleMoFactory.createMo( 
   					((SingletonMoFactory)MoFactoryMgr.instance().lookup("SwManagement")).getMo(), theAttributeList, theLoadModuleMO_Name, null, aCoordinator );
			
			// This runs after creation on the same coordinator, so the device loader settings
			// commit or roll back together with the new MO.
			setDeviceDataInMoData( theLoadModuleMO, theLoadModuleProxy, aCoordinator );
   			
			// The MO exists only inside aCoordinator's transaction. The caller must commit it or
			// roll it back.
			return theLoadModuleMO;
				
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), 
					"createLoadModuleMO(ProductNumberAndRevision aProductNumberAndRevision, DocumentObjectProxyInterface aDocumentObjectProxy, String anUpgradeControlFileAbsoluteSourceFilePath)",
					new StringBuffer().append("Throwable caught when trying to create a LoadModule MO,\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
							append("\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).
							append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append(anUpgradeControlFileAbsoluteSourceFilePath).
							append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).toString(), aThrowableException );
    		throw new CreateLoadModuleException( 
    				new StringBuffer().append("Exception caught when trying to create a LoadModule MO,").
    						append("\n\taProductNumberAndRevision: ").append(aProductNumberAndRevision).
    						append("\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).
    						append("\n\tanUpgradeControlFileAbsoluteSourceFilePath: ").append(anUpgradeControlFileAbsoluteSourceFilePath).
    						append("\n\taCoordinator: ").append( SuLib.toString( aCoordinator ) ).
    						append("\n\tOriginal Exception: ").append( aThrowableException.toString() ).toString() );
    	}
    }    			    	
			

	/**
	 * Method is used to create the map used to store the LM MOs.
	 * The key is the product number and revision without white spaces and in upper case.<br><br>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operation</li><p>
	 * </ul>
	 */
	private void createLoadModuleMoMap() throws LoadModuleMO_HandlerException {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "createLoadModuleMoMap( )");
		}
    	
    	try {
			String theProductNumber = null;
			LoadModuleMoSU_Access theNextLoadModuleMO = null;
			MoIterator theMoIterator = MoRepository.instance().lookupType( "LoadModule" );
			if ( theMoIterator != null ) {
				myLoadModuleMoMap = new HashMap();
				while ( theMoIterator.hasMoreElements() ) {
					theNextLoadModuleMO = (LoadModuleMoSU_Access)theMoIterator.nextMo();
					if ( theNextLoadModuleMO != null ) {
						// Two MOs whose number and revision normalise to the same key share one
						// map slot. HashMap.put keeps the MO seen last in iteration order.
						theProductNumber = StringHandler.removeWhiteSpaces( theNextLoadModuleMO.getProductNumber( null ) + theNextLoadModuleMO.getProductRevision( null ) ).toUpperCase();
						myLoadModuleMoMap.put( theProductNumber, theNextLoadModuleMO );
					}
				}
			}
    		    		
    	} catch ( Throwable aThrowableException ) {
			Trace.error( getClass(), "createLoadModuleMap( )", "Throwable caught.", aThrowableException );
			throw new LoadModuleMO_HandlerException( 
					new StringBuffer().append("Class name: ").append( getClass().getName() ).
							append("\n\tMethod: createLoadModuleMap( )").
							append("\n\tThrowable caught.").
							append("Original Exception: ").append( aThrowableException.toString() ).toString() );				
    	}
	}


	/**
	 * Method is used to find the LM MO in the myLoadModuleMoMap and return it.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumber: the product number of the LM required to base lookup in the map on
	 * <li>aProductRevision: the product revision of the LM required to base lookup in the map on</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>The LM MO mathing the prroduct number and revision contained in the call to the method</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>LoadModuleMO_HandlerException: If it was a problem to perform the intended operation</li><p>
	 * </ul>
	 */
	private LoadModuleMoSU_Access getLoadModuleMoFromMap( String aProductNumber, String aProductRevision ) throws LoadModuleMO_HandlerException {
		if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModuleMoFromMap(String aProductNumber, String aProductRevision)",
						new StringBuffer().append("aProductNumber: ").append(aProductNumber).
							append("\n\taProductRevision: ").append(aProductRevision).toString() );
		}
		
		// The map is built once, on the first lookup after the map was switched on. Nothing in
		// this class rebuilds or clears it. MOs created or deleted after that first lookup are not
		// seen by map-based lookups.
		if ( myLoadModuleMoMap == null ) {
			createLoadModuleMoMap();
		}
		
		// The key is built exactly as in createLoadModuleMoMap: number and revision joined,
		// whitespace removed, then upper-cased. For example "cxc 123 456" plus "R1A" gives
		// "CXC123456R1A". If no MO has that key, the method returns null rather than throwing.
		LoadModuleMoSU_Access theLoadModuleMO = (LoadModuleMoSU_Access)myLoadModuleMoMap.get( StringHandler.removeWhiteSpaces( aProductNumber + aProductRevision ).toUpperCase() );
		
		if ( Trace.valid (getClass(), 21)) {
			Trace.debug(getClass(), 21, "getLoadModuleMoFromMap(String aProductNumber, String aProductRevision)",
					new StringBuffer().append("RETURNS - theLoadModuleMO: ").append(theLoadModuleMO).toString() );
		}
		
		return theLoadModuleMO;
		
	}


	private void setDeviceDataInMoData(LoadModuleMoSU_Access aLM_MO, LoadModuleProxyInterface aLoadModuleProxy, Coordinator aCoordinator) throws LoadModuleMO_HandlerException {
		String theMethodName = "setDeviceDataInMoData(LoadModuleMoSU_Access aLM_MO, LoadModuleProxyInterface aLoadModuleProxy, Coordinator aCoordinator)";
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName,
						new StringBuffer().append("aLM_MO: ").append(aLM_MO).append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy).
							append("\n\taCoordinator: ").append( aCoordinator ).toString() );
		}
		
		try {
			MoDataProxyInterface theMoDataProxy = aLoadModuleProxy.getMoDataProxyInterface();
			// Only DeviceLoader modules get these extra settings. For every other loader this
			// method does nothing.
			if ( theMoDataProxy.getLoaderName().equalsIgnoreCase( LoaderName.DeviceLoader.getValue() ) ) {
				// Overrides the 99 that getMoDataAndInsertInList put in the creation attributes
				// for DeviceLoader.
				aLM_MO.setLoaderTypeForUpgrade( EnumLoadModuleLoaderType.DEVICE_LOADER, aCoordinator );
				
				if ( theMoDataProxy.getDeviceLoaderName() != null ) {
					aLM_MO.setDeviceLoaderNameForUpgrade( theMoDataProxy.getDeviceLoaderName(), aCoordinator );
				}
				
				if ( theMoDataProxy.getDeviceLoaderInformation() != null ) {
					aLM_MO.setDeviceLoaderInformationForUpgrade( theMoDataProxy.getDeviceLoaderInformation(), aCoordinator );
				}
			}
    	} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
        	throw aLoadModuleMO_HandlerException;
    	} catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethodName,
					new StringBuffer().
						append("Throwable caught.\n\taLM_MO: ").append(aLM_MO).
						append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy).
						append("\n\taCoordinator: ").append( aCoordinator ).toString(),
					aThrowableException );
        	throw new LoadModuleMO_HandlerException( 
        			new StringBuffer().append("Class name: ").append( getClass().getName() ).
        					append("\n\t").append( theMethodName ).
        					append("\n\tThrowable caught.").
        					append("\n\taLM_MO: ").append(aLM_MO).
        					append("\n\taLoadModuleProxy: ").append(aLoadModuleProxy).
        					append("\n\taCoordinator: ").append( aCoordinator ).
        					append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
		}
	}


	/**
	 * Method is used to remove the aProductNumber and aProductRevision from aLoadModuleIdentifiers.<br><br>
	 * 
	 * @param <ul>
	 * <li>aProductNumber: the product number to remove from list</li><p>
	 * <li>aProductRevision: the product revision to remove from list</li><p>
	 * <li>aLoadModuleIdentifiers: the container on which the identifiers shall be removed from</li><p>
	 * </ul>
	 * 
	 * @returns <ul>
	 * <li>A new vector containg the entries in the container that doesn't match the product nuber and revision data</li><p>
	 * </ul>
	 * 
	 * @throws <ul>
	 * <li>No thrown exception (only runtime exceptions)</li><p>
	 * </ul>
	 */
	private Vector removeLoadModuleIdentifierFromList( String aProductNumber, String aProductRevision, Vector aLoadModuleIdentifiers ) {
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, 
					"removeLoadModuleIdentifierFromList(String aProductNumber, String aProductRevision, Vector aLoadModuleIdentifiers)",
						new StringBuffer().append("aProductNumber: ").append(aProductNumber).
							append("\n\taProductRevision: ").append(aProductRevision).
							append("\n\taLoadModuleIdentifiers: ").append(aLoadModuleIdentifiers).toString() );
		}

    	ProductNumberAndRevision theNextLoadModuleIdentifier = null;
    	// A new vector is built each time, so the caller's vector is never modified. The capacity
    	// of 1 just grows as needed.
    	Vector theLoadModuleIdentifiers = new Vector(1);
    	Enumeration theNextPairElement = aLoadModuleIdentifiers.elements();
    	
    	while ( theNextPairElement.hasMoreElements() ) {
    		theNextLoadModuleIdentifier = (ProductNumberAndRevision)theNextPairElement.nextElement();
    		// Every entry equal to the given number and revision is dropped, duplicates included.
    		// The remaining entries keep their order.
    		if ( theNextLoadModuleIdentifier.equals( aProductNumber, aProductRevision ) == false ) {
    			theLoadModuleIdentifiers.addElement( theNextLoadModuleIdentifier );
    		}
    	}

    	return theLoadModuleIdentifiers;
    	
    }
    
    
	/**
	 * Method is used to update the attributes of aLoadModuleMO with the values in anAttrList.<br>
	 * <br><br><pre>
	 * Mo Attribute key							Required Value
	 * loaderType								Integer
	 * otherLoaderName							String
	 * preLoad 								Integer
	 * fileFormat								String
	 * oseProgramLoadClass							Integer
	 * oseProgramPoolSize							Integer
	 * oseProgramHeapSize							Integer
	 * deviceLoaderName							String
	 * deviceLoaderInformation						String</pre>
	 * <br><br>
	 * The loaderType is always set, the other attributes are only set if their value differs from the current one.
	 * Any other attribute in anAttrList is not updated.
	 * 
	 * @param LoadModuleMoSU_Access aLoadModuleMO The Load Module MO to be updated.
	 * @param AttrListImpl anAttrList the list containing the attributes to update in the MO
	 * @param Coordinator aCoordinator the transaction used for the update
	 *
	 * @returns No return values
	 *
	 * @throws LoadModuleMO_HandlerException wrapped exception
	 */
	private void updateLoadModuleData( LoadModuleMoSU_Access aLoadModuleMO, AttrListImpl anAttrList, Coordinator aCoordinator ) throws LoadModuleMO_HandlerException {
    	String theMethodName = "updateLoadModuleData(LoadModuleMoSU_Access aLoadModuleMO, AttrListImpl anAttrList, Coordinator aCoordinator)";
    	if ( Trace.valid (getClass(), 20)) {
			Trace.debug(getClass(), 20, theMethodName,
						new StringBuffer().append("aLoadModuleMO: ").append(aLoadModuleMO).append("\n\tanAttrList: ").append(SuLib.toString( anAttrList )).
							append("\n\taCoordinator: ").append( aCoordinator ).toString() );
		}
		
    	int theAttrIndex = 99;
    	
    	try {
	    	for ( theAttrIndex = 0; theAttrIndex < anAttrList.size(); theAttrIndex++) {
	
	    	    // Attribute names are matched case-insensitively. loaderType is always written,
	    	    // even when it equals the current value. The other attributes are written only
	    	    // when they differ.
	    	    if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "loaderType" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
    					Trace.debug( getClass(), 22, theMethodName, "loaderType" );
    				}
	    	        aLoadModuleMO.setLoaderTypeForUpgrade( ((Integer) anAttrList.getValue( theAttrIndex )).intValue(), aCoordinator );
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "otherLoaderName" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
    					Trace.debug( getClass(), 22, theMethodName, "otherLoaderName" );
    				}
	    	    	// Strings are compared case-insensitively, so a change only in letter case is
	    	    	// never written. A null current value never equals, so the new value is always
	    	    	// set. A null value in the list throws and is wrapped below.
	    	    	if ( ! ((String)anAttrList.getValue( theAttrIndex )).equalsIgnoreCase( aLoadModuleMO.getOtherLoaderName(null) ) ) {
	    	    		aLoadModuleMO.setOtherLoaderNameForUpgrade( (String)anAttrList.getValue( theAttrIndex ), aCoordinator );
	    	    	}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "preLoad" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
    					Trace.debug( getClass(), 22, theMethodName, "preLoad" );
    				}
	    	    	// Integer attributes must hold an Integer. Any other type throws
	    	    	// ClassCastException, which the generic catch wraps into
	    	    	// LoadModuleMO_HandlerException.
	    	    	if ( ((Integer) anAttrList.getValue( theAttrIndex )).intValue() != aLoadModuleMO.getPreLoad(null) ) {
	    	    		aLoadModuleMO.setPreLoad( ((Integer) anAttrList.getValue( theAttrIndex )).intValue(), aCoordinator );
	    	    	}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "fileFormat" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
    					Trace.debug( getClass(), 22, theMethodName, "fileFormat" );
    				}
	    	    	if ( ! ((String)anAttrList.getValue( theAttrIndex )).equalsIgnoreCase( aLoadModuleMO.getFileFormat(null) ) ) {
	    	    		aLoadModuleMO.setFileFormat( (String)anAttrList.getValue( theAttrIndex ), aCoordinator );
	    	    	}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "oseProgramLoadClass" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
    					Trace.debug( getClass(), 22, theMethodName, "oseProgramLoadClass" );
    				}
	    	    	if ( ((Integer) anAttrList.getValue( theAttrIndex )).intValue() != aLoadModuleMO.getOseProgramLoadClass(null) ) {
	    	    		int theOseProgramLoadClass = ((Integer) anAttrList.getValue( theAttrIndex )).intValue();
	    	    		
	    	    		if ( Trace.valid(getClass(), 22 ) ) {
	    	    			Trace.debug( getClass(), 22, theMethodName, 
	    	    					new StringBuffer().append("Updating loadModule: ").append(aLoadModuleMO).
	    	    							append(" with new oseProgramLoadClass: ").append( ((Integer) anAttrList.getValue( theAttrIndex )).intValue() ).toString() );
	    	    		}
	    	    		aLoadModuleMO.setOseProgramLoadClassForUpgrade( theOseProgramLoadClass, aCoordinator );
	    	    	}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "oseProgramPoolSize" ) ) {
	    	    	if ( Trace.valid (getClass(), 22)) {
					Trace.debug( getClass(), 22, theMethodName, "oseProgramPoolSize" );
				}
	    	    	if ( ((Integer) anAttrList.getValue( theAttrIndex )).intValue() != aLoadModuleMO.getOseProgramPoolSize(null) ) {
	    	    		aLoadModuleMO.setOseProgramPoolSize( ((Integer) anAttrList.getValue( theAttrIndex )).intValue(), aCoordinator );
	    	    	}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "oseProgramHeapSize" ) ) {
				if ( Trace.valid (getClass(), 22)) {
					Trace.debug( getClass(), 22, theMethodName, "oseProgramHeapSize" );
				}
				if ( ((Integer) anAttrList.getValue( theAttrIndex )).intValue() != aLoadModuleMO.getOseProgramHeapSize(null) ) {
					aLoadModuleMO.setOseProgramHeapSize( ((Integer) anAttrList.getValue( theAttrIndex )).intValue(), aCoordinator );
				}
	    	    } else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "deviceLoaderName" ) ) {
				if ( Trace.valid (getClass(), 22)) {
					Trace.debug( getClass(), 22, theMethodName, "deviceLoaderName" );
				}
				if ( ! ((String)anAttrList.getValue( theAttrIndex )).equalsIgnoreCase( aLoadModuleMO.getDeviceLoaderName(null) ) ) {
					aLoadModuleMO.setDeviceLoaderNameForUpgrade( (String)anAttrList.getValue( theAttrIndex ), aCoordinator );
				}
			} else if ( anAttrList.getName( theAttrIndex ).equalsIgnoreCase( "deviceLoaderInformation" ) ) {
				if ( Trace.valid (getClass(), 22)) {
					Trace.debug( getClass(), 22, theMethodName, "deviceLoaderInformation" );
				}
				if ( ! ((String)anAttrList.getValue( theAttrIndex )).equalsIgnoreCase( aLoadModuleMO.getDeviceLoaderInformation(null) ) ) {
					aLoadModuleMO.setDeviceLoaderInformationForUpgrade( (String)anAttrList.getValue( theAttrIndex ), aCoordinator );
				}
	        } else {
				if ( Trace.valid (getClass(), 22)) {
					Trace.debug( getClass(), 22, theMethodName, 
							new StringBuffer().append("Attribute name ").append( anAttrList.getName( theAttrIndex ) ).append(" not updated").toString() );
				}
			}
    	} 
    	} catch ( LoadModuleMO_HandlerException aLoadModuleMO_HandlerException ) {
        	throw aLoadModuleMO_HandlerException;
        } catch ( Throwable aThrowableException) {
			Trace.error( getClass(), theMethodName,
					new StringBuffer().
						append("Throwable caught.\n\taLoadModuleMO: ").append(aLoadModuleMO).append("\n\tanAttrList: ").append(SuLib.toString( anAttrList )).
							append("\n\taCoordinator: ").append( aCoordinator ).toString(),
					aThrowableException );
        	throw new LoadModuleMO_HandlerException( 
        			new StringBuffer().append("Class name: ").append( getClass().getName() ).
        					append("\n\t").append(theMethodName).
        					append("\n\tThrowable caught.").
        					append("aLoadModuleMO: ").append(aLoadModuleMO).append("\n\tanAttrList: ").append(SuLib.toString( anAttrList )).
        						append("\n\taCoordinator: ").append( aCoordinator ).
        						append("\n\tOriginal Throwable: ").append( aThrowableException ).toString() );
        }
    }

}
