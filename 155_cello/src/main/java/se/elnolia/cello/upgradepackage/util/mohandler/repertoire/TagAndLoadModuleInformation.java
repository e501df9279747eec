package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Map;

/**
 * The load module information of a PiuType in the repertoires, per program configuration tag.
 */
public class TagAndLoadModuleInformation {

	private final Map myLoadModuleInformationDataPerTag;

	/**
	 * @param aLoadModuleInformationDataPerTag Integer tag to LoadModuleInformationData
	 */
	public TagAndLoadModuleInformation(Map aLoadModuleInformationDataPerTag) {
		myLoadModuleInformationDataPerTag = aLoadModuleInformationDataPerTag;
	}

	public LoadModuleInformationData getLoadModuleInformationData(Integer aTag) {
		return (LoadModuleInformationData) myLoadModuleInformationDataPerTag.get(aTag);
	}

	public String toString() {
		return "TagAndLoadModuleInformation: " + myLoadModuleInformationDataPerTag;
	}
}
