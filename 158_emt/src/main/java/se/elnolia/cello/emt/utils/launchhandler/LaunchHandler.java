package se.elnolia.cello.emt.utils.launchhandler;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;

public abstract class LaunchHandler {
    /**
     * This method takes a config file and runs it as a tool.
     * 
     * @param configFile
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parent
     *            The parent launchable.
     */
    public static void launchTool(final LauncherInterface launcher, final String configFile,
            final String hostname, final Properties props, final Launchable parent) {
        // Launch failures are shown to the user in a dialog. Nothing is thrown back to the caller,
        // which has usually returned already.
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    launcher.runApplication(configFile, hostname, props, parent);
                } catch (Exception e) {
                    MessageDialogImpl messageDialogImpl = new MessageDialogImpl("A tool was not possible to start.", e, false, null);
                    messageDialogImpl.setVisible(true);
                }
            }
        };
        // Each call gets its own executor, so launches never queue behind one another. shutdown()
        // right after execute() still lets the queued task run, and the worker thread then ends
        // instead of lingering.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(runnable);
        exec.shutdown();

    }

    /**
     * This method takes a config file and runs it as a resource.
     * 
     * @param configFile
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parent
     *            The parent launchable.
     */
    public static void launchToolAsResource(final LauncherInterface launcher, final String configFile,
            final String hostname, final Properties props, final Launchable parent) {
        // Same as launchTool but through runResource. Errors reach the user only by dialog.
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    launcher.runResource(configFile, hostname, props, parent);
                } catch (Exception e) {
                    MessageDialogImpl messageDialogImpl = new MessageDialogImpl("A tool was not possible to start.", e, false, null);
                    messageDialogImpl.setVisible(true);
                }
            }
        };
        // Fire and forget: this method returns before the launch completes.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(runnable);
        exec.shutdown();
    }

    /**
     * This method takes a config file and runs it as a resource, but it has a return value. The caller needs to catch the following exceptions:
     * CancellationException, ExecutionException, InterruptedException, ClassCastException.
     * 
     * @param configPath
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parentLaunchable
     *            The parent launchable.
     * @return Launchable the launched tool.
     * @throws LauncherException
     */
    public static Launchable getToolAsResource(final LauncherInterface launcher, final String configPath,
            final String hostname, final Properties props, final Launchable parentLaunchable) throws LauncherException,
            CancellationException, ExecutionException, InterruptedException, ClassCastException {

        // Executors.callable adapts this throwing action. A LauncherException from runResource
        // reaches the caller wrapped in an ExecutionException from get().
        PrivilegedExceptionAction<Launchable> launchAction = new PrivilegedExceptionAction<Launchable>() {
            public Launchable run() throws LauncherException {
                return launcher.runResource(configPath, hostname, props, parentLaunchable);
            }

        };

        Callable<Object> launchResourceCallable = Executors.callable(launchAction);
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Object> nsFuture = exec.submit(launchResourceCallable);
        // Blocks the calling thread until the launch finishes, with no time limit.
        Object obj;
        try {
            obj = nsFuture.get();
        } finally {
            exec.shutdown();
        }

        // The cast only restores the type lost through Executors.callable. A null result from the
        // launcher is returned as null.
        return (Launchable) obj;

    }

    /**
     * This method takes a config file and runs it as a resource, but it has a return value. A TimeoutException is thrown when the
     * timeout expires. The caller needs to catch the following exceptions: CancellationException, ExecutionException,
     * InterruptedException, ClassCastException, TimeoutException.
     * 
     * @param configPath
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parentLaunchable
     *            The parent launchable.
     * @param timeoutSeconds
     *            The timeout in seconds.
     * @return Launchable the launched tool.
     * @throws LauncherException
     */
    public static Launchable getToolAsResource(final LauncherInterface launcher, final String configPath,
            final String hostname, final Properties props, final Launchable parentLaunchable, final long timeoutSeconds) throws LauncherException,
            CancellationException, ExecutionException, InterruptedException, ClassCastException, TimeoutException {
        PrivilegedExceptionAction<Launchable> launchAction = new PrivilegedExceptionAction<Launchable>() {
            public Launchable run() throws LauncherException {
                return launcher.runResource(configPath, hostname, props, parentLaunchable);
            }
        };
        
        Callable<Object> launchResourceCallable = Executors.callable(launchAction);

        // invokeAny takes a collection. With one task it returns that task's result or rethrows
        // its failure as an ExecutionException.
        ArrayList<Callable<Object>> list = new ArrayList<Callable<Object>>(1);
        list.add(launchResourceCallable);

        ExecutorService exec = Executors.newSingleThreadExecutor();

        // Waits at most timeoutSeconds. On expiry it throws TimeoutException and cancels the task,
        // interrupting the launch thread.
        Object obj;
        try {
            obj = exec.invokeAny(list, timeoutSeconds, TimeUnit.SECONDS);
        } finally {
            exec.shutdown();
        }

        return (Launchable) obj;

    }

    /**
     * This method takes a config file and runs it as a tool, but it has a return value. The caller needs to catch the following exceptions: CancellationException,
     * ExecutionException, InterruptedException, ClassCastException.
     * 
     * @param configPath
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parentLaunchable
     *            The parent launchable.
     * @return Launchable the launched tool.
     * @throws LauncherException
     */
    public static Launchable getTool(final LauncherInterface launcher, final String configPath,
            final String hostname, final Properties props, final Launchable parentLaunchable) throws LauncherException,
            CancellationException, ExecutionException, InterruptedException, ClassCastException {
        // Same wrapping as getToolAsResource, but through runApplication. Its failures surface as
        // an ExecutionException.
        PrivilegedExceptionAction<Launchable> launchAction = new PrivilegedExceptionAction<Launchable>() {
            public Launchable run() throws LauncherException {
                return launcher.runApplication(configPath, hostname, props, parentLaunchable);
            }
        };
        Callable<Object> launchResourceCallable = Executors.callable(launchAction);

        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Object> nsFuture = exec.submit(launchResourceCallable);
        // Blocks without a time limit until runApplication returns.
        Object obj;
        try {
            obj = nsFuture.get();
        } finally {
            exec.shutdown();
        }
        return (Launchable) obj;
    }

    /**
     * This method takes a config file and runs it as a tool, with a timeout. The caller needs to catch the following
     * exceptions: CancellationException, ExecutionException, InterruptedException, ClassCastException, TimeoutException.
     * 
     * @param configPath
     *            The path to the config file to launch.
     * @param props
     *            The properties needed to launch the application.
     * @param parentLaunchable
     *            The parent launchable.
     * @param timeoutSeconds
     *            The timeout in seconds.
     * @return Launchable the launched tool.
     * @throws LauncherException
     */
    public static Launchable getTool(final LauncherInterface launcher, final String configPath,
            final String hostname, final Properties props, final Launchable parentLaunchable, final long timeoutSeconds) throws LauncherException,
            CancellationException, ExecutionException, InterruptedException, ClassCastException, TimeoutException {
        PrivilegedExceptionAction<Launchable> launchAction = new PrivilegedExceptionAction<Launchable>() {
            public Launchable run() throws LauncherException {
                return launcher.runApplication(configPath, hostname, props, parentLaunchable);
            }
        };
        Callable<Object> launchResourceCallable = Executors.callable(launchAction);

        ArrayList<Callable<Object>> list = new ArrayList<Callable<Object>>(1);
        list.add(launchResourceCallable);

        ExecutorService exec = Executors.newSingleThreadExecutor();
        
        // Same as the timed getToolAsResource: a TimeoutException after timeoutSeconds, with the
        // unfinished launch cancelled.
        Object obj;
        try {
            obj = exec.invokeAny(list, timeoutSeconds, TimeUnit.SECONDS);
        } finally {
            exec.shutdown();
        }

        return (Launchable) obj;
    }

}
