/*
 * Guards a PowerSupply managed object that lives under an EquipmentSupportFunction. It can be
 * created only when the parent's supportSystemControl is true. Its controlDomainRef, whether given
 * at creation or set later through preSet, passes through validateControlDomainRef. That method
 * allows at most one reference and requires it to be a Cabinet. It then runs the
 * FunctionalMoHelper checks, refuses a Cabinet already reserved by another PowerSupply, and
 * finally validates the ESF ref chain from the parent. The restore constructor skips all of these
 * checks.
 */
package se.elnolia.crbs.supsys.powersupply;

import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.crbs.supsys.equipmentsupportfunction.EquipmentSupportFunctionMaoImpl;
import se.elnolia.crbs.supsys.supportsystemconfiguration.helper.FunctionalMoHelper;

public class PowerSupplyMaoImpl extends GenericMao {

	/**
	 * Used as the logging source and to name the logger.
	 */
	private static final Class THIS_CLASS = PowerSupplyMaoImpl.class;
    private static final AbstractLogger logger;
    private static final String MO_TYPE = "PowerSupply";
    private static final String EQUIPMENT_SUPPORT_FUNCTION = "EquipmentSupportFunction";
    private static final String MO_TYPE_CABINET = "Cabinet";
    public static final String SUPPORT_SYSTEM_CONTROL = "supportSystemControl";
    private static final String ATTRIBUTE_CONTROL_DOMAIN_REF = "controlDomainRef";
    /**
     * Cabinet attribute listing the MOs that currently hold a reservation on it.
     */
    private static final String ATTRIBUTE_RESERVED_BY = "reservedBy";

    /**
     * Creation constructor. The parent is cast to EquipmentSupportFunctionMaoImpl, so only that
     * class works as a parent here.
     */
    public PowerSupplyMaoImpl(ManagedObject parentMO, AttrList attrList, String mocDn, GenericMaoContext mc, Integer cacheSize, Coordinator coordinator, InitialMaoContext initialContext) throws MoAccessException {
    	super(parentMO,   attrList,   mocDn, PowerSupplyMaoImpl.MO_TYPE, mc,  cacheSize,  coordinator, initialContext);
		logger.traceEnter(PowerSupplyMaoImpl.THIS_CLASS, "PowerSupplyMaoImpl() - constructor");

		//The MO can only be created if the support system control attribute of the parent EquipmentSupportFunction is set to true
    	final EquipmentSupportFunctionMaoImpl parentEquipmentSupportFunction = (EquipmentSupportFunctionMaoImpl) getParent();
    	// The Boolean is unboxed, and a false value blocks creation with
    	// ProcessingFailureException.
    	final boolean supportSystemControl = (Boolean) parentEquipmentSupportFunction.getAttribute(SUPPORT_SYSTEM_CONTROL, coordinator);
    	if (!supportSystemControl){
			throw new ProcessingFailureException("MO cannot be created unless " + EQUIPMENT_SUPPORT_FUNCTION + "." + SUPPORT_SYSTEM_CONTROL + " is set to true");
		}
   		// indexOf gives a negative value when the attribute was not supplied, and then no
   		// controlDomainRef check runs.
   		final int attrIndex = attrList.indexOf(ATTRIBUTE_CONTROL_DOMAIN_REF);
   		if (attrIndex >= 0) {
			logger.traceGeneral(PowerSupplyMaoImpl.THIS_CLASS, "Handle attribute controlDomainRef at PowerSupply MO creation.");
       		validateControlDomainRef((ManagedObject[]) attrList.getValue(attrIndex), coordinator);
   		}
		logger.traceReturn(PowerSupplyMaoImpl.THIS_CLASS, "PowerSupplyMaoImpl() - constructor");
    }

    /**
     * Restore constructor; it takes its state from the data wrapper without validation.
     */
    public PowerSupplyMaoImpl(MoDataWrapper data, String mocDn, GenericMaoContext mc, InitialMaoContext icontext) throws MoNameAlreadyTakenException, MoAccessException {
    	super(data, mocDn, mc, icontext);
    	logger.traceEnter(PowerSupplyMaoImpl.THIS_CLASS, "Constructor used at restore");
		logger.traceReturn(PowerSupplyMaoImpl.THIS_CLASS, "Constructor used at restore");
    }

    /**
     * Only controlDomainRef is checked, matched case-insensitively. The value is returned
     * unchanged whenever validation does not throw.
     */
    @Override
    public Object preSet(String attributeName, Map valueMap, Object value, Coordinator coordinator) throws MoAccessException, ValueOutOfRangeException
    {
        logger.traceEnter(PowerSupplyMaoImpl.THIS_CLASS, "preSet()");
    	if(attributeName.equalsIgnoreCase(ATTRIBUTE_CONTROL_DOMAIN_REF)){
    		final ManagedObject[] mos = (ManagedObject[]) value;
    		validateControlDomainRef(mos, coordinator);
    	}
        logger.traceReturn(PowerSupplyMaoImpl.THIS_CLASS, "preSet()");
    	return value;
    }

	/**
	 * Validates in this order: count, type, helper check, reservation, chain. An empty array
	 * passes with no checks, so clearing the reference is allowed.
	 */
	private void validateControlDomainRef(ManagedObject[] mos, final Coordinator coord) throws MoAccessException {
		logger.traceEnter(THIS_CLASS, "validateControlDomainRef");
		// Example: an array of two Cabinets is rejected here before any type check.
		if (mos.length > 1){
    		//Controls direct reference, to validate that it is an array of size <= 1
			logger.traceGeneral(THIS_CLASS, "Attribute " + PowerSupplyMaoImpl.ATTRIBUTE_CONTROL_DOMAIN_REF + " cannot refer to more than one MO.");
    		throw new ValueOutOfRangeException(ATTRIBUTE_CONTROL_DOMAIN_REF, MO_TYPE, "Attribute " + PowerSupplyMaoImpl.ATTRIBUTE_CONTROL_DOMAIN_REF + " cannot refer to more than one MO.");
		} else if (mos.length == 1){
			// Each later step assumes the target is a Cabinet, so the type check comes first.
			if (!mos[0].getType().equals(MO_TYPE_CABINET)){
				//Controls that it only refers to a MO of type Cabinet
				logger.traceGeneral(THIS_CLASS, "Attribute " + PowerSupplyMaoImpl.ATTRIBUTE_CONTROL_DOMAIN_REF + " can only refer to MO of type Cabinet");
	    		throw new ValueOutOfRangeException(ATTRIBUTE_CONTROL_DOMAIN_REF, MO_TYPE, "Attribute " + PowerSupplyMaoImpl.ATTRIBUTE_CONTROL_DOMAIN_REF + " can only refer to MO of type Cabinet");
			}
			FunctionalMoHelper functionalMoHelper = new FunctionalMoHelper();
			functionalMoHelper.validateFunctionalMOWhenPreSetControlDomainRef(this, mos[0], coord, genericMaoContext);
			//Controls that it is not already reserved by another PowerSupply MO
			final ManagedObject[] reservedBy = (ManagedObject[]) mos[0].getAttribute(ATTRIBUTE_RESERVED_BY, coord);
			// Scans every reserver of the Cabinet.
			for (int index = 0; index < reservedBy.length; index ++){
				final ManagedObject currentMo =  reservedBy[index];
				// Only PowerSupply reservers other than this one, compared by local distinguished
				// name, conflict. Re-setting the same Cabinet therefore passes, and reservers of
				// other types are ignored.
				if (currentMo.getType().equals(MO_TYPE) && !currentMo.getLocalDistinguishedName().equals(this.getLocalDistinguishedName())){
					logger.traceGeneral(THIS_CLASS, "The Cabinet MO cannot be referred to since it is already referred to from another PowerSupply MO.");
					throw new ValueOutOfRangeException(ATTRIBUTE_CONTROL_DOMAIN_REF, MO_TYPE, "The Cabinet MO cannot be referred to since it is already referred to from another PowerSupply MO.");
				}
			}
			// Runs last, checking the Cabinet against this MO's parent ESF.
			functionalMoHelper.validateEsfRefChain(this.getParent(),mos[0], coord);
		}
		logger.traceReturn(THIS_CLASS, "validateControlDomainRef");
	}

    static {
        // Runs after THIS_CLASS is set, because it appears later in the class.
        logger = LoggingService.getLogger(PowerSupplyMaoImpl.THIS_CLASS.getName());
    }
}
