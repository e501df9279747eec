package se.elnolia.cello.support.gui.guilib.infra;

/**
 * The error reporter of the framework. It hands each report to the reporter that the
 * application has set, by default DefaultErrorReporterImpl.
 */
public class ErrorReporter implements ErrorReporterInterface {
  private static final ErrorReporter instance = new ErrorReporter();

  private static ErrorReporterInterface reporter = new DefaultErrorReporterImpl();

  public static ErrorReporter getReporter() {
    return instance;
  }

  public static void setReporter(ErrorReporterInterface aReporter) {
    reporter = aReporter;
  }

  public void reportException(AbstractController controller, Exception e, String msgFromView) {
    reporter.reportException(controller, e, msgFromView);
  }

  public void reportException(AbstractController controller, Exception e, String msgKey, Object[] msgArgs) {
    reporter.reportException(controller, e, msgKey, msgArgs);
  }
}
