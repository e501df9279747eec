package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * The filter of an event monitoring: the events (observation objects), the filter attributes, the
 * output mode, where the events go and the trace reference.
 */
public class FilterInfo implements Serializable {
	private final ObservationObject[] observationObjectList;
	private final Filter filter;
	private final OutputMode outputMode;
	private final DestinationAddress destinationAddress;
	private final String traceReference;

	public FilterInfo(ObservationObject[] observationObjectList, Filter filter, OutputMode outputMode,
			DestinationAddress destinationAddress, String traceReference) {
		this.observationObjectList = observationObjectList;
		this.filter = filter;
		this.outputMode = outputMode;
		this.destinationAddress = destinationAddress;
		this.traceReference = traceReference;
	}

	public ObservationObject[] getObservationObjectList() {
		return observationObjectList;
	}

	public Filter getFilter() {
		return filter;
	}

	public OutputMode getOutputMode() {
		return outputMode;
	}

	public DestinationAddress getDestinationAddress() {
		return destinationAddress;
	}

	public String getTraceReference() {
		return traceReference;
	}
}
