package se.elnolia.cello.emt.nodeservicestool;

import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates a MomDownloaderImpl, or hands out a stub if one has been set.
 */
public abstract class MomDownloaderFactory {

    /**
     * A stub which, when set, is returned instead of a real MomDownloader.
     */
    private static MomDownloader myStubbedMomDownloader = null; // For test purpose

    /**
     * Create the MomDownloader
     */
    public static MomDownloader createMomDownloader(Configuration aConfig, LauncherInterface aLauncher) {
        // The stub is static, so once set every caller gets that same instance until it is reset.
        if (myStubbedMomDownloader == null) {
            return new MomDownloaderImpl(aConfig, aLauncher);

        }
        else {
            return myStubbedMomDownloader; // The stub for test purposes.
        }

    }

    /*
     * Use this method during testing to bypass the real MomDownloader and supply a stub instead.
     */
    public static void setStubbedMomDownloader(MomDownloader aMomDownloader) {
        // Passing null makes createMomDownloader build a new MomDownloaderImpl again.
        myStubbedMomDownloader = aMomDownloader;
    }

}
