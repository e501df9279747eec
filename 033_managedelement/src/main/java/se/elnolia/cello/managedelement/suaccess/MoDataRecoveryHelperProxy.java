/*
 * Wraps one MoDataRecoveryHelper built from the given MO data and MO, and passes each assert call
 * straight to it.
 */
package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;

/**
 * Lets software upgrade check recovered MO data with MoDataRecoveryHelper.
 */
public class MoDataRecoveryHelperProxy {

	private MoDataRecoveryHelper helper;

	public MoDataRecoveryHelperProxy(MoData data, ManagedObject mo) {
		// Created once, so every assert on this proxy checks the same data and MO.
		helper = new MoDataRecoveryHelper(data, mo);
	}

	public void assertMoDataRevision(int curMoDataRevision) {
		helper.assertMoDataRevision(curMoDataRevision);
	}

	public void assertAttribute(String attrName) {
		helper.assertAttribute(attrName);
	}
}
