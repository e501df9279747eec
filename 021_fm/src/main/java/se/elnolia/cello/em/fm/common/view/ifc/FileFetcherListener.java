package se.elnolia.cello.em.fm.common.view.ifc;

/**
 * Hears a FileFetcher's progress and errors (the log tool's controller).
 */
public interface FileFetcherListener {

    void updateProgress(String note);

    void endProgress();

    void showError(String mainMessage, String specificMessage, Exception exception, boolean severe);

    boolean isCanceled();
}
