package se.elnolia.cello.configurationversion.util.handler;

import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.main.exception.CVFileSystemErrorException;
import se.elnolia.cello.configurationversion.main.exception.CVLLPErrorException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;

/**
 * Interprets the values of the CV management signals of the resource layer: the result codes of
 * the CV requests (0 is success; the others name the error, as the action result information
 * values do) and the CV type values (EnumConfigurationVersionType), whose names are what the
 * storedConfigurationVersions attribute shows, e.g. "downloaded".
 */
public class SignalHandler {

  public static final int RESULT_OK = 0;
  public static final int RESULT_FILE_SYSTEM_ERROR = 2;
  public static final int RESULT_LLP_ERROR = 4;
  public static final int RESULT_CV_DOES_NOT_EXIST = 6;
  public static final int RESULT_INSUFFICIENT_DISK_SPACE = 12;

  private static final String[] CV_TYPE_NAMES = { "standard", "upgrade", "minimal", "test", "autocreate", "other",
      "upgrade_tolerate_error", "downloaded", "restored", "standalone" };

  /**
   * @throws ConfigurationVersionException
   *           (a subclass that names the error where there is one) for any result but RESULT_OK
   */
  public void checkResult(int aResult) throws ConfigurationVersionException {
    switch (aResult) {
    case RESULT_OK:
      return;
    case RESULT_FILE_SYSTEM_ERROR:
      throw new CVFileSystemErrorException("ConfigurationVersion", "The CV request failed due to a file system error.");
    case RESULT_LLP_ERROR:
      throw new CVLLPErrorException("ConfigurationVersion", "The CV request failed due to an LLP error.");
    case RESULT_CV_DOES_NOT_EXIST:
      throw new CV_DoesNotExistException("The CV request failed because the CV does not exist.");
    case RESULT_INSUFFICIENT_DISK_SPACE:
      throw new InsufficientDiskSpaceOnNodeException("The CV request failed due to insufficient disk space on the node.");
    default:
      throw new ConfigurationVersionException("The CV request failed, result code: " + aResult);
    }
  }

  /**
   * @param aCV_Type
   *          a value of EnumConfigurationVersionType
   * @return its name, or null for an unknown value
   */
  public String getCV_TypeName(int aCV_Type) {
    if (aCV_Type < EnumConfigurationVersionType.STANDARD || aCV_Type >= CV_TYPE_NAMES.length) {
      return null;
    }
    return CV_TYPE_NAMES[aCV_Type];
  }
}
