package se.elnolia.cello.session;

/**
 * One tagged attribute of the session signals: an integer or a string value.
 */
public class MaoFroAttributeStruct {

    static final int TYPE_INT = 1;

    static final int TYPE_STRING = 3;

    int tag;

    int type;

    int intValue;

    String stringValue;

    MaoFroAttributeStruct(int tag, int type, int intValue, String stringValue) {
        this.tag = tag;
        this.type = type;
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    public int getTag() {
        return tag;
    }
}
