package se.elnolia.lte.rbs.omf.omfapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.crbs.omf.omfapplication.OmfContextAlreadyExists;
import se.elnolia.crbs.omf.omfapplication.OmfContextFactoryFactory;
import se.elnolia.crbs.omf.omfapplication.OmfContextId;
import se.elnolia.lte.rbs.omf.mao.LteMos;
import se.elnolia.lte.rbs.omf.mao.anr.AnrMaoImpl;

/**
 * The OMF mopplet's init and start: the NOAM MOM's factories and system-installed MIB, and MOs
 * created through the node's factories. UNIT_TEST keeps the IMA proxy from starting.
 */
class OmfApplicationTest {

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void initAndStartInstallTheMibAndCreateMaosThroughTheFactories() throws Exception {
        LteMos.startOmf();

        final ManagedObject enodeb = MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1");
        assertNotNull(enodeb);
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtraNetwork=1"));

        Control tx = begin();
        final ManagedObject anr = MoFactoryMgr.instance().lookup("Anr").createMo(enodeb,
                new AttrList(new String[] { "userLabel" }, new Object[] { "a" }), "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        assertTrue(anr instanceof AnrMaoImpl);
        assertEquals("ManagedElement=1,ENodeBFunction=1,Anr=1", anr.getLocalDistinguishedName());
        assertEquals("a", anr.getAttribute("userLabel", null));

        final Control operator = begin();
        assertThrows(MoCanNotBeCreatedException.class, () -> MoFactoryMgr.instance().lookup("UeMeasControl")
                .createMo(enodeb, new AttrList(), "1", null, operator.getCoordinator()));
        operator.getTerminator().rollback();

        assertThrows(OmfContextAlreadyExists.class, () -> OmfContextFactoryFactory.getOmfContextFactoryInstance("")
                .createOmfContext(new OmfContextId("NOAM"), new PmAttributeImpl(), new MoMetaDataNamesNoam()));
    }
}
