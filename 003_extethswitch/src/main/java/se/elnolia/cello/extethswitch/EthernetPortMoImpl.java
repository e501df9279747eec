/*
 * Adds the rules for an Ethernet port managed object on top of its generated base class:
 * reservation limits, sibling port-number uniqueness and handling of set requests. On create, the
 * port sends its enclosing PIU's FRO id with the request. When a port reserved by a Lag gets a new
 * administrativeState, that port must be the Lag's master port, and the value is pushed to every
 * other port of that Lag. Each of those ports writes the value in its own transaction step under
 * the same coordinator, then sends its own set request and AVC notifications.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetPortMoImpl extends EthernetPortMoGen {
	
	public EthernetPortMoImpl(ManagedObject parent, AttrList attrList,
			String instanceId, Coordinator coordinator,
			InitialMaoContext initialMaoContext, FroProxy froProxy,
			MaoFroIndicationHandler avcHandler) throws MoAccessException {
		super(coordinator, parent, instanceId, froProxy,
			initialMaoContext, attrList, avcHandler);
	}
	
	public EthernetPortMoImpl(MoData moData, InitialMaoContext initialMaoContext,
		FroProxy froProxy, MaoFroIndicationHandler avcHandler) throws MoNameAlreadyTakenException {
		super(moData, initialMaoContext, froProxy, avcHandler);
	}
	
	/**
	 * Finds the FRO id of the PIU above this port and adds it to the create request as
	 * "piu_fro_id", so the port's FRO is created with its PIU as parent.
	 */
	public void onCreate(SetRequestContext requestContext) throws MoAccessException {
		int piuParentFroId = PiuUtils.findPiuParentFroId(this);
		requestContext.addParameter(froProxy, new SignedIntParameter("piu_fro_id", piuParentFroId));
	}

	/**
	 * The reservers already recorded under this coordinator decide whether a new one is accepted,
	 * and type names are compared case-insensitively. A Lag or EthernetBridgePort reserver blocks
	 * every further reservation. An InterfaceIpv4 or VlanPort reserver allows only VlanPort or
	 * InterfaceIpv4 to join. For example, an existing VlanPort with a new InterfaceIpv4 passes,
	 * but the same VlanPort with a new Lag throws.
	 */
	@Override
	public void reserve(ManagedObject reservingMo, Coordinator coordinator) throws MoAccessException {
		ManagedObject[] refs = getReservedBy(coordinator);
		for (int i = 0, size = refs.length; i < size; i++) {
			if (refs[i].getType().equalsIgnoreCase(
					"Lag")) {
				throw new MoNotPossibleToReserveException(
						"This MO is already reserved by Lag MO.",
						"EthernetPort");
			} else if (refs[i].getType().equalsIgnoreCase(
					"EthernetBridgePort")) {
				throw new MoNotPossibleToReserveException(
						"This MO is already reserved by EthernetBridgePort MO.",
						"EthernetPort");
			} else if (refs[i].getType().equalsIgnoreCase(
					"InterfaceIpv4")
					&& !(reservingMo.getType()
							.equalsIgnoreCase("VlanPort") || reservingMo
							.getType().equalsIgnoreCase("InterfaceIpv4"))) {
				throw new MoNotPossibleToReserveException(
						" This MO already reserved by InterfaceIpv4 MO.",
						"EthernetPort");
			} else if (refs[i].getType().equalsIgnoreCase("VlanPort")
					&& !(reservingMo.getType().equalsIgnoreCase("VlanPort") || reservingMo.getType()
							.equalsIgnoreCase("InterfaceIpv4"))) {
				throw new MoNotPossibleToReserveException(
						" This MO already reserved by VlanPort MO.",
						"EthernetPort");
			}
		}
		// reserve the new referrer.
		ReservableImpl.reserve(reservingMo, coordinator, data, "reservedBy");

	}
	
	/**
	 * Scans every sibling under the same parent, skipping this object and any child that is not an
	 * EthernetPortMo. Siblings are read through the request's coordinator, so their uncommitted
	 * values in the same transaction count. With siblings on ports 1 and 2, setting 2 throws. With
	 * no siblings it returns quietly.
	 */
	public void validatePortNo(int portNo, SetRequestContext setRequest)
			throws MoAccessException {
		MoIterator it = getParent().getChildren();
		while (it.hasMoreElements()) {
			Object obj = it.nextElement();
			if (obj != this && obj instanceof EthernetPortMo) {
				EthernetPortMo ethernetPort = (EthernetPortMo) obj;
				int otherPortNo = ethernetPort.getPortNo(setRequest
						.getCoordinator());
				if (otherPortNo == portNo) {
					throw new AttrValueNotUniqueException("portNo = " + portNo
							+ " is not unique.", "EthernetPort");
				}
			}
		}

	}

	@Override
    public void onSetAttributes(SetRequestContext setRequest) throws MoAccessException {
        /*
         * In case of AdministrationState changed then set the same for all the
         * EthernetPort MOs when they are reserved by LAG MO.
         */
        Coordinator coordinator = setRequest.getCoordinator();
        // Any Lag among the reservers makes an operatingMode change fail before
        // administrativeState is looked at.
        if (setRequest.isIncludedInRequest("operatingMode")) {
            ManagedObject[] managedObjects = getReservedBy(coordinator);
            for (int i = 0; i < managedObjects.length; i++) {
                if (managedObjects[i] instanceof LagMo) {
                    throw new OperationNotAllowedException("Set OperatingMode is not allowed if referenced by Lag", "EthernetPort");
                }
            }
        }
        if (setRequest.isIncludedInRequest("administrativeState")) {
            checkAndSetMasterPortAtrribute("administrativeState", setRequest.getAttributeFromRequest("administrativeState"), coordinator);
        }
    }

    /**
     * The first parameter carries the attribute name, which is forwarded unchanged. For each Lag
     * reserving this port, the port must be that Lag's master port, or the whole set fails. The
     * Lag's other ports are then set, and this port is skipped because its own request already
     * carries the value. The casts require the Lag and its ports to be the Impl classes.
     */
    private void checkAndSetMasterPortAtrribute(String administrationstate, Object attribute, Coordinator coordinator) throws MoAccessException {
        ManagedObject[] managedObjects = getReservedBy(coordinator);
        for (int i = 0; i < managedObjects.length; i++) {
            if (managedObjects[i] instanceof LagMo) {
                /*
                 * The call the EthernetPortRef returns a list of all ethernet
                 * ports associated lag mo. With this list, the following tasks
                 * are performed and take the following actions: 1. It
                 * determines if current mo is MasterPort. 2. If it is a
                 * MasterPort call the method to set the administrationstate of
                 * the lag mos.
                 */
                if (this != ((LagMoImpl) managedObjects[i]).getMasterPort(coordinator)) {
                    throw new OperationNotAllowedException("Set administrativeState is not allowed as this is referenced by LAG mo but not masterPort", "EthernetPort");
                }
                ManagedObject[] ethernetPorts = ((LagMoImpl) managedObjects[i]).getEthernetPortRef(null);
                for (int j = 0; j < ethernetPorts.length; j++) {
                    if (ethernetPorts[j] != this) {
                        ((EthernetPortMoImpl) ethernetPorts[j]).setMasterPortAtrribute(administrationstate, attribute, coordinator);
                    }
                }
            }
        }
    }
    
    /**
     * Wraps one name/value pair into the one-element arrays that setMasterPortAttributes takes.
     */
    private void setMasterPortAtrribute(String administrationstate, Object attribute, Coordinator coordinator) throws MoAccessException {
        setMasterPortAttributes(
                new String[] {administrationstate},
                new Object[] {attribute}, 
                coordinator);
    }
    
    /**
     * Opens write access for this port in the caller's transaction before building a request
     * context from the given names and values. A duplicate name is rejected before any parameter
     * is added.
     */
    private void setMasterPortAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        SetRequestContextImpl setRequest = new SetRequestContextImpl(names, values, coordinator);
        Integer administrativeState = null;
        Integer operatingMode = null;

        setRequest.assertNoDuplicateAttributes("EthernetPort");

        for(int i=0; i<names.length; i++) {
            String name  = names[i];
            Object value = values[i];
            // Only administrativeState is mapped: its value must be an Integer. It goes to the FRO
            // as a signed int parameter and is queued as an AVC notification under the given name.
            if (name.equalsIgnoreCase("administrativeState")) {
                administrativeState = (Integer) value;
                setRequest.addParameter(froProxy, new SignedIntParameter("administrativeState", administrativeState));
                setRequest.addAvcNotification(name, value);
            } 
            
            // The request goes to this port's own FRO id, and the notifications are sent with this
            // port as their source.
            setRequest.sendSetRequest(froProxy, getFroId(coordinator));
            setRequest.sendAvcNotifications(this);
        }
    }
    
    

	/**
	 * Returns a constant FRO type parsed from a base-16 string. Every instance returns the same
	 * value.
	 */
	@Override
	public int getFroType() throws MoAccessException {
		/* Fixed FRO type */
        return Integer.parseInt("D0C",16);
	}

}
