/*
 * Runs as a mopplet whose start method collects the load modules of the current upgrade package,
 * rewrites the CPPClientConfig file with their product versions, then writes the viewlist text and
 * XML files from the same module array. The constructor and init only log, so all the work happens
 * in start, which catches every failure and logs it instead of throwing.
 */
package se.elnolia.cello.viewfilecreator.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.viewfilecreator.log.Logger;

/**
 * The mopplet that creates the CPPClientConfig and viewlist files
 * 
 */
public class ViewfileCreator implements Mopplet {

    /** Sole constructor. */
    public ViewfileCreator() {
        Logger.trace(getClass(), "ViewfileCreator");
    }

    /**
     * Initiates the mopplet.
     */
    public void init() {
        Logger.trace(getClass(), "init");
    }


    /**
     * Starts the mopplet.
     */
    public void start() {
        Logger.info(this.getClass(),
                "Start creating CPPClientConfig and ViewList");
        try {
            LoadModuleCollector collector = new LoadModuleCollector();
            ViewFileProducer viewListProducer = new ViewFileProducer();
            CPPClientProducer cppClientProducer = new CPPClientProducer();

            // The single fetched array is passed to both producers, so the upgrade package is read
            // only once.
            ManagedObject[] loadModules = collector.getLoadModules();
            // This runs before the view lists, so a CPPClientException here means the viewlist
            // files are not written at all.
            cppClientProducer.createCPPClient(loadModules);
            viewListProducer.createViewFileList(loadModules);
            Logger.trace(this.getClass(), "ViewListCreator mopplet finished");
        } catch (NoUpException e) {
            Logger.info(this.getClass(),
                    "No UP available. Not possible to create CPPClientConfig and ViewList");
        } catch (LoadModuleCollector.LoadModuleCollectionException e) {
            Logger.info(this.getClass(),
                    "Could not fetch LoadModules from Upgrade Package. Not possible to create CPPClientConfig and ViewList");
        } catch (CPPClientException e) {
            Logger.info(this.getClass(),
                    "Unable to create the CPPClientConfig file. Possible cause: The template LM is missing");
        } catch (Exception e) {
            Logger.traceError(this.getClass(),
                    "Unable to collect viewfile LMs", e);
        }
    }
}
