package se.elnolia.cello.emt.nodeservicestool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.security.launcher.LauncherInterface;

/**
 * This class downloads the mom and dtd to a local and known location. In order to keep different MOMs/DTDs
 * separated they all have their own location named by/after the MOM version. The MOM file is protected outside of this
 * tool, because of the Launcher. This tool just have to keep that in mind and call the necessary methods
 */
public class MomDownloaderImpl implements MomDownloader {

    private Configuration myConfiguration = null;
    private Logger log;

    // These are track variables in order to be able to show where the mom was fetched from.
    private String readFrom = "dummy default";

    /**
     * With MOM_CACHE this gives <cache root>/Ericsson/MOM/<name.version.release>, one directory
     * per MOM version.
     */
    private static final String ERICSSON_CACHE = "Ericsson";
    private static final String MOM_CACHE = "MOM";

    private static final String JAR_FILE_INDICATOR = "jar:file:"; // Used for getting the mom out of a jar file.
    private static final String JAR_XML_SUFFIX = "!/"; // The rest of the jar URI.
    /**
     * ISO-8859-1 maps every byte to a character, so decoding the MOM bytes cannot fail on
     * malformed input.
     */
    private static final String MOM_ENCODING = "ISO-8859-1"; // For creating the string to create the MOM version from

    private String myMomFileInsideJar = null; // Contains the full path and name of the mom file inside a jar.

    private LauncherInterface myLauncher;

    /**
     * Set once the launcher lacks getAndChmodFile and is never reset. After that, chmodDirs is
     * skipped and removeCachedMomFile looks in the user-home cache.
     */
    private boolean useNative = false;

    public MomDownloaderImpl(Configuration aConfiguration, LauncherInterface aLauncher) {
        this.myConfiguration = aConfiguration; // Store the configuration for further use

        // Store the launcher for further use
        this.myLauncher = aLauncher;

        log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");
    }

    /*
     * Get the local path and filename for the mom.
     */
    @java.lang.Override
    public String getMomLocalFilePath() {
        String momVersion = "dummy, not set";

        try {

            // Get the path and filename for the mom xml and dtd
            String xmlFileUrl = myConfiguration.getMomFileUrl();
            String dtdFileUrl = myConfiguration.getDtdFileUrl();

            // Get the mom version and the dir to download to
            momVersion = getMomVersionFromNode();
            log.log(Level.INFO, "getMomVersionFromNode succeeded, momVersion=" + momVersion);

            File cache = getMomVersionCache(momVersion);
            log.log(Level.INFO, "getMomVersionCache succeeded, cache.getAbsolutePath()" + cache.getAbsolutePath());

            /*
             * Download the MOM, and the DTD unless the MOM is inside a jar file,
             * to the cache directory for the mom version.
             */

            File cachedMom = cacheIfNotCached(xmlFileUrl, cache);
            String momLocalFilePath = cachedMom.getAbsolutePath();
            log.log(Level.INFO, "cacheIfNotCached succeeded, momLocalFilePath=" + momLocalFilePath);

            if (momLocalFilePath.toLowerCase().endsWith(".jar")) { // The mom is inside a jar file on the node
                // Example: "/home/u/Ericsson/MOM/N.1.2/mom.jar" becomes
                // "jar:file:/home/u/Ericsson/MOM/N.1.2/mom.jar!/" followed by the XML entry name
                // found in the jar.
                momLocalFilePath = JAR_FILE_INDICATOR + momLocalFilePath + JAR_XML_SUFFIX +
                    myMomFileInsideJar;
                log.log(Level.INFO, "adapted file path for mom inside a jar file, momLocalFilePath=" + momLocalFilePath);
            }
            else {
                // Store the DTD if not inside a jar file.
                File cachedDtd = cacheIfNotCached(dtdFileUrl, cache);
                log.log(Level.INFO, "cacheIfNotCached succeeded, cachedDtd.getAbsolutePath()=" + cachedDtd.getAbsolutePath());
            }

            return momLocalFilePath;
        }
        catch (Exception e) {
            log.log(Level.INFO, "Download MOM/DTD failed, e.getMessage()=" + e.getMessage());
            // Every failure, including a version that would point outside the cache, reaches the
            // caller as a RuntimeException.
            throw new RuntimeException("Download MOM/DTD failed.", e);
        }

    }

    /*
     * Remove the cached MOM file
     */
    public void removeCachedMomFile() {
        log.log(Level.INFO, "Going to remove the locally cached MOM files");
        try {

            // Get the path and filename for the mom xml and dtd
            String xmlFileUrl = myConfiguration.getMomFileUrl();
            String dtdFileUrl = myConfiguration.getDtdFileUrl();

            // Get the mom version and the dir where the mom is cached.
            String momVersion = getMomVersionFromNode();

            // Must pick the same directory that cacheIfNotCached wrote to, or the files are not
            // found and nothing is deleted.
            File cache = useNative ? getMomVersionUserCache(momVersion) : getMomVersionCache(momVersion);

            // Get the name of the cached mom
            String momFileName = xmlFileUrl.substring(xmlFileUrl.lastIndexOf("/"));
            File cachedMom = new File(cache, momFileName); // Possible that it is a jar file here on the host.

            // Get the path and name of the cached MOM
            String momLocalFilePath = cachedMom.getAbsolutePath();

            // Remove the DTD depending on if it has been downloaded or not.
            if (momLocalFilePath.toLowerCase().endsWith(".jar") == false) { // The mom is not inside a jar file
                String dtdFileName = dtdFileUrl.substring(dtdFileUrl.lastIndexOf("/"));
                File cachedDtd = new File(cache, dtdFileName);
                if (cachedDtd.exists()) { // Only delete if the file exists.
                    cachedDtd.delete();
                }
            }

            // Create the file for the MOM here again in case it was a jar file.
            cachedMom = new File(momLocalFilePath);
            // Delete the mom file if it exists
            if (cachedMom.exists()) { // Only delete if the file exists.
                cachedMom.delete();
            }

            log.log(Level.INFO, "Have removed the locally cached MOM files");

        }
        catch (Exception e) {
            log.log(Level.INFO, "Removal of locally cached MOM/DTD files failed, e.getMessage()=" + e.getMessage());
            throw new RuntimeException("Remove local cached MOM/DTD failed.", e);
        }

    }

    /*
     * Get the mom version from the node as name.version.release, taken from the
     * first three quoted values of the <mim name ...> tag.
     */
    private String getMomVersionFromNode() throws Exception {

        String momVersion = "No_version";
        String momName = "No_name";
        String momRelease = "-";

        InputStream is = getMomXmlFromNode();
        try {

        // Create a byte buffer from the input stream of characters
        ReadableByteChannel channel = Channels.newChannel(is);
        // A single read fills at most 24 KiB and may return fewer bytes. The <mim name tag must
        // lie within what this read returns.
        ByteBuffer buffer = ByteBuffer.allocate(24 * 1024); // Allocate 24k which will be enough for this purpose
        channel.read(buffer);
        // Flip so the decoder reads from the start up to the bytes actually read.
        buffer.flip();

        Charset charset;
        if (Charset.isSupported(MOM_ENCODING)) {
            charset = Charset.forName(MOM_ENCODING);
        }
        else {
            log.log(Level.WARNING, "Could not find char set for encoding " + MOM_ENCODING + ", will try with default instead");
            charset = Charset.defaultCharset();
        }
        CharsetDecoder decoder = charset.newDecoder();
        CharBuffer charBuffer = decoder.decode(buffer);
        StringBuffer xmlContents = new StringBuffer(charBuffer.toString());

        int idxBegin = 0;
        int idxEnd = 0;

        // Starting position, this formulation is to have control of idxBegin
        idxBegin = xmlContents.indexOf("<mim name");
        // Without the tag, the result is "No_name.No_version.-", and that becomes the cache
        // directory name.
        if (idxBegin > -1) {
            idxEnd = xmlContents.indexOf(">", idxBegin);
            idxEnd++; // Go beyond the ">" for the substring below

            String mimNameTag = xmlContents.substring(idxBegin, idxEnd);

            // Takes the first three quoted values whatever the attribute names are. Example: <mim
            // name="Abc" version="3" release="12"> gives Abc, 3 and 12.
            int idx1 = mimNameTag.indexOf("\"", 0) + 1;
            int idx2 = mimNameTag.indexOf("\"", idx1) + 1;
            int idx3 = mimNameTag.indexOf("\"", idx2) + 1;
            int idx4 = mimNameTag.indexOf("\"", idx3) + 1;
            int idx5 = mimNameTag.indexOf("\"", idx4) + 1;
            int idx6 = mimNameTag.indexOf("\"", idx5) + 1;

            momName = mimNameTag.substring(idx1, idx2 - 1);
            momVersion = mimNameTag.substring(idx3, idx4 - 1);
            momRelease = mimNameTag.substring(idx5, idx6 - 1);

        }

        log.log(Level.INFO, "MOM name is " + momName + ", version is " + momVersion + ", release is " + momRelease);

        }
        finally {
            is.close();
        }

        // The result names a directory, so getVersionDir checks it before use, e.g. "Abc.3.12".
        return momName + "." + momVersion + "." + momRelease;
    }

    /**
     * retrieves the XML input stream from the targeted node.
     * 
     * @return the input stream
     */
    private InputStream getMomXmlFromNode() throws Exception {
        InputStream xmlStream = null;

        log.log(Level.INFO, "Trying to read XML file directly from the node.");
        String fileRef = myConfiguration.getMomFileUrl();

        // Only a lowercase ".xml" suffix counts as plain XML. Any other name is opened as a jar.
        if (fileRef.endsWith(".xml")) {
            xmlStream = new URL(fileRef).openStream();
            log.log(Level.INFO, "Using XML file stored on node: " + fileRef);
            readFrom = fileRef;
            return xmlStream;
        }

        // If the file name does not end with .xml, it is assumed to be a jar, so a jar URL is built for it
        fileRef = "jar:" + fileRef + "!/";

        URL jarUrl = new URL(fileRef);
        JarURLConnection jarConnection = (JarURLConnection) jarUrl.openConnection();
        JarFile jarFile = jarConnection.getJarFile();

        // If a mom is not found in a dedicated jar, an fileNotFound must be thrown.
        log.log(Level.INFO, "Looking for XML file in: " + fileRef);
        Enumeration<JarEntry> entries = jarFile.entries();

        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            // The first entry ending in ".xml", in the jar's entry order, is taken as the MOM.
            if (entry.getName().endsWith(".xml")) {
                // Side effect read later by getMomLocalFilePath to build the path into the cached
                // jar.
                myMomFileInsideJar = entry.toString();
                log.log(Level.INFO, "Using XML file stored in jar file on node: " + fileRef);
                readFrom = fileRef + entry;
                return jarFile.getInputStream(entry);
            }
        }
        log.log(Level.INFO, "No XML file was found on node: " + fileRef);
        throw new FileNotFoundException(fileRef);
    }

    /**
     * Get the directory on the local machine for the MOM. If not already there,
     * create it.
     */
    private File getMomVersionUserCache(String aVersion) {
        // Always under user.home, ignoring the launcher cache-dir property that getMomVersionCache
        // honours.
        File home = new File(System.getProperty("user.home"));
        File ericssoncachedir = new File(home, ERICSSON_CACHE);
        File momcachedir = new File(ericssoncachedir, MOM_CACHE);
        File momversiondir = getVersionDir(momcachedir, aVersion);

        // Create the directory if doesn't exists
        if (momversiondir.exists() == false) {
            momversiondir.mkdirs();
        }

        log.log(Level.INFO, "Cache name=" + momversiondir.toString());
        return momversiondir;
    }

    /*
     * Get the directory for a MOM version, which has to lie inside the given cache directory.
     */
    private File getVersionDir(File aCacheDir, String aVersion) {
        File versionDir = new File(aCacheDir, aVersion);
        try {
            // The trailing separator stops a sibling such as "MOM2" from passing the prefix test.
            // Canonical paths resolve "..", so a version like "../x" is rejected.
            String base = aCacheDir.getCanonicalPath() + File.separator;
            if (!versionDir.getCanonicalPath().startsWith(base)) {
                throw new IllegalArgumentException("MOM version " + aVersion + " does not name a directory inside " + aCacheDir);
            }
        }
        catch (IOException e) {
            throw new IllegalArgumentException("Could not resolve the directory for MOM version " + aVersion, e);
        }
        return versionDir;
    }

    /*
     * Get the cache for the mom.
     */
    private File getMomVersionCache(String aVersion) {
        String home = System.getProperty("user.home");
        String defaultCache = home + System.getProperty("file.separator") + ERICSSON_CACHE;

        // The launcher's cache-dir property, when set, replaces <user.home>/Ericsson as the root.
        // MOM is appended either way.
        String ericssoncachedir = System.getProperties().getProperty("se.elnolia.security.launcher.cachedirname", defaultCache);
        File momcachedir = new File(ericssoncachedir, MOM_CACHE);
        File momversiondir = getVersionDir(momcachedir, aVersion);

        // Create the directory if doesn't exists
        if (momversiondir.exists() == false) {
            momversiondir.mkdirs();
        }

        log.log(Level.INFO, "Cache name=" + momversiondir.toString());
        return momversiondir;
    }

    /*
     * Download the file without the launcher, unless it is already cached.
     */
    private File nativeCacheIfNotCached(String aFile2Download, File aDirectory) throws Exception {
        // Derivate the mom Filename
        String momFileName = aFile2Download.substring(aFile2Download.lastIndexOf("/"));

        File cachedMom = new File(aDirectory, momFileName);

        // It possible the file has already been downloaded
        if (cachedMom.exists() == false) {
            FileOutputStream fos = null;
            InputStream is = null;
            log.log(Level.INFO, "" + cachedMom + " needs to be created");
            try {

                // Download the file
                is = new URL(aFile2Download).openStream();

                // Store the file to default location
                ReadableByteChannel readChannel = Channels.newChannel(is);

                // Allocates a direct byte buffer, native IO is more efficient
                ByteBuffer buffer = ByteBuffer.allocateDirect(8 * 16 * 1024);

                fos = new FileOutputStream(cachedMom);

                // Channel-based Links for IO
                FileChannel fileChannel = fos.getChannel();

                while (readChannel.read(buffer) != -1) {

                    // Prepare buffer for writing
                    buffer.flip();

                    fileChannel.write(buffer);

                    // Free space in buffer
                    buffer.clear();

                }

                fileChannel.close();
                readChannel.close();
                log.log(Level.INFO, "" + cachedMom + " written and closed");
            }
            catch (Exception iox) {
                log.log(Level.INFO, "Downloading " + aFile2Download + " failed");
                try {
                    if (fos != null) {
                        fos.close();
                    }
                }
                catch (Exception xx) {
                    // Failures when closing are ignored
                }
                cachedMom.delete();
                throw new Exception(iox.getMessage());
            }
            finally {
                // The channels were already closed on success. Closing again has no effect, and
                // errors here are ignored.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
                catch (Exception xx) {
                    // Failures when closing are ignored
                }
            }
        }
        else {
            log.log(Level.INFO, "" + cachedMom + " already existing");
        }
        return cachedMom;
    }

    /*
     * Based on an URL for a file, download the file to the cache directory if not already there
     */
    private File cacheIfNotCached(String aFile2Download, File aDirectory) throws Exception {

        File cachedMom = null;

        // Cache the file if not already cached
        try {
            URL url = new URL(aFile2Download);
            // When the launcher's RevC type or its getAndChmodFile method is missing at run time,
            // the errors below trigger the fallback.
            cachedMom = ((LauncherInterface.RevC) myLauncher).getAndChmodFile(aDirectory, url);
        }
        catch (NoClassDefFoundError e) {
            log.warning("Couldn't find function getAndChmodFile in launcher. Will continue with native code.");
            // The fallback ignores aDirectory and reads the version from the node again to choose
            // the user-home cache.
            cachedMom = nativeCacheIfNotCached(aFile2Download, getMomVersionUserCache(getMomVersionFromNode()));
            useNative = true;
        }
        catch (AbstractMethodError e) {
            log.warning("Couldn't find function getAndChmodFile in launcher. Will continue with native code.");
            cachedMom = nativeCacheIfNotCached(aFile2Download, getMomVersionUserCache(getMomVersionFromNode()));
            useNative = true;
        }
        catch (MalformedURLException e) {
            log.severe("Couldn't create URL out of " + aFile2Download + "\nMessage:" + e.getMessage());
            throw e;
        }
        // Chmod the cache dir if we used launcher and have a file to deal with
        if (!useNative && cachedMom != null) {
            // Two levels are changed: the version directory and the MOM directory above it.
            chmodDirs(cachedMom, 2);
        }
        return cachedMom;
    }

    /*
     * Chmod the Nth levels of directories above the file.
     */
    private void chmodDirs(File aFile, int aLevel) throws IOException {
        File dirToChmod = aFile;
        for (int i = 0; i < aLevel; i++) {
            dirToChmod = dirToChmod.getParentFile();
            // A missing or non-directory parent is only logged, and the loop goes on to the next
            // level.
            if ((dirToChmod != null) && (dirToChmod.exists()) && (dirToChmod.isDirectory())) {

                try {
                    ((LauncherInterface.RevD) myLauncher).chmodFile(dirToChmod);
                }
                catch (Throwable e) {
                    log.warning("Could not change permission of directory due to: " + e.getMessage());
                }

            }
            else {
                log.warning("Could not change permission of directory since the file did not meet the requirements");
            }
        }
    }
}
