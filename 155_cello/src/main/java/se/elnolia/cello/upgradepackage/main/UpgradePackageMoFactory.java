package se.elnolia.cello.upgradepackage.main;

import java.io.File;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This factory is used to create and recover Managed Objects of "UpgradePackage" type.
 */
public class UpgradePackageMoFactory
	implements MoFactory , LogContentInspector{
	
    private static UpgradePackageMoFactory instance = null;

    /**
     * The method is synchronized so that concurrent first calls create only one instance. This
     * matters because the constructor registers with the inspector repository.
     */
    public static synchronized UpgradePackageMoFactory instance() {
		// A static method has no this.getClass(), so the class literal is used for tracing.
		if ( Trace.valid( UpgradePackageMoFactory.class, 20 ) ) 
            Trace.debug( UpgradePackageMoFactory.class, 20 , "instance()");
	 	if (instance == null) {
	 		instance = new UpgradePackageMoFactory();
		}
		return instance;
    }//instance()/

	/**
	 * Create a new upgrade package Managed Object instance.
	 * @param parent - parent Mo if exists else null
	 * @param attributes - attribute list containing all initial attributes for the mo to be created
	 * @param identity - identity name of thei mo to be created
	 * @param source - sourc mo - e.g in case of "copy"
	 * @param context  - context to undo and pick up new mos created
	 * @return ManagedObject - reference to newly created mo 
	 */
	public ManagedObject createMo(
						          final ManagedObject parent,
						          final AttrList attributes,
						          final String identity,
						          final ManagedObject source,
						          final Coordinator context) throws MoAccessException {
		if ( Trace.valid( this.getClass(), 20 ) ) 
            Trace.debug( this.getClass(), 20 , 
                                     "createMo( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator context )"
                                     , 	new StringBuffer()
                                        .append("parent: ").append(parent).append("\n")
                                        .append("\tattributes: ").append(attributes ).append("\n")
                                        .append("\tidentity: ").append(identity ).append("\n")
                                        .append("\tsource: ").append(source ).append("\n")
                                        .append("\tcontext: ").append(context ).toString());

        return UpgradePackageMoImpl.create(	parent, 
                                           	attributes,
                                           	identity,
                                           	source, 
                                           	context);
	}//createMo
      
	/**
	 * Executed by base upon request from persistent storage to make the MO alive again.
	 * If the upgrade control file (or its "Original" copy) is missing, the mo data is deleted
	 * and null is returned.
	 * @param moData - mo data structure to be recovered
	 * @return ManagedObject - reference to the created mo instance, or null
	 * @exception MoNameAlreadyTakenException if MO instance with identity in mo data exists already
	 */
	public ManagedObject recoverMo(final MoData moData ) throws MoNameAlreadyTakenException{
		if ( Trace.valid( this.getClass(), 20 ) ) 
            Trace.debug( this.getClass(), 20 , 
                                     "recoverMo( MoData moData )"
                                     , 	new StringBuffer()
                                        .append("moData: ").append(moData ).toString());

		// The mo data is assumed to hold upgradeControlFilePath as a StringAttribute. Any other
		// type makes the cast throw out of recoverMo.
		String controlFilePath = ((StringAttribute)moData.getAttribute("upgradeControlFilePath")).getValue(null);
		// The backup path is the control path with "Original" appended, e.g. "/d/up.xml" gives
		// "/d/up.xmlOriginal".
		String controlOriginalFilePath = controlFilePath + "Original";
		
		String missingFilePath = null;
		
		File controlFile = new File(controlFilePath);
		File controlOrgFile = new File(controlOriginalFilePath);
		if (!controlFile.exists()) {
			missingFilePath = controlFilePath;
		} else if (!controlOrgFile.exists() && (controlOriginalFilePath.lastIndexOf("initUP.xml") == -1)) {
			missingFilePath = controlOriginalFilePath;
		}
		if(missingFilePath == null){
			return new UpgradePackageMoImpl(moData );
		} else {
			try {
				// Delete MO with missing file
				Control control = TransactionServiceImpl.instance().getTransactionFactory().create(2000);
				Coordinator coordinator = control.getCoordinator();
				// Write access must be taken in this coordinator before delete is called on it.
				moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				moData.delete(coordinator);
				control.getTerminator().commit();

				// The warning is only logged after the commit succeeds. If any step throws, an
				// error is logged instead and the mo data may remain.
				Trace.warning(
					this.getClass(),
					"recoverMo( MoData moData )",
					new StringBuffer()
						.append("Ignoring UpgradePackageMo, no file found: ").append(missingFilePath)
						.toString()
				);				
			} catch (Exception e) {
				Trace.error(
					this.getClass(),
					"recoverMo( MoData moData )",
					"Deletion of MoData failed",
					e
				);
			}
		}
		// null is returned both after a deletion and after a failed deletion, so the MO is not
		// recovered in either case.
		return null;
	}//recoverMo
	
	/**
	 * Returns the mo type name that identifies the factory. It is used when the factory
	 * registers at the Mo factory manager.
	 * @return - name of mo type that the factory instance is handling.
	 */
	public String getMoTypeName()    {
		if ( Trace.valid( this.getClass(), 20 ) ) 
            Trace.debug( this.getClass(), 20 , 
                                     "getMoTypeName()");

		return "UpgradePackage";
	}//getMoTypeName
	
    /**
     * Registers this factory at the MoFactoryMgr for its mo type.
     */
    public void registerFactory(){
		if ( Trace.valid( this.getClass(), 20 ) ) 
            Trace.debug( this.getClass(), 20 , 
                                     "registerFactory()");
        
        MoFactoryMgr           moFactoryMgr = 
                                        MoFactoryMgr.instance();
        // register at the moFactory for this MO type
        moFactoryMgr.register(this, this.getMoTypeName());

   }//registerFactory

    
    private UpgradePackageMoFactory() {
		if ( Trace.valid( this.getClass(), 20 ) ) {
            Trace.debug( this.getClass(), 20 , 
                                     "UpgradePackageMoFactory()");
        }
        // Every construction registers with the inspector repository. The singleton in instance()
        // keeps this to once.
        InspectorMgr.getInspectorRepository().register(this,"UpgradePackage");         
    }

	/**
	 * Generates a replacement array of attribute values which hides hazardous values.
     *
	 * @param attributes
	 * 		The attribute list that should be investigated
	 * @return Object[]
	 *      Returns an array of values with replacement values at the indexes where attributes
	 *      are hazardous and should not be visible. Returns null if this log event do not have any
	 *      hazardous information.
	 */	

	public Object[] hideHazardousAttributeValues(AttrList attributes) {
		
		// Masking only starts when indexOf finds "password". Inside the loop, names are compared
		// ignoring case.
		if (attributes.indexOf("password") != -1) {
			// The result is index-aligned with attributes: non-password entries keep their values.
			Object[] replacements = new Object[attributes.size()];
			for (int i = 0; i < replacements.length; i++) {
				try {
					
					if (attributes.getName(i).equalsIgnoreCase("password")) {
						replacements[i] = "*****";
					} else {
						replacements[i] = attributes.getValue(i);
					}
					
				} catch (NotHandledAttributeTypeException e) {
					// A failure on a single entry only replaces that entry. The loop then goes on.
					replacements[i] = "Unknown type";
				} catch (MoNotFoundException e) {	
					// Leave this param with value null.
					replacements[i] = null;
				} catch (RuntimeException e) {	
					// Any RuntimeException abandons the whole array. The caller gets null, the
					// same result as "nothing hazardous".
					MessageLog.info(this.getClass(), 
							new StringBuffer()
							.append("In hideHazardousAttributeValues, not able to hide hazardous parameters due to ")
							.append(e)
							.toString());
						return null;				
				}
			}
			return replacements;
		}
		return null;
		
	}

	public Object[] hideHazardousActionParameters(
		final String actionName,
		Object[] parameters) {
			
		try {
			// Only updateFTPServerData is masked. A null actionName throws NullPointerException,
			// which is caught below and gives null.
			if (!(actionName.equalsIgnoreCase("updateFTPServerData"))) {
				return null;
			}
			// The password is taken to be at index 3. The caller's array is changed in place and
			// also returned.
			int passwordIndex = 3;
			try {
				parameters[passwordIndex] = "*****"; 
				return parameters;			
		
			} catch (Exception e) {	
				MessageLog.info(this.getClass(), 
						new StringBuffer()
						.append("In hideHazardousActionParameters, not able to hide hazardous parameters")
						.append(e)
						.toString());
					return null;				
			}
		} catch (RuntimeException e) {	
			MessageLog.info(this.getClass(), 
					new StringBuffer()
					.append("In hideHazardousActionParameters, not able to hide hazardous parameters")
					.append(e)
					.toString());
				return null;				
		}	}
	 
}//UpgradePackageMoFactory
