package se.elnolia.lte.rbs.omf.common.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.moframework.Struct;

public interface XmlPack {

    /**
     * Returns a new, empty document. When several values go into one tree, create the document
     * once and pass it to every Document-taking method, so all nodes share one owner.
     */
    Document createDocument();

    /**
     * Pack an array of objects to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param objectArray
     *     an array of {@link Object} to pack
     * @return a String containing XML representation of the array
     * @throws IllegalParameterValueException
     *     if an array member can not be packed
     * @throws SoftwareErrorException
     */
    String packArray(String name, Object[] objectArray) throws IllegalParameterValueException, SoftwareErrorException;

    /**
     * Pack an array of objects to an XML self tag, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param objectArray
     *     an array of {@link Object} to pack
     * @return an XML self tag containing representation of the array
     * @throws IllegalParameterValueException
     *     if an array member can not be packed
     */
    Element packArray(String name, Object[] objectArray, Document doc) throws IllegalParameterValueException;

    /**
     * Pack a boolean to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the {@code boolean}
     * @param value
     *     the value of the {@code boolean}
     * @return a String with boolean attribute tags
     * @throws SoftwareErrorException
     */
    String packBoolean(String name, boolean value) throws SoftwareErrorException;

    /**
     * Pack a boolean (as Object) to an attribute tag, according to Agent/PNP XML syntax.
     * If another type is passed as parameter, it will be serialized, but
     * there will be an error in the XML type parameter.
     * 
     * @param name
     *     the name of the {@code boolean}
     * @param value
     *     the value of the {@code boolean}
     * @param doc
     *     an XML document context for the element
     * @return an attribute tag with the boolean value
     */
    Element packBoolean(String name, Object value, Document doc);

    /**
     * Pack an array of boolean to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param booleanArray
     *     an array of {@code boolean}
     * @return a String containing XML representation of the array
     * @throws SoftwareErrorException
     */

    String packBooleanArray(String name, boolean[] booleanArray) throws SoftwareErrorException;

    /**
     * Pack an array of boolean to an XML self tag, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param booleanArray
     *     an array of {@code boolean}
     * @return an XML self tag containing representation of the array
     */
    Element packBooleanArray(String name, boolean[] booleanArray, Document doc);

    /**
     * Pack an int to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the {@code int}
     * @param value
     *     the value of the {@code int}
     * @return a String with int attribute tags
     */
    String packInt(String name, int value) throws SoftwareErrorException;

    /**
     * Pack an int (as Object) to an attribute tag, according to Agent/PNP XML syntax.
     * If another type is passed as parameter, it will be serialized, but
     * there will be an error in the XML type parameter.
     * 
     * @param name
     *     the name of the {@code int}
     * @param value
     *     the value of the {@code int}
     * @param doc
     *     an XML document context for the element
     * @return an attribute tag with the int value
     */
    Element packInt(String name, Object value, Document doc);

    /**
     * Pack an array of int to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param intArray
     *     an array of int
     * @return a String containing XML representation of the array
     */
    String packIntArray(String name, int[] intArray) throws SoftwareErrorException;

    /**
     * Pack an array of int to an XML self tag, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param intArray
     *     an array of int
     * @return an XML self tag containing representation of the array
     */
    Element packIntArray(String name, int[] intArray, Document doc);

    /**
     * Pack a long to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the {@code long}
     * @param value
     *     the value of the {@code long}
     * @return a String with long attribute tags
     * @throws SoftwareErrorException
     */
    String packLong(String name, long value) throws SoftwareErrorException;

    /**
     * Pack a long (as Object) to an attribute tag, according to Agent/PNP XML syntax.
     * If another type is passed as parameter, it will be serialized, but
     * there will be an error in the XML type parameter.
     * 
     * @param name
     *     the name of the {@code long}
     * @param value
     *     the value of the {@code long}
     * @param doc
     *     an XML document context for the element
     * @return an attribute tag with the long value
     */
    Element packLong(String name, Object value, Document doc);

    /**
     * Pack an array of long to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param longArray
     *     an array of long
     * @return a String containing XML representation of the array
     * @throws SoftwareErrorException
     */
    String packLongArray(String name, long[] longArray) throws SoftwareErrorException;

    /**
     * Pack an array of long to an XML self tag, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the name of the array
     * @param longArray
     *     an array of long
     * @return an XML self tag containing representation of the array
     */
    Element packLongArray(String name, long[] longArray, Document doc);

    /**
     * Pack a ManagedObject to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the MO's name
     * @param mo
     *     the MO to pack (could be null)
     * @return a String with an moref structure
     * @throws IllegalParameterValueException
     * @throws SoftwareErrorException
     */
    String packManagedObject(String name, ManagedObject mo) throws IllegalParameterValueException,
            SoftwareErrorException;

    /**
     * Pack a ManagedObject to an XML self tag, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the MO's name
     * @param mo
     *     the MO to pack (could be null)
     * @return an XML self tag containing the MO
     * @throws IllegalParameterValueException
     */
    Element packManagedObject(String name, ManagedObject mo, Document doc) throws IllegalParameterValueException;

    /**
     * Pack an arbitrary Object to an attribute tag, according to Agent/PNP XML syntax.
     * IllegalParameterValueException could be thrown.
     * 
     * @param name
     *     the param's name
     * @param param
     *     the param to pack
     * @param doc
     *     an XML document context for the element
     * @return an attribute tag
     * @throws IllegalParameterValueException
     */
    Element packParameter(String name, Object param, Document doc) throws IllegalParameterValueException;

    /**
     * Pack an arbitrary Object to an attribute tag, according to Agent/PNP XML syntax.
     * If another type is passed as parameter, it
     * will be serialized, but there will be an error in the XML type parameter.
     * 
     * @param name
     *     the string's name
     * @param string
     *     the string to pack
     * @param doc
     *     an XML document context for the element
     * @return an attribute tag with the encapsulated String
     */
    Element packString(String name, Object string, Document doc);

    /**
     * Pack a struct to a String, according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the struct name
     * @param struct
     *     the Struct to pack
     * @return a String containing XML representation of the struct
     * @throws IllegalParameterValueException
     * @throws SoftwareErrorException
     */
    String packStruct(String name, Struct struct) throws IllegalParameterValueException, SoftwareErrorException;

    /**
     * Pack a struct to an XML self tag , according to Agent/PNP XML syntax.
     * 
     * @param name
     *     the struct name
     * @param struct
     *     the Struct to pack
     * @return an XML self tag containing representation of the struct
     * @throws IllegalParameterValueException
     */
    Element packStruct(String name, Struct struct, Document doc) throws IllegalParameterValueException;

    /**
     * Transform an XXML Document to a String. Will transform into a nice human readable string.
     * 
     * @param doc
     * @return a String with pretty XML
     * @throws SoftwareErrorException
     */
    String transformDocument(Document doc) throws SoftwareErrorException;

    /**
     * Transform an XXML Document to a String. The string formatting is optional, as setting the
     * "indent" parameter to false will result in a condensed one-liner.
     * 
     * @param doc
     *     the Document to transform
     * @param indent
     *     if the String should be nicely formatted or one-liner
     * @return a String with pretty XML (if "indent" true), or congensed XML
     * @throws SoftwareErrorException
     */
    String transformDocument(Document doc, boolean indent) throws SoftwareErrorException;

}
