package se.elnolia.cello.atm.atm.fropxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Base of the ATM FRO proxies that reach their FRO service by its name in the OSE name server.
 * A request finds the server process on demand and blocks until the matching response signal
 * arrives; null when the service is not registered.
 */
public abstract class AtmServiceProxy extends FroServiceProxy {

	/**
	 * @param resultPrefix the result codes' name: resultPrefix_OK is okCode, resultPrefix_NOT_OK
	 *        is notOkCode
	 */
	protected AtmServiceProxy(String serviceName, String resultPrefix, int okCode,
			int notOkCode) {
		super(serviceName, resultPrefix, okCode, notOkCode, 0);
	}

	@Override
	public void signalReceived(InSignal signal) {
	}
}
