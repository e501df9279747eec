package se.elnolia.lte.rbs.omf.common.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * The prepare-time checks of the LTE MOs that an operator meets when creating and setting
 * ENodeBFunction's children: paging, a cell's SI scheduling and MIMO sleep times, and an MBSFN
 * area's services and notification.
 */
class LteValidatorsTest {

    private static final String ENODEB = "ManagedElement=1,ENodeBFunction=1";

    /** Paging made without nB: the nB/specialSubframePattern combination check lets it pass. */
    @Test
    void pagingWithoutNbIsCreated() throws Exception {
        LteMos.startOmf();
        final ManagedObject paging = LteMos.create("Paging", ENODEB, "67",
                new String[] { "defaultPagingCycle", "modificationPeriodCoeff", "maxNoOfPagingRecords" },
                new Object[] { 128, 2, 7 });
        assertNull(paging.getAttribute("nB", null));
    }

    /** A sector carrier with an empty rfBranchRef and no sectorFunctionRef passes the rfBranchRef check. */
    @Test
    void aSectorCarrierWithoutBranchesPassesTheRfBranchCheck() throws Exception {
        LteMos.startOmf();
        final ManagedObject sectorCarrier = LteMos.create("SectorCarrier", ENODEB, "70",
                new String[] { "rfBranchRef" }, new Object[] { new ManagedObject[0] });
        new SectorCarrierRfBranchRefValidator(SectorCarrierRfBranchRefValidator.ATTR_RF_BRANCH_REF).validate(sectorCarrier, null);
    }

    /**
     * An MBSFN area of TDD-style four-frame allocation whose only allocated subframe is the fifth
     * (last TDD) subframe of the fourth frame, with its notification at subframe sfIndex of that
     * frame; locked.
     */
    private static String mbsfnArea(final String id, final int sfIndex) throws Exception {
        if (MoRepository.instance().lookup(ENODEB + ",Mbms=67") == null) {
            LteMos.create("Mbms", ENODEB, "67", new String[] { "mappingInfoSIB13" }, new Object[] { 0 });
        }
        final StructImpl allocation = new StructImpl(new String[] { "subframeAllocation", "radioframeAllocationOffset",
                "radioframeAllocationPeriod", "subframeAllocationOneFrame", "subframeAllocationFourFrame" },
                new Object[] { 4, 0, 4, "000000", "000000000000000000010000" });
        final StructImpl notification = new StructImpl(new String[] { "notificationOffset", "notificationSFIndex" },
                new Object[] { 3, sfIndex });
        return LteMos.create("MbsfnArea", ENODEB + ",Mbms=67", id, new String[] { "mbsfnAreaIdentity",
                "administrativeState", "commonSFAlloc", "notificationConfiguration", "mcchRepetitionPeriod", "mcchOffset",
                "sfAllocInfo", "mcchModificationPeriod", "commonSFAllocPeriod" }, new Object[] { Integer.valueOf(id), 0,
                allocation, notification, 4, 0, "", 512, 4 }).getLocalDistinguishedName();
    }

    /**
     * A TDD area's fourth frame keeps its fifth subframe: the area is unlocked with its notification
     * there, and refused with the notification on a subframe it does not allocate.
     */
    @Test
    void aTddAreaIsUnlockedOnlyWithItsNotificationInAnAllocatedSubframe() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("68", LteMos.frequency(868));
        final ManagedObject allocated = MoRepository.instance().lookup(mbsfnArea("68", 5));
        final ManagedObject unallocated = MoRepository.instance().lookup(mbsfnArea("69", 4));
        for (final ManagedObject area : new ManagedObject[] { allocated, unallocated }) {
            LteMos.create("MbsfnAreaCellRelation", area.getLocalDistinguishedName(), "1",
                    new String[] { "mbsfnAreaCellRef" }, new Object[] { cell });
        }
        Control tx = LteMos.begin();
        allocated.setAttribute("administrativeState", Integer.valueOf(1), tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(Integer.valueOf(1), allocated.getAttribute("administrativeState", null));
        tx = LteMos.begin();
        unallocated.setAttribute("administrativeState", Integer.valueOf(1), tx.getCoordinator());
        LteMos.refused(tx, "does not match to Subframes");
    }

    private static void service(final String pmchMch, final int id, final int syncSequenceLength) throws Exception {
        final StructImpl tmgi = new StructImpl(new String[] { "mcc", "mnc", "mncLength", "serviceId" },
                new Object[] { 240, 99, 2, id });
        LteMos.create("MbmsService", pmchMch, String.valueOf(id), new String[] { "availabilityStatus", "tmgiList",
                "syncSequenceLength", "logicalChannelIdentity" }, new Object[] { 8, new StructImpl[] { tmgi },
                syncSequenceLength, id });
    }

    /** A service's sync sequence is no shorter than its PmchMch's MCH scheduling period. */
    @Test
    void anMbmsServiceSyncSequenceIsNoShorterThanTheMchSchedulingPeriod() throws Exception {
        LteMos.startOmf();
        final ManagedObject pmchMch = LteMos.create("PmchMch", mbsfnArea("67", 5), "1",
                new String[] { "mchSchedulingPeriod", "sfAllocEnd" }, new Object[] { 16, 1 });
        service(pmchMch.getLocalDistinguishedName(), 1, 32);
        final TransactionRolledBackException shorter = assertThrows(TransactionRolledBackException.class,
                () -> service(pmchMch.getLocalDistinguishedName(), 2, 8));
        assertTrue(shorter.getMessage().contains("syncSequenceLength that is smaller"), shorter.getMessage());
        final Control tx = LteMos.begin();
        pmchMch.setAttribute("mchSchedulingPeriod", Integer.valueOf(64), tx.getCoordinator());
        LteMos.refused(tx, "syncSequenceLength that is smaller");
    }

    /**
     * A 0 periodicity between others does not raise the minimum: 5 SI messages in 20 ms windows
     * need 100 ms, more than the 80 ms of siPeriodicitySI1 = 8.
     */
    @Test
    void siMessagesMustFitTheSmallestPeriodicityAroundAZeroOne() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "67", new String[] { "earfcndl", "earfcnul",
                "dlChannelBandwidth", "commonSrPeriodicity" }, new Object[] { 670, 18670, 5000, 10 });
        final Struct mapping = (Struct) cell.getAttribute("mappingInfo", null);
        final Object[] sibs = mapping.getValues().clone();
        for (int i = 0; i < 4; i++) {
            sibs[i] = Integer.valueOf(i + 2);
        }
        final StructImpl periodicity = LteMos.struct(
                ((Struct) cell.getAttribute("siPeriodicity", null)).getNames(), 16);
        final Object[] periods = periodicity.getValues().clone();
        periods[0] = Integer.valueOf(8);
        periods[1] = Integer.valueOf(0);
        final Control tx = LteMos.begin();
        cell.setAttribute("mappingInfo", new StructImpl(mapping.getNames(), sibs), tx.getCoordinator());
        cell.setAttribute("siWindowLength", Integer.valueOf(20), tx.getCoordinator());
        cell.setAttribute("siPeriodicity", new StructImpl(periodicity.getNames(), periods), tx.getCoordinator());
        LteMos.refused(tx, "siWindowLength * ");
    }

    /** A MIMO sleep time shorter than HH:MM is refused as a time of the wrong format. */
    @Test
    void aShortSleepTimeIsRefusedAsWrongFormat() throws Exception {
        LteMos.startOmf();
        LteMos.createCell("EUtranCellFDD", "66", new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth",
                "commonSrPeriodicity" }, new Object[] { 660, 18660, 5000, 10 });
        final ManagedObject sleep = MoRepository.instance().lookup(ENODEB + ",EUtranCellFDD=66,MimoSleepFunction=1");
        final Control tx = LteMos.begin();
        sleep.setAttribute("sleepEndTime", "1:00", tx.getCoordinator());
        LteMos.refused(tx, "must have the time format");
        assertEquals("00:00", sleep.getAttribute("sleepEndTime", null));
    }
}
