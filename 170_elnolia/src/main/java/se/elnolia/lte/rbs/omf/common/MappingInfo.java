package se.elnolia.lte.rbs.omf.common;

import java.util.Arrays;

import se.elnolia.crbs.omf.mao.commonmo.StructImpl;

/**
 * This class represents the MappingInfo of a sibSchedulling. It is implemented as a shortcut to a nine elements struct. It contains a set of
 * methods to reach MappingInfo for each SIBs
 *
 */
public class MappingInfo {

    /*
     * Mapping infos are 9 int for each SIBs: 3 4 5 6 7 8 10 11 12
     */
    private final int[] mappingInfos = new int[9];

    /**
     * Slots stay 0 until set, so a SIB that was never set reports 0 in the struct.
     */
    public MappingInfo() {
        // Initialize mappingInfos to "0"
        Arrays.fill(mappingInfos, 0);
    }

    /**
     * Set mapping info for SIB3
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB3(int mi) {
        // Index 0. The slot order SIB3, 4, 5, 6, 7, 8, 10, 11, 12 is shared by the setters, the
        // getters and getMappingInfoAsStruct. No value is range-checked.
        mappingInfos[0] = mi;
    }

    /**
     * Get mapping info for SIB3
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB3() {
        // A new Integer is created on each call, so callers must compare results with equals, not
        // ==.
        return new Integer(mappingInfos[0]);
    }

    /**
     * Set mapping info for SIB4
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB4(int mi) {
        mappingInfos[1] = mi;
    }

    /**
     * Get mapping info for SIB4
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB4() {
        return new Integer(mappingInfos[1]);
    }

    /**
     * Set mapping info for SIB5
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB5(int mi) {
        mappingInfos[2] = mi;
    }

    /**
     * Get mapping info for SIB5
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB5() {
        return new Integer(mappingInfos[2]);
    }

    /**
     * Set mapping info for SIB6
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB6(int mi) {
        mappingInfos[3] = mi;
    }

    /**
     * Get mapping info for SIB6
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB6() {
        return new Integer(mappingInfos[3]);
    }

    /**
     * Set mapping info for SIB7
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB7(int mi) {
        mappingInfos[4] = mi;
    }

    /**
     * Get mapping info for SIB7
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB7() {
        return new Integer(mappingInfos[4]);
    }

    /**
     * Set mapping info for SIB8
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB8(int mi) {
        mappingInfos[5] = mi;
    }

    /**
     * Get mapping info for SIB8
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB8() {
        return new Integer(mappingInfos[5]);
    }

    /**
     * Set mapping info for SIB10
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB10(int mi) {
        // Index 6 is SIB10, because SIB9 has no slot.
        mappingInfos[6] = mi;
    }

    /**
     * Get mapping info for SIB10
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB10() {
        return new Integer(mappingInfos[6]);
    }

    /**
     * Set mapping info for SIB11
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB11(int mi) {
        mappingInfos[7] = mi;
    }

    /**
     * Get mapping info for SIB11
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB11() {
        return new Integer(mappingInfos[7]);
    }

    /**
     * Set mapping info for SIB12
     *
     * @param mi
     *            - mappingInfo is an int
     */
    public void setMappingInfoForSIB12(int mi) {
        mappingInfos[8] = mi;
    }

    /**
     * Get mapping info for SIB12
     *
     * @return Integer
     */
    public Integer getMappingInfoForSIB12() {
        return new Integer(mappingInfos[8]);
    }

    /**
     * Get mapping infos as struct.
     *
     * @return StructImpl
     */
    public StructImpl getMappingInfoAsStruct() {
        // All nine elements are always added in SIB order, unset ones as 0. The element names are
        // part of the struct content, so renaming one changes what readers of the struct find.
        StructImpl obj = new StructImpl();
        obj.addElement("mappingInfoSIB3", this.getMappingInfoForSIB3());
        obj.addElement("mappingInfoSIB4", this.getMappingInfoForSIB4());
        obj.addElement("mappingInfoSIB5", this.getMappingInfoForSIB5());
        obj.addElement("mappingInfoSIB6", this.getMappingInfoForSIB6());
        obj.addElement("mappingInfoSIB7", this.getMappingInfoForSIB7());
        obj.addElement("mappingInfoSIB8", this.getMappingInfoForSIB8());
        obj.addElement("mappingInfoSIB10", this.getMappingInfoForSIB10());
        obj.addElement("mappingInfoSIB11", this.getMappingInfoForSIB11());
        obj.addElement("mappingInfoSIB12", this.getMappingInfoForSIB12());
        return obj;
    }

}
