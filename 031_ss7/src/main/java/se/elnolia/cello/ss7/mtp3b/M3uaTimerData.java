/*
 * Holds eleven M3UA timer values as a named Struct in the fixed order of attrNames. A caller's
 * Struct is validated for size, presence of each name, Integer type and the range 1 to 65535. The
 * defaults, a raw Integer array or the getters of an SccMtp3bMgmt_SP_GetFroRsp response are
 * wrapped without checks. The typed getters look each timer up by name and unbox it.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

public class M3uaTimerData {

	/**
	 * Backing Struct; only the constructor that takes a Struct validates its contents.
	 */
	Struct spTimerDataM3ua;
	//Default values
	public static final int timerM3uaTack = 40;
	/**
	 * Default values, used in attrNames order by getDefaultValues for the no-argument constructor.
	 */
	public static final int timerM3uaTassocack = 40;
	public static final int timerM3uaPeriodicAudit = 300;
	public static final int timerM3uaT1 = 5;
	public static final int timerM3uaT3 = 5;
	public static final int timerM3uaT6 = 5;
	public static final int timerM3uaT8 = 8;
	public static final int timerM3uaT40 = 8;
	public static final int timerM3uaT41 = 8;
	public static final int timerM3uaT42 = 8;
	public static final int timerM3uaTc = 50;
	
	//Timer attr Names
	public static final String TIMERM3UATACK = "timerM3uaTack";
	/**
	 * Field names under which each timer is stored and looked up in the Struct.
	 */
	public static final String TIMERM3UATASSOCACK = "timerM3uaTassocack";
	public static final String TIMERM3UAPERIODICAUDIT = "timerM3uaPeriodicAudit";
	public static final String TIMERM3UAT1 = "timerM3uaT1";
	public static final String TIMERM3UAT3 = "timerM3uaT3";
	public static final String TIMERM3UAT6 = "timerM3uaT6";
	public static final String TIMERM3UAT8 = "timerM3uaT8";
	public static final String TIMERM3UAT40 = "timerM3uaT40";
	public static final String TIMERM3UAT41 = "timerM3uaT41";
	public static final String TIMERM3UAT42 = "timerM3uaT42";
	public static final String TIMERM3UATC = "timerM3uaTc";
	
  /**
   * Order fixes the array positions used by the array-based constructors: index 0 is
   * timerM3uaTack, index 2 timerM3uaPeriodicAudit and index 10 timerM3uaTc.
   */
  public static final String[] attrNames = {
      TIMERM3UATACK,
      TIMERM3UATASSOCACK,
      TIMERM3UAPERIODICAUDIT,
      TIMERM3UAT1,
      TIMERM3UAT3,
      TIMERM3UAT6,
      TIMERM3UAT8,
      TIMERM3UAT40,
      TIMERM3UAT41,
      TIMERM3UAT42,
      TIMERM3UATC
  };

  /**
   * Equals attrNames.length; checkStruct rejects any Struct whose size differs from it.
   */
  public static final int NO_OF_TIMERS = 11;


	/**
	 * Validation runs before the field is assigned, so a rejected Struct never becomes this
	 * object's state.
	 */
	public M3uaTimerData(Struct spTimerDataM3ua) throws MoAccessException {
		checkStruct(spTimerDataM3ua);
		rangeCheck(spTimerDataM3ua);
		this.spTimerDataM3ua = spTimerDataM3ua;
	}
	
	public M3uaTimerData() {
	 this.spTimerDataM3ua = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * Pairs the values with attrNames by index, so they must follow that order; they are not
	 * checked.
	 */
	public M3uaTimerData(Integer[] values) {
	  this.spTimerDataM3ua = new StructImpl(getDefaultNames(), values);
	}

	/**
	 * Copies the eleven timers from the response in attrNames order; values are taken as given,
	 * without a range check.
	 */
	public M3uaTimerData(SccMtp3bMgmt_SP_GetFroRsp data){
    Integer[] attrValues = new Integer[attrNames.length];

    attrValues[0] = new Integer(data.getTimerM3uaTack());
    attrValues[1] = new Integer(data.getTimerM3uaTassocack());
    attrValues[2] = new Integer(data.getTimerM3uaPeriodicAudit());
    attrValues[3] = new Integer(data.getTimerM3uaT1());
    attrValues[4] = new Integer(data.getTimerM3uaT3());
    attrValues[5] = new Integer(data.getTimerM3uaT6());
    attrValues[6] = new Integer(data.getTimerM3uaT8());
    attrValues[7] = new Integer(data.getTimerM3uaT40());
    attrValues[8] = new Integer(data.getTimerM3uaT41());
    attrValues[9] = new Integer(data.getTimerM3uaT42());
    attrValues[10] = new Integer(data.getTimerM3uaTc());



    spTimerDataM3ua = new StructImpl(getDefaultNames(), attrValues);
	}

	public Struct getStruct() {
		return spTimerDataM3ua;
	}

	/**
	 * The size check comes first, so a Struct with 10 or 12 fields fails with
	 * ValueOutOfRangeException before any name is looked up; then each expected name must have a
	 * non-null value.
	 */
	private void checkStruct(Struct spTimerD) throws MoAccessException {

		if (spTimerD.size() != NO_OF_TIMERS)
			throw new ValueOutOfRangeException("spTimer", "Mtp3bSpTtc");

		if (spTimerD.getValue(TIMERM3UATACK) == null)
			throw new NoSuchFieldException(TIMERM3UATACK);
		if (spTimerD.getValue(TIMERM3UATASSOCACK) == null)
			throw new NoSuchFieldException(TIMERM3UATASSOCACK);
		if (spTimerD.getValue(TIMERM3UAPERIODICAUDIT) == null)
			throw new NoSuchFieldException(TIMERM3UAPERIODICAUDIT);
		if (spTimerD.getValue(TIMERM3UAT1) == null)
			throw new NoSuchFieldException(TIMERM3UAT1);
		if (spTimerD.getValue(TIMERM3UAT3) == null)
			throw new NoSuchFieldException(TIMERM3UAT3);
		if (spTimerD.getValue(TIMERM3UAT6) == null)
			throw new NoSuchFieldException(TIMERM3UAT6);
		if (spTimerD.getValue(TIMERM3UAT8) == null)
			throw new NoSuchFieldException(TIMERM3UAT8);
		if (spTimerD.getValue(TIMERM3UAT40) == null)
			throw new NoSuchFieldException(TIMERM3UAT40);
		if (spTimerD.getValue(TIMERM3UAT41) == null)
			throw new NoSuchFieldException(TIMERM3UAT41);
		if (spTimerD.getValue(TIMERM3UAT42) == null)
			throw new NoSuchFieldException(TIMERM3UAT42);
		if (spTimerD.getValue(TIMERM3UATC) == null)
			throw new NoSuchFieldException(TIMERM3UATC);
	}

	/**
	 * Each value must be an Integer from 1 to 65535 inclusive; for example 300 passes, while 0 or
	 * 70000 throws ValueOutOfRangeException naming the field at the same index.
	 */
	private void rangeCheck(Struct spTimerD) throws MoAccessException {
		Object[] spTimerValues = spTimerD.getValues();
		String[] spTimerNames = spTimerD.getNames();
		for (int i = 0; i < spTimerValues.length; i++) {
			if (!(spTimerValues[i] instanceof Integer))
				throw new WrongAttributeTypeException(spTimerNames[i],
						"Mtp3bSpTtc");
			if (((Integer) spTimerValues[i]).intValue() < 1
					|| ((Integer) spTimerValues[i]).intValue() > 65535)
				throw new ValueOutOfRangeException(spTimerNames[i],
						"Mtp3bSpTtc");
		}
	}

	/**
	 * Each getter looks its timer up by name and unboxes it to int.
	 */
	public int getTimerM3uaTack() throws MoAccessException {
		return ((Integer) spTimerDataM3ua.getValue(TIMERM3UATACK)).intValue();
	}
	public int getTimerM3uaTassocack() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UATASSOCACK)).intValue();
  }
	public int getTimerM3uaPeriodicAudit() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAPERIODICAUDIT)).intValue();
  }
	public int getTimerM3uaT1() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT1)).intValue();
  }
	public int getTimerM3uaT3() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT3)).intValue();
  }
	public int getTimerM3uaT6() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT6)).intValue();
  }
	public int getTimerM3uaT8() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT8)).intValue();
  }
	public int getTimerM3uaT40() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT40)).intValue();
  }
	public int getTimerM3uaT41() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT41)).intValue();
  }
	public int getTimerM3uaT42() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UAT42)).intValue();
  }
	public int getTimerM3uaTc() throws MoAccessException {
    return ((Integer) spTimerDataM3ua.getValue(TIMERM3UATC)).intValue();
  }
	
	/**
	 * Returns the shared static attrNames array itself, so a change to its elements affects every
	 * instance.
	 */
	public String[] getDefaultNames() {
	  return attrNames;
	}
	
	/**
	 * Builds a fresh Integer array of the default values in attrNames order.
	 */
	private Integer[] getDefaultValues() {
	  Integer[] attrValues = new Integer[attrNames.length];
	  
	  attrValues[0] = new Integer(timerM3uaTack);
    attrValues[1] = new Integer(timerM3uaTassocack);
    attrValues[2] = new Integer(timerM3uaPeriodicAudit);
    attrValues[3] = new Integer(timerM3uaT1);
    attrValues[4] = new Integer(timerM3uaT3);
    attrValues[5] = new Integer(timerM3uaT6);
    attrValues[6] = new Integer(timerM3uaT8);
    attrValues[7] = new Integer(timerM3uaT40);
    attrValues[8] = new Integer(timerM3uaT41);
    attrValues[9] = new Integer(timerM3uaT42);
    attrValues[10] = new Integer(timerM3uaTc);
	  
	  return attrValues;
	}
	
	
	
}
