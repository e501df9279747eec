package se.elnolia.cello.upgradepackage.util.library;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FloatAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpSwData;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.parser.UpgradePackageSAXdh;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationInitiatedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForLMsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingFTC_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingInitConfPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingJVM_PIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_FilesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsNotFaultyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeLoadListsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPossibleToCreateRequiredNumberOfCVsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSlotsOfPIUsConnectedToSWA_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSubracksSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingUpgradeFromVersionInformation;
import se.elnolia.cello.upgradepackage.util.file.FilepathHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * This class contains utility methods for used by different software upgrade modules.
 * @see se.elnolia.cello.upgradepackage.trace.Trace
 * 
 */
public class SuLib {


	/**
	 * Method used to make a clone of the incoming AttrList parameter.
	 * @param anAttrList The AttrList to clone.
	 * @return The cloned AttrList.
	 */
	public static AttrList clone(AttrList anAttrList){

		// A null list stays null instead of becoming an empty copy.
		if(anAttrList == null) return null;

		AttrListImpl theNewCopy = new AttrListImpl();
		String theName = null;
		Object theValue = null;

		try{

			for(int i=0; i<anAttrList.size(); i++){

				theName = anAttrList.getName(i);
				theValue = anAttrList.getValue(i);

				theNewCopy.addElement(theName, theValue);

			}

			return theNewCopy;

		}catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "clone(AttrList anAttrList)",
					"Throwable caught when trying to clone the AttrList data to an other AttrList.\n\t"+
					"anAttrList: " + anAttrList+"\n\t"+
					"theName:" + theName + "\n\t"+
					"theValue:" + theValue + "\n\t"+
					"Throwable data: " + exception.toString(),
					exception);

			// On any Throwable the input list itself is returned rather than a partial copy, so
			// the caller then holds the same instance as anAttrList.
			return anAttrList;
		}

	}

	/***
	 * Method used to convert an array of bytes to a string object.</br>
	 * The chars that have the same value as the byte array data in the given index is returned.</br>
	 * </br>
	 * If a zero is found the string will cut off after that zero received in the byte array.
	 * @param aByteArray - The byte array to translate.
	 * @return A string that have the same char value as the byte values in the received byte array.
	 */
	public static String  convertByteArrayToString(byte[] aByteArray){

		UpgradeTrace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 70,
				"convertByteArrayToString(byte[ ] aByteArray)","aByteArray: "+aByteArray);

		// aByteArray must not be null. Without a zero byte the whole array is converted.
		int inx = aByteArray.length;

		for (int i=0; i<aByteArray.length; i++){

			// The zero byte itself is kept (inx = i + 1) and is then removed by trim(), which also
			// strips leading and trailing spaces and control characters. {65,66,0,67} gives "AB".
			if ((char)aByteArray[i] == 0){  //find zero

				inx = i+1;
				break;

			}
		}

		char[] theByteArray = new char[inx];

		for (int i=0;i<theByteArray.length;i++){
			theByteArray[i] = (char)aByteArray[i];

		}

		return (new String(theByteArray).trim());

	}

	/**
	 * Method used to convert an integer value to a Boolean.
	 * If the incoming int value is zero then false will be returned, otherwise true will be returned.
	 * @param anInt The int value to convert.
	 * @return A boolean with the same value as the given int value.
	 */
	public static boolean convertIntToBoolean(int anInt){

		UpgradeTrace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 70,
				"convertIntToBoolean(int anInt)",
				"anInt: "+anInt);

		if(anInt == 0) return false;
		return true;
	}

	/**
	 * Method used to convert a long value to an inverted boolean.
	 * If the received aLong value is zero (0) then true will be returned.
	 * If the received aLong value is any other value then false will be returned.
	 * @param aLong The long to be converted.
	 * @return True if the aLong param is 0, otherwise false is returned.
	 */
	public static boolean convertLongToInvertedBoolean(long aLong){

		UpgradeTrace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 70,
				"convertLongToInvertedBoolean(long aLong)",
				"aLong: "+aLong);

		if(aLong == 0) return true;
		return false;
	}

	/***
	 * Method used to convert a String object to a byte array.</br>
	 * The bytes that have the same value as the chars int the given string is returned.</br>
	 * </br>
	 * If the incoming string is shorter than the wanted byte array length, the remaining 
	 * array indices will be filled with zeros (0).</br>
	 * </br>
	 * If the incoming string is longer than the wanted byte array length, the string will be trunked to fill up the whole byte array.
	 * @param aString - The string to translate.
	 * @param aByteArrayLength - The wanted byte array length.
	 * @return A byte array that have the same byte value as the char values in the received string.
	 */
	public static byte[] convertStringToByteArray(String aString, int aByteArrayLength){

		UpgradeTrace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 70,
				"convertStringToByteArray(String aString, int aByteArrayLength)",
				"aString: "+aString+"\n\t"+
				"aByteArrayLength: "+aByteArrayLength);

		// aString must not be null and aByteArrayLength must not be negative, otherwise creating
		// the arrays throws.
		byte[] theByteArray = new byte[aByteArrayLength];

		char[] theCharArray = new char[aByteArrayLength];
		// At most aByteArrayLength chars are copied, and the rest of the new array stays zero.
		// ("AB", 4) gives {65, 66, 0, 0} and ("ABCDE", 3) gives {65, 66, 67}.
		int inx = (aString.length() <= aByteArrayLength? aString.length():aByteArrayLength);
		aString.getChars(0,inx,theCharArray,0);

		for(int i=0; i<inx; i++){

			theByteArray[i] = (byte)theCharArray[i];

		}

		return theByteArray;

	}

	/**
	 * Method used to translate a File object to a string containing information about the file in human readable form
	 * to be included in a trace message.
	 * The string will contain the absolute path of the file.
	 * @param aFile The File object to translate.
	 * @return A string containing human readable information about the File.
	 */
	public static String toString(File aFile){
		// A null file gives the text "NULL" rather than throwing.
		String theString = "NULL";
		if(aFile != null){
			theString = aFile.getAbsolutePath();			
		}
		return theString;
	}

	/**
	 * Method used to converts an MoData object into its String representation of data.
	 * @param aMoData The MoData to represent as a String.
	 * @return String that contains: LDN, Revision and All Attributes of given MoData.
	 */
	public static String toString(MoData aMoData) {
		// aMoData must not be null.
		return "\n\tMoData ldn: "+aMoData.getLocalDistinguishedName()+ 
			"\n\tRevision: "+aMoData.getRevision()+"\n\t" +
			"Attributes: " + getMoDataAttrsAsString(aMoData);
	}

	/**
	 * Method used to convert all persistent attributes of given MoData into a String.
	 * @param aMoData The MoData from where to get attributes.
	 * @return String representation of attribute names and values of all persistent attributes of the given MoData.
	 */
	private static String getMoDataAttrsAsString(MoData aMoData) {
		String theString = "";
		Attribute theAttribute = null;
		Enumeration theEnumeration = aMoData.getAllPersistentAttributes();
		// Only persistent attributes are enumerated; other attributes never appear in the text.
		while(theEnumeration.hasMoreElements()){
			theAttribute = (Attribute)theEnumeration.nextElement();
			// The identity test only matches the initial "" literal, because every += yields a new
			// String object. So ';' goes between entries and never before the first, giving for
			// example "[a:1];[b:x]".
			if(theString != ""){
				theString += ";";
			}
			theString += "[";
			theString += theAttribute.getName();
			theString += ":";
			theString += getAttrValueAsString(theAttribute);
			theString += "]";
		}
		return theString;
	}

	/**
	 * Method used to reads Information about Active UP.
	 * @return Readable Information (Document number, Document revision, Compatibility index) about the Active UP. If there is no Active UP the returned String will be "There is no active UP on the node"
	 */
	public static String getActiveUP_Information() {
		// Any Throwable, including a failing service lookup, is traced at info level and returned
		// as text, so callers can embed the result directly.
		try {
			UpgradePackageMoExtended theActiveUP = ServiceFinder.
			getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
			if(theActiveUP == null){
				return "\n\tThere is no active UP on the node";
			}
			else{
				return 	"\n\t- Document number: " + theActiveUP.getDocumentNumber(null) + 
				"\n\t- Document revision: " + theActiveUP.getDocumentRevision(null) + 
				"\n\t- Compatibility index: "+theActiveUP.getUpCompatibilityIndex(null);
			}
		}
		catch (Throwable ex) {
			// If something went wrong while trying to retrieve Active UP.
			Trace.info(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"getActiveUP_Information()", 
					"Failed to collect active UP information due to: " + ex);
			return "\n\tFailed to collect active UP information due to: " 
			+ ex;
		}
	}

	/** 
	 * Method used to convert an Attribute value to a string.
	 * @param anAttr The attribute to invoke to string on. 
	 * @return An attribute value as string if possible.
	 */
	private static String getAttrValueAsString(Attribute anAttr){
		// Types not listed below fall back to their own toString(). Sequence and struct members
		// recurse through this method, so nesting is rendered to any depth.
		if(anAttr instanceof BooleanAttribute){
			return String.valueOf(((BooleanAttribute)anAttr).getValue(null));
		}else if(anAttr instanceof FloatAttribute){
			return String.valueOf(((FloatAttribute)anAttr).getValue(null));
		}else if(anAttr instanceof IntegerAttribute){
			return String.valueOf(((IntegerAttribute)anAttr).getValue(null));
		}else if(anAttr instanceof LongAttribute){
			return String.valueOf(((LongAttribute)anAttr).getValue(null));
		}else if(anAttr instanceof ReferenceAttribute){
			return ((ReferenceAttribute)anAttr).getReferenceAsLDN();
		}else if(anAttr instanceof SequenceAttribute){
			String theString = "[";
			Attribute[] theAttributes = 
				((SequenceAttribute)anAttr).getValue(null);
			for(int i=0; i<theAttributes.length; i++){
				// Same identity test against the "[" literal, so a sequence holding 1 and 2 gives
				// "[1;2]". Nested values recurse through this method.
				if(theString != "["){
					theString += ";";
				}
				theString += getAttrValueAsString(theAttributes[i]);
			}
			theString += "]"; 
			return theString;
		}else if(anAttr instanceof StringAttribute){
			return ((StringAttribute)anAttr).getValue(null);
		}else if(anAttr instanceof StructAttribute){
			String theString = "[";
			Attribute[] theAttributes = ((StructAttribute)anAttr).getElements(null);
			for(int i=0; i<theAttributes.length; i++){
				if(theString != "["){
					theString += ";";
				}
				// Each struct element is written as name,value, so a struct with x=1 and y=2 gives
				// "[x,1;y,2]".
				theString += theAttributes[i].getName()+",";
				theString += getAttrValueAsString(theAttributes[i]); 
			}
			theString += "]"; 
			return theString;
		}else{
			return anAttr.toString();
		}
	}

	/**
	 * Method used to translate an array of managed objects to a string containing
	 * information about the managed objects in human readable form to be included in a trace message.
	 * The string will contain information about all fields in each managed object.
	 * @param aManagedObjects The managed objects to translate.
	 * @return A string containing human readable information about the managed objects.
	 */
	public static String toString(ManagedObject[] aManagedObjects){

		// The theString variable contains the string that later on will be returned.
		String theString = "[ ";

		try{

			if(aManagedObjects == null){
				return "null";
			}

			// Building the returned string. 
			for(int i = 0; i<aManagedObjects.length; i++)
			{

				// Only the last element closes the bracket, so two elements give "[ a, b ]". An
				// empty array skips the loop and gets "[ ]" from the check below.
				if(i < aManagedObjects.length-1){
					theString += aManagedObjects[i] +", ";
				}else{
					theString += aManagedObjects[i] +" ]";
				}
			}

			// Handling if the incoming array size is 0
			if(aManagedObjects.length == 0){
				theString += "]";
			}

			return theString;


		}
		catch(Exception exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Exception caught when trying to translate the array of managed objects to a string.\n\t"+
					"theManagedObjectsString: "+theString+"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			return theString;

		}
		catch(Error error){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Error caught when trying to translate the array of managed objects to a string.\n\t"+
					"theManagedObjectsString: "+theString+"\n\t"+
					"Error data: " + error.toString(),
					error);

			return theString;

		}

	}


	/**
	 * Method used to translate an array of additional info to a string containing
	 * information about the additional info in human readable form to be included in a trace message.
	 * The string will contain the name and value of each additional info.
	 * @param anAdditionalInfo The additional info array to translate.
	 * @return A string containing human readable information about the additional info.
	 */
	public static String toString(AdditionalInfo[] anAdditionalInfo){

		// The theString variable contains the string that later on will be returned.
		String theString = "[";

		try{

			// Null and empty arrays both give "[]", whereas the other array overloads return
			// "null" for null.
			if(anAdditionalInfo == null){
				return "[]";
			}
			if(anAdditionalInfo.length == 0){
				return "[]";
			}

			// Building the returned string. 
			for(int i = 0; i<anAdditionalInfo.length; i++)
			{

				// Entries are separated by ",\n" and only the last one closes the bracket, as in
				// "[{ n1, v1 },\n{ n2, v2 }]". Each element goes through toString(AdditionalInfo),
				// which catches its own failures.
				if(i < anAdditionalInfo.length-1){
					theString += toString(anAdditionalInfo[i])+",\n";
				}else{
					theString += toString(anAdditionalInfo[i])+"]";
				}
			}


			return theString;


		}
		catch(Exception exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Exception caught when trying to translate the array of managed objects to a string.\n\t"+
					"theManagedObjectsString: "+theString+"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// A failure here returns the text built so far, without the closing bracket.
			return theString;

		}
		catch(Error error){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Error caught when trying to translate the array of managed objects to a string.\n\t"+
					"theManagedObjectsString: "+theString+"\n\t"+
					"Error data: " + error.toString(),
					error);

			return theString;

		}

	}

	/**
	 * Method used to translate an array of action result data to a string containing
	 * information about the action result data in human readable form to be included in a trace message.
	 * The string will contain information about the action result, i.e. action and the additional information in a sequence attribute
	 * @param anActionResultDatas The actionResultData to translate.
	 * @return A string containing human readable information about the actionResultData.
	 */
	public static String toString(ActionResultData[] anActionResultDatas){

		// The theString variable contains the string that later on will be returned.
		String theString = "[";

		try{

			if(anActionResultDatas == null){
				return "[]";
			}
			if(anActionResultDatas.length == 0){
				return "[]";
			}

			// Building the returned string. 
			for(int i = 0; i<anActionResultDatas.length; i++)
			{

				if(i < anActionResultDatas.length-1){
					// A null element or a null getInformation() ends in the catch below, which
					// keeps the entries built so far.
					theString += "\n\t"+anActionResultDatas[i].getInformation().getDescription()+"\n\t"+anActionResultDatas[i].getAdditionalInformation()+"\n";
				}else{
					theString += "\n\t"+anActionResultDatas[i].getInformation().getDescription()+"\n\t"+anActionResultDatas[i].getAdditionalInformation()+"\n\t]";
				}
			}


			return theString;


		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Throwable caught when trying to translate the array of managed objects to a string.\n\t"+
					"anActionResultDatas: " + anActionResultDatas + "\n\t"+
					"Throwable data: " + exception.toString(),
					exception);

			// The closing bracket is added here because the partial text never has one.
			return theString+"]";

		}


	}

	/**
	 * Method used to translate a AdditionalInfo object to a string containing
	 * information about the additional info in human readable form to be included in a trace message.
	 * The string will contain the name and the value of the additional info.
	 * @param anAdditionalInfo The additional info to translate.
	 * @return A string containing human readable information about the additional info.
	 */
	public static String toString(AdditionalInfo anAdditionalInfo){

		try{

			// A null anAdditionalInfo throws here and is caught, giving "{ null }".
			return 	"{ "+anAdditionalInfo.getName()+
			", "+
			anAdditionalInfo.getValue()+" }";

		}
		catch(Exception exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Exception caught when trying to translate the AdditionalInfo data to a string.\n\t"+
					"anAdditionalInfo: "+ anAdditionalInfo +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			return "{ "+anAdditionalInfo+" }";

		}
		catch(Error error){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(ManagedObject[] aManagedObjects)",
					"Exception caught when trying to translate the AdditionalInfo data to a string.\n\t"+
					"anAdditionalInfo: "+ anAdditionalInfo +"\n\t"+
					"Exception data: " + error.toString(),
					error);

			return "{ "+anAdditionalInfo+" }";

		}

	}


	/**
	 * Method used to translate a StringTokenizer to a string.
	 * 
	 * @param aStringTokenizer The StringTokenizer to translate.
	 * @return A string containing the data from the given StringTokenizer.
	 */
	public static String toString(StringTokenizer aStringTokenizer){

		// Initiating the 'theStringTokenizerString' to an "empty" string.
		String theStringTokenizerString = "";

		try{

			// This consumes the tokenizer, which has no tokens left afterwards. Tokens are joined
			// without their delimiters, so "a b c" with the default delimiters gives "abc".
			while(aStringTokenizer.hasMoreElements()){

				//Adding the token (from aStringTokenizer) to the theStringTokenizerString variable.
				theStringTokenizerString += aStringTokenizer.nextToken();

			}

			return theStringTokenizerString;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(StringTokenizer aStringTokenizer)",
					"Throwable caught when trying to translate the StringTokenizer to a string.\n\t"+
					"aStringTokenizer: " + aStringTokenizer + "\n\t"+
					"theStringTokenizerString:" + theStringTokenizerString +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the StringTokenizer.
			return theStringTokenizerString+" (Note: The string is not complete due to Throwable caught.)";

		}

	}

	/**
	 * Method used to translate an int Array to a String.
	 * 
	 * @param anIntArray An int Array.
	 * @return A String containing data about the content in the int Array.
	 */
	public static String toString(int[] anIntArray){

		// Initiating the theInts variable to an "empty" string.
		String theInts = "[ ";

		try{

			if(anIntArray == null){
				return "null";
			}

			// Building the returned string. 
			for(int i=0; i<anIntArray.length; i++){

				// Same layout as the other array overloads: {1, 2} gives "[ 1, 2 ]" and an empty
				// array gives "[ ]".
				if(i < anIntArray.length - 1){
					theInts += anIntArray[i] + ", ";
				}else{
					theInts += anIntArray[i] + " ]";
				}

			}

			// Handling if the incoming array size is 0
			if(anIntArray.length == 0){
				theInts += "]";
			}

			return theInts;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(int[] anIntArray)",
					"Throwable caught when trying to translate an int Array to a String.\n\t"+
					"anIntArray: " + anIntArray +"\n\t"+
					"theInts:" + theInts +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the int array.
			return theInts+" (Note: The string is not complete due to Throwable caught.)";

		}

	}
	
	public static String toString(Struct data){
		
		final String nullStr = "NULL";
		
		String str = "";
		String[] names;
		Object[] values;
		
		if(data == null)
			return nullStr;
		
		try{
			names = data.getNames();
			values = data.getValues();
			// names and values are read as parallel arrays. If values is shorter, the index
			// exception is caught and its text is appended to what was already built.
			for(int i = 0; i < names.length; i++){
				str += "\n\t" + names[i] + ": " + values[i];
			}
		}catch(Exception exc){
			UpgradeTrace.debug(SuLib.class, 72,
					"toString(Struct aStruct)",
					"Exception caught: " +  exc.toString());
			str += exc.toString();
		}
		
		return str;	
	}
	
	/**
	 * Method used to translate a Struct[] object to a string containing
	 * information about the Struct objects in human readable form to be included in a trace message. 
	 * @param theStructArr The Struct objects to translate.
	 * @return A string containing human readable information about the Struct objects.
	 */
	public static String toString(Struct[] theStructArr){
		
		final String nullStr = "NULL";
		
		String str = "";
		
		if(theStructArr == null)
			return nullStr;
		
		for(int i = 0; i < theStructArr.length; i++){
			// No separator follows the index, so each element's text starts right after it, as in
			// "\n\tarray index: 0\n\tname: value". A null element gives "\n\tarray index: 0NULL".
			str += "\n\tarray index: " + i + toString(theStructArr[i]);
		}
		
		return str;
	}
	
	
	public static String toString(Coordinator aCoordinator){
		
		String str = "";
		
		if(aCoordinator == null)
			return "null";
		
		try{
			int transID = aCoordinator.getTransactionID();
			str += "\n\t\tTransaction ID: " + transID;
			String transStatus = "UNKNOWN";
			// Status is compared by reference; any status other than the three listed is reported
			// as UNKNOWN.
			if(aCoordinator.getStatus() == Status.ACTIVE)
				transStatus = "ACTIVE";
			else if(aCoordinator.getStatus() == Status.MARKED_ROLLBACK)
				transStatus = "MARKED_ROLLBACK";
			else if(aCoordinator.getStatus() == Status.NO_TRANSACTION)
				transStatus = "NO_TRANSACTION";
			str += "\n\t\tTransaction status: " + transStatus;
		}catch(Exception exc){
			UpgradeTrace.debug(SuLib.class, 72,
										"toString(Coordinator aCoordinator)",
										"Exception caught: " +  exc.toString());
			str += exc.toString();
		}
		
		return str;
		
	}
	

	/**
	 * Method used to translate an AttrList object to a string containing
	 * information about the AttrList object in human readable form to be included in a trace message. 
	 * @param anAttrList The AttrList object to translate.
	 * @return A string containing human readable information about the AttrList object.
	 */
	public static String toString(AttrList anAttrList){

		// Initiating the theString variable to an "empty" string.
		String theString = "[ ";

		try{

			if(anAttrList == null){
				return "null";
			}

			// Building the returned string. 
			for(int i=0; i<anAttrList.size() ; i++){

				theString += "\n\t" + anAttrList.getName(i) + ": ";
				theString += anAttrList.getValue(i);
				if(i < anAttrList.size()-1){
					theString += ",";
				}
			}
			theString +="\n]";

			return theString;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(AttrList anAttrList)",
					"Throwable caught when trying to translate the AttrList data to a string.\n\t"+
					"anAttrList: " + anAttrList + "\n\t"+
					"theString:" + theString+ "\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the AttrList object.
			return theString+" (Note: The string is not complete due to Throwable caught.)";

		}

	}

	/**
	 * Lists only the attribute names of an AttrList, so no attribute value (a password, say)
	 * reaches a trace.
	 * @param anAttrList The AttrList whose names are listed.
	 * @return The names, separated by ", ", or "null".
	 */
	public static String attributeNames(AttrList anAttrList){
		if(anAttrList == null){
			return "null";
		}
		StringBuffer theNames = new StringBuffer();
		for(int i=0; i<anAttrList.size() ; i++){
			theNames.append(i == 0 ? "" : ", ").append(anAttrList.getName(i));
		}
		return theNames.toString();
	}

	/**
	 * Replaces the characters that are special in a quoted XML attribute value by entity references.
	 * @param aValue The attribute value.
	 * @return The value with &, <, > and " replaced.
	 */
	public static String escapeAttribute(Object aValue){
		return String.valueOf(aValue).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Method used to translate a SequenceAttribute to a string.
	 * @param aSeq The SequenceAttribute to translate.
	 * @return A string containing the data from the given SequenceAttribute.
	 */
	public static String toString(SequenceAttribute aSeq){

		// Initiating the theSeqAttrString variable to an "empty" string.
		String theSeqAttrString = "";

		try{

			Enumeration e = aSeq.elements();
			while(e.hasMoreElements()){

				// Every element must be a StringAttribute. Any other type throws
				// ClassCastException, which the catch turns into the partial text plus a note.
				// Values are joined with no separator.
				StringAttribute element = (StringAttribute)e.nextElement();
				theSeqAttrString += element.getValue(null);

			}

			return theSeqAttrString;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(SequenceAttribute aSeq)",
					"Throwable caught when trying to translate the SequenceAttribute to a string.\n\t"+
					"aSeq: " + aSeq + "\n\t"+
					"theSeqAttrString:" + theSeqAttrString +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the SequenceAttribute.
			return theSeqAttrString+" (Note: The string is not complete due to Throwable caught.)";

		}


	}

	/**
	 * Method used to translate a String Array to a String.
	 * @param aStringArray A String Array.
	 * @return A String containing data about the content in the String Array.
	 */
	public static String toString(String[] aStringArray){

		// Initiating the theStrings variable to an "empty" string.
		String theStrings = "[ ";

		try{

			if(aStringArray == null){
				return "null";
			}

			// Building the returned string. 
			for(int i = 0; i < aStringArray.length; i++){

				// A null element is written as "null"; an empty array gives "[ ]".
				if(i < aStringArray.length - 1){
					theStrings += aStringArray[i] + ", ";
				}else{
					theStrings += aStringArray[i] + " ]";
				}
			}


			// Handling if the incoming array size is 0
			if(aStringArray.length == 0){
				theStrings += "]";
			}

			return theStrings;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(String[] aStringArray)",
					"Throwable caught when trying to translate a String Array to a String.\n\t"+
					"aStringArray: " + aStringArray +"\n\t"+
					"theStrings:" + theStrings +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the String array.
			return theStrings+" (Note: The string is not complete due to Throwable caught.)";

		}
	}

	/**
	 * Method used to translate an URL Array to a String.
	 * @param anURL_Array An URL Array.
	 * @return A String containing data about the content in the URL Array.
	 */
	public static String toString(URL[] anURL_Array){

		// Initiating the theStrings variable to an "empty" string.
		String theStrings = "[ ";

		try{

			if(anURL_Array == null){
				return "null";
			}

			// Building the returned string. 
			for(int i = 0; i < anURL_Array.length; i++){

				if(i < anURL_Array.length - 1){

					theStrings += anURL_Array[i] + ", ";

				}else{

					theStrings += anURL_Array[i] + " ]";
				}
			}


			// Handling if the incoming array size is 0
			if(anURL_Array.length == 0){
				theStrings += "]";
			}

			return theStrings;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(URL[] anURL_Array)",
					"Throwable caught when trying to translate an URL Array to a String.\n\t"+
					"anURL_Array: " + anURL_Array +"\n\t"+
					"theStrings:" + theStrings +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the URL array.
			return theStrings+" (Note: The string is not complete due to Throwable caught.)";

		}
	}

	/**
	 * Method used to translate an UpSwData Array to a String.
	 * @param anUpSwList An UpSwData Array.
	 * @return A String containing data about the content in the UpSwData Array.
	 */
	public static String toString(UpSwData[] anUpSwList){

		// Initiating the theUpSwLists 	variable to an "empty" string.
		String theUpSwLists = "[ ";

		try{

			if(anUpSwList == null){
				return "null";
			}

			// Building the returned string. 
			for(int i = 0; i < anUpSwList.length; i++){

				// Each entry is the product number, a tab and the revision, with ", " between
				// entries. Any null element ends in the catch with the partial text.
				if(i < anUpSwList.length - 1){

					theUpSwLists += anUpSwList[i].productNumber+"\t"+anUpSwList[i].revision + ", ";

				}else{

					theUpSwLists += anUpSwList[i].productNumber+"\t"+anUpSwList[i].revision + " ]";
				}
			}


			// Handling if the incoming array size is 0
			if(anUpSwList.length == 0){
				theUpSwLists += "]";
			}

			return theUpSwLists;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(UpSwData[] anUpSwList)",
					"Throwable caught when trying to translate an UpSwData Array to a String.\n\t"+
					"anUpSwList: " + anUpSwList +"\n\t"+
					"theUpSwLists:" + theUpSwLists +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of the UpSwData array.
			return theUpSwLists+" (Note: The string is not complete due to Throwable caught.)";

		}
	}

	/**
	 * Method used to translate a {@link UpgradePackageProductData.UpStatus UpgradePackageProductData.UpStatus} to a String.
	 * 
	 * @param anUP_Status A {@link UpgradePackageProductData.UpStatus UpgradePackageProductData.UpStatus}.
	 * @return The state of the received anUP_Status in the string representation.
	 */
	public static String toString(UpgradePackageProductData.UpStatus anUP_Status){

		// Initiating the theUP_Status variable to UnknownStatus.
		String theUP_Status = "UnknownStatus";

		try{

			// Null and any status not listed below both give "UnknownStatus". Statuses are matched
			// with equals.
			if(anUP_Status != null){

				if(anUP_Status.equals(UpgradePackageProductData.PARTIALLY_INSTALLED)){
					theUP_Status = "PARTIALLY_INSTALLED";

				}else if(anUP_Status.equals(UpgradePackageProductData.INSTALLED)){
					theUP_Status = "INSTALLED";

				}else if(anUP_Status.equals(UpgradePackageProductData.SYSTEMUSED)){
					theUP_Status = "SYSTEMUSED";

				}else if(anUP_Status.equals(UpgradePackageProductData.EXECUTING)){
					theUP_Status = "EXECUTING";

				}else if(anUP_Status.equals(UpgradePackageProductData.ONLYDELETABLE)){
					theUP_Status = "ONLYDELETABLE";

				}
			}

			return theUP_Status;

		}
		catch(Throwable exception){

			UpgradeTrace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "toString(UpStatus anUP_Status)",
					"Throwable caught when trying to translate an UpState to a String.\n\t"+
					"anUP_Status: "+anUP_Status +"\n\t"+
					"Exception data: " + exception.toString(),
					exception);

			// Add a note about Throwable caught during translation of anUP_Status.
			return theUP_Status+" (Note: The string is not complete due to Throwable caught.)";

		}
	}

	/**
	 * Method used to translate a given object array to a vector
	 * @param anObjects Object Array 
	 * @return a vector containing the objects in the same order as in the array
	 */
	public static Vector  translateToVector(Object[] anObjects){

		UpgradeTrace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 70,
				"translateToVector(Object[] anObjects)",
				"anObjects: "+anObjects);


		// anObjects must not be null. The Vector is sized to the array and holds the same element
		// references, in array order.
		Vector  theVector = new Vector (anObjects.length);
		for(int i = 0; i < anObjects.length; i++){
			theVector.addElement(anObjects[i]);
		}

		return theVector;

	}

	/**
	 * Method use to return a List of all short strings that was, when
	 * the long string was created, separated by the anSplitString in the anOriginalString.
	 * 
	 * @param anOriginalString
	 *            - The long string to split up in substrings.
	 * @param anSplitString
	 *            - A separation string.
	 * @return The list of short strings, without the separation string value (concatenated original string).
	 */
	public synchronized static LinkedList getSubStrings(String anOriginalString, String anSplitString){

		int thePreviousPosition = 0;
		int theCurrentPosition = 0;
		String theSubString = null;
		LinkedList theSubStringList = new LinkedList();

		// Loop until no more occurrences of anSplitString may be found in anOriginalString.
		while(theCurrentPosition != -1){

			// The next search starts one character after the separator, so the rules hold for a
			// one-character separator. "a;b;;c" split on ";" gives "a", "b", an empty string and
			// "c", and "a;" gives "a" followed by an empty string.
			theCurrentPosition = anOriginalString.indexOf(anSplitString, thePreviousPosition);

			// From the point in anOriginalString where we found the
			// first character of the next subString
			// until we meet the index value.
			theSubString = getSubString(anOriginalString, thePreviousPosition, theCurrentPosition);
			theSubStringList.addLast(theSubString);

			// Where to start the search for the next subString.
			thePreviousPosition = theCurrentPosition + 1;
		}

		return theSubStringList;
	}

	/**
	 * Method used to create an substring starting from windowPos and ending
	 * before index. Note if the index param is "-1" the substring will start
	 * from windowPos and end at the end of the aOldString.
	 * 
	 * @param aOldString -
	 *            The original string.
	 * @param windowPos -
	 *            A "pointer" to the position in aOldString where the new
	 *            substring should start.
	 * @param index -
	 *            The position in aOldString where the substring should
	 *            end (exclusive).
	 * @return A substring.
	 */
	private static String getSubString(String aOldString, int windowPos, int index){

		String theSubString = null;

		// An index of -1 means no further separator was found, so the piece runs to the end of
		// aOldString.
		if(index != -1){

			theSubString = aOldString.substring(windowPos, index);
			return theSubString;
		}else{

			theSubString = aOldString.substring(windowPos);
			return theSubString;
		}
	}	

	public static String toString(Object[] anObjArray) {
		// This test comes before the null test, but null is never an instance, so a null argument
		// still gets "null". A Struct array passed as Object[] goes to the Struct[] overload and
		// its one-line-per-element format.
		if(anObjArray instanceof Struct[]){
			return toString((Struct[]) anObjArray);
		}
		
		if(anObjArray == null) return "null";
		
		if(anObjArray.length == 0) return "[]";
		
		// Elements are joined as "[a, b]", without the inner spaces the typed array overloads add.
		// An empty array gives "[]".
		StringBuffer sbuf = new StringBuffer();
		for(int i = 0; i < anObjArray.length; i++){
			if(i == 0){
				sbuf.append('[');
			}else{
				sbuf.append(", ");
			}
			sbuf.append(String.valueOf(anObjArray[i]));
		}
		sbuf.append("]");
		return sbuf.toString();
	}	

	/**
	 * This method copy the information from the given file and paste it into
	 * the received file destination variable.
	 *  
	 * @param anFromUCF
	 *            The source file.
	 * @param anToUCF
	 *            The destination file.
	 * @throws IOException
	 */
	public static void copyUCF(File anFromUCF, File anToUCF) throws IOException {

		// These path strings exist only for the trace below; the copy itself uses the File
		// arguments.
		String theFromUCF_String = "null";
		if(anFromUCF != null){
			theFromUCF_String = anFromUCF.getAbsolutePath();
		}

		String theToUCF_String = "null";
		if(anToUCF != null){
			theToUCF_String = anToUCF.getAbsolutePath();
		}
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"copyUCF(File anFromUCF, File anToUCF)", 
					"anFromUCF: " + theFromUCF_String + "\n\t" + 
					"anToUCF: " + theToUCF_String );
		}
		
		// FileOutputStream truncates an existing destination, so the copy replaces it. The null
		// checks above only affect the trace text; a null file throws here. A missing parent
		// directory of anToUCF throws FileNotFoundException before any byte is copied.
		FileInputStream fis = new FileInputStream(anFromUCF);
             FileOutputStream fos = null;
             try {
             fos = new FileOutputStream(anToUCF);
             byte[] buf = new byte[1024];
             int i = 0;
             // Only the count returned by read is written, so the last, usually partial, 1024-byte
             // chunk is copied exactly. Only file content is copied, not timestamps or
             // permissions.
             while ((i = fis.read(buf)) != -1)
             {
                 fos.write(buf, 0, i);
             }
             } finally {
                 try {
                     if (fos != null) {
                         fos.close();
                     }
                 } finally {
                     fis.close();
                 }
             }

	}

	/**
	 * Method used to create the "Upgrade Package Document Id" from the given products product number and product revision.
	 * @param aProductNumber The product number of the product.
	 * @param aProductRevision The product revision of the product.
	 * @return The "Upgrade package document ID" as the products product number and product revision combined. Note the 
	 * given product number and product revision combined may not exceed 40 characters. If the concatenated product number 
	 * and product revision is more than 40 characters, the first 40 characters of product number and revision are returned.
	 */
	public static String createUpgradePackageDocumentId(String aProductNumber, String aProductRevision) {

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"createUpgradePackageDocumentId(String aProductNumber, String aProductRevision)", 
					"aProductNumber: " + aProductNumber + "\n\t" + 
					"aProductRevision: " + aProductRevision );
		}
		// Null parts become the text "null". A 38-character product number with revision "R1A"
		// gives 42 characters, which are cut to the first 40, ending in "_R".
		String theDocumentID = aProductNumber + "_" + aProductRevision;

		// Cutting to 40 characters means different number and revision pairs can yield the same
		// ID. isUpgradePackageDocumentID_Unique checks for that against the existing
		// UpgradePackage MOs.
		if(theDocumentID.length() > 40){
			theDocumentID = theDocumentID.substring(0, 40);
		}

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"createUpgradePackageDocumentId(String aProductNumber, String aProductRevision)", 
					"Returns theDocumentID: " + theDocumentID);
		}

		return theDocumentID;

	}

	/**
	 * Gives the same name as getUpgradeControlFileName with "Original" appended after ".xml", so
	 * the result ends in ".xmlOriginal" and not in ".xml".
	 */
	public static String getOriginalUpgradeControlFileName(String aProductNumber, String aProductRevision){

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"getOriginalUpgradeControlFileName(String aProductNumber, String aProductRevision)", 
					"aProductNumber: " + aProductNumber + "\n\t" + 
					"aProductRevision: " + aProductRevision );
		}

		// Remove any white space and slashes from the document number and revision (to a string)
		return UpgradePackageSAXdh.removeSlash(UpgradePackageSAXdh.removeWhiteSpace(aProductNumber+"_"+aProductRevision)) + ".xml"+"Original";
	}


	/**
	 * The name is the number, '_' and the revision passed through removeWhiteSpace and
	 * removeSlash, then ".xml". Null parts become the text "null".
	 */
	public static String getUpgradeControlFileName(String aProductNumber, String aProductRevision){

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"getUpgradeControlFileName(String aProductNumber, String aProductRevision)", 
					"aProductNumber: " + aProductNumber + "\n\t" + 
					"aProductRevision: " + aProductRevision );
		}

		// Remove any white space and slashes from the document number and revision (to a string)
		return UpgradePackageSAXdh.removeSlash(UpgradePackageSAXdh.removeWhiteSpace(aProductNumber+"_"+aProductRevision)) + ".xml";
	}


	/**
	 *  Method used to convert integer array to string. </br></br>
	 * 
	 *  This method is used to convert an integer array to one string
	 *  where there characters are separated by ";".
	 *  
	 *  @param anIntArray Integer array to be converted.
	 *  
	 *  @return String representation of the integer array converted.
	 */
	public static String intArray2String(int[] anIntArray){
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"intArray2String(int[] aIntArray)", 
					"aIntArray: " + toString(anIntArray));
		}
		
		// anIntArray must not be null, because its length is read here, outside the try block.
		char[] charArray = new char[anIntArray.length];
		StringBuffer  sbuff = new StringBuffer();
		
		for(int i=0; i < anIntArray.length; i++){
			charArray[i] = 0x0;
		}

		int thePosition = 0;
		try{
			// Each run of non-zero values becomes one segment and each zero adds a ';'.
			// {72,105,0,79,75,0} builds "Hi;OK;", and two zeros in a row give an empty segment:
			// {72,105,0,0,79,75,0} builds "Hi;;OK;".
			while(thePosition < anIntArray.length){
				// An array whose last element is not zero ends this loop by reading past the end.
				// The caught index exception stops the conversion, and the text built so far is
				// still returned, so {72,105} gives "Hi".
				while(anIntArray[thePosition] != 0){
					charArray[thePosition] = (char)anIntArray[thePosition]; 
					sbuff.append(charArray[thePosition]);
					thePosition++;
				}
				
				if(anIntArray[thePosition] == 0){
					thePosition++;
					sbuff.append(";");
				}

			}
		} catch(Exception exc){
			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"intArray2String(int[] intArray)",
					"Exception caught when trying to convert an intArray to a readable string,\n\t"+
					"aIntArray: " + toString(anIntArray),exc);

		}
		String theString = sbuff.toString();
		// Only one trailing ';' is removed, so "Hi;OK;" becomes "Hi;OK" and "Hi;;" becomes "Hi;".
		if (theString != null && theString.endsWith(";")){
			theString = theString.substring(0, theString.length()-1);
		}
		return theString;
	}

	/**
	 * Method used telling if the start is a tests automatic test or if the node is the product.
	 * @return Returns true if it is a automatic test and false if the node is the product.
	 */
	public static boolean isSU_SIM(){

		// Only presence counts: the property set to any value at all makes this return true.
		String theSuSimFlag = System.getProperty("SU_SIM");

		if(theSuSimFlag == null){
			// The flag is not set => the node is the product or it is/are the tests that take a test node object as input to the methods in the IUT.
			return false;
		}

		// The flag is set => It is/are the automatic test(s) is running.
		return true;
	}

	public static boolean isUpgradePackageDocumentID_Unique(String anUpgradePackageDocumentID)throws MoAccessException{

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"isUpgradePackageDocumentID_Unique(String anUpgradePackageDocumentID)", 
					"anUpgradePackageDocumentID: " + anUpgradePackageDocumentID);
		}

		MoIterator theMoIterator = null;
		boolean theIsUnique = true;

		try{

			// Find all Upgrade Package MOs.
			theMoIterator = MoRepository.instance().lookupType("UpgradePackage");

			// With no iterator the ID counts as unique.
			if(theMoIterator != null){

				UpgradePackageMoImpl theCurrentUpgradePackage = null;

				// Loop over all existing UPgrade Package MO's...
				while (theMoIterator.hasMoreElements()){

					//Retrieve the instance.
					theCurrentUpgradePackage = (UpgradePackageMoImpl)theMoIterator.nextMo();

					// Every MO of type UpgradePackage is cast to UpgradePackageMoImpl, and the
					// search stops at the first matching ID.
					if(theCurrentUpgradePackage!=null){

						// The existing ID is rebuilt with the same 40-character cut, so
						// anUpgradePackageDocumentID must already be in the form
						// createUpgradePackageDocumentId returns, or it will never match.
						String theCurrentDocID = SuLib.createUpgradePackageDocumentId(theCurrentUpgradePackage.getDocumentNumber(null),theCurrentUpgradePackage.getDocumentRevision(null));
						if(anUpgradePackageDocumentID.equals(theCurrentDocID)){

							// If the induced new Upgrade Package document ID already exist that new Upgrade Package MO that will be created will have a Upgrade Package ID that's first 40 characters are identical to an existing one
							Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, "isUpgradePackageDocumentID_Unique(String anUpgradePackageDocumentID)", 
									"The Upgrade Package ID (i.e. its product number + \'_\' + product revision) is more than 40 characters long and \n\t"+
									"there exists at least an other upgrade package where the first 40 characters are identical to this one.\n\t"+
									"This is not allowed due to it will cause problem at deletion of upgrade packages later on\n\t"+
									"This Upgrade Package document ID: " + anUpgradePackageDocumentID + "\n\t"+
									"Conflicting Upgrade Package document ID: " + theCurrentUpgradePackage.getUpgradePackageDocumentId(null));

							theIsUnique = false;
							break;
						}
					}// if( theCurrentUpgradePackage!=null)
				}// 	while (theMoIterator.hasMoreElements()){
			}// if(theMoIterator != null)

			return theIsUnique;

		} catch (MoAccessException anException){

			// The failure is logged and the same exception is rethrown. A false result therefore
			// only ever means a matching package was found.
			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"isUpgradePackageDocumentID_Unique(String anUpgradePackageDocumentID)", 
					"MoAccessException caught when trying to find out if the Upgrade Package Document ID is unique among all other existing Upgrade Package MOs.\n\t" +
					"This Upgrade Package document ID: " + anUpgradePackageDocumentID, 
					anException);

			// Induce forward the exception
			throw anException;
		}

	}	

	/**
	 * Method used to shorten the Product Revision.
	 * @param aProductRevision Product revision string value to check
	 * @return aProductRevision if a digit follows its first '/' character, otherwise the leading letter and the digits directly following it
	 * (an empty string if the revision does not start with a letter).
	 * @throws UnexpectedAttributeFormatException if the product revision ends with a slash character '/'
	 */
	public static String getShortProductRevision(String aProductRevision) throws UnexpectedAttributeFormatException {

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"getShortProductRevision(String aProductRevision)", 
					"aProductRevision: " + aProductRevision);
		}

		// Rejecting a trailing '/' first is what lets the digit test below read the character
		// after the first '/' without going out of range.
		if(aProductRevision.endsWith("/")) {
			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"getShortProductRevision(String aProductRevision)",
					"Product Revision can't end with '/':" + aProductRevision );
			throw new UnexpectedAttributeFormatException("getShortProductRevision(String aProductRevision)" +
					"\n\tProduct Revision can't end with '/':" + aProductRevision, 
					new LocatorImpl());					
		}

		// Only the first '/' is checked. The endsWith test above guarantees that this '/' is not
		// the last character, so charAt(index + 1) stays in range. "R12/3" is returned unchanged.
		if((aProductRevision.indexOf("/") != -1) && Character.isDigit(aProductRevision.charAt(aProductRevision.indexOf("/") + 1))) {
			//Revision is ok as it is.
			return aProductRevision;
		}


		int i = 0;
		int theLength = aProductRevision.length();
		char[] theRevisionArray = aProductRevision.toCharArray();


		// Keeps a leading letter and the digits directly after it. "R1A" and "R1A/B" give "R1",
		// "R12" stays "R12", and a revision that starts with a digit, such as "1A", gives an empty
		// string. aProductRevision must hold at least one character, since the first one is read
		// without a length check.
		if(Character.isLetter(theRevisionArray[i])) {
			i++;
			while(i < theLength) {
				if(Character.isDigit(theRevisionArray[i])) {
					i++;
				} else {//aProductRevision.charAt(i) == '/' or any other character
					break;
				}					
			}
		}
		return aProductRevision.substring(0, i);

	}

	public static String selectLoadModuleDestinationPath(String aDestinationPath, ProductNumberAndRevision aProductNumberAndRevision)  {
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"selectLoadModuleDestinationPath(String aDestinationPath "+
					"ProductNumberAndRevision aProductNumberAndRevision)", 
					"aDestinationPath: " + aDestinationPath+"\n\t"+
					"aProductNumberAndRevision: " + aProductNumberAndRevision);
		}

		// An empty root makes the result relative, starting with "loadmodules/" when no
		// destination path is given.
		return selectLoadModuleDestinationAbsolutePath("", aDestinationPath, aProductNumberAndRevision);

	}

	public static String selectLoadModuleDestinationAbsolutePath(String aDestinationPath, ProductNumberAndRevision aProductNumberAndRevision)  {
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"selectLoadModuleDestinationAbsolutePath(String aDestinationPath "+
					"ProductNumberAndRevision aProductNumberAndRevision)", 
					"aDestinationPath: " + aDestinationPath+"\n\t"+
					"aProductNumberAndRevision: " + aProductNumberAndRevision);
		}
		
		// The root is the node default root path from the SystemUpgradeConstantsInterface service.
		return selectLoadModuleDestinationAbsolutePath(((SystemUpgradeConstantsInterface)ServiceLocatorFacade.getRepository().getService(SystemUpgradeConstantsInterface.class)).getNodeDefaultRootPath(), aDestinationPath, aProductNumberAndRevision);
	}

	public static String selectLoadModuleDestinationAbsolutePath(String aDiskRootPath, String aDestinationPath, ProductNumberAndRevision aProductNumberAndRevision)  {
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"selectLoadModuleDestinationAbsolutePath(String aDiskRootPath, String aDestinationPath "+
					"ProductNumberAndRevision aProductNumberAndRevision)", 
					"aDiskRootPath: " + aDiskRootPath+"\n\t"+
					"aDestinationPath: " + aDestinationPath+"\n\t"+
					"aProductNumberAndRevision: " + aProductNumberAndRevision);
		}
		String theLoadModuleDestinationAbsolutePath = null;
		
		// A null or empty destination path selects the default directory under aDiskRootPath.
		if(aDestinationPath == null || aDestinationPath.equals("")){
			
			// '/' and '\\' in the number or revision become '%', so the name forms a single path
			// element. Number "CXC123" and revision "R1A/2" give "CXC123_R1A%2".
			String theProductFileName = StringHandler.removeWhiteSpaces((aProductNumberAndRevision.productNumber+"_"+aProductNumberAndRevision.revision).replace('/','%').replace('\\','%'));
			
			// The parts are joined with no separator added, so aDiskRootPath must end with '/'.
			// That gives, for example, "/d/loadmodules/CXC123_R1A%2".
			theLoadModuleDestinationAbsolutePath = aDiskRootPath+"loadmodules/" + theProductFileName;
		}else{
			// A given destination path is appended to the root as it stands, with no separator
			// added between them.
			theLoadModuleDestinationAbsolutePath = aDiskRootPath+aDestinationPath;
		}

		return StringHandler.removeSingleDotsAndDoubleDots(theLoadModuleDestinationAbsolutePath);
	}

	/**
	 * This method returns the absolute path of a specific LM upgrade package directory. Note that there is no assurance that the file system objects exist.
	 */
	public static String  selectLoadModuleSourceAbsolutePath(String anUpgradeControlFileSourceAbsolutePath, String anInstallUpRootSourcePath, String aSourcePath, String anInstallUpDefaultSourceLmPath, ProductNumberAndRevision aProductNumberAndRevision)  {
		
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"selectLoadModuleSourceAbsolutePath(String anUpgradeControlFileSourceAbsolutePath, String anInstallUpRootSourcePath, String aSourcePath, String anInstallUpDefaultSourceLmPath, ProductNumberAndRevision aProductNumberAndRevision)",
					"anUpgradeControlFileSourceAbsolutePath: " + anUpgradeControlFileSourceAbsolutePath + "\n\t" +
					"anInstallUpRootSourcePath: " + anInstallUpRootSourcePath + "\n\t" + 
					"aSourcePath: " + aSourcePath + "\n\t" + 
					"anInstallUpDefaultSourceLmPath: " + anInstallUpDefaultSourceLmPath + "\n\t" + 
					"aProductNumberAndRevision: " + aProductNumberAndRevision);
		}
		
		
		String theLoadModuleSourceAbsolutePath = null;
		
		String theInstallUpRootSourceAbsolutePath = null;
		// Set the root source path
		if(FilepathHandler.pathIsRelative(anInstallUpRootSourcePath)){
			// If the root source path is relative => get the path where the UCF is located (should be the same path where the related UP is located) and add the relative path to that path.
			theInstallUpRootSourceAbsolutePath = FilepathHandler.removeFilenameFromPath(anUpgradeControlFileSourceAbsolutePath)+anInstallUpRootSourcePath;
		 }else{
			 // The root source is absolute already.
			 theInstallUpRootSourceAbsolutePath = anInstallUpRootSourcePath;
		 }
		 
		
		String theProductFileName = null;
		// A null or empty source path selects the root, then anInstallUpDefaultSourceLmPath, then
		// the product file name. None of the parts get a separator added, so each must end with
		// '/' where one is needed. The file name is built as in
		// selectLoadModuleDestinationAbsolutePath.
		if(aSourcePath == null || aSourcePath.equals("")){
			
			theProductFileName = StringHandler.removeWhiteSpaces((aProductNumberAndRevision.productNumber+"_"+aProductNumberAndRevision.revision).replace('/','%').replace('\\','%'));
			
			theLoadModuleSourceAbsolutePath = theInstallUpRootSourceAbsolutePath+anInstallUpDefaultSourceLmPath + theProductFileName;
		}else{
			
		
			theLoadModuleSourceAbsolutePath = theInstallUpRootSourceAbsolutePath+aSourcePath;
		}
		
		return StringHandler.removeSingleDotsAndDoubleDots(theLoadModuleSourceAbsolutePath);
	}

	/**
	 * Method used to translate a generic program object to a string containing
	 * information about the generic program in human readable form to be included in a trace message.
	 * The string will contain information about the Load Module of the program.
	 * @param aGenericProgram The generic program to translate.
	 * @return A string containing human readable information about the generic program.
	 */
	public static String toString(GenericProgramBase aGenericProgram){

		// Initiating the theString variable to an "empty" string.
		String theString = "";

		try{

			if(aGenericProgram!=null){

				// The load module is cast to LoadModuleMoSU_Access. A failing cast or a null load
				// module is caught, and the exception text is appended instead.
				LoadModuleMoSU_Access theLoadModule = (LoadModuleMoSU_Access)aGenericProgram.getLoadModule(null);

				Struct productStruct = theLoadModule.getProductData(null);

				theString += "\n\tThe generic program: "+aGenericProgram+"\n\t"+"The programs Load Module: "+SuLib.toString(productStruct);

			}

			return theString;

		} catch(Exception anException){

			if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
				Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
						"toString(GenericProgramBase aGenericProgram)", 
						"Exception caught: " + anException.toString());
			}
			theString += anException.toString();
		}

		return theString;

	}

	/**
	 * Method used to translate a locator to a position in XML file.
	 * @param aLocator The locator to be translated.
	 * @return A string containing the column and line number of the given locator.
	 */
	public static String toString(Locator aLocator){

		try{

			String theString = null;

			// A null locator gives "null"; otherwise line and column each go on their own tabbed
			// line.
			if(aLocator == null){
				theString = "null";
			}else{
				theString =   "\n\tLine number: "+aLocator.getLineNumber() + 
				"\n\tColumn number: "+aLocator.getColumnNumber();
			}	

			return theString;

		} catch(Throwable aThrowable){

			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"toString(Locator aLocator)", 
					"Throwable caught when trying to translate a Locator to a position in the XML file.\n\t"+
					"aLocator: " + aLocator + "\n\t"+
					"Throwable: " + aThrowable  + "\n\t"+
					"Throwable data: " + aThrowable.toString(),
					aThrowable);

			return "Throwable caught when trying to translate a Locator to a position in the XML file.\n\t"+
			"aLocator: " + aLocator + "\n\t"+
			"Throwable: " + aThrowable + "\n\t"+
			"Throwable data: " + aThrowable.toString();
		}

	}

	/**
	 * Method used to translate an action id to the value used in progress header.
	 * @see se.elnolia.cello.upgradepackage.util.library.SuLib#translateProgressHeaderValueToString(int aProgressHeaderValue)
	 * @param anActionIdValue The action ID value to translate.
	 * @return The progress header value of the corresponding action ID value.
	 */

	public static int translateActionIdForVerifyToProgressHeader(int anActionIdValue){

		// The action IDs here are also listed in translateActionIdToVerificationInformation and
		// translateActionIdValueToString, so adding one here means adding it there too.
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"translateActionIdForVerifyToProgressHeader(int anActionIdValue)", 
					"anActionIdValue: " + anActionIdValue);
		}

		// Verification initiated
		if(anActionIdValue == 884) {
			return EnumUpgradeProgressInformation.VERIFICATION_INITIATED;

			// Verifying checksum for LMs
		}else if(anActionIdValue == 880) {
			return EnumUpgradeProgressInformation.VERIFY_CHECKSUM_FOR_LM;

			//Verifying possible to create required number of CVs
		}else if(anActionIdValue == 882) {
			return EnumUpgradeProgressInformation.VERIFY_CREATE_REQ_CVS;

			//Verifying PIUs not faulty			
		}else if(anActionIdValue == 879) {
			return EnumUpgradeProgressInformation.VERIFY_PIUS_NOT_FAULTY;

			//Verifying PIUs supported			
		}else if(anActionIdValue == 881) {
			return EnumUpgradeProgressInformation.VERIFY_PIUS_SUPPORTED;

			//Verifying upgrade from version allowed
		}else if(anActionIdValue == 883) {
			return EnumUpgradeProgressInformation.VERIFY_UPGR_FROM_VER;

			//Verification finish
		}else if(anActionIdValue == 878) {
			return EnumUpgradeProgressInformation.VERIFICATION_FINISHED;

			// Verifying FTC (Fault Tolerant Core) state
		}else if(anActionIdValue == 867) {
			return EnumUpgradeProgressInformation.VERIFY_FTC;

			//Verifying Java Virtual Machine (JVM) Managed Processor (MP)(s) operational
		}else if(anActionIdValue == 868) {
			return EnumUpgradeProgressInformation.VERIFY_JVM_PIUS;


			//Verifying initial configured PIUs supported
		}else if(anActionIdValue == 869) {
			return EnumUpgradeProgressInformation.VERIFY_INIT_CONF_PIUS;

			//Verifying load module files installed
		}else if(anActionIdValue == 870) {
			return EnumUpgradeProgressInformation.VERIFY_LM_FILES;


			//Verifying subracks supported
		}else if(anActionIdValue == 865) {
			return EnumUpgradeProgressInformation.VERIFY_SUBRACK_TYPE;


			//Verifying Slots of PIUs connected to SWA
		}else if(anActionIdValue == 864) {
			return EnumUpgradeProgressInformation.VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA;

			//Verifying LM types in SWA connections
		}else if(anActionIdValue == 863) {
			return EnumUpgradeProgressInformation.VERIFYING_LM_TYPE_ALLOWED;

			//Exception, the verification of the upgrade package failed. The mapping between attributes are not considered to be the same (or any other verification exception that may occur).
		}else if(anActionIdValue == UpgradePackageConst.AID_EXCEPTION) {
			return EnumUpgradeProgressInformation.VERIFICATION_FAILED;
		}else{
			//Assume the AID  value is equal to progress header value, no action to take.
			if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
				Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
						"translateActionIdForVerifyToProgressHeader()", 
						"Assuming AID value is equal to ProgressHeader value.");
			}
			// Any unlisted value, including 43, 46 and 47, is returned as it is. Those three
			// already have texts in translateProgressHeaderValueToString.
			return anActionIdValue;
		}

	}
	
	/**
	 * Returns null for any action ID not listed, so callers must check the result. 43, 46 and 47
	 * are accepted here, on top of the IDs that translateActionIdForVerifyToProgressHeader maps.
	 */
	public static VerificationInformation translateActionIdToVerificationInformation(int anActionIdValue, Object aSource){
		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"translateActionIdToVerificationInformation(int anActionIdValue, Object aSource)", 
					"anActionIdValue: " + anActionIdValue + "\n\t" +
					"aSource: " + aSource);
		}

		// Verification initiated
		if(anActionIdValue == 884) {
			return new VerificationInitiatedInformation(aSource);

			// Verifying checksum for LMs
		}else if(anActionIdValue == 880) {
			return new VerifyingChecksumForLMsInformation(aSource);

			//Verifying possible to create required number of CVs
		}else if(anActionIdValue == 882) {
			return new VerifyingPossibleToCreateRequiredNumberOfCVsInformation(aSource);

			//Verifying PIUs not faulty			
		}else if(anActionIdValue == 879) {
			return new VerifyingPIUsNotFaultyInformation(aSource);

			//Verifying PIUs supported			
		}else if(anActionIdValue == 881) {
			return new VerifyingPIUsSupportedInformation(aSource);

			//Verifying upgrade from version allowed
		}else if(anActionIdValue == 883) {
			return new VerifyingUpgradeFromVersionInformation(aSource);

			// Verifying FTC (Fault Tolerant Core) state
		}else if(anActionIdValue == 867) {
			return new VerifyingFTC_Information(aSource);

			
		}else if(anActionIdValue == 869) {
			return new VerifyingInitConfPIUsInformation(aSource);

			
		}else if(anActionIdValue == 868) {
			return new VerifyingJVM_PIUsInformation(aSource);

			
		}else if(anActionIdValue == 870) {
			return new VerifyingLM_FilesInformation(aSource);

		//Verifying subracks supported
		}else if(anActionIdValue == 865) {
			return new VerifyingSubracksSupportedInformation(aSource);

			//Verifying Slots of PIUs connected to SWA
		}else if(anActionIdValue == 864) {
			return new VerifyingSlotsOfPIUsConnectedToSWA_Information(aSource);

			//Verifying LM types in SWA connections
		}else if(anActionIdValue == 863) {
			return new VerifyingLM_TypesInSWA_ConnectionsInformation(aSource);

			//Exception, the verification of the upgrade package failed. The mapping between attributes are not considered to be the same (or any other verification exception that may occur).
		}else if(anActionIdValue == UpgradePackageConst.AID_EXCEPTION) {
			return new VerificationFailedInformation(aSource);

		}else if(anActionIdValue == 878) {
			return new VerificationFinishedInformation(aSource);

		} else if(anActionIdValue == 46) {
			return new VerifyingPiuTypeLoadListsInformation(aSource);
		} else if(anActionIdValue == 43) {
			return new VerifyingPiuTypeConfigOverlappInformation(aSource);
		} else if(anActionIdValue == 47) {
			return new VerifyingProgramConsistenciesInformation(aSource);
		} else return null;
	}

	public static String translateActionIdValueToString(int anActionIdValue){

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"translateActionIdValueToString(int anActionIdValue)", 
					"anActionIdValue: " + anActionIdValue);
		}

		String theString = null;

		try{

			// Install of LM files finished when merge of delta UCF failed.
			if(anActionIdValue == 856){
				theString = "Installation of LM files finished when merge of delta UCF failed";

				// Verification initiated.
			}else if(anActionIdValue == 884){
				theString = "Verification of upgrade package initiated";

				// Ongoing installation cancelled.
			}else if(anActionIdValue == 887){
				theString = "An ongoing installation has been cancelled";

				// Executing command to cancel ongoing installation.
			}else if(anActionIdValue == 888){
				theString = "Cancel of an ongoing installation is executing";

				// Cancellation of an ongoing installation failed. 
			}else if(anActionIdValue == 889){
				theString = "Cancel of an ongoing installation failed";


				// The load list content could not be handled properly. 
			}else if(anActionIdValue == 890){
				theString = "Load list error";

				// Store JVM PIU
			}else if(anActionIdValue == UpgradePackageConst.AID_STORE_JVM_PIU){
				theString = "Store JVM PIU";

				// Insufficient disk space
			}else if(anActionIdValue == UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE){
				theString = "Insufficient disk space";

				// Update progress header
			}else if(anActionIdValue == UpgradePackageConst.AID_UPDATE_PROGRESS_HEADER){
				theString = "Update progress header";

				// AUE returned failure
			}else if(anActionIdValue == UpgradePackageConst.AID_AUE_RETURNED_FAILURE){
				theString = "AUE returned failure";

				// IP address error
			}else if(anActionIdValue == UpgradePackageConst.AID_IP_ADDRESS_ERROR){
				theString = "IP address error";

				// FTP server error
			}else if(anActionIdValue == UpgradePackageConst.AID_FTP_SERVER_ERROR){
				theString = "FTP server error";

				// Get file error
			}else if(anActionIdValue == UpgradePackageConst.AID_GET_FILE_ERROR){
				theString = "Get file error";

			}else if(anActionIdValue == UpgradePackageConst.AID_UP_FILE_ERROR){
				theString = "Upgrade package file error";

				// Upgrade finished
			}else if(anActionIdValue == UpgradePackageConst.AID_UPGRADE_FINISHED){
				theString = "Upgrade finished";

				// Confirm timer set
			}else if(anActionIdValue == UpgradePackageConst.AID_CONFIRM_TIMER_SET){
				theString = "Confirm timer set";

				// Install finished
			}else if(anActionIdValue == UpgradePackageConst.AID_INSTALL_FINISHED){
				theString = "Install finished";

				// Exception, the verification of the upgrade package failed. The mapping between attributes are not considered to be the same (or an exception occurred).
			}else if(anActionIdValue == UpgradePackageConst.AID_EXCEPTION){
				theString = "Exception";

				// Node restart requested
			}else if(anActionIdValue == UpgradePackageConst.AID_UPGRADE_RESTART_WARNING){
				theString = "Node restart requested";

				// Wait for confirmation during upgrade
			}else if(anActionIdValue == UpgradePackageConst.AID_AWAITING_CONFIRM){
				theString = "Wait for confirmation during upgrade";

				// Increment progress counter
			}
			else if(anActionIdValue == UpgradePackageConst.AID_INCR_PROGRESS_COUNTER){
				theString = "Increment progress counter";

				// Set total progress counter
			}
			else if(anActionIdValue == UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER){
				theString = "Set total progress counter";

				// New step label
			}else if(anActionIdValue == UpgradePackageConst.AID_NEW_STEP_LABEL){
				theString = "New step label";

				// If the creation of the Configuration Version failed.
			}else if(anActionIdValue == 874){
				theString = "Creation of Configuration Version failed";

				// If the failure reason is unspecified.
			}else if(anActionIdValue == 875){
				theString = "Unspecified";

				// Saving Configuration Version, wait..
			}else if(anActionIdValue == 877){
				theString = "Saving Configuration Version, wait....";

				// Verification of upgrade package finished
			}else if(anActionIdValue == 878){
				theString = "Verification of upgrade package finished";

				// Verifying PIUs not faulty
			}else if(anActionIdValue == 879){
				theString = "Verifying PIUs not faulty";

				// Verifying checksum of load modules
			}else if(anActionIdValue == 880){
				theString = "Verifying checksum of load modules";


				// Verifying PIUs supported
			}else if(anActionIdValue == 881){
				theString = "Verifying PIUs supported";


				// Verifying possible to create required number of CVs
			}else if(anActionIdValue == 882){
				theString = "Verifying possible to create required number of CVs";


				// Veritfying upgrade from version allowed
			}else if(anActionIdValue == 883){
				theString = "Verifying upgrade from version allowed";

			}
			else if(anActionIdValue == 867){
				theString = "Verifying Fault Tolerant Core (FTC) states";
			}

			else if(anActionIdValue == 869){
				theString = "Verifying initial configured PIUs supported";
			}

			else if(anActionIdValue == 868){
				theString = "Verifying JVM MP(s) operational";
			}

			else if(anActionIdValue == 870){
				theString = "Verifying load module files installed";
			}

			//Verifying subracks supported
			else if(anActionIdValue == 865){
				theString = "Verifying subracks supported";
			}

			//Verifying Slots of PIUs connected to SWA
			else if(anActionIdValue == 864){
				theString = "Verifying Slots of PIUs connected to SWA";
			}

			//Verifying LM types in SWA connections
			else if(anActionIdValue == 863){
				theString = "Verifying LM types in SWA connections";
			}

			else if(anActionIdValue == 885){
				theString = "Node restart warning";
			}
			else if(anActionIdValue == 886){
				theString = "Trigger FINISH is in execution";
			}
			else if(anActionIdValue == 861){
				theString = "Calculation of load modules to be installed";
			}
			else if(anActionIdValue == 860){
				theString = "Validation of UCF failed";
			}
			else if(anActionIdValue == 859){
				theString = "Initialization of attributes in the UP MO failed";
			}
			else{
				// Unlisted IDs give a text holding the number rather than null, so callers always
				// get a printable string.
				theString = "Unexpected Value = " + anActionIdValue;
			}

		} catch(Exception anException){

			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"translateActionIdValueToString(int anActionIdValue)", 
					"Exception caught when trying to translate the action ID to a readable string,\n\t"+
					"Action ID value: " + anActionIdValue,anException);

			theString = "Unexpected Value = " + anActionIdValue;
		}

		return theString;



	}

	/**
	 * Method used to translate a progress header value to a string.
	 * @param aProgressHeaderValue Progress header value to translate.
	 * @return A Readable String representation of the incoming progress header value.
	 */
	public static String translateProgressHeaderValueToString(int aProgressHeaderValue){

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"translateProgressHeaderValueToString(int aProgressHeaderValue)", 
					"aProgressHeaderValue: " + aProgressHeaderValue);
		}

		String theString = null;

		try{

			// Idle
			if(aProgressHeaderValue == EnumUpgradeProgressInformation.IDLE){
				theString = "Idle";

				// Downloading files
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.DOWNLOADING_FILES){
				theString = "Downloading files";

				// Saving Configuration Version
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.SAVING_CV){
				theString = "Saving configuration version";

				// Reconfiguring MOs according to the Upgrade Control File (UCF)
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.RECONFIGURE_MOS){
				theString = "Reconfiguring MOs according to the Upgrade Control File (UCF)";

				// Executing trigger Initiate
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.INITIATE_LOADER_INFO){
				theString = "Executing trigger Initiate";

				// Executing trigger Preload
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.PRELOADING){
				theString = "Executing trigger Preload";

				// Executing trigger Convert
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.CONV_OF_PERSISTENT_DATA){
				theString = "Executing trigger Convert";

				// Executing trigger Execute
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.TAKE_NEW_SW_INTO_SERVICE){
				theString = "Executing trigger Execute";

				// Executing trigger Finish
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.FINISH_AND_CLEAN_UP){
				theString = "Executing trigger Finish";

				// The execution mode is switched back to normal mode.
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.ENTER_NORMAL_MODE){
				theString = "The execution mode is switched back to normal mode";


				// Execution failed
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.EXECUTION_FAILED){
				theString = "Execution failed";


				// Executing an application unique trigger
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION){
				theString = "Executing an application unique trigger";


				// The node is to be restarted
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.NODE_RESTART_REQ){
				theString = "The node is to be restarted";


				// The verification phase has been initiated
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFICATION_INITIATED){
				theString = "The verification phase has been initiated";


				// Verifying that the upgrade window defined in the Upgrade Control File allows an upgrade
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_UPGR_FROM_VER){
				theString = "Verifying that the upgrade window defined in the Upgrade Control File allows an upgrade";


				// Verifying that it is possible to create the required number of CV's during the upgrade phase
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_CREATE_REQ_CVS){
				theString = "Verifying that it is possible to create the required number of CV's during the upgrade phase";


				// Verifying that the used PIUs in the node are supported according to the Upgrade Control File
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_PIUS_SUPPORTED){
				theString = "Verifying that the used PIUs in the node are supported according to the Upgrade Control File";

				// Verifying checksum for the load modules
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_CHECKSUM_FOR_LM){
				theString = "Verifying the checksum for all load modules that has checksum value defined in the Upgrade Control File";

				// Verifying that PIUs are not faulty
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_PIUS_NOT_FAULTY){
				theString = "Verifying that Plug In Units (PIUs) on the node are not faulty before the upgrade is initiated";

				// The verification phase is finished.
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFICATION_FINISHED){
				theString = "The verification phase is finished";

				// The verification phase has failed.
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFICATION_FAILED){
				theString = "The verification phase has failed";

				// Java Virtual Machine (JVM) restart requested.
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.JVM_RESTART_REQ){
				theString = "Java Virtual Machine (JVM) restart requested";


				// The upgrade phase is initiated and the system state is set to upgrade mode.
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.ENTER_UPGRADE_MODE){
				theString = "The upgrade phase is initiated and the system state is set to upgrade mode";


				// Reboot PIU upgrade requested (one or several PIUs are to be upgraded)
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.PIU_UPGRADE_REQ){
				theString = "Reboot PIU upgrade requested (one or several PIUs are to be upgraded)";


				// One or several program are added and/ or removed
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.PROGRAM_ADD_REMOVE){
				theString = "One or several program are added and/ or removed";


				// Node upgrade requested
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.NODE_UPGRADE_REQ){
				theString = "Node upgrade requested";


				// Soft PIU upgrade requested (a number of load mdoules are started, stopped or upgraded)
			}else if(aProgressHeaderValue == EnumUpgradeProgressInformation.SOFT_PIU_UPGRADE_REQ){
				theString = "Soft PIU upgrade requested (a number of load mdoules are started, stopped or upgraded)";

			}
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.CANCEL_OF_INST_IS_EXECUTING){
				theString = "Cancellation of an ongoing installation is ongoing";
			}
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.CANCEL_OF_INST_FAILED){
				theString = "Execution of a cancel install action failed";
			}

			// Verifying that Fault Tolerant Core (FTC) states 
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_FTC){
				theString = "Verifying the Fault Tolerant Core (FTC) states";
			}


			// Verifying that initial configured PIUs supported
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_INIT_CONF_PIUS){
				theString = "Verifying that initial configured PIUs (with programs) are supported by the Upgrade Package (in UCF) and that all load modules referenced in programs are valid";
			}

			// Verifying that the JVM MP(s) is operational 
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_JVM_PIUS){
				theString = "Verifying that the JVM MP(s) is operational";
			}

			// Verifying that load module files installed 
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_LM_FILES){
				theString = "Verifying that all required load module files are installed for supported PIUs according to the Upgrade Control File";
			}


			// Verifying that subracks supported 
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_SUBRACK_TYPE){
				theString = "Verifying that the subracks in the node are supported according to the Upgrade Control File";
			}


			// Verifying that Slots of PIUs are connected to a SwAllocation
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA){
				theString = "Verifying that Slots of PIUs are connected to an SwAllocation";
			}

			// Verifying that Load Modules types in SWA connections are allowed for the managed object type
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFYING_LM_TYPE_ALLOWED){
				theString = "Verifying that certain types of Managed Objects will be connected (via SwAllocations) to Repertoires referencing allowed types of Load Modules";
			}

			// Validating UCF data read from file. 
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VALIDATION_OF_UCF){
				theString = "Validating the Upgrade Control File (UCF)";
			}

			// UpgradePackage MO will be updated with attributes from the upgrade control file.
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.INITIATION_OF_UP){
				theString = "Updating attributes in UpgradePackage MO with definitions from Upgrade Control File (UCF)";
			}

			// Calculation of the LM files to be installed.
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.CALCULATION_OF_LM_FILES){
				theString = "Calculation of the LM files to be installed is in progress.";
			}


			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_PIUTYPE_UNIQUE){
				theString = "Verifying that SwAllocations connected to the same slot do not define the same PiuType.";
			}
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_PIUTYPE_LOADLIST){				
				theString = "Verifying that all Repertoires in a SwAllocation support the same set of PiuTypes.";
			}
			else if(aProgressHeaderValue == EnumUpgradeProgressInformation.VERIFY_PROGRAM_CONSISTENCY){
				theString = "Verifying that programs that will exist in TO state are specified in a consistent manner (by combining UCF data and node configuration data).";	
			}
			else{
				// Unlisted values, such as 29 to 37 or 48 to 52, give a text holding the number.
				theString = "Unexpected value = " + aProgressHeaderValue;
			}

		} catch(Exception anException){

			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"translateProgressHeaderValueToString(int aProgressHeaderValue)", 
					"Exception caught when trying to translate a progress header to a readable string,\n\t"+
					"Progress header value: " + aProgressHeaderValue,anException);

			theString = "Unexpected Value = " + aProgressHeaderValue;
		}

		return theString;



	}

	/**
	 * Method used to translate a state value to a string.
	 * @param aStateValue State value to translate.
	 * @return A Readable String representation of the incoming state value.
	 */
	public static String translateStateValueToString(int aStateValue){

		if(Trace.valid(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20)){
			Trace.debug(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 20, 
					"translateStateValueToString(int aStateValue)", 
					"aStateValue: " + aStateValue);
		}

		String theString = null;

		try{

			// Not installed
			if(aStateValue == EnumUpgradePackageState.NOT_INSTALLED){
				theString = "Not installed";

				// Install completed
			}else if(aStateValue == EnumUpgradePackageState.INSTALL_COMPLETED){
				theString = "Install completed";

				// Upgrade executing
			}else if(aStateValue == EnumUpgradePackageState.UPGRADE_EXECUTING){
				theString = "Upgrade executing";

				// Awaiting confirm
			}else if(aStateValue == EnumUpgradePackageState.AWAITING_CONFIRMATION){
				theString = "Awaiting confirm";

				// Deletable
			}else if(aStateValue == EnumUpgradePackageState.ONLY_DELETEABLE){
				theString = "Only deletable";

				// Install executing
			}else if(aStateValue == EnumUpgradePackageState.INSTALL_EXECUTING){
				theString = "Install executing";

				// Install not completed
			}else if(aStateValue == EnumUpgradePackageState.INSTALL_NOT_COMPLETED){
				theString = "Install not completed";

				// Upgrade completed
			}else if(aStateValue == EnumUpgradePackageState.UPGRADE_COMPLETED){
				theString = "Upgrade completed";

				// Downgrade executing
			}else if(aStateValue == EnumUpgradePackageState.RESTORE_SU_EXECUTING){
				theString = "SU Downgrade executing";

				// Verify executing
			}else if(aStateValue == EnumUpgradePackageState.VERIFICATION_EXECUTING){
				theString = "Verify executing";

			}else{
				// Only 0 to 9 are known states.
				theString = "Unexpected value = " + aStateValue; 
			}

		} catch(Exception anException){

			Trace.error(se.elnolia.cello.upgradepackage.util.library.SuLib.class, 
					"translateStateValueToString(int aStateValue)", 
					"Exception caught when trying to translate a state to a readable string,\n\t"+
					"State value: " + aStateValue,anException);

			theString = "Unexpected Value = " + aStateValue;
		}

		return theString;



	}

};
