/*
 * Builds a sorted, duplicate-free set of text rows that describe the running product for display.
 * There is one row per config file (name, product number, revision), one row per jar used by those
 * config files, and one row for the launcher. Jar rows need a RevB launcher. The jars it reports
 * for each config file are matched by file name against URLs gathered from the context class
 * loader and from the class loaders of running resources and applications. Each matched jar's
 * manifest is then compared with the expected product number and revision. Most failures are
 * caught, logged and turned into row text instead of being thrown.
 */
package se.elnolia.cello.emt.helpservice;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import se.elnolia.security.launcher.ApplicationFileInterface;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.VersionedLauncherInterface;

/**
 * Collects version information about the executing product: the configured
 * tools, the jar files they use and the launcher.
 */
public class ProductFinder {

    /**
     * First word of the launcher row built by getLauncherNameAndVersion.
     */
    private static final String LAUNCHER_NAME = "launcher.jar";
    /**
     * Separates the lines of multi-line jar rows and log messages, falling back to "\n" when the
     * property is missing.
     */
    private static final String NEWLINE = System.getProperties()
            .getProperty("line.separator", "\n");

    /**
     * Assembles product (Tool/Application) version information from the
     * config files, the jar files and the launcher interface.
     *
     * @return A sorted set (removes duplicates) of strings each describing a
     *         part being running, ready to print, in GUI.
     */
    public static TreeSet<String> constructExecutingApplicationRows(
            Collection<ApplicationFileInterface> configfiles,
            LauncherInterface launcher, String host) {

        // The TreeSet keeps rows in string order and drops identical rows, so two tools with the
        // same name, number and revision give a single row.
        TreeSet<String> uniqueRows = new TreeSet<String>();

        /* Construct row stating name, product code, revision of files */
        Iterator<ApplicationFileInterface> iter = configfiles.iterator();
        // Each config file gives "name number revision"; for example name "Tool", number "CXC1",
        // revision "R2" gives "Tool CXC1 R2".
        while (iter.hasNext()) {
            ApplicationFileInterface aTool = iter.next();
            StringBuffer toolInfo = new StringBuffer();
            toolInfo.append(aTool.getName()).append(" ");
            toolInfo.append(aTool.getProductNumber()).append(" ");
            toolInfo.append(aTool.getRevision());
            uniqueRows.add(toolInfo.toString());
        }

        /* Construct row stating name, product code, revision of jar files */
        uniqueRows.addAll(getJarInfoFromConfigFile(configfiles, launcher, host));

        /* Construct row with launcher.jar product number and version */
        uniqueRows.add(getLauncherNameAndVersion(launcher));

        // The launcher row can be "" when neither product number nor version is known; it is still
        // added, so it then sorts first.
        return uniqueRows;
    }

    /**
     * Returns one row per used jar, or an empty collection when the launcher is not RevB.
     */
    private static Collection<String> getJarInfoFromConfigFile(
            Collection<ApplicationFileInterface> configfiles,
            LauncherInterface launcherI, String host) {

        TreeSet<String> uniqueRows = new TreeSet<String>();
        // Collects the used jars of all config files, duplicates included; identical rows built
        // from them are merged later by the row set.
        Collection<ApplicationFileInterface> usedJars = new Vector<ApplicationFileInterface>();

        // Only RevB launchers offer getUsedJars and the running resources and applications that
        // class-loader scanning needs.
        if (launcherI instanceof LauncherInterface.RevB) {
            LauncherInterface.RevB launcher = (LauncherInterface.RevB) launcherI;

            Iterator<ApplicationFileInterface> configFilesIter = configfiles
                    .iterator();
            while (configFilesIter.hasNext()) {
                ApplicationFileInterface confFile = configFilesIter.next();

                try {
                    // An AbstractMethodError means the launcher implementation lacks getUsedJars,
                    // so the loop stops, but jars already collected are still reported.
                    usedJars.addAll(launcher.getUsedJars(confFile));
                } catch (AbstractMethodError methodEx) {
                    HelpServiceLog.logger().info(
                            "Launcher.RevB did not have the method getUsedJars.");
                    break;
                } catch (Exception e) {
                    // Any other exception skips only this config file; the loop continues with the
                    // next one.
                    HelpServiceLog.logger().fine("Got Exception from getUsedJars for confFile="
                                    + confFile
                                    + " : "
                                    + NEWLINE
                                    + HelpServiceLog.stackToString(e));
                }
            }

            /* Collect the jar files seen by the class loaders */
            SortedSet<URL> jarsFromClassLoaders = getJarsFromClassLoaders(launcher);

            /*
             * Check each used jar against the jar files in the classLoaders,
             * matched by file name.
             */
            Iterator<ApplicationFileInterface> iter = usedJars.iterator();
            // Each used jar gives one row; when no class-loader URL matches, the jar file is null
            // and the row says the jar was not found.
            while (iter.hasNext()) {
                StringBuilder row = new StringBuilder();

                ApplicationFileInterface jarFileI = iter.next();

                JarFile jarFileFromClassLoader = getJarFileFromUrls(jarsFromClassLoaders, jarFileI);

                row.append(checkAndCorrectVersion(jarFileI,
                        jarFileFromClassLoader));

                if (!uniqueRows.contains(row.toString())) {
                    uniqueRows.add(row.toString());
                }
            }
        } else {
            // In this case no jar rows are produced and the method returns the empty set.
            HelpServiceLog.logger().info(
                    "LauncherI was not Launcher.RevB. "
                            + "Cannot display jar file versions in About window.");
        }

        return uniqueRows;
    }

    /**
     * Builds "name number revision " and appends " - " plus a description of the actual jar unless
     * that description was cleared as matching. For example, expected "CXC123" "R1A" with a
     * manifest title "CXC123" and version "r1a" yields "Name CXC123 R1A " with no suffix.
     */
    private static String checkAndCorrectVersion(
            ApplicationFileInterface jarFileI, JarFile actualJarFile) {
        String fileNameOnNode = jarFileI.getFilePath().trim();
        String productName = jarFileI.getName();
        String productNumber = jarFileI.getProductNumber();
        String productRevision = jarFileI.getRevision();
        HelpServiceLog.logger().fine("");

        StringBuilder sb = new StringBuilder();
        sb.append(productName).append(" ");
        sb.append(productNumber).append(" ");
        sb.append(productRevision).append(" ");

        // Stays as the text only if an exception occurs before a later branch assigns it; the
        // catch block appends the exception to whatever text is current.
        String actualRevisionInfo = "(?? Got Exception while examining actual JAR??)";
        try {
            String actualFileName = "(The jar file was not found)";
            Manifest manifest = null;
            Attributes attributes = null;
            // The manifest stays null here, so the no-manifest check below runs next and replaces
            // this text.
            if (actualJarFile == null) {
                actualRevisionInfo = "(The actual jar file was not found)";
                HelpServiceLog.logger().fine(
                        fileNameOnNode + " " + actualRevisionInfo);
            } else {
                actualFileName = actualJarFile.getName();
                // The manifest is read before the jar is closed; closing releases the file opened
                // in getJarFileFromUrls, and a failed close is only logged.
                manifest = actualJarFile.getManifest();
                try {
                    actualJarFile.close();
                } catch (Exception ioe) {
                    HelpServiceLog.logger().fine("Unexpected IOException during close of a Jar file. "
                                    + NEWLINE + HelpServiceLog.stackToString(ioe));
                }
            }
            if (manifest == null) {
                actualRevisionInfo = "(Jar contains no Manifest)";
                HelpServiceLog.logger().fine(
                        fileNameOnNode + " " + actualRevisionInfo);
            } else {
                attributes = manifest.getMainAttributes();
            }
            // The inner check keeps the no-manifest text when the manifest itself was null.
            if (null == attributes) {
                if (null != manifest) {
                    actualRevisionInfo = "(Manifest has null attributes)";
                    HelpServiceLog.logger().fine(
                            fileNameOnNode + " " + actualRevisionInfo);
                }
            } else {
                // The product number comes from Implementation-Title, falling back to
                // Specification-Version when the title is missing.
                String cxc = attributes
                        .getValue(Attributes.Name.IMPLEMENTATION_TITLE);
                if (null == cxc) {
                    cxc = attributes
                            .getValue(Attributes.Name.SPECIFICATION_VERSION);
                }
                String rev = attributes
                        .getValue(Attributes.Name.IMPLEMENTATION_VERSION);

                // Optional custom attributes; each one that is present is added on its own
                // indented line.
                String what1 = attributes.getValue("What-String1");
                String what2 = attributes.getValue("What-String2");

                // For example, "But is actually: CXC9 R3B", then the What-String lines, then the
                // jar path, each on an indented line.
                actualRevisionInfo = "But is actually: " + cxc + " " + rev;
                if (what1 != null) {
                    actualRevisionInfo += NEWLINE + "    " + what1;
                }
                if (what2 != null) {
                    actualRevisionInfo += NEWLINE + "    " + what2;
                }
                actualRevisionInfo += NEWLINE + "    " + actualFileName;

                // The description is cleared only for titles starting with uppercase "CXC" whose
                // number and revision both equal the expected ones, ignoring case; otherwise it
                // stays even when the values look equal.
                if (null != cxc && cxc.startsWith("CXC")) {
                    if (cxc.equalsIgnoreCase(productNumber)
                            && rev != null && rev.equalsIgnoreCase(productRevision)) {
                        /*
                         * If expected equals actual versions, throw current info
                         * away
                         */
                        actualRevisionInfo = "";
                    }
                }
                HelpServiceLog.logger().fine("Jar file path" + actualFileName
                        + NEWLINE + "    Manifest attributes: "
                        + attributes.entrySet().toString());
            }
        } catch (Exception e) {
            // The exception text is added to the message set so far, or to the default message.
            actualRevisionInfo += NEWLINE + "    " + e.toString();
            HelpServiceLog.logger().fine("Executing "
                            + productName
                            + " product number and revision could not be read:"
                            + NEWLINE + HelpServiceLog.stackToString(e));
        }

        // Empty means the jar matched, so the row ends with the trailing space after the revision.
        if (!"".equals(actualRevisionInfo)) {
            sb.append(" - ");
            sb.append(actualRevisionInfo);
        }
        return sb.toString();
    }

    /**
     * Orders URLs by their string form, so URLs with equal text count as one entry in sets using
     * it; a null URL compares as "null".
     */
    private static Comparator<URL> URL_COMPARATOR = new Comparator<URL>() {
        public int compare(URL o1, URL o2) {
            return String.valueOf(o1).compareTo(String.valueOf(o2));
        }
    };

    /**
     * Picks a class-loader URL whose path ends with the jar's name, a plain suffix test: name
     * "a.jar" matches both ".../lib/a.jar" and ".../lib/ba.jar". The caller must close the
     * returned JarFile. Null is returned on any failure.
     */
    private static JarFile getJarFileFromUrls(SortedSet<URL> jarsOnClasspath,
            ApplicationFileInterface jarFileI) {
        JarFile jarFileFromClassLoader = null;

        SortedSet<URL> matching = new TreeSet<URL>(URL_COMPARATOR);

        try {
            String jarFileName = jarFileI.getName();
            for (URL url : jarsOnClasspath) {
                if (url.getPath().endsWith(jarFileName)) {
                    matching.add(url);
                }
            }
            // A count other than one is only logged; with zero matches first() throws
            // NoSuchElementException, which the outer catch logs before returning null.
            if (matching.size() != 1) {
                Exception e = new Exception("Found " + matching.size()
                        + " matches for " + jarFileName + " among classloaded!");
                HelpServiceLog.logger().info(
                        "Found unexpected number of URL:s for same jarFileName="
                                + jarFileName + ": " + matching.size() + NEWLINE
                                + HelpServiceLog.stackToString(e));
            }
            // just pick the first one.
            URL url = matching.first();
            // When several URLs match, the one that sorts first by string form is used.
            HelpServiceLog.logger().finest("url=" + url);

            File file;
            try {
                // toURI decodes escaped characters such as %20 in paths; if the conversion fails,
                // the raw getFile path is used instead.
                file = new File(url.toURI());
            } catch (Exception uriEx) {
                file = new File(url.getFile());
            }
            // Passing false opens the jar without checking signatures.
            jarFileFromClassLoader = new JarFile(file, false); // don't verify
        } catch (Exception e) {
            HelpServiceLog.logger().fine("Unexpected Exception while scanning SortedSet<URL> for jar files: "
                            + NEWLINE + HelpServiceLog.stackToString(e));
        }
        return jarFileFromClassLoader;
    }

    /**
     * @return the URLs of the jar files on the given classLoaders classpath.
     */
    private static URL[] getJarUrls(ClassLoader classLoader) {
        // Loaders that are not URLClassLoader instances, including a null loader, contribute no
        // URLs.
        try {
            if (classLoader instanceof URLClassLoader) {
                // .getURLs is only defined for URLClassLoaders
                URLClassLoader urlLoader = (URLClassLoader) classLoader;

                return urlLoader.getURLs();
            } else {
                return new URL[0];
            }
        } catch (Exception e) {
            HelpServiceLog.logger()
                    .fine("Got Exception while retrieving jar file URL:s from classLoader: "
                            + NEWLINE + HelpServiceLog.stackToString(e));
        }
        return new URL[0];
    }

    private static SortedSet<URL> getJarsFromClassLoaders(
            LauncherInterface.RevB launcher) {

        // Because URLs are added step by step, an exception partway through still returns the URLs
        // gathered up to that point.
        SortedSet<URL> urls = new TreeSet<URL>(URL_COMPARATOR);
        try {

            /*
             * First check the classLoader used by the current thread.
             */
            Thread current = Thread.currentThread();

            // The context loader may be null, which getJarUrls turns into an empty array.
            ClassLoader classLoader = current.getContextClassLoader();

            Collections.addAll(urls, getJarUrls(classLoader));

            /*
             * Collect the running resources and applications
             */
            ArrayList<Launchable> launchabs = new ArrayList<Launchable>();
            // Resources and applications are combined so that every running launchable's loader is
            // scanned.
            launchabs.addAll(launcher.getRunningResources());
            launchabs.addAll(launcher.getRunningApplications());

            /*
             * Then check the classLoader of each launchable.
             */
            for (Launchable launchable : launchabs) {
                // Uses the loader that defined each launchable's class, which can differ from the
                // thread's context loader.
                classLoader = launchable.getClass().getClassLoader();

                Collections.addAll(urls, getJarUrls(classLoader));
            }

            return urls;

        } catch (Exception e) {
            HelpServiceLog.logger()
                    .fine("Got Exception while retrieving jar file URL:s from launcher classLoaders: "
                            + NEWLINE + HelpServiceLog.stackToString(e));
        }
        return urls;
    }

    /**
     * Returns "launcher.jar number version". A RevB launcher with both methods returns directly
     * with no trailing space; the fallback paths below end with a space.
     */
    private static String getLauncherNameAndVersion(LauncherInterface launcher) {
        String nameAndVersion = "";
        String launcherCxc = "";

        if (launcher instanceof LauncherInterface.RevB) {
            try {
                launcherCxc = ((LauncherInterface.RevB) launcher)
                        .getProductNumber();
                String version = ((VersionedLauncherInterface) launcher)
                        .getVersion();
                nameAndVersion = LAUNCHER_NAME + " " + launcherCxc + " "
                        + version;
                return nameAndVersion;
            } catch (AbstractMethodError methodEx) {
                /*
                 * The launcher lacks these methods; fall back to a known
                 * product number.
                 */
                HelpServiceLog.logger().info(
                        "Launcher.RevB did not have the methods expected.");
                // A fixed product number replaces the missing one, and the versioned check below
                // may still add a version.
                launcherCxc = "CXC1721561";
            }
        } else {
            HelpServiceLog.logger().info(
                    "Launcher is not LauncherInterface.RevB");
        }
        // Reached for non-RevB launchers or after the fallback. For example, a non-RevB launcher
        // with version "2" gives "launcher.jar  2 ", with two spaces because the number is empty.
        if (launcher instanceof VersionedLauncherInterface) {
            HelpServiceLog.logger().info("VersionedLauncherInterface");
            String version = ((VersionedLauncherInterface) launcher)
                    .getVersion();
            nameAndVersion = LAUNCHER_NAME + " " + launcherCxc + " " + version
                    + " ";
        } else {
            HelpServiceLog.logger().info(
                    "Launcher is not VersionedLauncherInterface");
            // With neither version nor product number, the row stays "".
            if (launcherCxc.length() > 0) {
                nameAndVersion = LAUNCHER_NAME + " " + launcherCxc + " ";
            }
        }
        return nameAndVersion;
    }
}
