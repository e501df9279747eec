/*
 * Implements the EthernetSwitchingAdm managed object. It keeps userLabel and a froId in a
 * persistent MoData record, and it hands the feature-state, L2GP and licence-state attributes to a
 * FRO reached through a FroProxy. The static create method validates the creation attributes; the
 * private constructor then creates the FRO with them and stores the froId it returns. The public
 * constructor instead rebuilds the object from recovered MoData. Reads and writes go through
 * getAttributes and setAttributes, which take the MoData transaction access first, serve local
 * attributes from MoData and batch FRO attributes into one proxy call per request, while
 * parameterChanged turns FRO change indications into local attribute value change notifications.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchingAdm;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.mom.commondefinitions.EnumActivationValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetSwitchingAdmMoImpl extends CelloMao implements
        EthernetSwitchingAdmMo {

    /**
     * Persistent record holding userLabel and froId; each accessor first calls handleTransaction
     * on it with the coordinator, asking for read or write access.
     */
    private MoData data;

    /**
     * Revision stamped on newly created MoData and, through MO_DATA_REVISION_LATEST, asserted on
     * recovered MoData by the recovery constructor.
     */
    private static final int MO_DATA_REVISION_8 = 8000;

    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

    /**
     * Proxy to the FRO that holds the feature-state, L2GP and licence-state values; both
     * constructors set it, and it serves FRO create, delete, attribute reads and writes.
     */
    private FroProxy ethernetSwitchingAdmProxy = null;

    // Tag numbers are read from the property file.
    TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(
            exs_ethernet_switching_adm_mi.class.getName()));

    /**
     * Create static factory method for creating EthernetSwitchingAdmMO
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attrList, String identity, ManagedObject unusedMo, Coordinator coordinator,
            FroProxy proxy) throws MoAccessException {

        // The coordinator, identity and parent are checked before any attribute is read, so a
        // failing check stops creation before anything is built.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("EthernetSwitchingAdm", identity);
        MoAttributeValidator.checkParent(parent, "ManagedElement");
        // Collects the FRO creation parameters; userLabel is left out because it is stored only in
        // the local MoData.
        ArrayList params = new ArrayList();
        // Each read below is given a default: an empty string for userLabel, DEACTIVATED for both
        // feature states, L2GP_PATH_COST_DEFAULT with MIN..MAX bounds for l2gpPathCost, and true
        // for l2gpRapidFailover.
        String attrUserLabel;
        int attrFeatureStateLinkAgg;
        int attrFeatureStateL2gp;
        int attrL2gpPathCost;
        boolean attrL2gpRapidFailover;

        // Read and verify userLabel
        attrUserLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrList, false, "",
                    "EthernetSwitchingAdm",
                    EthernetSwitchingAdm.USER_LABEL_MAX_LENGTH,
                    EthernetSwitchingAdm.USER_LABEL_MIN_LENGTH);
    
	//Read and verify featureStateLinkAgg
        attrFeatureStateLinkAgg = MoAttributeValidator.checkAndGetEnumAttribute(
                "featureStateLinkAgg", attrList, 
                false, EnumActivationVals.DEACTIVATED, 
                EnumActivationValsCheck.VALUES_ARRAY,
                "EthernetSwitchingAdm");

	// Read and verify the featureStateL2gp
        attrFeatureStateL2gp = MoAttributeValidator.checkAndGetEnumAttribute(
                "featureStateL2gp", attrList, 
                false, EnumActivationVals.DEACTIVATED, 
                EnumActivationValsCheck.VALUES_ARRAY,
                "EthernetSwitchingAdm");

	// Read and verify the L2gpPathCost

        attrL2gpPathCost = MoAttributeValidator.checkAndGetIntegerAttribute(
                "l2gpPathCost", attrList,
                false,
                EthernetSwitchingAdm.L2GP_PATH_COST_DEFAULT,
                EthernetSwitchingAdm.L2GP_PATH_COST_MIN,
                EthernetSwitchingAdm.L2GP_PATH_COST_MAX,
                "EthernetSwitchingAdm");


	 //Read and verify the L2gpRapidFailover
        attrL2gpRapidFailover = MoAttributeValidator.checkAndGetBooleanAttribute(
                "l2gpRapidFailover", 
		attrList, false,
                true,
                "EthernetSwitchingAdm");


        //This statement, check, that attrList is empty.
        MoAttributeValidator.checkOtherAttributes(attrList, "EthernetSwitchingAdm");

       	// The FRO takes every creation value as a SignedIntParameter, which is why the boolean
       	// failover flag is converted with boolean2int below.
       	params.add(new SignedIntParameter(
                "featureStateLinkAgg",
                attrFeatureStateLinkAgg));
        params.add(new SignedIntParameter(
                "featureStateL2gp",
                attrFeatureStateL2gp));
        params.add(new SignedIntParameter(
                "l2gpRapidFailover",
                MaoFroTypeConverter.boolean2int(attrL2gpRapidFailover)));
        params.add(new SignedIntParameter(
                "l2gpPathCost",
                attrL2gpPathCost));

        // Only validated values reach the constructor, which creates the FRO and the persistent
        // record.
        return new EthernetSwitchingAdmMoImpl(parent, identity, attrUserLabel, params, coordinator,
                proxy);
    }

   /**
    * The FRO is created before froId is registered, because the id it returns is the value that
    * gets stored.
    */
   private EthernetSwitchingAdmMoImpl(ManagedObject parent, String name,
            String attrUserLabel, ArrayList params, Coordinator coordinator,
            FroProxy ethernetSwitchingAdmProxy) throws MoAccessException {

        super(parent, "EthernetSwitchingAdm", name, coordinator);
        this.ethernetSwitchingAdmProxy = ethernetSwitchingAdmProxy;

        // Built after the super call so that getLocalDistinguishedName and getType can supply the
        // record's name and type.
        this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);
        // Creates the FRO under the same coordinator and keeps only its id; the FRO's values are
        // not cached here and are read back from the FRO on demand.
        int froId = this.ethernetSwitchingAdmProxy.create(coordinator,
                params).getFroId();

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                attrUserLabel));

        // froId is persisted so the recovery constructor and later calls reach the same FRO again.
        data.registerPersistentAttr(new IntegerAttribute("froId", false,
                froId));

        // Stamps the revision that the recovery constructor later asserts.
        this.data.setRevision(MO_DATA_REVISION_8);
        // Takes write access on the new record within the creating transaction.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: rebuilds the object from stored MoData without calling the FRO, relying on
     * the persisted froId to reach the existing one.
     */
    public EthernetSwitchingAdmMoImpl(MoData data, FroProxy eshProxy)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.ethernetSwitchingAdmProxy = eshProxy;

        // The helper asserts the latest revision and both persisted attributes before the object
        // is used.
        MoDataRecoveryHelper moh = new MoDataRecoveryHelper(this.data, this);
        moh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        moh.assertAttribute("froId");
        moh.assertAttribute("userLabel");
    }

    /**
     * getFroId reads froId from the record, so the FRO is deleted before the record; write access
     * is taken first for the whole sequence.
     */
    public void delete(Coordinator coordinator) throws  MoAccessException {
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.ethernetSwitchingAdmProxy.delete(coordinator,
                this.getFroId(coordinator), null);
        super.delete(coordinator);
        this.data.delete(coordinator);
    }

    /* Return type of MO */
    public String getType() {
        return "EthernetSwitchingAdm";
    }

    /**
     * Return the froId for this MO
     */
    public int getFroId(Coordinator coordinator) throws  MoAccessException {
        // froId comes from local MoData, not from the FRO, so no proxy round trip is needed.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) this.data.getAttribute("froId"))
                .getValue(coordinator);
    }

    /**
     * The typed getters and setters below go through getAttribute and setAttribute, so validation,
     * transaction access and notifications stay in one place.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) this.getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String attribute, Coordinator coordinator) throws MoAccessException {
        this.setAttribute("userLabel", attribute, coordinator);
    }

    /**
     * The cast relies on getAttributes returning an Integer built from the FRO parameter for this
     * name.
     */
    public int getFeatureStateLinkAgg(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("featureStateLinkAgg", coordinator))
                .intValue();
    }

    public void setFeatureStateLinkAgg(int aLinkAgg, Coordinator coordinator)
            throws MoAccessException {

        // Boxed as Integer because setAttributes compares the exact class of the value.
        setAttribute("featureStateLinkAgg", new Integer(aLinkAgg), coordinator);
    }


    public int getFeatureStateL2gp(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("featureStateL2gp", coordinator)).intValue();
    }

    public void setFeatureStateL2gp(int aStateL2gp, Coordinator coordinator)
            throws MoAccessException {

        setAttribute("featureStateL2gp", new Integer(aStateL2gp), coordinator);
    }


    public int getL2gpPathCost(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("l2gpPathCost", coordinator)).intValue();
    }

    public void setL2gpPathCost(int aPathCost, Coordinator coordinator)
            throws MoAccessException {

        setAttribute("l2gpPathCost", new Integer(aPathCost), coordinator);
    }

    /**
     * getAttributes turns the FRO's int into a Boolean with getBoolean, so this cast holds.
     */
    public boolean getL2gpRapidFailover(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("l2gpRapidFailover", coordinator)).booleanValue();
    }

    public void setL2gpRapidFailover(boolean aRapidFailOver, Coordinator coordinator)
            throws MoAccessException {

        // Must be a Boolean, not an Integer, to pass the class check in setAttributes.
        setAttribute("l2gpRapidFailover",
                new Boolean(aRapidFailOver), coordinator);
    }


    /**
     * Licence states have getters only; setAttributes has no branch for them and throws
     * NoSuchAttributeException.
     */
    public int getLicenseStateLinkAgg(Coordinator coordinator) throws MoAccessException {
	return ((Integer) getAttribute("licenseStateLinkAgg", coordinator)).intValue();
    }

    public int getLicenseStateL2gp(Coordinator coordinator) throws MoAccessException {
	return ((Integer) getAttribute("licenseStateL2gp", coordinator)).intValue();
    }

    /**
     * Builds the naming attribute name, EthernetSwitchingAdmId, which getAttributes answers from
     * getNamingAttributeValue rather than from MoData or the FRO.
     */
    public String getEthernetSwitchingAdmId(Coordinator coordinator) throws MoAccessException {
        return (String)getAttribute(getType().concat("Id"), coordinator);
    }
  
    /**
     * One proxy round trip returning all FRO parameters, keyed by name, for the stored froId.
     */
    private Map getFroAttributes(Coordinator coordinator)
            throws MoAccessException {
        return this.ethernetSwitchingAdmProxy.getAttributes(coordinator,
                this.getFroId(coordinator));
    }

	  
    /**
     * Wraps the name in a one-element array so single reads share the dispatch in getAttributes,
     * which takes read access again itself.
     */
    public Object getAttribute(String name, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        Object[] result = this.getAttributes(names, coordinator);
        return result[0];
    }


    /**
     * Answers each name in order, matching case-insensitively: userLabel and froId from MoData,
     * the naming attribute from the superclass, and the rest from the FRO map. For example, names
     * {userLabel, l2gpPathCost, featureStateL2gp} cost one MoData read and one proxy call. An
     * unknown name throws NoSuchAttributeException, and no partial results are returned.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] results = new Object[names.length];
        // Stays null until the first FRO attribute is requested; getAttrFromRes fills it, and
        // later names in the same call reuse it.
        Map froproxygetres = null;
        SignedIntParameter intparam = null;

        for(int i=0; i<names.length; i++) {
		if(names[i].equalsIgnoreCase("userLabel")) {
			results[i] = ((StringAttribute) this.data
                    		.getAttribute("userLabel")).getValue(coordinator);
		} else if(names[i].equalsIgnoreCase("froId")) {
			results[i] = new Integer(((IntegerAttribute) this.data
                    		.getAttribute("froId")).getValue(coordinator));
		} else if(names[i].equalsIgnoreCase(getType() + "Id")) {
			results[i] = super.getNamingAttributeValue();
		} else if(names[i].equalsIgnoreCase("featureStateLinkAgg")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("featureStateLinkAgg");
                	results[i] = new Integer(intparam.getValue());
		} else if(names[i].equalsIgnoreCase("featureStateL2gp")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("featureStateL2gp");
                	results[i] = new Integer(intparam.getValue());
		} else if(names[i].equalsIgnoreCase("l2gpPathCost")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("l2gpPathCost");
                	results[i] = new Integer(intparam.getValue());
		} else if(names[i].equalsIgnoreCase("l2gpRapidFailover")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("l2gpRapidFailover");
                	// The FRO holds the flag as an int, so it is turned back into a Boolean here.
                	results[i] = new Boolean(intparam.getBoolean());
		} else if(names[i].equalsIgnoreCase("licenseStateLinkAgg")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("licenseStateLinkAgg");
                	results[i] = new Integer(intparam.getValue());
		} else if(names[i].equalsIgnoreCase("licenseStateL2gp")) {
			froproxygetres = getAttrFromRes(froproxygetres, coordinator);
                	intparam = (SignedIntParameter)froproxygetres
                    			.get("licenseStateL2gp");
                	results[i] = new Integer(intparam.getValue());
	    	} else 
		{
			throw new NoSuchAttributeException(names[i], getType());
		}
	
	}
        return results;

    }

 

    /**
     * Returns the given map unchanged when it is already fetched and otherwise fetches it; callers
     * assign the result back, which keeps it to one fetch per getAttributes call.
     */
    private Map getAttrFromRes(Map froproxygetres, Coordinator coordinator) throws MoAccessException
    {
       if(froproxygetres == null) {
          froproxygetres = getFroAttributes(coordinator); 

       }  
       return froproxygetres; 
    }
	
    /**
     * Wraps the name and value in one-element arrays and delegates to setAttributes.
     */
    public void setAttribute(String name, Object value, Coordinator coordinator)
            throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        Object[] values = new Object[1];
        values[0] = value;
        this.setAttributes(names, values, coordinator);
    }

    /**
     * Pushes a one-attribute AVC. A null coordinator, as passed by parameterChanged, uses the
     * overload without a coordinator; otherwise the push is given the coordinator.
     */
    private void sendNotification(String name, Object value, Coordinator coordinator) {
        String[] names = new String[1];
        names[0] = name;
        Object[] values = new Object[1];
        values[0] = value;
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(this, names, values);
        } else {
            NotificationSender.instance().pushAVC(this, names, values, coordinator);
        }
    }

   
     /**
      * Handles each name/value pair in order, matching names case-insensitively and requiring the
      * value's class to be exactly String, Integer or Boolean. userLabel is written straight into
      * MoData, while FRO attributes are gathered and sent in one proxy call at the end. For
      * example, featureStateL2gp=1 together with l2gpPathCost yields one FRO setAttributes call
      * carrying two parameters. froId, the naming attribute and the licence states are not
      * accepted here.
      */
     public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
	    	throws MoAccessException
    {
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	int intValue=0, intVal=0;
	boolean boolValue;
	int curr=0, currFro=0;
	// FRO-bound parameters collected across the loop; when only userLabel is set it stays empty
	// and the proxy call is skipped.
	ArrayList params = new ArrayList();
	for(int i=0; i<names.length; i++) {
        	if(names[i].equalsIgnoreCase("userLabel")) {
           		if (!values[i].getClass().equals(String.class)) {
                		throw new WrongAttributeTypeException("userLabel", getType());
            		}
                        // The length is checked before the value is stored, so a label of the
                        // wrong length leaves MoData unchanged.
                        MoAttributeValidator.checkStringWithLength((String)
                                        values[i],
                                        "userLabel", getType(),
                                        EthernetSwitchingAdm.USER_LABEL_MAX_LENGTH,
                                        EthernetSwitchingAdm.USER_LABEL_MIN_LENGTH);
            		((StringAttribute)this.data.getAttribute("userLabel")).setValue((String) values[i]);
		}else if (names[i].equalsIgnoreCase("featureStateLinkAgg")) {
                	if (!values[i].getClass().equals(Integer.class)) {
                        	throw new WrongAttributeTypeException("featureStateLinkAgg", getType());
                	}

			intValue = ((Integer)values[i]).intValue();
                 	// Feature states accept only 0 and 1; a value such as 2 throws
                 	// ValueOutOfRangeException before anything is added to params.
                 	if( intValue != 0 && intValue != 1) {
                         	throw new ValueOutOfRangeException("featureStateLinkAgg", getType());
			}
		
                        // The AVC for this attribute is pushed as soon as its value passes
                        // validation, before the FRO is updated after the loop.
                        params.add(new SignedIntParameter("featureStateLinkAgg", intValue));
                        // Send local AVC notification:
                        sendNotification("featureStateLinkAgg", new Integer(intValue), coordinator);
		
		}else if (names[i].equalsIgnoreCase("featureStateL2gp")) {
                	if (!values[i].getClass().equals(Integer.class)) {
                        	throw new WrongAttributeTypeException("featureStateL2gp", getType());
                	}
			intValue = ((Integer)values[i]).intValue();
                  	if( intValue != 0  && intValue != 1) {
                        	throw new ValueOutOfRangeException("featureStateL2gp", getType());
		        }
                        params.add(new SignedIntParameter("featureStateL2gp", intValue));
                        // Send local AVC notification:
                        sendNotification("featureStateL2gp", new Integer(intValue), coordinator);
		}else if (names[i].equalsIgnoreCase("l2gpPathCost")) {
                	if (!values[i].getClass().equals(Integer.class)) {
                        	throw new WrongAttributeTypeException("l2gpPathCost", getType());
                	}
			intVal = ((Integer)values[i]).intValue();
			// Uses the same MIN..MAX bounds that create applies.
			MoAttributeValidator.checkIntegerAttribute("l2gpPathCost",intVal,EthernetSwitchingAdm.L2GP_PATH_COST_MIN,EthernetSwitchingAdm.L2GP_PATH_COST_MAX,getType());
	               params.add(new SignedIntParameter("l2gpPathCost",intVal));

		// Send local AVC notification:
		   sendNotification("l2gpPathCost", new Integer(intVal), coordinator);
		}else if (names[i].equalsIgnoreCase("l2gpRapidFailover")) {
                	if (!values[i].getClass().equals(Boolean.class)) {
                        	throw new WrongAttributeTypeException("l2gpRapidFailover", getType());
                	}
			boolValue = ((Boolean)values[i]).booleanValue();
				// Here the boolean goes straight to the SignedIntParameter constructor, whereas
				// create converts it with boolean2int first.
				params.add(new SignedIntParameter("l2gpRapidFailover", boolValue));
				// Send local AVC notification:
			   sendNotification("l2gpRapidFailover", new Boolean(boolValue), coordinator);
         	} else 
		{
			throw new NoSuchAttributeException(names[i], getType());
		}
	
	}
        // One proxy call covers every FRO attribute in the request, addressed by the froId read
        // from MoData.
        if (params.size() > 0) {
        	this.ethernetSwitchingAdmProxy.setAttributes(coordinator, getFroId(coordinator), params);
        }
        
    }
	
    /**
     * Receives FRO change indications, decodes their parameters through tnd, and forwards only
     * featureStateLinkAgg, featureStateL2gp and the two licence states as AVCs without a
     * coordinator. Any other parameter in the indication, including l2gpPathCost and
     * l2gpRapidFailover, is not forwarded. A MoAccessException raised in the try block is logged
     * rather than rethrown.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd notification) {
        // Receive FRO AVC notification and forward it as local Java notification
        try {
            // Tag numbers are read from the property file.
	    //Parameters are assigned with values read from the notification
	    Map pmtmap = notification.getParameters(tnd);

            // Every known parameter found in the notification is forwarded.
            SignedIntParameter flagparam = 
                (SignedIntParameter) pmtmap.get("featureStateLinkAgg");
            SignedIntParameter flapparam = 
                (SignedIntParameter) pmtmap.get("featureStateL2gp");
            SignedIntParameter llaparam =
                (SignedIntParameter) pmtmap.get("licenseStateLinkAgg");
            SignedIntParameter lloparam = 
                (SignedIntParameter) pmtmap.get("licenseStateL2gp");
           
            if (flagparam != null) {
                    sendNotification("featureStateLinkAgg", new Integer(flagparam.getValue()), null);
                }
                if (flapparam != null) {
                    sendNotification("featureStateL2gp", new Integer(flapparam.getValue()), null);
                }
                if (llaparam != null) {
                    //To Send local AVC notification:
                    sendNotification("licenseStateLinkAgg", new Integer(llaparam.getValue()), null);
                }
                if (lloparam != null) {
                     //To Send local AVC notification:
                    sendNotification("licenseStateL2gp", new Integer(lloparam.getValue()), null);
                }
                // Logs an error only when the indication carried none of the four forwarded names.
                if (flagparam == null && flapparam == null && llaparam == null && lloparam == null) {
                    MessageLog.traceError(this.getClass(),
                            "Unknown attribute in parameterChanged()");
                }
            }

        catch (MoAccessException e) {
            // The exception is logged here and not passed on to the caller of parameterChanged.
            MessageLog.traceError(this.getClass(),
                    "Attribute tag not in property file");
        }
      
    }

 
}
