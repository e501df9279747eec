/*
 * Builds a structured attribute of nine integer priority settings. Nine String element names are
 * fixed in order by ELEMENT_NAMES, and createStruct boxes nine ints in that order and passes both
 * arrays to StructImpl.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructMtp3bSpChinaPriorityData {

    public static final String PRIO_SLT = "prioSlt";
    public static final String PRIO_CO = "prioCo";
    public static final String PRIO_CB = "prioCb";
    public static final String PRIO_EC = "prioEc";
    public static final String PRIO_RST = "prioRst";
    public static final String PRIO_TRA = "prioTra";
    public static final String PRIO_UPU = "prioUpu";
    public static final String PRIO_LINK = "prioLink";
    public static final String PRIO_TFC = "prioTfc";

    public static String[] ELEMENT_NAMES = { PRIO_SLT, PRIO_CO, PRIO_CB, PRIO_EC, PRIO_RST,
            PRIO_TRA, PRIO_UPU, PRIO_LINK, PRIO_TFC };

    /**
     * Arguments are stored as given, with no range constants consulted. Position i of the value
     * array pairs with ELEMENT_NAMES[i], so prioLink, for example, sits at index 7.
     */
    public static Struct createStruct(int prioSlt, int prioCo, int prioCb, int prioEc, int prioRst,
            int prioTra, int prioUpu, int prioLink, int prioTfc) {

        Object[] os = new Object[9];
        os[0] = new Integer(prioSlt);
        os[1] = new Integer(prioCo);
        os[2] = new Integer(prioCb);
        os[3] = new Integer(prioEc);
        os[4] = new Integer(prioRst);
        os[5] = new Integer(prioTra);
        os[6] = new Integer(prioUpu);
        os[7] = new Integer(prioLink);
        os[8] = new Integer(prioTfc);

        return new StructImpl(ELEMENT_NAMES, os);
    }
}
