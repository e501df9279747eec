package se.elnolia.cello.equipment;

import java.text.StringCharacterIterator;

import se.elnolia.cello.equipment.mom.EnumTransmissionType;
import se.elnolia.cello.equipment.mom.SubrackProdType;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.swmanagement.mom.EnumFanConfiguration;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * Implementation of the MO SubrackProdType.
 *
 */
public class SubrackProdTypeMoImpl extends ManagedObjectBase implements
		SubrackProdTypeMo, SubrackProdTypeBuildIF, SubrackProdTypeMoSU_Access {

	private MoData myData;
	/**
	 * This order is relied on by index in getProductNumber through getProductDate, and by the
	 * values array in checkAndGetProductData. Reordering it changes what those getters return.
	 */
	private static String adminProductDataNames[] = { "productNumber",
			"productRevision", "productName", "productInfo", "productionDate" };
	protected static final String SUPPORTED_VERSIONS[] = { "SU_1" };
	private static final int MO_DATA_REVISION_7000 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7000;
    
    /**
     * Factory method for create of SubrackProdType MO
     *
     * @see SubrackProdTypeMoFactory
     *
     * @param aParent
     *            the parent MO
     * @param anAttributes
     *            an attribute list containing mandatory and optional
     *            SubrackProdType MO attributes
     * @param anIdentity
     *            identity for the MO
     * @param aSource
     *            the source MO
     * @param aCoordinator
     *            transaction context
     * @return SubrackProdTypeMoImpl the new MO
     *
     * @throws MoAccessException
     *             if creation was not successful
     */
    public synchronized static ManagedObject create(ManagedObject aParent,
            AttrList anAttributes, String anIdentity, ManagedObject aSource,
            Coordinator aCoordinator) throws MoAccessException {
        UpgradeTrace
        .debug(
                SubrackProdTypeMoImpl.class,
                        70,
                        "create(ManagedObject aParent, AttrList anAttributes, String anIdentity, ManagedObject source, Coordinator aCoordinator)",
                        new StringBuffer()
                                .append("aParent: ")
                                .append(aParent)
                                .append(
                                        "\n\tanAttributes: ")
                                .append(Lib.toString(anAttributes))
                                .append(
                                        "\n\tanIdentity: ")
                                .append(anIdentity)
                                .append("\n\taSource: ")
                                .append(aSource)
                                .append(
                                        "\n\taCoordinator: ")
                                .append(Lib.toString(aCoordinator))
                                .toString());
        // The only difference from createAtUpgrade is the flag: true here makes the factory verify
        // product number and revision.
        return createMO(aParent, anAttributes, anIdentity, true, aCoordinator);
    }

    /**
     * Factory method for create at upgrade of SubrackProdType MO.
     * 
     * @see SubrackProdTypeMoFactory
     * 
     * @param aParent
     *            the parent MO
     * @param anAttributes
     *            an attribute list containing mandatory and optional
     *            SubrackProdType MO attributes
     * @param anIdentity
     *            identity for the MO
     * @param aCoordinator
     *            transaction context
     * @return SubrackProdTypeMoImpl the new MO
     * 
     * @throws MoAccessException
     *             if creation was not successful
     */
    public synchronized static ManagedObject createAtUpgrade(
            ManagedObject aParent, AttrList anAttributes, String anIdentity,
            Coordinator aCoordinator) throws MoAccessException {
        UpgradeTrace
        .debug(
                SubrackProdTypeMoImpl.class,
                        70,
                        "createAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity, Coordinator aCoordinator)",
                        new StringBuffer()
                                .append("aParent: ")
                                .append(aParent)
                                .append(
                                        "\n\tanAttributes: ")
                                .append(Lib.toString(anAttributes))
                                .append(
                                        "\n\tanIdentity: ")
                                .append(anIdentity)
                                .append(
                                        "\n\taCoordinator: ")
                                .append(Lib.toString(aCoordinator))
                                .toString());
        // false skips the factory check of product number and revision, so existing data can be
        // recreated during upgrade.
        return createMO(aParent, anAttributes, anIdentity, false, aCoordinator);
    }

    private static ManagedObject createMO(ManagedObject aParent,
            AttrList anAttributes, String anIdentity,
            boolean anIsCheckOfExistingRevisionsNeeded, Coordinator aCoordinator)
            throws MoAccessException {
        UpgradeTrace
        .debug(
                SubrackProdTypeMoImpl.class,
                        70,
                        "create( ManagedObject aParent, AttrList anAttributes, String anIdentity, boolean anIsCheckOfExistingRevisionsNeeded, Coordinator aCoordinator)",
                        new StringBuffer()
                                .append("aParent: ")
                                .append(aParent)
                                .append(
                                        "\n\tanAttributes: ")
                                .append(Lib.toString(anAttributes))
                                .append(
                                        "\n\tanIdentity: ")
                                .append(anIdentity)
                                .append(
                                        "\n\tanIsCheckOfExistingRevisionsNeeded: ")
                                .append(anIsCheckOfExistingRevisionsNeeded)
                                .append(
                                        "\n\taCoordinator: ")
                                .append(Lib.toString(aCoordinator))
                                .toString());
        // The transaction, identity and parent are checked before any attribute is read. The
        // parent must be of type Equipment.
        MoAttributeValidator.checkTransaction(aCoordinator);
        MoAttributeValidator.checkIdentity("SubrackProdType", anIdentity);
        MoAttributeValidator.checkParent(aParent, "Equipment");

        // maxPowerDissipation
        int maxPowerDissipation = MoAttributeValidator
                .checkAndGetIntegerAttribute("maxPowerDissipation",
                        anAttributes, false, 0, SubrackProdType.MAX_POWER_DISSIPATION_MIN, SubrackProdType.MAX_POWER_DISSIPATION_MAX, "SubrackProdType");
        int aTransmissionType = MoAttributeValidator
                .checkAndGetIntegerAttribute("transmissionType", anAttributes,
                        true, 0, EnumTransmissionType.ATM_TRANSMISSION, EnumTransmissionType.ETHERNET_1G_10G, "SubrackProdType");
        int defNumberOfSlots = MoAttributeValidator
                .checkAndGetIntegerAttribute("defNumberOfSlots", anAttributes,
                        true, 0, SubrackProdType.DEF_NUMBER_OF_SLOTS_MIN, SubrackProdType.DEF_NUMBER_OF_SLOTS_MAX, "SubrackProdType");
        int fanConfiguration = MoAttributeValidator
                .checkAndGetIntegerAttribute("fanConfiguration", anAttributes,
                        false, EnumFanConfiguration.NO_CPP_FAN, EnumFanConfiguration.NO_CPP_FAN, EnumFanConfiguration.EGEM2_TWO, "SubrackProdType");
        // check conflicting values between TransmissionType and fanConfiguration
        if (aTransmissionType == EnumTransmissionType.ETHERNET_1G_10G
                && fanConfiguration != EnumFanConfiguration.EGEM2_TWO) {
            // The value 4 on either attribute requires 4 on the other. transmissionType 4 with
            // fanConfiguration 0 fails here, and fanConfiguration 4 with transmissionType 2 fails
            // below. Both 4, or neither 4 (for example 2 and 3), pass.
            throw new ConfigurationMismatchException(
                    "Attribute fanConfiguration must be set to EGEM2_TWO value 4when attribute TransmissionType is set to ETHERNET_1G_10G value 4",
                    "SubrackProdType",
                    "fanConfiguration");
        }
        if (fanConfiguration == EnumFanConfiguration.EGEM2_TWO
                && aTransmissionType != EnumTransmissionType.ETHERNET_1G_10G) {
            throw new ConfigurationMismatchException(
                    "Attribute transmissionType must be set to ETHERNET_1G_10G value 4 when attribute fanConfiguration is set to EGEM2_TWO value 4",
                    "SubrackProdType", "TRANSMISSIONTYPE");
        }

        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", anAttributes,
                        false, "", "SubrackProdType",
                        SubrackProdType.USER_LABEL_MAX_LENGTH, SubrackProdType.USER_LABEL_MIN_LENGTH);
        // This receives the already checked defNumberOfSlots, so it must follow that check.
        BoardTypePositions aBoardTypePositions = new BoardTypePositions(
                anAttributes, defNumberOfSlots);
        
        // This must come before checkOtherAttributes because it removes productData from
        // anAttributes. The flag is true only on the create path.
        Struct productData = checkAndGetProductData(anAttributes, anIsCheckOfExistingRevisionsNeeded);

        // Return error for all remaining attributes in list
        MoAttributeValidator.checkOtherAttributes(anAttributes,
                "SubrackProdType");

        return new SubrackProdTypeMoImpl(aParent, anIdentity,
                maxPowerDissipation, aTransmissionType, defNumberOfSlots,
                fanConfiguration, aBoardTypePositions, productData, userLabel,
                aCoordinator);
    }
    
	private SubrackProdTypeMoImpl(ManagedObject parent, String identity,
			int maxPowerDissipation, int aTransmissionType, int defNumberOfSlots, int fanConfiguration,
			BoardTypePositions aBoardTypePositions, Struct productData, String userLabel,
			Coordinator context) throws MoAccessException {
		super(parent, "SubrackProdType", identity, context);
		UpgradeTrace
		.debug(
				getClass(),
				70,
                "SubrackProdTypeMoImpl( ManagedObject parent, String identity, int maxPowerDissipation, int aTransmissionType, int defNumberOfSlots, int fanConfiguration, BoardTypePositions aBoardTypePositions, Struct productData, String userLabel, Coordinator context )",
				new StringBuffer()
						.append("parent: ")
						.append(parent)
						.append("\n\tidentity: ")
						.append(identity)
						.append(
								"\n\tmaxPowerDissipation: ")
						.append(maxPowerDissipation)
						.append(
								"\n\taTransmissionType: ")
						.append(aTransmissionType)
						.append("\n\tdefNumberOfSlots: ")
						.append(defNumberOfSlots)
						.append("\n\tfanConfiguration: ")
						.append(fanConfiguration)
						.append("\n\taBoardTypePositions: ")
						.append(aBoardTypePositions)
						.append("\n\tproductData: ")
						.append(Lib.toString(productData))
						.append("\n\tuserLabel: ")
						.append(userLabel)
						.append("\n\tcontext: ")
						.append(Lib.toString(context)).toString());

		myData = new MoData(getLocalDistinguishedName(), getType(), true,
				context);
        StringAttribute attribute = new StringAttribute("userLabel", true,
                userLabel);
        myData.registerPersistentAttr(attribute);
        
        IntegerAttribute integerAttribute = new IntegerAttribute(
                "maxPowerDissipation", false, maxPowerDissipation);
        myData.registerPersistentAttr(integerAttribute);
        
        integerAttribute = new IntegerAttribute("transmissionType", false,
                aTransmissionType);
        myData.registerPersistentAttr(integerAttribute);
        
        integerAttribute = new IntegerAttribute("defNumberOfSlots", false,
                defNumberOfSlots);
        myData.registerPersistentAttr(integerAttribute);
        
        integerAttribute = new IntegerAttribute("fanConfiguration", false,
                fanConfiguration);
        myData.registerPersistentAttr(integerAttribute);
        
        myData.registerPersistentAttr(aBoardTypePositions.getAsStructAttribute());
        
        StringAttribute adminField = null;
        StructAttribute productDataStruct = new StructAttribute("productData",false);
        //adding products information admin data
        for (int i=0; i < adminProductDataNames.length; i++)
        {
        	// productData comes from checkAndGetProductData, which fills all five names, so each
        	// element gets a non-null string.
        	adminField = new StringAttribute(adminProductDataNames[i],false,(String)productData.getValue(adminProductDataNames[i]));
        	productDataStruct.addElement(adminField);
        }
        
        myData.registerPersistentAttr(productDataStruct);
        
        SequenceAttribute reservedBy = new SequenceAttribute("reservedBy",false);
        // The reservation list starts empty. delete refuses to run while it has any entry.
        reservedBy.setValue(new Attribute[0]);
        myData.registerPersistentAttr(reservedBy);
        
        // This revision must equal the one asserted by the MoData constructor, or data written
        // here will not match what recovery expects.
        myData.setRevision(MO_DATA_REVISION_7000);
        // Write access is registered only after every attribute has been registered, so the
        // transaction covers the complete set.
        myData.handleTransaction(context, myData.WRITE_ACCESS);
	}

	public SubrackProdTypeMoImpl(MoData myData) throws MoAccessException {
		super(myData.getLocalDistinguishedName());

		this.myData = myData;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.myData, this);

		// The asserted names mirror the attributes registered in the create constructor. An
		// attribute added there needs an assertion here, and the revision must stay equal to the
		// one set there. This path rebuilds the MO from stored data without rerunning the
		// create-time validation.
		helper.assertMoDataRevision(MO_DATA_REVISION_7000);
		helper.assertAttribute("boardPositions");
		helper.assertAttribute("defNumberOfSlots");
		helper.assertAttribute("transmissionType");
		helper.assertAttribute("fanConfiguration");
		helper.assertAttribute("maxPowerDissipation");
    	helper.assertAttribute("productData");
		helper.assertAttribute("reservedBy");
		helper.assertAttribute("userLabel");
	}

	/**
	 * Delete method for SubrackProdType MO.
	 *
	 * <p>
	 * All resources held by the MO are dispossessed.
	 *
	 * @param aCoordinator
	 *            the transaction context
	 * @throws MoAccessException
	 *             if delete was not successful
	 */
	public void delete(Coordinator aCoordinator) throws MoAccessException {
		myData.handleTransaction(aCoordinator, myData.WRITE_ACCESS);

		// reserve and release maintain reservedBy through ReservableImpl, and any entry blocks
		// deletion. Write access is taken before the check, so the check and the delete run in the
		// same transaction.
		if (!((SequenceAttribute) myData.getAttribute("reservedBy"))
				.isEmpty()) {
			throw new MoReservedNotDeletableException("SubrackProdType");
		}

		super.delete(aCoordinator);
		myData.delete(aCoordinator);
	}

	/**
	 * Reservation of SubrackProdType MO.
	 *
	 * @param aResource
	 *            a MO wishing the reservation
	 * @param aCoordinator
	 *            the transaction context
	 *
	 * @throws MoAccessException
	 *             if reservation was not successful
	 */
	public void reserve(ManagedObject aResource, Coordinator aCoordinator)
			throws MoAccessException {
		ReservableImpl.reserve(aResource, aCoordinator, "SubrackProdType",
				myData, (SequenceAttribute) myData.getAttribute("reservedBy"));
	}

	/**
	 * Release of a SubrackProdType MO.
	 *
	 * @param aResource
	 *            a MO wishing the release
	 * @param aCoordinator
	 *            the transaction context
	 *
	 * @throws MoAccessException
	 *             if release was not successful
	 */
	public void release(ManagedObject aResource, Coordinator aCoordinator)
			throws MoAccessException {
		ReservableImpl.release(aResource, aCoordinator, "SubrackProdType",
				myData, (SequenceAttribute) myData
						.getAttribute("reservedBy"));
	}

	/**
	 * Get method for SubrackProdType MO attributes.
	 *
	 * @param anAttributeName
	 *            specifies the requested attribute
	 * @param aCoordinator
	 *            the transaction context
	 * @return Object the attribute value
	 *
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public Object getAttribute(String anAttributeName,
			Coordinator aCoordinator) throws MoAccessException {
		// Read access is taken here and again inside getAttributes.
		myData.handleTransaction(aCoordinator, myData.READ_ACCESS);

		String[] names = new String[1];
		names[0] = anAttributeName;
		Object result[] = getAttributes(names, aCoordinator);
		return result[0];
	}

	/**
	 * Get method for SubrackProdType instance attributes.
	 *
	 * @param anAttributeNames
	 *            specifies the requested attributes
	 * @param aCoordinator
	 *            the transaction context
	 * @return Object[] the attribute values
	 *
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public Object[] getAttributes(String[] anAttributeNames,
			Coordinator aCoordinator) throws MoAccessException {
		myData.handleTransaction(aCoordinator, myData.READ_ACCESS);
		int size = anAttributeNames.length;
		// One unknown name anywhere throws NoSuchAttributeException, and no partial result is
		// returned. An empty name array yields an empty result.
		Object result[] = new Object[size];

		for (int i = 0; i < anAttributeNames.length; ++i) {
			// Matching is case-insensitive. getType() + "Id" is "SubrackProdTypeId", so this
			// branch answers that name before the later SubrackProdTypeId branch is reached.
			if (anAttributeNames[i].equalsIgnoreCase(getType() + "Id")) {
				result[i] = super.getNamingAttributeValue();
			} else if (anAttributeNames[i].equalsIgnoreCase("userLabel")) {
				StringAttribute userLabel = (StringAttribute) myData
						.getAttribute("userLabel");
				result[i] = userLabel.getValue(aCoordinator);
			} else if (anAttributeNames[i]
							.equalsIgnoreCase("maxPowerDissipation")) {
				IntegerAttribute powerDiss = (IntegerAttribute) myData
						.getAttribute("maxPowerDissipation");
				int aValue = powerDiss.getValue(aCoordinator);
				result[i] = new Integer(aValue);
			} else if (anAttributeNames[i].equalsIgnoreCase("defNumberOfSlots")) {
				IntegerAttribute isNumberOfSlots = (IntegerAttribute) myData
						.getAttribute("defNumberOfSlots");
				int aValue = isNumberOfSlots.getValue(aCoordinator);
				result[i] = new Integer(aValue);
			} else if (anAttributeNames[i].equalsIgnoreCase("fanConfiguration")) {
				IntegerAttribute isfanConfiguration = (IntegerAttribute) myData
						.getAttribute("fanConfiguration");
				int aValue = isfanConfiguration.getValue(aCoordinator);
				result[i] = new Integer(aValue);
			} else if (anAttributeNames[i].equalsIgnoreCase("transmissionType")) {
				IntegerAttribute transmissionType = (IntegerAttribute) myData
						.getAttribute("transmissionType");
				int aValue = transmissionType.getValue(aCoordinator);
				result[i] = new Integer(aValue);
			} else if (anAttributeNames[i]
					.equalsIgnoreCase("SubrackProdTypeId")) {
				result[i] = super.getNamingAttributeValue();
			} else if (anAttributeNames[i]
					.equalsIgnoreCase("boardPositions")) {
				// boardPositions is converted through BoardTypePositions on every read rather than
				// returned as the stored attribute.
				BoardTypePositions tmpPositions = new BoardTypePositions(
						(StructAttribute) myData.getAttribute("boardPositions"),
						aCoordinator);
				result[i] = tmpPositions.getAsStruct();
			} else if (anAttributeNames[i].equalsIgnoreCase("productData")) {
		          // A new StructImpl is built in adminProductDataNames order on every read.
		          Object tmpProductData[] = new Object[adminProductDataNames.length];
		          StructAttribute structAttribute = (StructAttribute) myData.getAttribute("productData");
		          for (int j=0; j < adminProductDataNames.length; j++)
		          {
		        	  StringAttribute stringAttribute = (StringAttribute)structAttribute.getElement(adminProductDataNames[j],aCoordinator);
		        	  String tmpProductData2 = stringAttribute.getValue(aCoordinator);
		        	  tmpProductData[j] = tmpProductData2;
		          }
		          StructImpl tmpStruct = new StructImpl(adminProductDataNames,tmpProductData);

		          result[i] = tmpStruct;
			} else if (anAttributeNames[i].equalsIgnoreCase("reservedBy")) {
				// Each reservedBy element is read as a ReferenceAttribute. The referenced MOs are
				// returned in a new array, in stored order.
				Attribute tmp_result[] = ((SequenceAttribute) myData
						.getAttribute("reservedBy")).getValue(aCoordinator);
				ManagedObject array[] = new ManagedObject[tmp_result.length];

				for (int j = 0; j < tmp_result.length; ++j) {
					array[j] = ((ReferenceAttribute) tmp_result[j])
							.getValue(aCoordinator);
				}

				result[i] = array;
			} else {
				throw new NoSuchAttributeException(anAttributeNames[i],
						"SubrackProdType");
			}
		}

		return result;
	}

	/**
	 * Set method for a SubrackProdType MO attribute.
	 *
	 * @param anAttributeName
	 *            is the name of the attribute to be set
	 * @param aValue
	 *            specifies the new attribute value
	 * @param aCoordinator
	 *            the transaction context
	 *
	 * @throws MoAccessException
	 *             if set was not successful
	 */
	public void setAttribute(String anAttributeName, Object aValue,
			Coordinator aCoordinator) throws MoAccessException {
		myData.handleTransaction(aCoordinator, myData.WRITE_ACCESS);

		String[] attrNames = new String[1];
		attrNames[0] = anAttributeName;
		Object[] vals = new Object[1];
		vals[0] = aValue;
		setAttributes(attrNames, vals, aCoordinator);
	}

	/**
	 * Set method for SubrackProdType MO attributes.
	 *
	 * <p>
	 * Only the attribute userLabel can be set with this method.
	 *
	 * @param anAttributeNames
	 *            are the names of the attributes to be set
	 * @param theAttributeValues
	 *            specifies the new attribute values
	 * @param aCoordinator
	 *            the transaction context
	 *
	 * @throws MoAccessException
	 *             if set was not successful
	 */
	public void setAttributes(String[] anAttributeNames,
			Object[] theAttributeValues, Coordinator aCoordinator)
			throws MoAccessException {
		myData.handleTransaction(aCoordinator, myData.WRITE_ACCESS);

		// Only userLabel is accepted. Names are handled in order, so for {"userLabel", "x"} the
		// new userLabel is already set in the transaction when the NoSuchAttributeException for
		// "x" is thrown.
		for (int i = 0; i < anAttributeNames.length; ++i) {
			if (anAttributeNames[i].equalsIgnoreCase("userLabel")) {
				// Since String is final, this exact-class test accepts the same values as
				// instanceof String. A null value throws NullPointerException from getClass().
				if (String.class.equals(theAttributeValues[i].getClass())) {
					// This uses the same length limits, 128 and 0, as the userLabel check at
					// create.
					MoAttributeValidator.checkStringWithLength(
							(String) theAttributeValues[i], "userLabel",
							"SubrackProdType",
							SubrackProdType.USER_LABEL_MAX_LENGTH, SubrackProdType.USER_LABEL_MIN_LENGTH);
					((StringAttribute) myData.getAttribute("userLabel"))
							.setValue((String) theAttributeValues[i]);
				} else {
					throw new WrongAttributeTypeException("userLabel",
							"SubrackProdType");
				}

			} else {
				throw new NoSuchAttributeException(anAttributeNames[i],
						"SubrackProdType");
			}
		}
	}

	/**
	 * Set method for SubrackProdType MO attributes. Is used at upgrade when MO
	 * is modified.
	 * 
	 * @param anAttrList
	 *            the attributes to be set
	 * @param aCoordinator
	 *            the transaction context
	 * @throws MoAccessException
	 *             if set was not successful
	 */

	public void setAttributesForUpgrade(AttrList anAttrList,
			Coordinator aCoordinator) throws MoAccessException {

		// Each attribute is written only when it appears in anAttrList; the others keep their
		// current values. Values are cast to Integer or Struct, so any other type throws
		// ClassCastException. The range and fanConfiguration/transmissionType checks of createMO
		// are not applied here.
		myData.handleTransaction(aCoordinator, myData.WRITE_ACCESS);

		// check fanconfig
		int index = anAttrList.indexOf("fanConfiguration");
		if (index != -1) {
			Integer fanConfig = (Integer) anAttrList.getValue(index);
			((IntegerAttribute) myData.getAttribute("fanConfiguration"))
					.setValue(fanConfig);
		}

		// check transmission type
		index = anAttrList.indexOf("transmissionType");
		if (index != -1) {
			Integer transType = (Integer) anAttrList.getValue(index);
			((IntegerAttribute) myData.getAttribute("transmissionType"))
					.setValue(transType);
		}

		// check defnumberofslots
		index = anAttrList.indexOf("defNumberOfSlots");
		if (index != -1) {
			Integer defSlots = (Integer) anAttrList.getValue(index);
			((IntegerAttribute) myData.getAttribute("defNumberOfSlots"))
					.setValue(defSlots);
		}

		// check max power dissipation
		index = anAttrList.indexOf("maxPowerDissipation");
		if (index != -1) {
			Integer maxPowerD = (Integer) anAttrList.getValue(index);
			((IntegerAttribute) myData.getAttribute("maxPowerDissipation"))
					.setValue(maxPowerD);
		}

		// check board positions
		index = anAttrList.indexOf("boardPositions");
		if (index != -1) {
			Struct boardPositions = (Struct) anAttrList.getValue(index);
			StructAttribute structAttribute = (StructAttribute) myData
					.getAttribute("boardPositions");
			
			// The struct must carry all six position members as Integers. If a later member fails,
			// the ones before it are already written in the transaction.
			int tmpCmxbPosA = ((Integer)boardPositions.getValue("cmxbPositionA")).intValue();
        	IntegerAttribute tmpAttribute = (IntegerAttribute)structAttribute.getElement("cmxbPositionA",aCoordinator);
        	tmpAttribute.setValue(tmpCmxbPosA);

        	int tmpCmxbPosB = ((Integer)boardPositions.getValue("cmxbPositionB")).intValue();
        	tmpAttribute = (IntegerAttribute)structAttribute.getElement("cmxbPositionB",aCoordinator);
        	tmpAttribute.setValue(tmpCmxbPosB);
        	
        	int tmpScuPosA = ((Integer)boardPositions.getValue("scuPositionA")).intValue();
        	tmpAttribute = (IntegerAttribute)structAttribute.getElement("scuPositionA",aCoordinator);
        	tmpAttribute.setValue(tmpScuPosA);
        	
        	int tmpScuPosB = ((Integer)boardPositions.getValue("scuPositionB")).intValue();
        	tmpAttribute = (IntegerAttribute)structAttribute.getElement("scuPositionB",aCoordinator);
        	tmpAttribute.setValue(tmpScuPosB);
        	
        	int tmpTuPosA = ((Integer)boardPositions.getValue("tuPositionA")).intValue();
        	tmpAttribute = (IntegerAttribute)structAttribute.getElement("tuPositionA",aCoordinator);
        	tmpAttribute.setValue(tmpTuPosA);
        	
        	int tmpTuPosB = ((Integer)boardPositions.getValue("tuPositionB")).intValue();
        	tmpAttribute = (IntegerAttribute)structAttribute.getElement("tuPositionB",aCoordinator);
        	tmpAttribute.setValue(tmpTuPosB);
		}
	}

	/**
	 * Get method for SubrackProdType MO reservedBy attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return ManagedObject[] the reservation of this MO
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public ManagedObject[] getReservedBy(Coordinator aCoordinator)
			throws MoAccessException {
		return (ManagedObject[]) getAttribute("reservedBy", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO userLabel attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the userLabel attribute value
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getUserLabel(Coordinator aCoordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", aCoordinator);
	}

	/**
	 * Set method for SubrackProdType MO userLabel attribute.
	 * 
	 * @param userLabel 
	 *            the new userLabel
	 * @param aCoordinator
	 *            the transaction context
	 * 
	 * @throws MoAccessException
	 *             if set was not successful
	 */
	public void setUserLabel(String userLabel, Coordinator aCoordinator)
			throws MoAccessException {
		setAttribute("userLabel", userLabel, aCoordinator);
	}

	public Struct getProductData(Coordinator aCoordinator)
			throws MoAccessException {
		return (Struct) getAttribute("productData", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO maxPowerDissipation attribute.
	 * 
	 * @param aCoordinator
	 * 			the transaction hold by the current thread.
	 * @return the maxPowerDissipation
	 * @throws MoAccessException
	 * 			Throws MoAccessException in case of access denied.
	 */
	public int getMaxPowerDissipation(Coordinator aCoordinator) throws MoAccessException {
		// This unboxes the Integer that getAttributes creates for this name, which is never null.
		return (Integer) getAttribute("maxPowerDissipation", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO defNumberOfSlots attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return int with the defNumberOfSlots attribute value
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public int getDefNumberOfSlots(Coordinator aCoordinator)
			throws MoAccessException {
		return (Integer) getAttribute("defNumberOfSlots", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO fanConfiguration attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return int with the fanConfiguration attribute value
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public int getFanConfiguration(Coordinator aCoordinator)
			throws MoAccessException {
		return (Integer) getAttribute("fanConfiguration", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO transmissionType attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return int with the transmissionType attribute value
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public int getTransmissionType(Coordinator aCoordinator)
			throws MoAccessException {
		return (Integer) getAttribute("transmissionType", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO boardPositions attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return Struct holding the board positions
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public Struct getBoardPositions(Coordinator aCoordinator)
			throws MoAccessException {
		return (Struct) getAttribute("boardPositions", aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO SubrackProdTypeId attribute.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the SubrackProdTypeId attribute value
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getSubrackProdTypeld(Coordinator aCoordinator)
			throws MoAccessException {
		// Read access is taken even though the naming value comes from the base class, matching
		// the other getters.
		myData.handleTransaction(aCoordinator, myData.READ_ACCESS);

		return super.getNamingAttributeValue();
	}

	public String[] getSupportedVersions() {

		return SUPPORTED_VERSIONS;
	}

	public String getType() {
		return "SubrackProdType";
	}

	/**
	 * Get method for SubrackProdType MO product number.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the product number
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getProductNumber(Coordinator aCoordinator)
			throws MoAccessException {
		// The indices into adminProductDataNames are 0 number, 1 revision, 2 name, 3 info and 4
		// date. Note that info is 3 and date is 4.
		return getMemberInProductData(adminProductDataNames[0], aCoordinator);
	}

	/**
	 * Get method for SubrackProdType MO product revision.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the product revision
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getProductRevision(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInProductData(adminProductDataNames[1], aCoordinator);
	}

	/**
	 * Get product name.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the product name
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getProductName(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInProductData(adminProductDataNames[2], aCoordinator);
	}

	/**
	 * Get product production date.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the product date
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getProductDate(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInProductData(adminProductDataNames[4], aCoordinator);
	}

	/**
	 * Get product info.
	 * 
	 * @param aCoordinator
	 *            the transaction context
	 * @return String with the product information
	 * 
	 * @throws MoAccessException
	 *             if get was not successful
	 */
	public String getProductInfo(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInProductData(adminProductDataNames[3], aCoordinator);
	}

	/**
	 * Get the board type cmxbPositionA
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the cmxbPositionA
	 * @throws MoAccessException
	 */
	public int getCmxbPositionA(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("cmxbPositionA", aCoordinator);
	}

	/**
	 * Get the board type cmxbPositionB
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the cmxbPositionB
	 * @throws MoAccessException
	 */
	public int getCmxbPositionB(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("cmxbPositionB", aCoordinator);
	}

	/**
	 * Get the board type scuPositionA
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the scuPositionA
	 * @throws MoAccessException
	 */
	public int getScuPositionA(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("scuPositionA", aCoordinator);
	}

	/**
	 * Get the board type scuPositionB
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the scuPositionB
	 * @throws MoAccessException
	 */
	public int getScuPositionB(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("scuPositionB", aCoordinator);
	}

	/**
	 * Get the board type tuPositionA
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the tuPositionA
	 * @throws MoAccessException
	 */
	public int getTubPositionA(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("tuPositionA", aCoordinator);
	}

	/**
	 * Get the board type tuPositionB
	 * 
	 * @param aCoordinator
	 *            the transaction
	 * @return the tuPositionB
	 * @throws MoAccessException
	 */
	public int getTubPositionB(Coordinator aCoordinator)
			throws MoAccessException {
		return getMemberInBoardPositions("tuPositionB", aCoordinator);
	}

	private static Struct checkAndGetProductData(
			AttrList anAttrList, boolean anIsCheckOfExistingRevisionsNeeded) throws MoAccessException{
	    
	    	UpgradeTrace
	        .debug(
	                SubrackProdTypeMoImpl.class,
	                        70,
	                        "checkAndGetProductData( AttrList attributes, boolean anIsCheckOfExistingRevisionsNeeded )",
	                        new StringBuffer()
	                                .append("attributes: ")
	                                .append(Lib.toString(anAttrList))
	                                .append(
	                                        "\n\tanIsCheckOfExistingRevisionsNeeded: ")
	                                .append(anIsCheckOfExistingRevisionsNeeded)
	                                .toString());
	        Struct aProductData = null;
	        
	        int prodDataIndex = anAttrList.indexOf("productData");
	        if( prodDataIndex == -1)
	        {
	            throw new AttrMissingAtCreateException("productData", "SubrackProdType");
	        }
	        if(anAttrList.getValue(prodDataIndex) instanceof Struct) {
	            aProductData = (Struct)anAttrList.getValue(prodDataIndex);
	        } else {
	            throw new WrongAttributeTypeException("productData","SubrackProdType");
	        }
	        String aProductRevision = null;
	        String aProductNumber = null;
	        String aProductName = null;
	        String aProductInfo = "";
	        String aProductionDate = "";

	        //reject more elements than there are known fields
	        if(aProductData.size() > 5){
	            throw new NoSuchFieldException("Unknown field in struct");
	        }
	        
	        try
	        {
		        //check if mandatory fields are present
		        aProductRevision = (String)aProductData.getValue("productRevision");
		        aProductNumber = (String)aProductData.getValue("productNumber");
		        aProductName = (String)aProductData.getValue("productName");
		        // A mandatory field supplied as null is treated like a missing one; both end in
		        // AttrMissingAtCreateException for productData.
		        if(aProductRevision == null || aProductNumber == null || aProductName == null)
		        {
		              throw new AttrMissingAtCreateException("productData", "SubrackProdType");
		        }
	        }
	        catch(NoSuchFieldException e)
	        {
	    	    throw new AttrMissingAtCreateException("productData", "SubrackProdType");
	        }

	        // check if optional fields are present or not specified
	        try
	        {
	        	// An absent or null optional field becomes "". The stored struct therefore never
	        	// holds null for productInfo or productionDate, and their getters return ""
	        	// instead.
	        	aProductInfo = (String)aProductData.getValue("productInfo");
	        	if(aProductInfo == null)
	        	{	aProductInfo = "";	
	        	} 
	        }
	        catch(NoSuchFieldException e)
	        {
	        	 aProductInfo = "";
	        }
	        try
	        {
	        	aProductionDate = (String)aProductData.getValue("productionDate");
	        	if(aProductionDate == null)
	        	{	aProductionDate = "";	
	        	} 
	        }
	        catch(NoSuchFieldException e)
	        {
	        	 aProductionDate = "";
	        }
	     	
	        //validate values of administrative product data
	        validateAdministrativeProductData(aProductData);
	        
	        //check for allowed productRevision format
	        if (!aProductRevision.equals("*"))
	        {
	            // aProductRevision is non-null here because the mandatory check above throws
	            // first. The exact value "*" skips the format check and goes on to the factory
	            // check.
	            StringCharacterIterator tempIterator = new StringCharacterIterator(aProductRevision);
	            char tempChar = tempIterator.first();
	            if ( tempChar == 'R' | tempChar == 'r' | tempChar == 'P' | tempChar == 'p')
	            {
	           	    // Only the first two characters are inspected. For a one-character revision
	           	    // such as "R", next() returns CharacterIterator.DONE, which is not a digit, so
	           	    // it is rejected. "R1A" and "p3" pass; "RA1" and "X1" fail.
	           	    if( !Character.isDigit((tempChar = tempIterator.next())))
	           	    {
	        	        throw new ValueOutOfRangeException("productRevision","SubrackProdType");
	           	    }
	            }
	            else
	            {
                    throw new ValueOutOfRangeException("productRevision","SubrackProdType");
	            }
	        }
			
		    // Only create passes true. createAtUpgrade skips the factory's check of product number
		    // and revision.
		    if (anIsCheckOfExistingRevisionsNeeded) {
			    SubrackProdTypeMoFactory.instance().verifyThatProductNumberAndRevisionIsAllowed(aProductNumber, aProductRevision);
		    }

		    // The order must match adminProductDataNames, since StructImpl pairs names and values
		    // by position.
		    String[] values = new String[5];
	        values[0] = aProductNumber;
	        values[1] = aProductRevision;
	        values[2] = aProductName;
	        values[3] = aProductInfo; // this is optional
	        values[4] = aProductionDate;
	        
		    StructImpl aStructData = new StructImpl(adminProductDataNames,values); 
		    // Removing productData from the caller's list is what lets checkOtherAttributes in
		    // createMO pass, because that call rejects whatever is still in the list. The removal
		    // happens only after every check above has succeeded, so a rejected struct stays in
		    // the list.
		    anAttrList.removeElementAt(prodDataIndex);
		    return aStructData;
	}
	
	/**
	 * Internal method to check the date format.
	 * 
	 * @param theDate
	 *            the production date to check
	 * @throws ValueOutOfRangeException
	 *             if the date has an invalid format
	 */
	private static void checkDateFormat(String theDate) throws ValueOutOfRangeException{
		
		//empty string is allowed
		if (theDate.length() == 0 ) return;
		
		//allowed formats: 8 digits, or 5 characters with 'w' or 'W' at index 2 and digits elsewhere
		if (theDate.length() == 5 || theDate.length() == 8){
			// Examples: "12345678" and "12w34" or "12W34" pass; "1234567", "12x34" and "1234a678"
			// fail. Only the character classes are checked, not whether the digits form a real
			// date.
			if (theDate.length() == 8){
				for (int i=0;i<theDate.length();i++){
					if (!Character.isDigit(theDate.charAt(i)))
						throw new ValueOutOfRangeException("productionDate","SubrackProdType");
				}
			}
			else{
				char weekMarker = theDate.charAt(2);
				if (weekMarker == 'w' || weekMarker == 'W' ){
					for (int i=0;i<theDate.length();i++){
						// Index 2 is skipped because it was already checked as 'w' or 'W'.
						if (!(Character.isDigit(theDate.charAt(i))) && i!=2)
							throw new ValueOutOfRangeException("productionDate","SubrackProdType");
					}
				}
				else{
					throw new ValueOutOfRangeException("productionDate","SubrackProdType");
				}
			}
		}
		else{
			throw new ValueOutOfRangeException("productionDate","SubrackProdType");
		}
	}
	
	/**
	 * Internal method to validate value of the administrative product data
	 * 
	 * @param adminProductData
	 *            the product data struct to validate
	 * @throws MoAccessException
	 *             if a field is unknown or has an invalid type or value
	 */
	private static void validateAdministrativeProductData(Struct adminProductData) throws MoAccessException{
		// Field names are matched case-insensitively, and any other name throws
		// NoSuchFieldException. This catches an unknown member that the size check lets through,
		// for example four known fields plus one unknown. A null names array validates nothing.
		String[] names = adminProductData.getNames();
	    
		UpgradeTrace
        .debug(
                SubrackProdTypeMoImpl.class,
                        70,
                        "validateAdministrativeProductData(Struct adminProductData))",
                        new StringBuffer()
                                .append("names: ")
                                .append(Lib.toString(names))
                                .toString());
	    String name = "";
	    if (names != null){
	    	for (int i=0;i<names.length;i++ ){
	    		name = names[i];
	    		// The length limits passed are 13 and 0 for productInfo, 12 and 1 for productName,
	    		// 24 and 1 for productNumber, and 7 and 1 for productRevision, in the same order
	    		// as the userLabel call's 128 and 0.
	    		if (name.equalsIgnoreCase("productInfo"))
	    		{
	    			//check for data type
	    			if (adminProductData.getValue("productInfo") == null)
	    				continue;
	    			if (!adminProductData.getValue("productInfo").getClass().getName().equals("java.lang.String") )
		                throw new WrongAttributeTypeException("productInfo","SubrackProdType");
	    		
	    			//check for valid string format
	    			MoAttributeValidator.checkStringWithLength((String)adminProductData.getValue("productInfo"),"productInfo","SubrackProdType", 13,0);
	    		}
	    		else if (name.equalsIgnoreCase("productionDate"))
	    		{
	    			//check for data type
	    			if (adminProductData.getValue("productionDate") == null)
	    				continue;
	    			if (!adminProductData.getValue("productionDate").getClass().getName().equals("java.lang.String") )
		                throw new WrongAttributeTypeException("productionDate","SubrackProdType");
	    		
	    			//check for valid format of date string
	    			checkDateFormat((String)adminProductData.getValue("productionDate"));
	    		}
	    		else if (name.equalsIgnoreCase("productName"))
	    		{
	    			//check for data type
	    			if (!adminProductData.getValue("productName").getClass().getName().equals("java.lang.String") )
		                throw new WrongAttributeTypeException("productName","SubrackProdType");
	    		
	    			//check for valid string format
	    			MoAttributeValidator.checkStringWithLength((String)adminProductData.getValue("productName"),"productName","SubrackProdType", 12,1);
	    		}
	    		else if (name.equalsIgnoreCase("productNumber"))
	    		{
	    			//check for data type
	    			if (!adminProductData.getValue("productNumber").getClass().getName().equals("java.lang.String") )
		                throw new WrongAttributeTypeException("productNumber","SubrackProdType");
	    		
	    			//check for valid string format
	    			MoAttributeValidator.checkStringWithLength((String)adminProductData.getValue("productNumber"),"productNumber","SubrackProdType", 24,1);
	    		}
	    		else if (name.equalsIgnoreCase("productRevision"))
	    		{
	    			//check for data type
	    			if (!adminProductData.getValue("productRevision").getClass().getName().equals("java.lang.String") )
		                throw new WrongAttributeTypeException("productRevision","SubrackProdType");
	    		
	    			//check for valid string format
	    			MoAttributeValidator.checkStringWithLength((String)adminProductData.getValue("productRevision"),"productRevision","SubrackProdType", 7,1);
	    		}
	    		else
	    		{
	    			 //check if unknown field present
	    			throw new NoSuchFieldException("SubrackProdType. Unknown field in administrativeProductData " + name);
	    		}
	    	}	
	    }
	}
	
	/**
	 * Internal get method for SubrackProdType product data.
	 * 
	 * @param whichMember
	 *            one of productNumber, productRevision, productName,
	 *            productInfo or productionDate
	 * @param aCoordinator
	 *            Transaction
	 * @return String
	 * 
	 * @throws MoAccessException 
	 */
	private String getMemberInProductData(String whichMember,
			Coordinator aCoordinator) throws MoAccessException {
		String result = null;
		Struct tmp_productData = (Struct) this
				.getAttribute("productData", aCoordinator);
		result = (String) tmp_productData.getValue(whichMember);
		return result;
	}

	/**
	 * Internal get method for SubrackProdType board positions.
	 * 
	 * @param whichMember
	 *            might be one of cmxbPositionA, cmxbPositionB, scuPositionA,
	 *            scuPositionB, tuPositionA, tuPositionB
	 * @param aCoordinator
	 *            Transaction
	 * 
	 * @return int with the selected position value
	 * 
	 * @throws MoAccessException 
	 */
	private int getMemberInBoardPositions(String whichMember,
			Coordinator aCoordinator) throws MoAccessException {
		// The initial -1 is overwritten before every return.
		int result = -1;
		Struct tmp_boardPositions = (Struct) this
				.getAttribute("boardPositions", aCoordinator);
		result = ((Integer) tmp_boardPositions.getValue(whichMember))
				.intValue();
		return result;
	}

	public boolean matchSubrackProdTypeMo(String prodNo, String prodRev, Coordinator c) throws MoAccessException {
		UpgradeTrace
        .debug(
				this.getClass(),
				70,
                "matchSubrackProdTypeMo(String prodNo, String prodRev, Coordinator c)",
				new StringBuffer().append("prodNo: ")
					.append(prodNo)
                        .append("\n\tprodRev: ")
					.append(prodRev)
						.append("\n\tc: ")
					.append(Lib.toString(c)).toString());
		myData.handleTransaction(c, myData.READ_ACCESS);
		String thisProdRev = getProductRevision(c);
		// Both revision and number must match; the revision is compared first.
		if (pidcompare(thisProdRev, prodRev)
				&& pidcompare(getProductNumber(c), prodNo)) {
			return true;
		}
		return false;
	}
	
    /**
	 * 
	 * Compares two Strings to see if they match or not. Comparison is always
	 * performed from the first character to the last.
	 * 
	 * The Strings are stripped from all white-space characters before comparing
	 * them against each other.
	 * 
	 * The comparison is case insensitive!
	 * 
	 * @param productIdDunAgent
	 *            the first product id
	 * @param productIdSsd
	 *            the second product id
	 * @return true if the product ids match
	 */
	private static boolean pidcompare(String productIdDunAgent,
			String productIdSsd) {
        // null matches only null. null against "" is false, because removeWhiteSpace("") returns
        // "" rather than null. "R1 A" matches "r1a".
        if (productIdDunAgent == null) {
            if (removeWhiteSpace(productIdSsd) == null)
                return true;
        } else if (productIdSsd == null) {
            if (removeWhiteSpace(productIdDunAgent) == null)
				return true;
		} else if (removeWhiteSpace(productIdDunAgent).equalsIgnoreCase(
				removeWhiteSpace(productIdSsd)))
			return true;
		return false;
	}

	/**
	 * This method removes any white-space character within the string, for
	 * example if "Product ID" is provided the result will be "ProductID".
	 * 
	 * All uppercase characters are preserved.
	 * 
	 * Uses isSpaceChar to check the Character element.
	 * 
	 * @see java.lang.Character#isSpaceChar(char)
	 * @param s
	 *            the string to strip, may be null
	 * @return the stripped string, or null if s is null
	 */
	private static String removeWhiteSpace(String s) {
        if (s == null)
            return null;
        int len = s.length();
        StringBuffer strippedString = new StringBuffer();

		for (int index = 0; index < len; index++) {
			// isSpaceChar covers Unicode space separators such as ' ' and no-break space, but not
			// tab or newline. So "R1\tA" keeps its tab and does not match "R1A".
			if (!Character.isSpaceChar(s.charAt(index))) {
				strippedString.append(s.charAt(index));
			}
		}
		return strippedString.toString();
	}

} // SubrackProdTypeMoImpl
