package se.elnolia.cello.ncli.server.command.implementors;

import java.util.ArrayList;

import se.elnolia.cello.ncli.server.command.handlers.CommandResultListener;
import se.elnolia.cello.ncli.server.command.result.Printout;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.cs.TransactionHandler;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.Scope;

/**
 * Base of the commands that address Mos: the Mo address (the working Mo when none is given), the
 * attribute names, a search (Mos of a type that pass a filter, below the address), cancellation,
 * and sending the printout to the listener.
 */
public abstract class MoSearchableCommand {

    protected final CommandResultListener listener;

    protected final NodeServices nodeServices;

    protected final TransactionHandler transactionHandler;

    protected Printout printout;

    protected String ldn;

    protected ArrayList myAttributeSeq;

    private String searchType = "";

    private String searchFilter = "";

    private volatile boolean cancelRequested;

    private boolean cancelled;

    protected MoSearchableCommand(CommandResultListener listener, NodeServices services) {
        this.listener = listener;
        this.nodeServices = services;
        this.transactionHandler = services.getTransactionHandler();
    }

    public abstract void execute();

    public void setLdn(String ldn) {
        this.ldn = ldn;
    }

    public void setAttributeSeq(ArrayList attributeNames) {
        this.myAttributeSeq = attributeNames;
    }

    public void setSearchCriteria(String type, String filter) {
        this.searchType = type;
        this.searchFilter = filter;
    }

    public void cancel() {
        cancelRequested = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The Mo address; a missing, "." or empty one is the working Mo. */
    protected String getLdn() {
        if ((ldn == null) || ldn.equals(".") || ldn.equals("")) {
            ldn = nodeServices.getWorkingMo().getLdn();
        }
        return ldn;
    }

    protected NodeServices getCS() {
        return nodeServices;
    }

    protected void validateMo(Mo mo) throws NcliException {
        if (!mo.exists()) {
            throw new NcliException("The MO \"" + mo.getLdn() + "\" does not exist.");
        }
    }

    /** The Mos below the address that match the search criteria, null when none does. */
    protected Mo[] searchMos() throws NcliException {
        Mo root = nodeServices.getCm().getMo(getLdn());
        validateMo(root);
        Mo[] mos = root.getChildren(searchType, searchFilter, Scope.ALL_LEVELS, transactionHandler.getCurrentTransaction());
        return mos.length == 0 ? null : mos;
    }

    protected boolean checkCancellation() {
        return cancelRequested;
    }

    protected void commandCancelled() {
        cancelled = true;
    }

    /** Sends what the printout holds; the buffer is cleared by the caller. */
    protected void sendResponse() {
        String text = printout.getPrintoutBuf();
        if (text.length() > 0) {
            listener.commandResult(text);
        }
    }
}
