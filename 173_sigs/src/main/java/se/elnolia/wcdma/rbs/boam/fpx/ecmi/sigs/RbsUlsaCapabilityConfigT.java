package se.elnolia.wcdma.rbs.boam.fpx.ecmi.sigs;

/**
 * The uplink spectrum analyzer capabilities that EqcGetUlsaCapabilityRspS carries: eight
 * capability entries, each with nine spectrum rows, all created here so that a received signal
 * can be read into them.
 */
public class RbsUlsaCapabilityConfigT
{
  public static final int NUM_CAPABILITIES = 8;
  public static final int NUM_SPECTRUM_TYPES = 9;

  public CapabilityInfo[] capabilityInfo = new CapabilityInfo[NUM_CAPABILITIES];

  public RbsUlsaCapabilityConfigT()
  {
    for (int i = 0; i < capabilityInfo.length; i++) {
      capabilityInfo[i] = new CapabilityInfo();
    }
  }

  /** One carrier RF port's capability. */
  public static class CapabilityInfo
  {
    public long carrierRfPort;
    public long numSpectrumTypes;
    public long numTriggerTypes;
    public SpectrumInfo[] spectrumInfo = new SpectrumInfo[NUM_SPECTRUM_TYPES];
    public int trigger1DataDefined;
    public int minPower;
    public int maxPower;

    public CapabilityInfo()
    {
      for (int i = 0; i < spectrumInfo.length; i++) {
        spectrumInfo[i] = new SpectrumInfo();
      }
    }
  }

  /** One spectrum type of a capability. */
  public static class SpectrumInfo
  {
    public int minFrequency;
    public int maxFrequency;
    public long flatGainBW;
    public long samplingRate;
    public long maxNumSamplings;
  }
}
