/*
 * Turns management-model values into DOM elements: scalars become attr elements carrying name,
 * type and value attributes, and arrays, structs and managed-object references become array,
 * struct and moref elements. packParameter is the central dispatcher: it picks a packer by runtime
 * type, and the array, struct and moref packers call back into it for each member, so nested
 * values recurse to any depth. Every Element-returning method builds into a Document the caller
 * supplies. Every String-returning method creates its own Document, appends the element as root
 * and serializes it through transformDocument.
 */
package se.elnolia.lte.rbs.omf.common.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroIdFinder;
import se.elnolia.crbs.omf.mao.genericmo.NullManagedObject;

/**
 * Pnp's implementation of the agent xml pack
 * 
 */
public class XmlPackImpl implements XmlPack {

    private static final AbstractLogger logger = LoggingService.getLogger();
    private static final Class THIS_CLASS = XmlPackImpl.class;

    /**
     * The single builder behind createDocument. Each String-returning pack call gets a fresh,
     * empty Document from it.
     */
    protected final DocumentBuilder builder;

    public XmlPackImpl() {
        logger.traceEnter(THIS_CLASS, "PnpXmlPackImpl()");
        DocumentBuilder builder = null;
        try {
            // A ParserConfigurationException is logged and not rethrown, so construction itself
            // never fails because of the parser setup.
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            logger.traceError(THIS_CLASS, "Document Builder could not be created: " + e.getMessage());
        }
        this.builder = builder;
        logger.traceReturn(THIS_CLASS, "PnpXmlPackImpl()");
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#createDocument()
     */
    public Document createDocument() {
        // Each call yields a new empty Document, so documents built by separate pack calls share
        // no nodes.
        return builder.newDocument();
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packArray(java.lang.String,java.lang.Object[])
     */
    @Override
    public final String packArray(final String name, final Object[] array)
            throws IllegalParameterValueException, SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packArray()");
        // A new Document is needed because DOM elements can only be appended within the document
        // that created them. The element is then attached as the root so the serializer sees it.
        final Document doc = createDocument();
        final Element element = packArray(name, array, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packArray()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packArray(java.lang.String,java.lang.Object[], org.w3c.dom.Document)
     */
    @Override
    public final Element packArray(final String name, final Object[] objectArray, final Document doc) throws IllegalParameterValueException {
        Element arrayRoot = null;
        // An unnamed array, as used for nested arrays and array members, gets no name attribute at
        // all rather than an empty one.
        final Element beginElement = doc.createElement(XmlConstants.ARRAY);
        if (name != null) {
            beginElement.setAttribute(XmlConstants.NAME, name);
        }
        final List objectList = Arrays.asList(objectArray);
        final Iterator it = objectList.iterator();
        while (it.hasNext()) {
            final Object object = it.next();
            // Null entries are packed as a NullManagedObject. This keeps them away from
            // handleNullValue, which would need a name ending in "Ref" and here has none.
            if (object == null) {
                arrayRoot = packArrayEntry(new NullManagedObject(), doc);
                beginElement.appendChild(arrayRoot);
            } else {
                // Each member is packed unnamed through packParameter, so a Struct member becomes
                // a struct child and an int[] member becomes a nested array.
                arrayRoot = packArrayEntry(object, doc);
                beginElement.appendChild(arrayRoot);
            }
        }
        return beginElement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packBoolean(java.lang.String, boolean)
     */
    @Override
    public final String packBoolean(final String name, final boolean booleanVal) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packBoolean()");
        final Document doc = createDocument();
        // Boxes the primitive so the Object overload can be reused. The value text then comes from
        // Boolean.toString, that is "true" or "false".
        final Boolean bool = booleanVal ? Boolean.TRUE : Boolean.FALSE;
        final Element element = packBoolean(name, bool, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packBoolean()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packBoolean(java.lang.String, java.lang.Object,
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packBoolean(final String name, final Object booleanObject, final Document doc) {
        Element element = doc.createElement(XmlConstants.ATTR);
        if (name != null) {
            element.setAttribute(XmlConstants.NAME, name);
        }
        // The type tag is fixed to "boolean" whatever the runtime type of the argument. The value
        // is simply its toString text, so packBoolean("on", Boolean.TRUE, doc) gives an attr with
        // name="on", type="boolean" and value="true".
        element.setAttribute(XmlConstants.TYPE, XmlConstants.BOOLEAN);
        element.setAttribute(XmlConstants.VALUE, booleanObject.toString());
        return element;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packBooleanArray(java.lang.String, boolean[])
     */
    @Override
    public final String packBooleanArray(final String name, final boolean[] booleanArray) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packBooleanArray()");
        final Document doc = createDocument();
        final Element element = packBooleanArray(name, booleanArray, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packBooleanArray()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packBooleanArray(java.lang.String,boolean[],
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packBooleanArray(final String name, final boolean[] booleanArray, final Document doc) {
        Element booleanArrayElem = null;
        booleanArrayElem = doc.createElement(XmlConstants.ARRAY);
        if (name != null) {
            booleanArrayElem.setAttribute(XmlConstants.NAME, name);
        }
        // Members get no name attribute, only type and value. An empty input array yields an array
        // element with no children.
        for (int i = 0; i < booleanArray.length; i++) {
            final Element element = doc.createElement(XmlConstants.ATTR);
            element.setAttribute(XmlConstants.TYPE, XmlConstants.BOOLEAN);
            element.setAttribute(XmlConstants.VALUE, Boolean.valueOf(booleanArray[i]).toString());
            booleanArrayElem.appendChild(element);
        }
        return booleanArrayElem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packInt(java.lang.String, int)
     */
    @Override
    public final String packInt(final String name, final int integerVal) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packInt()");
        final Document doc = createDocument();
        // For example, packInt("count", 5) returns the serialized form of an attr element with
        // name="count", type="s32" and value="5".
        final Integer i = new Integer(integerVal);
        final Element policyListElement = packInt(name, i, doc);
        doc.appendChild(policyListElement);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packInt()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packInt(java.lang.String, java.lang.Object,
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packInt(final String name, final Object integerObject, final Document doc) {
        final Element element = doc.createElement(XmlConstants.ATTR);
        if (name != null) {
            element.setAttribute(XmlConstants.NAME, name);
        }
        // Whatever object is passed, it is tagged "s32" and its toString text becomes the value.
        element.setAttribute(XmlConstants.TYPE, XmlConstants.S32);
        element.setAttribute(XmlConstants.VALUE, integerObject.toString());
        return element;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packIntArray(java.lang.String, int[])
     */
    @Override
    public final String packIntArray(final String name, final int[] intArray) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packIntArray()");
        final Document doc = createDocument();
        final Element element = packIntArray(name, intArray, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packIntArray()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packIntArray(java.lang.String, int[],
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packIntArray(final String name, final int[] intArray, final Document doc) {
        Element intArrayElem = null;
        intArrayElem = doc.createElement(XmlConstants.ARRAY);
        if (name != null) {
            intArrayElem.setAttribute(XmlConstants.NAME, name);
        }
        // Each int becomes an unnamed attr child tagged "s32", in array order. For example, {1, 2}
        // yields two children with values "1" and "2".
        for (int i = 0; i < intArray.length; i++) {
            final Element element = doc.createElement(XmlConstants.ATTR);
            element.setAttribute(XmlConstants.TYPE, XmlConstants.S32);
            element.setAttribute(XmlConstants.VALUE, Integer.toString(intArray[i]));
            intArrayElem.appendChild(element);
        }
        return intArrayElem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packLong(java.lang.String, long)
     */
    @Override
    public final String packLong(final String name, final long longVal) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packLong()");
        final Document doc = createDocument();
        final Long l = new Long(longVal);
        final Element policyListElement = packLong(name, l, doc);
        doc.appendChild(policyListElement);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packLong()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packLong(java.lang.String, java.lang.Object,
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packLong(final String name, final Object longObject, final Document doc) {
        final Element element = doc.createElement(XmlConstants.ATTR);
        if (name != null) {
            element.setAttribute(XmlConstants.NAME, name);
        }
        // Longs are tagged "s64". Apart from that tag this mirrors packInt, with the value taken
        // from toString.
        element.setAttribute(XmlConstants.TYPE, XmlConstants.S64);
        element.setAttribute(XmlConstants.VALUE, longObject.toString());
        return element;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packLongArray(java.lang.String, long[])
     */
    public final String packLongArray(final String name, final long[] longArray) throws SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packLongArray()");
        final Document doc = createDocument();
        final Element element = packLongArray(name, longArray, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packLongArray()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packLongArray(java.lang.String, long[],
     * org.w3c.dom.Document)
     */
    @Override
    public final Element packLongArray(final String name, final long[] longArray, final Document doc) {
        Element longArrayElem = null;
        longArrayElem = doc.createElement(XmlConstants.ARRAY);
        if (name != null) {
            longArrayElem.setAttribute(XmlConstants.NAME, name);
        }
        // Each long becomes an unnamed attr child tagged "s64", in the same order as the input
        // array.
        for (int i = 0; i < longArray.length; i++) {
            final Element element = doc.createElement(XmlConstants.ATTR);
            element.setAttribute(XmlConstants.TYPE, XmlConstants.S64);
            element.setAttribute(XmlConstants.VALUE, Long.toString(longArray[i]));
            longArrayElem.appendChild(element);
        }
        return longArrayElem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packManagedObject(java.lang.String,
     * se.elnolia.cello.moframework.ManagedObject)
     */
    public final String packManagedObject(final String name, final ManagedObject mo)
            throws IllegalParameterValueException, SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packManagedObject()");
        final Document doc = createDocument();
        final Element element = packManagedObject(name, mo, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packManagedObject()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packManagedObject(java.lang.String,
     * se.elnolia.cello.moframework.ManagedObject, org.w3c.dom.Document)
     */
    @Override
    public final Element packManagedObject(final String name, final ManagedObject mo, final Document doc) throws IllegalParameterValueException {
        final Element moRefElement = doc.createElement(XmlConstants.MOREF);
        // Unlike the other packers, the name attribute is set without a null check.
        moRefElement.setAttribute(XmlConstants.NAME, name);
        // A null reference still produces all three children: ldn as an empty string and froType
        // and froId as s32 "-1", taken from the DEFAULT_FRO_* constants.
        if (mo == null) {
            moRefElement.appendChild(packParameter(XmlConstants.LDN, XmlConstants.EMPTY_STRING, doc));
            moRefElement.appendChild(packParameter(XmlConstants.FROTYPE, new Integer(XmlConstants.DEFAULT_FRO_TYPE), doc));
            moRefElement.appendChild(packParameter(XmlConstants.FROID, new Integer(XmlConstants.DEFAULT_FRO_ID), doc));
        } else {
            // The ldn child comes from the object's local distinguished name and is packed through
            // packParameter, so it is typed by its runtime class.
            moRefElement.appendChild(packParameter(XmlConstants.LDN, mo.getLocalDistinguishedName(), doc));
            int froType;
            int froId;
            try {
                // The froType child is appended before froId is looked up. If the second lookup
                // fails, the exception still escapes, so the partly filled element is never
                // returned.
                froType = FroIdFinder.getManagedObjectFroType(mo, null);
                moRefElement.appendChild(packParameter(XmlConstants.FROTYPE, new Integer(froType), doc));
                froId = FroIdFinder.getManagedObjectFroId(mo, null);
                moRefElement.appendChild(packParameter(XmlConstants.FROID, new Integer(froId), doc));
            } catch (MoAccessException e) {
                logger.traceDebug(THIS_CLASS, e.getMessage());
                logger.traceDebugStackTrace(THIS_CLASS, e);
                throw new IllegalParameterValueException(e.getMessage());
            }
        }
        return moRefElement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packParameter(java.lang.String,
     * java.lang.Object, org.w3c.dom.Document)
     */
    @Override
    public final Element packParameter(final String name, final Object parameter, final Document doc)
            throws IllegalParameterValueException {
        Element element = null;
        // A null goes through the name-based rule in handleNullValue. Any other value is
        // dispatched by runtime type in handleNonNullValue.
        if (parameter == null) {
            element = handleNullValue(name, doc);
        } else {
            element = handleNonNullValue(name, parameter, doc);
        }
        return element;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packStruct(java.lang.String,
     * se.elnolia.cello.moframework.Struct)
     */
    @Override
    public final String packStruct(final String name, final Struct struct)
            throws IllegalParameterValueException, SoftwareErrorException {
        logger.traceEnter(THIS_CLASS, "packStruct()");
        final Document doc = createDocument();
        final Element element = packStruct(name, struct, doc);
        doc.appendChild(element);
        final String ret = transformDocument(doc);
        logger.traceGeneral(THIS_CLASS, ret);
        logger.traceReturn(THIS_CLASS, "packStruct()");
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packStruct(java.lang.String,
     * se.elnolia.cello.moframework.Struct, org.w3c.dom.Document)
     */
    @Override
    public final Element packStruct(final String name, final Struct structObject, final Document doc) throws IllegalParameterValueException {
        Element structElement = null;
        structElement = doc.createElement(XmlConstants.STRUCT);
        if (name != null) {
            structElement.setAttribute(XmlConstants.NAME, name);
        }
        // Names and values are paired by index, so values[i] is packed under names[i]. For
        // example, names {"a","b"} with values {5, "x"} give an s32 attr named a and a string attr
        // named b.
        final String[] names = structObject.getNames();
        try {
            final Object[] values = structObject.getValues();
            for (int i = 0; i < names.length; i++) {
                // Going through packParameter means a null field is accepted only when its name
                // marks a reference. Other null fields raise IllegalParameterValueException and
                // abort the whole struct.
                structElement.appendChild(packParameter(names[i], values[i], doc));
            }
        } catch (NotHandledAttributeTypeException e) {
            logger.traceError(THIS_CLASS, "Error in packStruct()", e);
            throw new IllegalParameterValueException(e.getMessage());
        } catch (MoNotFoundException e) {
            logger.traceError(THIS_CLASS, "Error in packStruct()", e);
            throw new IllegalParameterValueException(e.getMessage());
        }
        return structElement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#packString(java.lang.String,
     * java.lang.Object, org.w3c.dom.Document)
     */
    @Override
    public final Element packString(final String name, final Object stringObject, final Document doc) {
        final Element element = doc.createElement(XmlConstants.ATTR);
        if (name != null) {
            element.setAttribute(XmlConstants.NAME, name);
        }
        // The type tag is always "string", and the value is the argument's toString text.
        element.setAttribute(XmlConstants.TYPE, XmlConstants.STRING);
        element.setAttribute(XmlConstants.VALUE, stringObject.toString());
        return element;
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#transformDocument(org.w3c.dom.Document)
     */
    @Override
    public final String transformDocument(final Document doc) throws SoftwareErrorException {
        // The one-argument form always serializes with indentation switched on.
        return transformDocument(doc, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.lte.rbs.omf.common.xml.XmlPack#transformDocument(org.w3c.dom.Document,
     * boolean)
     */
    @Override
    public final String transformDocument(final Document doc, final boolean indent) throws SoftwareErrorException {
        final ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // The output method is XML with UTF-8 encoding. The indent flag controls whether line
        // breaks and nesting indentation are added.
        final OutputFormat format = new OutputFormat(XmlConstants.XML, XmlConstants.UTF_8, indent);
        // The indent step is one space per nesting level, which applies only when indenting is
        // enabled.
        format.setIndent(1);
        format.setIndenting(indent);
        final XMLSerializer serializer = new XMLSerializer(bo, format);
        try {
            serializer.asDOMSerializer();
            // The serializer writes encoded bytes into the in-memory stream. An IOException here
            // is logged and wrapped as SoftwareErrorException.
            serializer.serialize(doc);
        } catch (IOException e1) {
            logger.traceError(THIS_CLASS, "Error while transforming document: " + e1.getMessage());
            throw new SoftwareErrorException(e1);
        }
        try {
            bo.flush();
            // The bytes are decoded with the same UTF-8 charset used for encoding, so non-ASCII
            // characters come back unchanged.
            final String ret = bo.toString(XmlConstants.UTF_8);
            bo.close();
            return ret;
        } catch (IOException e) {
            logger.traceError(THIS_CLASS, "Stream error: " + e.getMessage());
            throw new SoftwareErrorException(e);
        }
    }

    /**
     * Pack a single array member as an unnamed parameter.
     */
    protected final Element packArrayEntry(final Object object, final Document doc) throws IllegalParameterValueException {
        // Array members carry no name of their own, so null is passed as the name. The null-safe
        // name checks in the scalar, array and struct packers then simply skip the name attribute.
        return packParameter(null, object, doc);
    }

    private Element handleNonNullValue(final String name, final Object parameter, final Document doc) throws IllegalParameterValueException {
        Element element;
        // Struct is tested first, so a Struct is always packed as a struct element.
        if (parameter instanceof Struct) {
            element = packStruct(name, (Struct) parameter, doc);
        } else if (parameter instanceof int[]) {
            element = packIntArray(name, (int[]) parameter, doc);
        } else if (parameter instanceof long[]) {
            element = packLongArray(name, (long[]) parameter, doc);
        } else if (parameter instanceof boolean[]) {
            element = packBooleanArray(name, (boolean[]) parameter, doc);
        } else if (parameter.getClass().isArray()) {
            element = packArray(name, (Object[]) parameter, doc);
        } else if (parameter instanceof ManagedObject) {
            element = packManagedObject(name, (ManagedObject) parameter, doc);
        } else {
            // Everything else goes to packPrimitiveParameter, which returns null when no branch
            // matches, so this method can return null as well.
            element = packPrimitiveParameter(name, parameter, doc);
        }
        return element;
    }

    private Element handleNullValue(final String name, final Document doc) throws IllegalParameterValueException {
        Element element = null;
        // Only reference-like names may carry null. For example, "reservedByRef" or "xRefPrio1"
        // become an empty moref, while a null "userLabel" is rejected. The name must not be null
        // here, since endsWith is called on it.
        if (name.endsWith(XmlConstants.REF) || (name.indexOf(XmlConstants.REF_PRIO) != -1)) {
            element = packManagedObject(name, null, doc);
        } else {
            throw new IllegalParameterValueException("NULL value not permitted in parameter. Parameter = " + name + ".");
        }
        return element;
    }

    /**
     * Pack a String, Integer, Boolean, Long or Float value to an attribute tag; returns null for
     * other types.
     */
    protected final Element packPrimitiveParameter(final String name, final Object parameter, final Document doc) {
        Element element = null;
        // Dispatch is by exact wrapper type. A Boolean is passed as its toString text, and the
        // result is the same "true"/"false" value that packBoolean would produce from the Boolean
        // itself.
        if (isValueNullAndNameIndicatesRef(name, parameter)) {
            element = packString(name, XmlConstants.EMPTY_STRING, doc);
        } else if (parameter instanceof String) {
            element = packString(name, parameter, doc);
        } else if (parameter instanceof Integer) {
            element = packInt(name, parameter, doc);
        } else if (parameter instanceof Boolean) {
            element = packBoolean(name, parameter.toString(), doc);
        } else if (parameter instanceof Long) {
            element = packLong(name, parameter, doc);
        } else if (parameter instanceof Float) {
            element = packInt(name, parameter, doc);
        }
        return element;
    }

    /**
     * True only when the value is null and the name ends with "Ref". Unlike handleNullValue, a
     * name that merely contains "RefPrio" does not qualify.
     */
    private boolean isValueNullAndNameIndicatesRef(final String name, final Object parameter) {
        return parameter == null && name.endsWith(XmlConstants.REF);
    }

}
