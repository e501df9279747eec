/*
 * Combines a load module reference with the matching load module's data by copying the reference's
 * values and keeping a MoDataProxyInterface as a fallback source. Each getExtended method returns
 * the reference's own value unless it is missing, and in that case takes the load module's value.
 * A size counts as missing when it is null. A name or information string counts as missing when it
 * is empty, because the base constructor stores null strings as empty.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import se.elnolia.cello.upgradepackage.proxy.loadmodule.MoDataProxyInterface;

/**
 * This class is LoadModuleRefInformation data where, if the
 * LoadModuleRefInformation has no valid value for some attributes, the
 * corresponding values are taken from the corresponding LoadModule values.
 * 
 */

public class ExtendedLoadModuleRefInformation extends LoadModuleRefInformation {
	/**
	 * Fallback source for every getExtended method and for the extra lines in toString; this class
	 * never replaces it after construction.
	 */
	private MoDataProxyInterface myMoDataProxyInterface = null;

	public ExtendedLoadModuleRefInformation(
			LoadModuleRefInformation aloadModuleRefInformation,
			MoDataProxyInterface aMoDataProxyInterface) {

		// Rebuilds the base from the reference's nine values, so the base constructor recomputes
		// min sizes and exist flags from them; inconsistency lists and flags set later on the
		// source are not carried over.
		super(aloadModuleRefInformation.getTag(),  aloadModuleRefInformation
				.getProductNumber(), aloadModuleRefInformation.getRevision(),
				aloadModuleRefInformation.getProgramMemoryPoolSize(),
				aloadModuleRefInformation.getProgramMemoryHeapSize(),
				aloadModuleRefInformation.getProgramInstances(),
				aloadModuleRefInformation.getLoaderName(),
				aloadModuleRefInformation.getDeviceLoaderName(),
				aloadModuleRefInformation.getDeviceLoaderInformation());

		myMoDataProxyInterface = aMoDataProxyInterface;
	}

	/**
	 * Example: an own pool size of null with a load module value of 512 gives 512. An own size of
	 * 0 gives 0, because zero is a value, not a missing one.
	 */
	public Integer getExtendedProgramMemoryPoolSize() {
		Integer programMemoryPoolSize = super.getProgramMemoryPoolSize();
		if (programMemoryPoolSize == null) {
			programMemoryPoolSize = myMoDataProxyInterface
					.getProgramMemoryPoolSize();
		}
		return programMemoryPoolSize;
	}

	public String getExtendedProgramMemoryPoolSizeForToString() {
		Integer extendedProgramMemoryPoolSize = getExtendedProgramMemoryPoolSize();
		if (extendedProgramMemoryPoolSize == null) {
			return EMPTY_STRING;
		}
		return extendedProgramMemoryPoolSize.toString();
	}

	public Integer getExtendedProgramMemoryHeapSize() {
		Integer programMemoryHeapSize = super.getProgramMemoryHeapSize();
		if (programMemoryHeapSize == null) {
			programMemoryHeapSize = myMoDataProxyInterface
					.getProgramMemoryHeapSize();
		}
		return programMemoryHeapSize;
	}

	public String getExtendedProgramMemoryHeapSizeForToString() {
		Integer extendedProgramMemoryHeapSize = getExtendedProgramMemoryHeapSize();
		if (extendedProgramMemoryHeapSize == null) {
			return EMPTY_STRING;
		}
		return extendedProgramMemoryHeapSize.toString();
	}

	public String getExtendedLoaderName() {
		String loaderName = super.getLoaderName();
		// Falls back only when the load module has a name, so the result is the empty string,
		// never null, when both are absent.
		if (loaderName.equals(EMPTY_STRING)
				&& myMoDataProxyInterface.getLoaderName() != null) {
			loaderName = myMoDataProxyInterface.getLoaderName();
		}

		return loaderName;
	}

	public String getExtendedDeviceLoaderName() {
		String deviceLoaderName = super.getDeviceLoaderName();
		if (deviceLoaderName.equals(EMPTY_STRING)
				&& myMoDataProxyInterface.getDeviceLoaderName() != null) {
			deviceLoaderName = myMoDataProxyInterface.getDeviceLoaderName();
		}
		return deviceLoaderName;
	}

	public String getExtendedDeviceLoaderInformation() {
		String deviceLoaderInformation = super.getDeviceLoaderInformation();
		if (deviceLoaderInformation.equals(EMPTY_STRING)
				&& myMoDataProxyInterface.getDeviceLoaderInformation() != null) {
			deviceLoaderInformation = myMoDataProxyInterface
					.getDeviceLoaderInformation();
		}

		return deviceLoaderInformation;
	}

	/**
	 * Getter for string representation
	 * 
	 * @return String
	 */
	public String toString() {
		// Load module values are printed raw, so an absent one shows as null rather than as the
		// empty string that the base's ForToString getters use.
		return super.toString() + "\n\t\tLM ProgramMemoryPoolSize: "
				+ myMoDataProxyInterface.getProgramMemoryPoolSize()
				+ "\n\t\tLM ProgramMemoryHeapSize: "
				+ myMoDataProxyInterface.getProgramMemoryHeapSize()
				+ "\n\t\tLM LoaderName: "
				+ myMoDataProxyInterface.getLoaderName()
				+ "\n\t\tLM DeviceLoaderName: "
				+ myMoDataProxyInterface.getDeviceLoaderName()
				+ "\n\t\tLM DeviceLoaderInformation: "
				+ myMoDataProxyInterface.getDeviceLoaderInformation();
	}

}
