package se.elnolia.cello.managedelement;

import java.util.NoSuchElementException;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.DataConverterMopplet;
import se.elnolia.cello.aueframework.converter.UpgradeHandler;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;
import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;

/**
 * The converter mopplet of one managed area (MA). At init it converts the stored MO data from the
 * revision that the MA last ran (its row in the MA revision table cmarev_r2, written by
 * mao.MaRevisionWriter under the numeric part of the MA's product number) through the area's
 * conversion steps. The steps are taken in array order: a step runs when its source label is the
 * revision reached so far, and its target label becomes that revision. An MA without a row ran
 * before the split into managed areas and starts at the first step's source.
 */
public abstract class ManagedAreaConverterMopplet extends DataConverterMopplet {

    private static final String MA_REVISION_TABLE = "cmarev_r2";

    public abstract ConversionStep[] getConversionSteps();

    public abstract ProductNumber getMaProductNumber();

    public UpgradeHandler getUpgradeHandler(WriteableConverterContext context) {
        return new UpgradeHandler() {
            public void upgrade(ConverterContext context) throws AueException {
                ConversionStep[] steps = getConversionSteps();
                String revision = readMaRevision(steps[0].getFromRevision());
                for (int i = 0; i < steps.length; i++) {
                    if (steps[i].getFromRevision().equals(revision)) {
                        steps[i].convert(context);
                        revision = steps[i].getToRevision();
                    }
                }
            }
        };
    }

    /**
     * The revision stored for this MA, or the given one where the MA has no row.
     */
    private String readMaRevision(String revisionWithoutRow) throws AueException {
        // The key is the numeric part of the product number, as MaRevisionWriter writes it.
        int cxcNumber = Integer.parseInt(getMaProductNumber().toString().substring(3, 10));
        try {
            DbStringWrapper table = new DbStringWrapper(MA_REVISION_TABLE);
            table.connectToDatabase();
            try {
                return table.retrieveRow(cxcNumber);
            } catch (NoSuchElementException e) {
                return revisionWithoutRow;
            } finally {
                table.disconnectFromDatabase();
            }
        } catch (DbAccessException e) {
            throw new AueException("Could not read the revision of MA " + getMaProductNumber(), e);
        }
    }
}
