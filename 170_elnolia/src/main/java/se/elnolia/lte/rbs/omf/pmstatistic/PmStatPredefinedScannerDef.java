/*
 * Holds the definition of a predefined scanner: granularity period, measurement name, monitoring
 * state and the observation classes added to it. Observation classes keep the order in which they
 * were added. The scanner never has observation objects, so it always returns the same empty array
 * for them.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.pms.generic.GranularityPeriod;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.ObservationObject;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;

public class PmStatPredefinedScannerDef {

    private GranularityPeriod granularityPeriod;
    private String measurementName = null;
    private PerformanceMonitoringState state = null;
    private final List observationClasses;
    /**
     * Fixed length-zero array, returned as the same instance on each call.
     */
    private final ObservationObject[] observationObjects;

    public PmStatPredefinedScannerDef() {
        observationClasses = new ArrayList();
        observationObjects = new ObservationObject[0];
    }

    public void setGranularityPeriod(final GranularityPeriod granularityPeriod) {
        this.granularityPeriod = granularityPeriod;
    }

    public GranularityPeriod getGranularityPeriod() {
        return granularityPeriod;
    }

    public void setMeasurementName(final String measurementName) {
        this.measurementName = measurementName;
    }

    public String getMeasurementName() {
        return measurementName;
    }

    public void setState(final PerformanceMonitoringState state) {
        this.state = state;
    }

    public PerformanceMonitoringState getState() {
        return state;
    }

    public void addObservationClass(final ObservationClass oc) {
        observationClasses.add(oc);
    }

    /**
     * Copies the list into a new array on each call, in insertion order; an empty list gives an
     * empty array.
     */
    public ObservationClass[] getObservationClasses() {
        final ObservationClass[] ocs = new ObservationClass[observationClasses.size()];
        for (int i = 0; i < observationClasses.size(); i++) {
            ocs[i] = (ObservationClass) observationClasses.get(i);
        }
        return ocs;
    }

    public ObservationObject[] getObservationObjects() {
        return observationObjects;
    }

    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer(150);
        buffer.append("Predefined scanner definition:");
        buffer.append("\n  Observation classes = ");
        final ObservationClass[] observationClasses = getObservationClasses();
        for (int i = 0; i < observationClasses.length; i++) {
            buffer.append("\n    ").append(observationClasses[i].object_class_name);
            buffer.append('(');
            for (int j = 0; j < observationClasses[i].class_attribute_list.length; j++) {
                buffer.append(observationClasses[i].class_attribute_list[j]);
                // Adds a comma after every attribute except the last.
                if (j < (observationClasses[i].class_attribute_list.length - 1))
                    buffer.append(", ");
            }
            buffer.append(')');
        }

        // The granularity period must be set before toString is called, because it is dereferenced
        // here.
        buffer.append("\n  Granularityperiod = ").append(getGranularityPeriod().inSeconds());
        buffer.append("\n  MeasurementName = ").append(getMeasurementName());
        if (state != null) {
            // Any state other than ACTIVE prints as SUSPENDED, and a null state is left out of the
            // output.
            final String stateName = state.equals(PerformanceMonitoringState.ACTIVE) ? "ACTIVE" : "SUSPENDED";
            buffer.append("\n  State = ").append(stateName);
        }
        return buffer.toString();
    }

}
