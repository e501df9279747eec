/*
 * Decodes the reply to an SPM get-attributes request. initReceive reads the whole payload once, in
 * wire order, into private fields, and the getters return those fields unchanged. Nothing is sent,
 * so initSend is empty.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class SppSpmGetFroRsp extends UnlinkedSignal {
	private static final int SIGNO = SpuSigNo.SPP_SPM_GET_FRO_RSP;

	private int result;
    private int spmInstanceId;
    private int opState;
    private int processorRole;
    private String spLinkName = "";
    private int executionResourceNumber;
    private int asciPortNumber;
    private int switchModuleNumber;
    private int availabilityStatus;

    public SppSpmGetFroRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getSpmInstanceId() {
        return spmInstanceId;
    }

    public int getOpState() {
        return opState;
    }

    public int getSwitchModuleNumber() {
        return switchModuleNumber;
    }

    public int getAsciPortNumber() {
        return asciPortNumber;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getExecutionResourceNumber() {
        return executionResourceNumber;
    }

    public int getProcessorRole() {
        return processorRole;
    }

    /** SP identity. */
    public String getSpLinkName() {
        return spLinkName;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream signal = getSignalInputStream();
        try {
            // Each 32-bit value is narrowed to int, so a value above 2147483647 reads back
            // negative; for example, 0xFFFFFFFF becomes -1.
            result = (int) signal.readU32();
            spmInstanceId = (int) signal.readU32();
            // Only opState and availabilityStatus are 16-bit; every other number is 32-bit. Widths
            // and order must match the sender's layout exactly.
            opState = signal.readU16();
            processorRole = (int) signal.readU32();
            // The read order differs from the field declaration order, and only the read order
            // reflects the wire layout.
            switchModuleNumber = (int) signal.readU32();
            asciPortNumber = (int) signal.readU32();
            executionResourceNumber = (int) signal.readU32();
            availabilityStatus = signal.readU16();
            // The name is read last. If reading fails earlier, spLinkName keeps its initial empty
            // string and the later numeric fields stay zero.
            spLinkName = signal.readString();
        } catch (IOException e) {
        }
    }
}
