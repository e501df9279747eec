package se.elnolia.cello.atm.atm.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Base of the ATM FRO proxies that reach their FRO service by its name in the OSE name server.
 * A request finds the server process on demand and blocks until the matching response signal
 * arrives; null when the service is not registered.
 */
public abstract class AtmServiceProxy extends FroProxy {
	private final String serviceName;
	private final String resultPrefix;
	private final int okCode;
	private final int notOkCode;

	private OseProcess op = null;

	/**
	 * @param resultPrefix the result codes' name: resultPrefix_OK is okCode, resultPrefix_NOT_OK
	 *        is notOkCode
	 */
	protected AtmServiceProxy(String serviceName, String resultPrefix, int okCode,
			int notOkCode) {
		this.serviceName = serviceName;
		this.resultPrefix = resultPrefix;
		this.okCode = okCode;
		this.notOkCode = notOkCode;
	}

	protected Object send(Signal request, Class responseClass) {
		if (op == null && !init()) {
			MessageLog.traceError(this.getClass(), getClass().getSimpleName() + ": signal "
					+ request.getSignalNumber()
					+ " not sent - OSE process = null (means no service in NS)", null);
			return null;
		}
		return SignalHelper.sendAndReceive(op, request, responseClass);
	}

	@Override
	public void signalReceived(InSignal signal) {
	}

	@Override
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
		init();
	}

	@Override
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved(serviceTag);
	}

	@Override
	public void subscribeService() {
		OseNameServer.addSubscriptionObserver(serviceName, this);
	}

	private boolean init() {
		op = OseNameServer.lookup(serviceName);
		return op != null;
	}

	public String getResultMsg(int resultCode) {
		if (resultCode == okCode) {
			return resultPrefix + "_OK";
		} else if (resultCode == notOkCode) {
			return resultPrefix + "_NOT_OK";
		}
		return "UNKNOWN RESULT CODE " + resultCode;
	}
}
