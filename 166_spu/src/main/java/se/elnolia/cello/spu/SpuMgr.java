package se.elnolia.cello.spu;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.spu.fropxy.SppSpmMgmntProxy;
import se.elnolia.cello.spu.fropxy.SppSpuMgmntProxy;

/**
 * Mopplet setting up the Spu, Spm and Program factories, the alarm
 * definitions and the Fro proxies.
 */
public class SpuMgr implements Mopplet {
	
	/**
	 * This cache is separate from the one in SpmMoImpl but loads the same Fro class name.
	 */
	static Class sppSpmFroClass;
	static Class sppSpuFroClass;

	/**
	 * Calling the factory instance() methods makes their registration with MoFactoryMgr happen
	 * here.
	 */
	public void init() {
		SpuMoFactory.instance();
		SpmMoFactory.instance();
		ProgramMoSpuFactory.instance();
		GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
		FroAlarmMappings.initiate();
	}

	public void start() {
		MaRevisionWriter.writeRevision(this);
		// "Spm" and "Spu" must match the TYPE_NAME values used by the MOs that call these proxies.
		SppSpmMgmntProxy.instance((sppSpmFroClass == null) ? (sppSpmFroClass = loadClass("se.elnolia.cello.spu.spp_spm_fro")) : sppSpmFroClass, "Spm").subscribeService();
		SppSpuMgmntProxy.instance((sppSpuFroClass == null) ? (sppSpuFroClass = loadClass("se.elnolia.cello.spu.spp_spu_fro")) : sppSpuFroClass, "Spu").subscribeService();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
