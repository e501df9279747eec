package se.elnolia.cello.mimparser;

/**
 * One allowed range of a numeric attribute type; an open end is null.
 */
public class MomRange {

    private final Number myMin;
    private final Number myMax;

    MomRange(Number aMin, Number aMax) {
        myMin = aMin;
        myMax = aMax;
    }

    public Number getMin() {
        return myMin;
    }

    public Number getMax() {
        return myMax;
    }

    @Override
    public String toString() {
        return (myMin == null ? "" : myMin.toString()) + ".." + (myMax == null ? "" : myMax.toString());
    }
}
