/*
 * Stand-in for the board's PIU information service CelloPiuInfoService (see ResourceLayer): each
 * initiate request gets its own service process, which answers system parameter requests from the
 * parameters set on ResourceLayer: a String parameter as CelloPriGetStringSysParamRsp, long ones
 * as LongSysParamRsp, where an id that holds no value is not valid.
 */
package resourcelayer;

import enea.ose.system.InSignal;

import java.util.Map;

import se.elnolia.cello.pri.CelloPriGetStringSysParamRsp;
import se.elnolia.cello.pri.CelloPriInitiateServiceRsp;
import se.elnolia.cello.pri.GetSysParamReq;
import se.elnolia.cello.pri.LongSysParamRsp;
import se.elnolia.cello.pri.LongSystemParameter;
import se.elnolia.cello.pri.OsaPriInitiateServiceReq;
import se.elnolia.cello.pri.StringSystemParameter;

class PiuInfoService extends StandInProcess {

    static final String NAME = "CelloPiuInfoService";

    private final Map<Long, Object> parameters;
    private int services = 0;

    PiuInfoService(Map<Long, Object> parameters) {
        super(NAME, new Class[] {OsaPriInitiateServiceReq.class});
        this.parameters = parameters;
    }

    void handle(InSignal sig) {
        if (sig instanceof OsaPriInitiateServiceReq) {
            ServiceProcess service = new ServiceProcess(NAME + "_" + (++services));
            service.start();
            sig.getSender().post(new CelloPriInitiateServiceRsp(), service.port);
        }
    }

    private class ServiceProcess extends StandInProcess {

        ServiceProcess(String name) {
            super(name, new Class[] {GetSysParamReq.class});
        }

        void handle(InSignal sig) {
            if (!(sig instanceof GetSysParamReq)) {
                return;
            }
            long[] ids = ((GetSysParamReq) sig).getIds();
            Object first;
            synchronized (parameters) {
                first = ids.length > 0 ? parameters.get(Long.valueOf(ids[0])) : null;
            }
            if (first instanceof String) {
                sig.getSender().post(new CelloPriGetStringSysParamRsp(
                    new StringSystemParameter(ids[0], true, (String) first)), port);
                return;
            }
            LongSystemParameter[] params = new LongSystemParameter[ids.length];
            for (int i = 0; i < ids.length; i++) {
                Object value;
                synchronized (parameters) {
                    value = parameters.get(Long.valueOf(ids[i]));
                }
                params[i] = value instanceof Long
                    ? new LongSystemParameter(ids[i], true, ((Long) value).longValue())
                    : new LongSystemParameter(ids[i], false, 0);
            }
            sig.getSender().post(new LongSysParamRsp(params), port);
        }
    }
}
