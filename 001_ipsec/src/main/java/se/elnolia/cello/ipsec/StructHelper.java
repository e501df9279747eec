/*
 * Converts IPsec data between MO framework Structs and FRO parameters, in both directions. Going
 * out, packStructArrayIntoFroParameters wraps each Struct through
 * convertStructIntoStructParameter, which copies only the requested field names and asks the
 * caller's StructHelperInterface to turn each value into a parameter. Coming in, the
 * convert*2Struct methods read named fields out of a StructParameter, cast each one to a string or
 * signed int parameter, and build a StructImpl from a name array held on IpSecMo or IkePeerMo and
 * a value array in the same positional order. No state is kept, so every method is static and
 * independent.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Helper methods to convert between Mom Structs and FroParameters
 */
public class StructHelper {

	/**
	 * Each Struct becomes one StructParameter, in input order, and the finished ArrayParameter is
	 * both appended to the caller's arrayParamArr and returned. An empty structArr still adds an
	 * empty ArrayParameter to the list. arrayParamName is also passed as the owner name used in
	 * missing-field errors.
	 */
	public static ArrayParameter packStructArrayIntoFroParameters(Struct[] structArr, ArrayList arrayParamArr,
			String arrayParamName, String structParamName, String[] names, StructHelperInterface structHelper) throws MoAccessException{
		ArrayParameter arrayParam = new ArrayParameter(arrayParamName);

		for (int i = 0; i < structArr.length; i++) {

			arrayParam.add(convertStructIntoStructParameter(
					structArr[i], names, arrayParamName, structParamName, structHelper));
		}
		arrayParamArr.add(arrayParam);
		
		return arrayParam;
	}

	/**
	 * The output follows the order of params, not the struct's own field order, and struct fields
	 * absent from params are dropped. For example, params {"a","b"} against struct names
	 * {"b","a","c"} yields parameters a then b, with c ignored. Each lookup is a linear scan of
	 * the struct's names.
	 */
	public static StructParameter convertStructIntoStructParameter(
			Struct struct, String[] params, String structOwner, String structParamName, 
			StructHelperInterface structHelper)
			throws IllegalParameterValueException, NoSuchAttributeException,
			NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException,
			MoNotFoundException, AttrMissingAtCreateException, MoAccessException {
		StructParameter structParam = new StructParameter(structParamName);

		String[] names = struct.getNames();

		
		for (int i = 0; i < params.length; i++) {
			
			String param = params[i];
			boolean found = false;
			
			for (int j = 0; j < names.length; j++) {
				if (param.equals(names[j])) {
					structParam.add(structHelper.convertStructValueIntoParameter(names[j], struct.getValue(names[j]), structOwner));
					found = true;
					break;
				}
			}
			
			// A requested name that the struct lacks stops the whole conversion with
			// AttrMissingAtCreateException naming the field and its owner, and no partial
			// parameter is returned.
			if (!found) {
				throw new AttrMissingAtCreateException("" + param, structOwner);
			}
		}
		return structParam;
	}

	/**
	 * Convert CertInfo struct in FroParameter list into Struct array
	 * 
	 * @param certInfoParam
	 * @param moName
	 * @throws MoAccessException
	 */
	public static Struct[] convertCertListParam2Struct(ArrayParameter certInfoParam, String moName)
			throws MoAccessException {
		// A null parameter list gives null, not an empty array, so callers must check for null.
		if (certInfoParam != null) {
			
			Struct[] certArray = new Struct[certInfoParam.size()];
			
			for (int i = 0; i < certInfoParam.size(); i++) {
				
				certArray[i] = convertCertInfo2Struct((StructParameter)certInfoParam.get(i), moName);
			}

			return certArray;

		} else {
			
			return null;

		}
	}

	/**
	 * The seven values go in a fixed order: issuer, notValidAfter, notValidBefore, serialNumber,
	 * subject, then fingerprint and subjectAltName. moName must be non-null, because equals is
	 * called on it.
	 */
	public static Struct convertCertInfo2Struct (StructParameter certInfoParam, String moName){
		if (certInfoParam !=null){
			Object[] certInfoValues = new Object[7];
			certInfoValues[0] = ((StringParameter) certInfoParam.get("issuer")).getValue();
			certInfoValues[1] = ((StringParameter) certInfoParam.get("notValidAfter")).getValue();
			certInfoValues[2] = ((StringParameter) certInfoParam.get("notValidBefore")).getValue();
			certInfoValues[3] = ((StringParameter) certInfoParam.get("serialNumber")).getValue();
			certInfoValues[4] = ((StringParameter) certInfoParam.get("subject")).getValue();
			// These elements are only read for IpSec
			if (moName.equals("IpSec")) {
				certInfoValues[5] = ((StringParameter) certInfoParam.get("fingerprint")).getValue();
				certInfoValues[6] = ((StringParameter) certInfoParam.get("subjectAltName")).getValue();
			} else {
				certInfoValues[5] = "N/A";
				certInfoValues[6] = "N/A";
		}
		return new StructImpl(IpSecMo.CERT_INFO_ELEMENT_NAMES, certInfoValues);
		} else {
		return null;
	}
	}
	
	/**
	 * Helper methods for conversion of ike sa transform array
	 */
	public static Struct[] ikeSaTransformArray2StructArray(ArrayParameter ikeSaTransformArray) throws MoAccessException{
		// Index i of the result comes from index i of the input, and every element must be a
		// StructParameter or the cast throws ClassCastException.
		Struct[] structs = new Struct[ikeSaTransformArray.size()];
		
		for (int i = 0; i < ikeSaTransformArray.size(); i++){
			structs[i] = convertIkeSaTransform2Struct((StructParameter)ikeSaTransformArray.get(i));
		}
		return structs;
	}
	
	/**
	 * Conversion of Ike Sa transform from StructParameter to Struct
	 */
	public static Struct convertIkeSaTransform2Struct(StructParameter ikeSaTransformStruct) {
		// The four algorithm integers are filled by position next to
		// IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES, so moving a line here changes which name
		// each value is paired with.
		Object[] ikeSaTransformValues = new Object[4];
		ikeSaTransformValues[0] =  new Integer(((SignedIntParameter)ikeSaTransformStruct.get("diffieHellmanGroup")).getValue());
		ikeSaTransformValues[1] =  new Integer(((SignedIntParameter)ikeSaTransformStruct.get("encryptionAlgorithm")).getValue());
		ikeSaTransformValues[2] =  new Integer(((SignedIntParameter)ikeSaTransformStruct.get("integrityAlgorithm")).getValue());
		ikeSaTransformValues[3] =  new Integer(((SignedIntParameter)ikeSaTransformStruct.get("pseudoRandomFunction")).getValue());
		
		return new StructImpl(IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES,ikeSaTransformValues);
	}
	
	/**
	 * Convert the child sa lifetime from StructParameter into Struct
	 */
	public static Struct convertChildSaLifeTime2Struct(StructParameter childSaLifetime) {
		// Two integers, dataLimit first and time second, are paired by position with
		// CHILD_SA_LIFETIME_ELEMENT_NAMES.
		Object[] childSaLifetimeValues = new Object[2];
		childSaLifetimeValues[0] =  new Integer(((SignedIntParameter)childSaLifetime.get("dataLimit")).getValue());
		childSaLifetimeValues[1] =  new Integer(((SignedIntParameter)childSaLifetime.get("time")).getValue());
		
		return new StructImpl(IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,childSaLifetimeValues);
	}
	
	/**
	 * Convert the list of Ike Sa into Struct array
	 * 
	 * @param ikeSaArray
	 */
	public static Struct[] converIkeSaArray2Struct(ArrayParameter ikeSaArray) {
		// Same per-index conversion as the transform array, but each element becomes a full
		// security association that includes its SPI values.
		Struct[] structs = new Struct[ikeSaArray.size()];
		
		for (int i = 0; i < ikeSaArray.size(); i++){
			structs[i] = convertIkeSa2Struct((StructParameter)ikeSaArray.get(i));
		}
		return structs;
	}

	/**
	 * Convert Ike Sa from Struct Parameter to Struct
	 * @param ikeSaStructParam
	 */
	private static Struct convertIkeSa2Struct(StructParameter ikeSaStructParam) {
		// The first four slots hold the same algorithm integers as a transform, and slots four and
		// five hold the local and remote SPI strings.
		Object[] structs = new Object[6];
		structs[0] = new Integer(((SignedIntParameter)ikeSaStructParam.get("diffieHellmanGroup")).getValue());
		structs[1] = new Integer(((SignedIntParameter)ikeSaStructParam.get("encryptionAlgorithm")).getValue());
		structs[2] = new Integer(((SignedIntParameter)ikeSaStructParam.get("integrityAlgorithm")).getValue());
		structs[3] = new Integer(((SignedIntParameter)ikeSaStructParam.get("pseudoRandomFunction")).getValue());
		structs[4] = ((StringParameter)ikeSaStructParam.get("localSpiValue")).getValue();
		structs[5] = ((StringParameter)ikeSaStructParam.get("remoteSpiValue")).getValue();
		
		return new StructImpl(IkePeerMo.SECURITY_ASSOCIATIONS_ELEMENT_NAMES, structs);
	}

	/**
	 * Convert the Peer Identity from StructParameter into Struct
	 * 
	 * @param peerIdentity
	 */
	public static Struct convertPeerIdentity2Struct(StructParameter peerIdentity) {
		// The peer identity fields are read under plain keys, with the FQDN and the IPv4 address
		// as strings and idType as an integer.
		Object[] peerIdentityValues = new Object[3];
		peerIdentityValues[0] =  ((StringParameter)peerIdentity.get("idFqdn")).getValue();
		peerIdentityValues[1] =  new Integer(((SignedIntParameter)peerIdentity.get("idType")).getValue());
		peerIdentityValues[2] =  ((StringParameter)peerIdentity.get("ipv4Address")).getValue();
		
		return new StructImpl(IkePeerMo.PEER_IDENTITY_ELEMENT_NAMES,peerIdentityValues);
	}
	
	/**
	 * Convert the Own Identity from StructParameter into Struct
	 * 
	 * @param ownIdentity
	 */
	public static Struct convertOwnIdentity2Struct(StructParameter ownIdentity) {
		Object[] ownIdentityValues = new Object[3];
		// Unlike the peer identity, these keys carry the "ownIdentity." prefix and the type key is
		// ownIdType, so the two converters are not interchangeable.
		ownIdentityValues[0] =  ((StringParameter)ownIdentity.get("ownIdentity.idFqdn")).getValue();
		ownIdentityValues[1] =  new Integer(((SignedIntParameter)ownIdentity.get("ownIdentity.ownIdType")).getValue());
		ownIdentityValues[2] =  ((StringParameter)ownIdentity.get("ownIdentity.ipv4Address")).getValue();
		
		return new StructImpl(IkePeerMo.OWN_IDENTITY_ELEMENT_NAMES ,ownIdentityValues);
	}
	
}
