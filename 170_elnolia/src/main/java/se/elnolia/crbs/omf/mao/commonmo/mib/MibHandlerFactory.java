package se.elnolia.crbs.omf.mao.commonmo.mib;

/**
 * Gives the MibHandler of one OMF application.
 */
public class MibHandlerFactory {

    private final MibHandler mibHandler = new MibHandler();

    public MibHandler getMibHandler() {
        return mibHandler;
    }
}
