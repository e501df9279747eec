/*
 * Checks MOs whose feature attributes are kept on an OptionalFeatureLicense MO under
 * ManagedElement=1,SystemFunctions=1,Licensing=1. Every MO here is created or changed in a
 * transaction of its own through begin. Reads with a coordinator see that transaction's values,
 * while reads with null see only what is committed. The Anr test expects featureStateAnr to land
 * on the license MO with id "Anr". The Irc test has no such license and expects every set, get or
 * create of Irc's feature attributes to throw NoLicenseException.
 */
package se.elnolia.lte.rbs.omf.glms.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;
import se.elnolia.lte.rbs.omf.common.NoLicenseException;
import se.elnolia.lte.rbs.omf.mao.LteMos;
import se.elnolia.lte.rbs.omf.mao.anr.AnrMaoImpl;
import se.elnolia.lte.rbs.omf.mao.irc.IrcMaoImpl;

class OptionalFeatureDeprecationBaseMaoTest {

    /**
     * One context, with a repository wrapper and a null second argument, is shared by every MO
     * this class creates.
     */
    private final GenericMaoContext context = new GenericMaoContext(new MoRepositoryWrapper(), null);

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    private ManagedObject moAt(final ManagedObject parent, final String type, final String id, final AttrList attrs)
            throws Exception {
        // The LDN is the parent's LDN plus this RDN, for example
        // "ManagedElement=1,SystemFunctions=1". A lookup by it lets both tests reuse
        // ManagedElement=1 instead of creating it twice.
        final String rdn = type + "=" + id;
        final ManagedObject mo = MoRepository.instance()
                .lookup(parent == null ? rdn : parent.getLocalDistinguishedName() + "," + rdn);
        if (mo != null) {
            return mo;
        }
        final Control tx = begin();
        // The MO is committed before it is returned, so committed reads (a null coordinator) and
        // later transactions find it.
        final GenericMao created = new GenericMao(parent, attrs, id, type, context, null, tx.getCoordinator(), null);
        tx.getTerminator().commit();
        return created;
    }

    @BeforeAll
    static void freshDatabase() throws Exception {
        // Runs once, before any MO is made, so the class works on an empty database file of its
        // own.
        LteMos.freshDatabase();
    }

    @Test
    void featureStateIsTheLicenseMosAndOwnSetsFollowTheTransaction() throws Exception {
        final ManagedObject me = moAt(null, "ManagedElement", "1", new AttrList());
        final ManagedObject licensing = moAt(moAt(me, "SystemFunctions", "1", new AttrList()), "Licensing", "1",
                new AttrList());
        // The license starts at featureState 0, so reading 1 after the commit below shows the
        // Anr's set reached it.
        final ManagedObject license = moAt(licensing, "OptionalFeatureLicense", "Anr",
                new AttrList(new String[] { "featureState" }, new Object[] { Integer.valueOf(0) }));

        Control tx = begin();
        final AnrMaoImpl anr = new AnrMaoImpl(me, new AttrList(), "1", context, null, tx.getCoordinator(), null);
        tx.getTerminator().commit();
        assertEquals("ManagedElement=1,Anr=1", anr.getLocalDistinguishedName());

        tx = begin();
        anr.setAttribute("featureStateAnr", Integer.valueOf(1), tx.getCoordinator());
        anr.setAttribute("userLabel", "x", tx.getCoordinator());
        assertEquals("x", anr.getAttribute("userLabel", tx.getCoordinator()));
        // A null coordinator reads committed state, where userLabel is not set yet, while the open
        // transaction already reads "x".
        assertNull(anr.getAttribute("userLabel", null));
        tx.getTerminator().commit();
        // featureStateAnr was set on the Anr, but the value reads back from the license MO's
        // featureState.
        assertEquals(Integer.valueOf(1), license.getAttribute("featureState", null));
        assertEquals(Integer.valueOf(1), anr.getAttribute("featureStateAnr", null));
        assertEquals("x", anr.getAttribute("userLabel", null));

        tx = begin();
        anr.setAttribute("userLabel", "y", tx.getCoordinator());
        // A rolled back set leaves the committed "x" in place.
        tx.getTerminator().rollback();
        assertEquals("x", anr.getAttribute("userLabel", null));
    }

    @Test
    void featureAttributesWithoutTheLicenseMoAreRefused() throws Exception {
        final ManagedObject me = moAt(null, "ManagedElement", "1", new AttrList());
        Control tx = begin();
        // Creating an Irc without feature attributes succeeds even though no Irc license exists.
        final IrcMaoImpl irc = new IrcMaoImpl(me, new AttrList(), "1", context, null, tx.getCoordinator(), null);
        tx.getTerminator().commit();

        final Control set = begin();
        assertThrows(NoLicenseException.class,
                () -> irc.setAttribute("featureStateIrc", Integer.valueOf(1), set.getCoordinator()));
        set.getTerminator().rollback();
        // Even a committed read of a license attribute throws, not only a set.
        assertThrows(NoLicenseException.class, () -> irc.getAttribute("licenseStateIrc", null));

        final Control create = begin();
        // A create that carries a feature attribute is refused too, and after the rollback no
        // Irc=2 is left in the repository.
        assertThrows(NoLicenseException.class, () -> new IrcMaoImpl(me, new AttrList(new String[] { "featureStateIrc" },
                new Object[] { Integer.valueOf(1) }), "2", context, null, create.getCoordinator(), null));
        create.getTerminator().rollback();
        assertNull(MoRepository.instance().lookup("ManagedElement=1,Irc=2"));
    }
}
