package se.elnolia.cello.managedelement.fropxy;

/**
 * Told the outcome of each file system health check that the ME FRO reports.
 */
public interface FroHealthCheckResultObserver {

	public void froHealthCheckResultUpdated(long requestId, int resultCode, String message);
}
