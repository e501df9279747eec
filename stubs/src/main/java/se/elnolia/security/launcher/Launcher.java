/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): it loads a
 * tool class and calls its run(host, properties, launcher, parent), keeps the running tools and
 * passes the tools' events between them. The host's part only: no download, cache or signing.
 *
 * A tool is named by its class or by a configuration file (a local path, or a path on the node's
 * web server) in java.util.Properties form, plain or XML, whose "class" entry names the tool and
 * whose other entries are handed to it. A tool that another tool starts runs in a class space of
 * its own (each tool's jars are loaded apart), a resource in the class space of the tool that asks
 * for it; all share the launcher's own types and the libraries.
 *
 * usage: Launcher host[:httpPort] toolClassOrConfigFile [name=value ...]
 */
package se.elnolia.security.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import se.elnolia.security.launcher.emnotification.EmEventInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationListenerInterface;
import se.elnolia.security.launcher.emnotification.EmNotificationServiceInterface;

public class Launcher implements LauncherInterface.RevD, VersionedLauncherInterface, EmNotificationServiceInterface {
    private final List<Launchable> applications = new CopyOnWriteArrayList<Launchable>();
    private final List<Launchable> resources = new CopyOnWriteArrayList<Launchable>();
    private final Map<Launchable, Properties> configOf = new HashMap<Launchable, Properties>();
    private final List<EmNotificationListenerInterface> listeners = new CopyOnWriteArrayList<EmNotificationListenerInterface>();
    private boolean exitWhenIdle;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Launcher host[:httpPort] toolClassOrConfigFile [name=value ...]");
            System.exit(2);
        }
        Properties props = new Properties();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            props.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        Launcher launcher = new Launcher();
        launcher.exitWhenIdle = true;
        launcher.runApplication(args[1], args[0], props, null);
    }

    public Launchable runApplication(String configFile, String host, Properties properties, Launchable parent)
            throws LauncherException {
        return start(configFile, host, properties, parent, applications);
    }

    public Launchable runResource(String configFile, String host, Properties properties, Launchable parent)
            throws LauncherException {
        return start(configFile, host, properties, parent, resources);
    }

    private Launchable start(String configFile, String host, Properties properties, Launchable parent,
            List<Launchable> running) throws LauncherException {
        Properties config = readConfig(configFile, host);
        Properties props = new Properties();
        props.putAll(config);
        if (properties != null) {
            props.putAll(properties);
        }
        props.remove("class");
        int colon = host == null ? -1 : host.lastIndexOf(':');
        props.setProperty("address", colon < 0 ? String.valueOf(host) : host.substring(0, colon));
        if (colon >= 0) {
            props.setProperty("httpPort", host.substring(colon + 1));
        }
        String className = config.getProperty("class");
        ClassLoader space = parent == null || running == resources ? loaderOf(parent) : null;
        for (Launchable tool : running) {
            if (configFile.equals(configOf.get(tool).getProperty("filePath"))
                    && (running == applications || tool.getClass().getClassLoader() == space)) {
                if (tool instanceof ReusableLaunchable) {
                    ((ReusableLaunchable) tool).reuse(host, props, this, parent);
                    return tool;
                }
                if (running == resources) {
                    return tool;
                }
            }
        }
        Launchable tool;
        if (space == null) {
            space = new ToolSpace();
        }
        try {
            tool = (Launchable) Class.forName(className, true, space).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new LauncherException("Cannot load tool " + className, e);
        }
        config.setProperty("filePath", configFile);
        configOf.put(tool, config);
        running.add(tool);
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        thread.setContextClassLoader(space);
        try {
            tool.run(host, props, this, parent);
        } finally {
            thread.setContextClassLoader(context);
        }
        return tool;
    }

    private static ClassLoader loaderOf(Launchable tool) {
        return (tool == null ? Launcher.class : tool.getClass()).getClassLoader();
    }

    /**
     * The class space of a tool: the classes of this build loaded anew, the launcher's own and the
     * libraries (the ORB, XML, SSH) shared.
     */
    private static class ToolSpace extends URLClassLoader {
        ToolSpace() {
            super(new URL[] { Launcher.class.getProtectionDomain().getCodeSource().getLocation() }, loaderOf(null));
        }

        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null && !name.startsWith(Launcher.class.getPackage().getName() + ".")) {
                    try {
                        loaded = findClass(name);
                    } catch (ClassNotFoundException e) {
                        // a library's class: the launcher's
                    }
                }
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
        }
    }

    /** Reads the tool's configuration file; a name that is no file stands for the tool class. */
    private Properties readConfig(String configFile, String host) throws LauncherException {
        Properties config = new Properties();
        File file = new File(configFile);
        InputStream in = null;
        try {
            if (file.isFile()) {
                in = new FileInputStream(file);
            } else if (configFile.startsWith("/") && host != null) {
                in = new URL("http://" + host + configFile).openStream();
            } else {
                config.setProperty("class", configFile);
                return config;
            }
            try {
                if (configFile.endsWith(".xml")) {
                    config.loadFromXML(in);
                } else {
                    config.load(in);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new LauncherException("Cannot read configuration file " + configFile, e);
        }
        if (config.getProperty("class") == null) {
            throw new LauncherException("No tool class in " + configFile);
        }
        return config;
    }

    public void onExit(Launchable launchable) {
        applications.remove(launchable);
        resources.remove(launchable);
        configOf.remove(launchable);
        if (exitWhenIdle && applications.isEmpty()) {
            System.exit(0);
        }
    }

    public Collection<Launchable> getRunningApplications() {
        return new ArrayList<Launchable>(applications);
    }

    public Collection<Launchable> getRunningResources() {
        return new ArrayList<Launchable>(resources);
    }

    public Collection<ApplicationFileInterface> getConfigurationFiles(Launchable launchable) {
        Collection<ApplicationFileInterface> files = new ArrayList<ApplicationFileInterface>();
        final Properties config = configOf.get(launchable);
        if (config != null) {
            files.add(new ApplicationFileInterface() {
                public String getName() {
                    return config.getProperty("name", config.getProperty("class"));
                }

                public String getProductNumber() {
                    return config.getProperty("CUSTOM_APPL_PROD_NO", "");
                }

                public String getRevision() {
                    return config.getProperty("revision", "");
                }

                public String getFilePath() {
                    return config.getProperty("filePath");
                }
            });
        }
        return files;
    }

    /** The stand-in runs the tools it finds on its own class path, for every node alike. */
    public boolean hasNESameVersion(String host, Launchable launchable) {
        return true;
    }

    public boolean hasNESameSecurityState(String host, Launchable launchable) {
        return true;
    }

    public Properties getApplVersion(Launchable launchable) {
        Properties version = new Properties();
        Properties config = configOf.get(launchable);
        if (config != null && config.getProperty("CUSTOM_APPL_PROD_NO") != null) {
            version.setProperty("CUSTOM_APPL_PROD_NO", config.getProperty("CUSTOM_APPL_PROD_NO"));
        }
        return version;
    }

    public String getVersion() {
        return "stand-in";
    }

    public String getProductNumber() {
        return "";
    }

    public Collection<ApplicationFileInterface> getUsedJars(ApplicationFileInterface configFile) {
        return new ArrayList<ApplicationFileInterface>();
    }

    public File getAndChmodFile(File directory, URL url) throws IOException {
        directory.mkdirs();
        File file = new File(directory, new File(url.getPath()).getName());
        if (!file.exists()) {
            try (InputStream in = url.openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        }
        chmodFile(file);
        return file;
    }

    public void chmodFile(File file) throws IOException {
        if (!file.setReadable(true, true) || !file.setWritable(true, true)) {
            throw new IOException("Cannot set the access rights of " + file);
        }
    }

    public void sendNotification(EmEventInterface event) {
        for (EmNotificationListenerInterface listener : listeners) {
            listener.notificationFromEM(event);
        }
    }

    public void addEmNotificationListener(EmNotificationListenerInterface listener) {
        listeners.add(listener);
    }

    public void removeEmNotificationListener(EmNotificationListenerInterface listener) {
        listeners.remove(listener);
    }
}
