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
		SppSpmMgmntProxy.instance(spp_spm_fro.class, "Spm").subscribeService();
		SppSpuMgmntProxy.instance(spp_spu_fro.class, "Spu").subscribeService();
	}

}
