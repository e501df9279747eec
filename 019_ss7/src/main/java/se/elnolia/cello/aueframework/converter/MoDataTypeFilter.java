package se.elnolia.cello.aueframework.converter;

/**
 * Accepts the MO data of one MO type.
 */
public class MoDataTypeFilter implements MoDataFilter {

    private final String moType;

    public MoDataTypeFilter(String moType) {
        this.moType = moType;
    }

    public boolean accept(MoDataWrapper moWrapper) {
        return moType.equals(moWrapper.getMoTypeName());
    }
}
