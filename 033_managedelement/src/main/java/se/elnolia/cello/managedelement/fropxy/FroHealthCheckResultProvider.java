package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.moframework.FroNotAccessibleException;

/**
 * Orders file system health checks and passes their outcome on to the registered observers.
 */
public interface FroHealthCheckResultProvider {

	public void addFroHealthCheckResultObserver(FroHealthCheckResultObserver observer);

	public void removeFroHealthCheckResultObserver(FroHealthCheckResultObserver observer);

	public int sendOsaMeFsHealthCheckReq(long requestId) throws FroNotAccessibleException;
}
