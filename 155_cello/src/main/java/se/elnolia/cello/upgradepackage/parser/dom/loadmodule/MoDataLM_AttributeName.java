package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * This class represents the attribute names that belong to MoDataLM element.
 */
public class MoDataLM_AttributeName extends AttributeProperty implements AttributeValidationInterface {

	/**
	 * Allowed only within the syntax versions this constraint accepts. No mandatory flag is passed
	 * for it.
	 */
	public static final MoDataLM_AttributeName DeviceLoaderName = new MoDataLM_AttributeName("deviceLoaderName",
			new UpgradePackageSyntaxVersionConstraints("PU1"));
	
	public static final MoDataLM_AttributeName DeviceLoaderInformation = new MoDataLM_AttributeName("deviceLoaderInformation",
			new UpgradePackageSyntaxVersionConstraints("PU1"));

	/**
	 * This is the only attribute created with aIsMandatory set to true.
	 */
	public static final MoDataLM_AttributeName LoaderName = new MoDataLM_AttributeName("loaderName", true);
	public static final MoDataLM_AttributeName OtherLoaderName = new MoDataLM_AttributeName("otherLoaderName");

	
	public static final MoDataLM_AttributeName FileFormat = new MoDataLM_AttributeName("fileFormat");
	public static final MoDataLM_AttributeName OtherFileFormat = new MoDataLM_AttributeName("otherFileFormat");
	public static final MoDataLM_AttributeName TargetProcessor = new MoDataLM_AttributeName("targetProcessor");
	public static final MoDataLM_AttributeName Preload = new MoDataLM_AttributeName("preload");
	/**
	 * FileSize and Checksum are still declared so verifyNames recognises them. LoadModuleValidator
	 * rejects them separately when unknown attributes are not ignored.
	 */
	public static final MoDataLM_AttributeName FileSize = new MoDataLM_AttributeName("filesize", false);
	public static final MoDataLM_AttributeName OseProgramLoadClass = new MoDataLM_AttributeName("oseProgramLoadClass");
	/**
	 * The value must pass Type.Int validation in validate.
	 */
	public static final MoDataLM_AttributeName ProgramCodeSize = new MoDataLM_AttributeName("programCodeSize", false, Type.Int);
	public static final MoDataLM_AttributeName ProgramDataSize = new MoDataLM_AttributeName("programDataSize", false, Type.Int);
	public static final MoDataLM_AttributeName ProgramMemoryPoolSize = new MoDataLM_AttributeName("programMemoryPoolSize", false, Type.Int);
	public static final MoDataLM_AttributeName ProgramMemoryHeapSize = new MoDataLM_AttributeName("programMemoryHeapSize", false, Type.Int);
	
	public static final MoDataLM_AttributeName Checksum = new MoDataLM_AttributeName("checksum", false);
	public static final MoDataLM_AttributeName ReliableProgramLabel = new MoDataLM_AttributeName("reliableProgramLabel");
	public static final MoDataLM_AttributeName MaxExecInstancesNode = new MoDataLM_AttributeName("maxExecInstancesNode");

	/**
	 * Each constant's type decides the format check in validate. Constructors that are not given a
	 * type set it to Type.String.
	 */
	private Type typeOfValue = null;
	
	/** Maximum length of the deviceLoaderName value */
	private static final int DeviceLoaderNameMaxLength = 80;
	
	/** Maximum length of the deviceLoaderInformation value */
	private static final int DeviceLoaderInformationMaxLength = 255;

	/**
	 * Constructor
	 * @param aValue  attribute name
	 * @param aIsMandatory  if true then if attribute not exists then a validation error occurs
	 * @param anAttributeValue  attribute value
	 */
	private MoDataLM_AttributeName( String aValue, boolean aIsMandatory, AttributeValue anAttributeValue) {
		super(aValue, aIsMandatory);
	}
	
	
	/**
	 * Constructor
	 * @param aValue  attribute name
	 * @param aIsMandatory  if true then if attribute not exists then a validation error occurs
	 * @param aType  attribute value type
	 */
	private MoDataLM_AttributeName( String aValue, boolean aIsMandatory, Type aType) {
		super(aValue, aIsMandatory);
		typeOfValue = aType;
	}

	/**
	 * Constructor
	 * @param aValue  attribute name
	 * @param aIsMandatory  if true then if attribute not exists then a validation error occurs
	 */
	private MoDataLM_AttributeName( String aValue, boolean aIsMandatory) {
		super(aValue, aIsMandatory);
		typeOfValue = Type.String;
	}

	
	
	/**
	 * Constructor
	 * @param aValue  attribute name
	 * @param aSyntaxVersionConstraints  the valid syntax version interval where this attribute is allowed
	 */	
	private MoDataLM_AttributeName( String aValue, UpgradePackageSyntaxVersionConstraints aSyntaxVersionConstraints) {
		super(aValue, aSyntaxVersionConstraints);
		typeOfValue = Type.String;
	}
	
	/**
	 * Constructor
	 * @param aValue  attribute name
	 */
	private MoDataLM_AttributeName( String aValue) {
		super(aValue);
		typeOfValue = Type.String;
	}
	

	/**
	 * Compare aValue with the value of this object
	 * @param aValue the specified string
	 * @return true if strings are equal
	 */
	public boolean equals(MoDataLM_AttributeName aValue) {
		// This overloads Object.equals rather than overriding it, so calls typed as Object and
		// hash-based collections do not use it. A null argument throws NullPointerException.
		return super.equals(aValue.getValue());
	}

	
	/**
	 * Compares attribute names from aList of attributes with all possible elements names that belong to this class
	 * @param aList list of attributes to be compared
	 * @return a list of attribute names from aList that don't exist in this class
	 */
	public static String[] verifyNames(AttributeList aList) {
		// Every constant must appear in this list as well. A name left out is reported as not
		// belonging to this class.
		String[] list = { DeviceLoaderName.getValue(), DeviceLoaderInformation.getValue(), LoaderName.getValue(),
				OtherLoaderName.getValue(), FileFormat.getValue(), OtherFileFormat.getValue(), 
				TargetProcessor.getValue(), Preload.getValue(), FileSize.getValue(), 
				OseProgramLoadClass.getValue(), ProgramCodeSize.getValue(), ProgramDataSize.getValue(), ProgramMemoryPoolSize.getValue(), 
				ProgramMemoryHeapSize.getValue(), Checksum.getValue(), ReliableProgramLabel.getValue(), 
				MaxExecInstancesNode.getValue() };
		return verifyNames(aList, list);
	}


	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface#validate(java.lang.String, org.xml.sax.Locator, boolean)
	 */
	public void validate( String aValue, 
						  		Locator aLocator,
						  		boolean anIsTransform) throws ValidateException {
		if( Trace.valid(this.getClass(), 20) )
			Trace.debug( this.getClass(), 20, "validate(String aValue, Locator aLocator, boolean anIsTransform)", 
							  			 "aValue: " + aValue +
							  			 "\n\tanIsTransform: " + anIsTransform); 
		
		// The base-class check runs before the null test, so it also sees attributes that are
		// absent.
		super.validate( LoadModuleSubElementName.MoDataLM.getValue(), aValue, aLocator);

		// Validation of existance of mandatory attribute
		if (aValue == null) {
			// An absent attribute is an error only when it is mandatory. In either case it skips
			// all type and value checks.
			if (isMandatory) {
				errorAttributeMissing( this.getClass(),
									   "validate(String aValue, Locator aLocator, boolean anIsTransform)",
									   LoadModuleSubElementName.MoDataLM.getValue(),
									   super.getValue(),
									   aLocator);
			}
			return;
		}

		if (aValue != null && !typeOfValue.isValid(aValue)) {
			errorUnexpectedAttributeFormat( this.getClass(),
					 						"validate(String aValue, Locator aLocator, boolean anIsTransform)",
								 			LoadModuleSubElementName.MoDataLM.getValue(),
								 			super.getValue(),
								 			aValue,
											typeOfValue.getValue(),
								 			aLocator);
		}
		
		// Value specific validations
		if (aValue != null) {
			// Attributes without an enumerated value check stay valid. Only the four below can set
			// this to false.
			boolean lValid = true;
			if (getValue().equals(LoaderName.getValue())) {
				lValid = MoDataLM_LoaderNameValue.validate(aValue);
			}
			else if (getValue().equals(Preload.getValue())) {
				lValid = MoDataLM_PreloadValue.validate(aValue);
			}
			else if (getValue().equals(OseProgramLoadClass.getValue())) {
				// This one gets the locator as well, unlike the three other value checks.
				lValid = MoDataLM_OseProgramLoadClassValue.validate(aValue, aLocator);
			}
			else if (getValue().equals(MaxExecInstancesNode.getValue())){
				lValid = MoDataLM_MaxExecInstancesNodeValue.validate(aValue);
			}
			
			if (!lValid) {
				// One error path serves all four enumerated attributes. The message adds the UCF
				// syntax version.
				errorIllegalAttributeValue( this.getClass(),
											"validate(String aValue, Locator aLocator)",
											LoadModuleSubElementName.MoDataLM.getValue(),
											super.getValue(),
											aValue,
											"\n\tUCF syntax version: " + CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
											aLocator, anIsTransform);			
			}
			
			// The size attributes report through their own validate methods. Their return values
			// are not used.
			if (getValue().equals(ProgramCodeSize.getValue())) {
				MoDataLM_ProgramCodeSizeValue.validate(aValue, aLocator);
			}
			else if (getValue().equals(ProgramDataSize.getValue())) {
				MoDataLM_ProgramDataSizeValue.validate(aValue, aLocator);
			}
			
			if (getValue().equals(DeviceLoaderName.getValue())) {
				// The limit is inclusive: 80 characters pass, 81 are out of range.
				if (aValue.length() > DeviceLoaderNameMaxLength) {
					errorAttributeValueOutOfRange( this.getClass(),
							"validate(String aValue, Locator aLocator)",
							LoadModuleSubElementName.MoDataLM.getValue(),
		 				    super.getValue(),
		 				    aValue,
		 				    "Max length: " + DeviceLoaderNameMaxLength,
		 				    aLocator);
				}
			}
			else if (getValue().equals(DeviceLoaderInformation.getValue())) {
				// The limit is inclusive: 255 characters pass, 256 are out of range.
				if (aValue.length() > DeviceLoaderInformationMaxLength) {
					errorAttributeValueOutOfRange( this.getClass(),
							"validate(String aValue, Locator aLocator)",
							LoadModuleSubElementName.MoDataLM.getValue(),
		 				    super.getValue(),
		 				    aValue,
		 				    "Max length: " + DeviceLoaderInformationMaxLength,
		 				    aLocator);
				}
			}
		
		}
	}
}
