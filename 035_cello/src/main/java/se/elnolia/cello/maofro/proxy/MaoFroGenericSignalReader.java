/*
 * Decodes one tagged parameter at a time from a signal stream, as the inverse of
 * MaoFroGenericSignalWriter. The wire tag is turned back into a parameter name through the
 * dictionary's reverse lookup. The type code picks how the value is read, and structs and arrays
 * recurse through readElements until all their nested elements are read. The type codes are the
 * writer's constants, so both classes must change together.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;

/**
 * Reads the attribute structs that {@link MaoFroGenericSignalWriter} writes, naming each
 * parameter by its tag through the dictionary.
 */
public class MaoFroGenericSignalReader {

    private TagNameDictionary dictionary;

    public MaoFroGenericSignalReader(TagNameDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public Parameter readParameter(SignalInputStream in) throws IOException,
            TagNameDictionaryException, IllegalParameterValueException {
        // The tag is looked up as its decimal text (tag 2 becomes "2"), which must be a value in
        // the dictionary, or a TagNameDictionaryException stops the read.
        String name = dictionary.lookupKey(String.valueOf(in.readU32()));
        int type = (int) in.readU32();
        switch (type) {
        case MaoFroGenericSignalWriter.TYPE_SIGNED_INT:
            return new SignedIntParameter(name, in.readS32());
        case MaoFroGenericSignalWriter.TYPE_UNSIGNED_INT:
            return new UnsignedIntParameter(name, in.readU32());
        case MaoFroGenericSignalWriter.TYPE_STRING:
            // Bytes are decoded as ISO-8859-1, one character per byte, matching the writer's
            // encoding.
            byte[] bytes = new byte[(int) in.readU32()];
            in.readFully(bytes);
            return new StringParameter(name, new String(bytes, "ISO-8859-1"));
        case MaoFroGenericSignalWriter.TYPE_SIGNED_INT_ARRAY:
            int[] values = new int[(int) in.readU32()];
            for (int i = 0; i < values.length; i++) {
                values[i] = in.readS32();
            }
            return new SignedIntArrayParameter(name, values);
        case MaoFroGenericSignalWriter.TYPE_STRUCT:
            return readElements(in, new StructParameter(name));
        case MaoFroGenericSignalWriter.TYPE_ARRAY:
            return readElements(in, new ArrayParameter(name));
        // An unknown type code stops the read, since the length of its value cannot be known.
        default:
            throw new IllegalParameterValueException("Unknown type " + type + " of " + name);
        }
    }

    private Parameter readElements(SignalInputStream in, AggregateParameter parameter)
            throws IOException, TagNameDictionaryException, IllegalParameterValueException {
        // The count covers direct elements only; each element is a full struct with its own tag
        // and type, so nesting can go to any depth.
        long count = in.readU32();
        for (long i = 0; i < count; i++) {
            parameter.add(readParameter(in));
        }
        return parameter;
    }
}
