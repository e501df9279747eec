/*
 * Holds nine message priorities as a named Struct of Integers and reads them back by name. A
 * Struct passed in from outside is checked before it is kept: checkStruct needs each of the nine
 * names present, then rangeCheck needs every value to be an Integer from 0 to 3. The other
 * constructors build the Struct themselves, from defaults of 3, from a caller's array or from a
 * SccMtp3bMgmt_SP_GetFroRsp, pairing values with getDefaultNames by index, and skip both checks.
 * Each getter unboxes the value stored under its name.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

public class Mtp3bSpAnsiPriorityData implements PriorityMode {

    /**
     * Set once by a constructor and read by every getter; package-private, so other classes in the
     * package can reach it.
     */
    Struct spAnsiPriorityData;

    /**
     * Default for each priority is 3, the top of the 0 to 3 range that rangeCheck accepts.
     */
    public static final int prioSlt = 3;
    public static final int prioCo = 3;
    public static final int prioCb = 3;
    public static final int prioEc = 3;
    public static final int prioRst = 3;
    public static final int prioTra = 3;
    public static final int prioUpu = 3;
    public static final int prioLink = 3;
    public static final int prioTfc = 3;

    public static final String PRIOSLT = "prioSlt";
    public static final String PRIOCO = "prioCo";
    public static final String PRIOCB = "prioCb";
    public static final String PRIOEC = "prioEc";
    public static final String PRIORST = "prioRst";
    public static final String PRIOTRA = "prioTra";
    public static final String PRIOUPU = "prioUpu";
    public static final String PRIOLINK = "prioLink";
    public static final String PRIOTFC = "prioTfc";

    /**
     * Length of the name and value arrays; it must equal the number of names listed in
     * getDefaultNames.
     */
    public static final int NO_OF_PRIORITIES = 9;

    public Mtp3bSpAnsiPriorityData(Struct spAnsiPriorityData)
            throws MoAccessException {
        // The presence check runs before the range check, and the field is assigned only after
        // both pass, so a bad Struct throws before any object is built.
        checkStruct(spAnsiPriorityData);
        rangeCheck(spAnsiPriorityData);
        this.spAnsiPriorityData = spAnsiPriorityData;
    }

    public Mtp3bSpAnsiPriorityData() {
        spAnsiPriorityData = new StructImpl(getDefaultNames(),
                getDefaultValues());
    }

    /**
     * Neither check runs here, so prios should hold nine Integers from 0 to 3 in the order of
     * getDefaultNames.
     */
    public Mtp3bSpAnsiPriorityData(Integer[] prios) {
        spAnsiPriorityData = new StructImpl(getDefaultNames(), prios);
    }

    public Mtp3bSpAnsiPriorityData(SccMtp3bMgmt_SP_GetFroRsp froRsp) {
        // Index order must follow getDefaultNames: prios[3] comes from getPrioEc and is paired
        // with names[3], PRIOEC.
        Integer[] prios = new Integer[NO_OF_PRIORITIES];
        prios[0] = new Integer(froRsp.getPrioSlt());
        prios[1] = new Integer(froRsp.getPrioCo());
        prios[2] = new Integer(froRsp.getPrioCb());
        prios[3] = new Integer(froRsp.getPrioEc());
        prios[4] = new Integer(froRsp.getPrioRst());
        prios[5] = new Integer(froRsp.getPrioTra());
        prios[6] = new Integer(froRsp.getPrioUpu());
        prios[7] = new Integer(froRsp.getPrioLink());
        prios[8] = new Integer(froRsp.getPrioTfc());
        spAnsiPriorityData = new StructImpl(getDefaultNames(), prios);
    }

    public Struct getStruct() {
        return spAnsiPriorityData;
    }

    /**
     * Throws for the first of the nine names, in declaration order, whose value is null, using the
     * moframework's own NoSuchFieldException rather than the java.lang one. Extra fields are not
     * rejected here.
     */
    private void checkStruct(Struct struct) throws MoAccessException {
        if (struct.getValue(PRIOSLT) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOSLT);
        if (struct.getValue(PRIOCO) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOCO);
        if (struct.getValue(PRIOCB) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOCB);
        if (struct.getValue(PRIOEC) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOEC);
        if (struct.getValue(PRIORST) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIORST);
        if (struct.getValue(PRIOTRA) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOTRA);
        if (struct.getValue(PRIOUPU) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOUPU);
        if (struct.getValue(PRIOLINK) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOLINK);
        if (struct.getValue(PRIOTFC) == null)
            throw new se.elnolia.cello.moframework.NoSuchFieldException(PRIOTFC);

    }

    private void rangeCheck(Struct struct) throws MoAccessException {
        Object[] values = struct.getValues();
        String[] names = struct.getNames();

        // Covers every field in the Struct, not only the nine priorities, walking the name and
        // value arrays in parallel.
        for (int i = 0; i < struct.size(); i++) {
            // The type test comes first, so the Integer casts below cannot fail.
            if (!(values[i] instanceof Integer))
                throw new WrongAttributeTypeException(names[i],
                        Mtp3bSpAnsiMo.TYPE);

            // Bounds are inclusive: 0 and 3 pass, while -1 or 4 throws ValueOutOfRangeException
            // naming the field.
            if (((Integer) values[i]).intValue() < 0
                    || ((Integer) values[i]).intValue() > 3)
                throw new ValueOutOfRangeException(names[i], Mtp3bSpAnsiMo.TYPE);

        }
    }

    public int getPrioSlt() throws MoAccessException {
        // Unboxes the Integer stored under PRIOSLT; the other getters work the same way for their
        // own names.
        return ((Integer) spAnsiPriorityData.getValue(PRIOSLT)).intValue();
    }

    public int getPrioCo() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOCO)).intValue();
    }

    public int getPrioCb() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOCB)).intValue();
    }

    public int getPrioEc() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOEC)).intValue();
    }

    public int getPrioRst() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIORST)).intValue();
    }

    public int getPrioTra() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOTRA)).intValue();
    }

    public int getPrioUpu() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOUPU)).intValue();
    }

    public int getPrioLink() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOLINK)).intValue();
    }

    public int getPrioTfc() throws MoAccessException {
        return ((Integer) spAnsiPriorityData.getValue(PRIOTFC)).intValue();
    }

    /**
     * The order here fixes which array index belongs to which name for getDefaultValues, the
     * Integer[] constructor and the response constructor.
     */
    private String[] getDefaultNames() {
        String[] names = new String[NO_OF_PRIORITIES];
        names[0] = PRIOSLT;
        names[1] = PRIOCO;
        names[2] = PRIOCB;
        names[3] = PRIOEC;
        names[4] = PRIORST;
        names[5] = PRIOTRA;
        names[6] = PRIOUPU;
        names[7] = PRIOLINK;
        names[8] = PRIOTFC;

        return names;
    }

    private Integer[] getDefaultValues() {
        Integer[] values = new Integer[NO_OF_PRIORITIES];
        values[0] = new Integer(prioSlt);
        values[1] = new Integer(prioCo);
        values[2] = new Integer(prioCb);
        values[3] = new Integer(prioEc);
        values[4] = new Integer(prioRst);
        values[5] = new Integer(prioTra);
        values[6] = new Integer(prioUpu);
        values[7] = new Integer(prioLink);
        values[8] = new Integer(prioTfc);

        return values;
    }
}
