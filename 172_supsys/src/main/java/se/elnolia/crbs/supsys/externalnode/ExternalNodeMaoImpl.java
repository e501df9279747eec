/*
 * Keeps an ExternalNode managed object consistent with the EquipmentSupportFunction (ESF) it
 * references. Its equipmentSupportFunctionRef must resolve to one ESF, and its informationOnly
 * flag must end up opposite to that ESF's supportSystemControl. The creation constructor fills in
 * an empty ref when exactly one ESF exists. preSet passes ref changes through
 * validateOrCorrectEquipmentSupportFunctionRef, which checks the ref against the ESF reached
 * through each EcPort child and its ecBus, or works out a ref when none usable was given. postSet
 * re-applies the informationOnly rule, and delete removes the whole subtree before the node
 * itself.
 */
package se.elnolia.crbs.supsys.externalnode;

import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.crbs.supsys.supportsystemconfiguration.SupportSystemConfigurationFailedException;

public class ExternalNodeMaoImpl extends GenericMao {

	/**
	 * Type name handed to the superclass constructor for MOs created here.
	 */
	private static final String MO_TYPE = "ExternalNode";
	/**
	 * Type used both to look up every ESF MO and to recognise a usable ref value.
	 */
	private static final String MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION = "EquipmentSupportFunction";
	/**
	 * Child type whose ecBusRef leads to the ESF that a bus belongs to.
	 */
	private static final String MO_TYPE_ECPORT = "EcPort";

	private static final String ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF = "equipmentSupportFunctionRef";
	private static final String ATTRIBUTE_INFORMATION_ONLY = "informationOnly";
	private static final String ATTRIBUTE_SUPPORT_SYSTEM_CONTROL = "supportSystemControl";
	private static final String ATTRIBUTE_ECBUSREF = "ecBusRef";

	private static final Class THIS_CLASS = ExternalNodeMaoImpl.class;
    /**
     * Assigned in the static block at the end of the class.
     */
    private static final AbstractLogger logger;

    /**
     * Creation constructor, which requires a resolvable ESF ref. Either the caller supplies one,
     * or exactly one ESF exists in the model; otherwise creation fails.
     */
    public ExternalNodeMaoImpl(ManagedObject parentMO, AttrList attrList, String mocDn, GenericMaoContext mc, Integer cacheSize, Coordinator coordinator, InitialMaoContext initialContext) throws MoAccessException {
    	super(parentMO, attrList, mocDn, MO_TYPE, mc, cacheSize, coordinator, initialContext);
		logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "ExternalNodeMaoImpl() - constructor");
    	//Special handling of equipmentSupportFunctionRef
    	ManagedObject esfRef = (ManagedObject) attrList.getValue(attrList.indexOf(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF));
    	// The lookup runs before the null check, but its result is used only when no ref was
    	// supplied.
    	MoIterator esfMos = getMaoContext().getMoAccessor().lookupType(ExternalNodeMaoImpl.MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION);
    	// Example: no ref given and one ESF exists, so the ref is set to it; with zero or two
    	// ESFs, SupportSystemConfigurationFailedException is thrown.
    	if (esfRef == null){
    		if (esfMos.size() == 1) {
    			setAttribute(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF, esfMos.nextMo(), coordinator);
    		} else {
    			// Cannot determine which equipmentSupportFunctionRef to set unless exactly one MO of type EquipmentSupportFunction exists.
				throw new SupportSystemConfigurationFailedException("EquipmentSupportFunctionRef is empty","System is unable to determine which equipmentSupportFunctionRef.");
    		}
    			
    	} else {
    		// A supplied ref is read for its supportSystemControl, so that informationOnly can be
    		// brought to the opposite value.
    		final Boolean esfSupportSystemControl = (Boolean) esfRef.getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_SUPPORT_SYSTEM_CONTROL, coordinator);
    		checkAndCorrectInformationOnly(esfSupportSystemControl, coordinator);
		}
		logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "ExternalNodeMaoImpl() - constructor");
    }

    /**
     * Restore constructor; it takes its state from the data wrapper and runs no ESF or
     * informationOnly checks.
     */
    public ExternalNodeMaoImpl(MoDataWrapper data, String mocDn, GenericMaoContext mc, InitialMaoContext icontext) throws MoNameAlreadyTakenException, MoAccessException {
    	super(data, mocDn, mc, icontext);
    	logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "Constructor used at restore");
		logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "Constructor used at restore");
    }

    /**
     * Only equipmentSupportFunctionRef is intercepted, matched case-insensitively. The value
     * returned may differ from the requested one, and every other attribute passes through
     * unchanged.
     */
    @Override
	public Object preSet(String parameter, Map parentAttrMap, Object newValue, Coordinator coord) throws ResourceUnavailableException, MoAccessException {
    	logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "preSet() -- " + parameter);
    	if (parameter.equalsIgnoreCase(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF)){
    		newValue = preSetEquipmentSupportFunctionRef((ManagedObject) newValue, coord);
    	}
    	logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "preSet()");
    	return newValue;
	}

    /**
     * Thin traced wrapper; the value it returns comes from
     * validateOrCorrectEquipmentSupportFunctionRef.
     */
    private  Object preSetEquipmentSupportFunctionRef(ManagedObject newValue, Coordinator coord) throws MoAccessException {
    	logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "preSetEquipmentSupportFunctionRef()");
    	newValue = validateOrCorrectEquipmentSupportFunctionRef(newValue, coord);
    	logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "preSetEquipmentSupportFunctionRef()");
    	return newValue;
	}

	/**
	 * Has two outcomes: a non-null ref of ESF type is kept only if no EcPort chain contradicts it,
	 * and any other value is replaced by a derived ESF or rejected.
	 */
	private ManagedObject validateOrCorrectEquipmentSupportFunctionRef(ManagedObject esfRef, Coordinator coord) throws MoAccessException {
    	logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "validateOrCorrectEquipmentSupportFunctionRef()");
    	if ((esfRef != null) && esfRef.getType().equals(ExternalNodeMaoImpl.MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION)){
    		if ((esfRef != null) && esfRef.getType().equals(ExternalNodeMaoImpl.MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION)){
    			// Walks the direct children and considers only EcPorts. Ports without a bus, and
    			// buses without an ESF, are skipped.
    			MoIterator mos = this.getChildren();
    			while (mos.hasMoreElements()) {
    				final ManagedObject currentMo = mos.nextMo();
    				final boolean isEcPortMo = ExternalNodeMaoImpl.MO_TYPE_ECPORT.equals(currentMo.getType());
    				if (isEcPortMo) {
    					final ManagedObject ecBusRef = (ManagedObject) currentMo.getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_ECBUSREF, coord);
    					if (ecBusRef != null){
    						//not interested of an EcPort without EcBus.
    						final ManagedObject esf = (ManagedObject) ecBusRef.getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF, coord);
    						// The comparison is by object identity. One bus pointing at a
    						// different ESF is enough to reject the whole set.
    						if ((esf != null) && (esfRef != esf)) {
    							//The EcBus refers to another ESF than the one being set.
    							logger.traceGeneral(THIS_CLASS, "equipmentSupportFunctionRef chain is faulty");
    							throw new SupportSystemConfigurationFailedException("equipmentSupportFunctionRef chain is faulty");
    						}
    					}
    				}
    			}
    		}
    	} else {
    		// Reached for a null ref or for one of the wrong type.
    		MoIterator esfMos = getMaoContext().getMoAccessor().lookupType(ExternalNodeMaoImpl.MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION);
    		// With exactly one ESF the choice is obvious; otherwise the EcPort children are
    		// searched for a bus that names one.
    		if (esfMos.size() != 1){
    			boolean esfRefFoundOnEcBus = false;
    			//If no valid esfRef is set and not exactly one MO of type EquipmentSupportFunction exists, check EcPort/EcBus if we can determine which esfRef to use.
				MoIterator mos = this.getChildren();
	    		// The first EcPort whose bus has an ESF decides. Example: port A has no bus and
	    		// port B's bus names ESF1, so the ref becomes ESF1 and the loop stops.
	    		while (mos.hasMoreElements()) {
	    			final ManagedObject currentMo = mos.nextMo();
	    			final boolean isEcPortMo = ExternalNodeMaoImpl.MO_TYPE_ECPORT.equals(currentMo.getType());
	    			if (isEcPortMo){
	    				final ManagedObject ecBusRef = (ManagedObject) currentMo.getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_ECBUSREF, coord);
	    				if (ecBusRef != null){
	    					//not interested of an EcPort without EcBus.
	    					final ManagedObject esf = (ManagedObject) ecBusRef.getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF, coord);
	    					if (esf != null) {
	    						logger.traceDebug(THIS_CLASS, "Correcting esfRef to the ESF found via EcPort -> EcBus");
		    					esfRef = esf;
		    					esfRefFoundOnEcBus = true;
	    						break;
	    					}
	    				}
	    			}
	    		}
	    		// No child led to an ESF, so there is nothing to fall back on.
	    		if (!esfRefFoundOnEcBus){
	    			logger.traceGeneral(THIS_CLASS, "equipmentSupportFunctionRef is empty");
	    			throw new SupportSystemConfigurationFailedException("equipmentSupportFunctionRef is empty");    		    			
	    		}
    		} else {
    			logger.traceDebug(THIS_CLASS, "Correcting esfRef to the only ESF");
    			// The single ESF replaces whatever invalid value was passed in.
    			esfRef = esfMos.nextMo(); 
    		}
    	}
    	logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "validateOrCorrectEquipmentSupportFunctionRef()");
    	// Returns either the caller's validated ref or the corrected one.
    	return esfRef;
    }
    
    /**
     * Runs after a change to either equipmentSupportFunctionRef or informationOnly. It re-reads
     * the stored ref and its supportSystemControl and re-applies the informationOnly rule.
     */
    @Override
	public void postSet(String parameter, Object newValue, Coordinator coord) throws MoAccessException {
		logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "postSet() -- parameter: " + parameter);
		if (parameter.equalsIgnoreCase(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF)||parameter.equalsIgnoreCase(ExternalNodeMaoImpl.ATTRIBUTE_INFORMATION_ONLY)){
        	/*
        	checkAndCorrectInformationOnly is called at creation of the ExternalNode MO and every time esfRef or informationOnly is set.
			 */
        	checkAndCorrectInformationOnly((Boolean) ((ManagedObject) getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_EQUIPMENT_SUPPORT_FUNCTION_REF, coord)).getAttribute(ExternalNodeMaoImpl.ATTRIBUTE_SUPPORT_SYSTEM_CONTROL, coord), coord);
    	} 
		logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "postSet()");
	}


    /**
     * Flips informationOnly of this MO if it equals the given supportSystemControl.
     * @param supportSystemControl Of the ESF ref from the ExternalNodeMO
     * @param coord the transaction coordinator
     * @throws MoAccessException
     */
	private void checkAndCorrectInformationOnly(final Boolean supportSystemControl, final Coordinator coord) throws MoAccessException {
		logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "checkAndCorrectInformationOnly()");

		final Boolean informationOnly =(Boolean) getAttribute(ATTRIBUTE_INFORMATION_ONLY, coord);
		// The result is informationOnly equal to the negation of supportSystemControl. Example:
		// control true with informationOnly true gives false, while control true with
		// informationOnly false is left alone. A null control never equals, so nothing changes.
		if (informationOnly.equals(supportSystemControl)){
			if (informationOnly.equals(Boolean.TRUE)){
				setAttribute(ATTRIBUTE_INFORMATION_ONLY, Boolean.FALSE, coord);
			} else {
				setAttribute(ATTRIBUTE_INFORMATION_ONLY, Boolean.TRUE, coord);
			}
		}
		logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "checkAndCorrectInformationOnly()");
	}

	/**
	 * All descendants are removed first, then the node itself through the superclass.
	 */
	@Override
	public void delete(Coordinator coord) throws ResourceUnavailableException, MoAccessException {
		deleteChildren(this,coord);
        super.delete(coord);
	}

	/**
	 * Post-order recursion: each child's own subtree is deleted before the child, so every MO is
	 * deleted with no children left. A null iterator means there is nothing to do.
	 */
	private void deleteChildren(ManagedObject mo, Coordinator coord) throws MoAccessException {
		logger.traceEnter(ExternalNodeMaoImpl.THIS_CLASS, "deleteChildren()");
        MoIterator mois = mo.getChildren();
        if (mois != null) {
            while (mois.hasMoreElements()) {
                ManagedObject moi = mois.nextMo();
                deleteChildren(moi, coord);
                logger.traceDebug(THIS_CLASS, "Deleting MO: " + moi);
                moi.delete(coord);
            }
        }
		logger.traceReturn(ExternalNodeMaoImpl.THIS_CLASS, "deleteChildren()");		
	}

    static {
        // Runs after THIS_CLASS is set, because it appears later in the class.
        logger = LoggingService.getLogger(ExternalNodeMaoImpl.THIS_CLASS.getName());
    }

}
