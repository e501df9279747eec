/*
 * Serves as the base class for MaoFro request signals, built around a transaction id, a
 * destination, a tag dictionary and a copied parameter list. The transaction id is read once from
 * the coordinator at construction, or is 0 if there is none. initSend writes a fixed header and
 * then the parameters. writeParameters walks the parameter list twice: first a
 * ParameterSizeCounter counts the structs so the count can go out first, then a
 * MaoFroGenericSignalWriter that uses the dictionary writes each parameter. Write failures are
 * logged, not thrown.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * abstract class for all MaoFro Requests
 * 
 */
abstract public class MaoFroGenericReq extends MaoFroGenericSignal {

    protected int transactionId;

    protected SignalDestination destination;

    protected Collection parameters;

    protected TagNameDictionary dictionary;

    public MaoFroGenericReq(int signo, Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, Collection parameterList) {
        super(signo);
        if (coordinator != null) {
            // The id is read only here, so later changes in the coordinator do not reach an
            // already built request.
            this.transactionId = coordinator.getTransactionID();
        } else {
            transactionId = 0;
        }
        this.destination = destination;
        this.dictionary = dictionary;
        // A null parameterList gives an empty list, so writeParameters then writes a struct count
        // of 0 and no parameters.
        parameters = new ArrayList();
        // make a copy to avoid problem with post-modification of original Collection
        if (parameterList != null) {
            parameters.addAll(parameterList);
        }
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void initReceive() {
        // nothing to do on this side for now
    }

    public void initSend() {
        // Any Throwable from the header or parameter writes is logged and swallowed. The flush is
        // then skipped and the caller is not told.
        SignalOutputStream outputStream = getSignalOutputStream();
        try {
            writeHeader(outputStream);
            writeParameters(outputStream);
            outputStream.flush();
        } catch (Throwable t) {
            MessageLog.traceError(this.getClass(), "Unable to write signal to stream", t);
        }
    }

    public void writeHeader(SignalOutputStream outputStream) throws IOException {
        // The wire order is transactionId, froId, clientId, froType, each as a U32. The trace
        // lines below log them in a different order than they are written.
        outputStream.writeU32(getTransactionId());
        outputStream.writeU32(getDestination().froId);
        outputStream.writeU32(getDestination().clientId);
        outputStream.writeU32(getDestination().froType);

        MessageLog.trace(4, this.getClass(),
                "Writing transactionId: " + getTransactionId());
        MessageLog.trace(4, this.getClass(),
                "Writing clientId: " + getDestination().clientId);
        MessageLog.trace(4, this.getClass(),
                "Writing froType: " + getDestination().froType);
        MessageLog.trace(4, this.getClass(),
                "Writing froId: " + getDestination().froId);

    }

    public void writeParameters(SignalOutputStream outputStream) throws Exception {
        // The counter pass must finish before anything is written, because the struct count
        // precedes the parameters on the wire.
        ParameterSizeCounter sizeCounter = new ParameterSizeCounter();

        // count the structs to write
        Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            ((Parameter) iterator.next()).accept(sizeCounter);
        }

        // write parameters
        outputStream.writeU32(sizeCounter.getStructCount());

        MaoFroGenericSignalWriter signalWriter = new MaoFroGenericSignalWriter(outputStream,
                dictionary);
        // The second pass must visit the same list in the same order as the counting pass, so the
        // count matches what follows.
        iterator = parameters.iterator();
        while (iterator.hasNext()) {
            ((Parameter) iterator.next()).accept(signalWriter);
        }
    }

    public SignalDestination getDestination() {
        return destination;
    }

    public TagNameDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Returns the internal copy itself, so changes made through it alter what a later
     * writeParameters sends.
     */
    public Collection getParameters() {
        return parameters;
    }
}
