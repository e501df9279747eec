/*
 * Encodes parameters as the tagged attribute structs that MaoFroGenericSignalReader decodes, by
 * visiting each parameter. Calling accept on a parameter runs the matching visit method, which
 * writes tag and type through writeTag and then the value. Structs and arrays call accept on each
 * element with this same writer. All output goes, in visit order, to the one stream given at
 * construction.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;

import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.ParameterVisitor;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;

/**
 * Writes parameters as attribute structs: U32 tag (from the dictionary), U32 type, then the value.
 * A signed int is an S32, an unsigned int a U32, a string a U32 byte count and the bytes, an int
 * array a U32 count and the S32 values, and a struct or array a U32 count and its elements.
 */
public class MaoFroGenericSignalWriter implements ParameterVisitor {

    /**
     * Wire type codes, shared with the reader; changing one breaks decoding on either side.
     */
    static final int TYPE_SIGNED_INT = 1;

    static final int TYPE_UNSIGNED_INT = 2;

    static final int TYPE_STRING = 3;

    static final int TYPE_SIGNED_INT_ARRAY = 4;

    static final int TYPE_STRUCT = 5;

    static final int TYPE_ARRAY = 6;

    private SignalOutputStream out;

    private TagNameDictionary dictionary;

    public MaoFroGenericSignalWriter(SignalOutputStream out, TagNameDictionary dictionary) {
        this.out = out;
        this.dictionary = dictionary;
    }

    /**
     * The dictionary maps the parameter name to its tag text, which must parse as a decimal int; a
     * name mapped to "21" writes U32 21, then the type code.
     */
    private void writeTag(Parameter parameter, int type) throws IOException,
            TagNameDictionaryException, IllegalParameterValueException {
        String tag = dictionary.lookupValue(parameter.getName());
        try {
            out.writeU32(Integer.parseInt(tag));
        } catch (NumberFormatException e) {
            throw new IllegalParameterValueException("Tag of " + parameter.getName()
                    + " is not a number: " + tag);
        }
        out.writeU32(type);
    }

    public void visitSignedIntParameter(SignedIntParameter parameter) throws Exception {
        writeTag(parameter, TYPE_SIGNED_INT);
        out.writeS32(parameter.getValue());
    }

    public void visitUnsignedIntParameter(UnsignedIntParameter parameter) throws Exception {
        writeTag(parameter, TYPE_UNSIGNED_INT);
        // The value is held masked to 32 bits, so it fits the U32.
        out.writeU32(parameter.getValue());
    }

    public void visitStringParameter(StringParameter parameter) throws Exception {
        writeTag(parameter, TYPE_STRING);
        // A null string is sent as an empty one, with length 0 and no bytes; characters that
        // ISO-8859-1 cannot hold are replaced, as String.getBytes does for unmappable characters.
        byte[] bytes = (parameter.getValue() == null ? "" : parameter.getValue())
                .getBytes("ISO-8859-1");
        out.writeU32(bytes.length);
        out.write(bytes);
    }

    public void visitSignedIntArrayParameter(SignedIntArrayParameter parameter) throws Exception {
        writeTag(parameter, TYPE_SIGNED_INT_ARRAY);
        int[] values = parameter.getValue();
        out.writeU32(values.length);
        for (int i = 0; i < values.length; i++) {
            out.writeS32(values[i]);
        }
    }

    public void visitStructParameter(StructParameter parameter) throws Exception {
        writeTag(parameter, TYPE_STRUCT);
        writeElements(parameter);
    }

    public void visitArrayParameter(ArrayParameter parameter) throws Exception {
        writeTag(parameter, TYPE_ARRAY);
        writeElements(parameter);
    }

    private void writeElements(AggregateParameter parameter) throws Exception {
        // The count covers direct elements, not nested ones: a struct holding one int and an array
        // of three ints writes count 2, and the array then writes its own count 3.
        out.writeU32(parameter.size());
        for (int i = 0; i < parameter.size(); i++) {
            parameter.get(i).accept(this);
        }
    }
}
