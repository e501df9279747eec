package se.elnolia.cello.ncli.server.cs;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.ncli.server.command.mogroup.AddressResolver;
import se.elnolia.cello.ncli.server.command.mogroup.MoGroupHandler;
import se.elnolia.cello.ncli.server.services.MemoryChecking;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;

/**
 * The services a session's commands use: configuration management of the node, memory checks,
 * the MOM model (null when not MOM aware), the Mo groups, address resolving and the transaction.
 * The working Mo is the node's root Mo.
 */
public class NodeServices {

    private final CmService cm;

    private final MemoryChecking memoryChecker;

    private final MimModel mimModel;

    private final MoGroupHandler moGroupHandler = new MoGroupHandler();

    private final AddressResolver addressResolver = new AddressResolver();

    private final TransactionHandler transactionHandler = new TransactionHandler();

    public NodeServices(CmService cm, MemoryChecking memoryChecker, MimModel mimModel) {
        this.cm = cm;
        this.memoryChecker = memoryChecker;
        this.mimModel = mimModel;
    }

    public CmService getCm() {
        return cm;
    }

    public MemoryChecking getMemoryChecker() {
        return memoryChecker;
    }

    public MimModel getMimModel() {
        return mimModel;
    }

    public MoGroupHandler getMoGroupHandler() {
        return moGroupHandler;
    }

    public AddressResolver getAddressResolver() {
        return addressResolver;
    }

    public TransactionHandler getTransactionHandler() {
        return transactionHandler;
    }

    public Mo getWorkingMo() {
        return cm.getRootMo();
    }
}
