/*
 * Keeps one countdown per process: instance() hands out a single controller whose synchronized
 * methods share the timer and deadline fields. activate must first create the countdown CV and
 * make it startable, then replaces any earlier timer with a new one. When the time runs out, the
 * timer thread calls requestRollback; deactivate only cancels the timer.
 */
package se.elnolia.cello.configurationversion.configcountdown;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.create.CV_Creator;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.startable.SetStartableController;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The configuration countdown: activated, it saves the running configuration as a countdown CV
 * ("CC_" and the time), makes it startable and counts down the ConfigurationVersion MO's
 * configAdmCountdown seconds. Deactivated in time, the countdown stops; run out, the node is
 * restarted and so falls back to the countdown CV.
 */
public class ConfigCountdownActivatedController extends CV_SubFunctionController {

  public static final String CONFIG_COUNTDOWN_CV_PREFIX = "CC_";

  /** Restart reason of a run-out configuration countdown. */
  private static final int CONFIG_COUNTDOWN_RESTART_REASON = 25;

  private static ConfigCountdownActivatedController ourInstance = null;

  /**
   * Non-null from scheduling until stop(). It is not cleared when the task fires, so a countdown
   * that has run out still counts as active, with 0 seconds left.
   */
  private Timer myTimer = null;

  private long myDeadline = 0;

  private ConfigCountdownActivatedController() {
  }

  public static synchronized ConfigCountdownActivatedController instance() {
    if (ourInstance == null) {
      ourInstance = new ConfigCountdownActivatedController();
    }
    return ourInstance;
  }

  public synchronized void activate() throws ConfigurationVersionException {
    try {
      MoIterator theIter = MoRepository.instance().lookupType(ConfigurationVersion.TYPE_NAME);
      ConfigurationVersion theMo = (ConfigurationVersion) theIter.nextMo();
      int theSeconds = theMo.getConfigAdmCountdown(null);
      // The name has second resolution, so two activations within the same second produce the same
      // CV name.
      String theName = CONFIG_COUNTDOWN_CV_PREFIX + new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
      new CV_Creator(false).create((UpgradePackageMo) theMo.getCurrentUpgradePackage(null), theName, theName,
          EnumConfigurationVersionType.STANDARD, null, ConfigurationVersion.TYPE_NAME, "Configuration countdown CV", false, false);
      new SetStartableController().setStartable(theName, false);
      // The earlier countdown is cancelled only after the new CV exists and is startable, so a
      // failure above leaves it running.
      stop();
      // The long multiplier keeps seconds*1000 from overflowing int. A zero countdown fires at
      // once; a negative one makes schedule throw IllegalArgumentException, which is wrapped below
      // after the CV already exists.
      myDeadline = System.currentTimeMillis() + theSeconds * 1000L;
      // Runs as a daemon thread, so a pending countdown does not keep the JVM alive.
      myTimer = new Timer("CV_ConfigCountdownTimer", true);
      myTimer.schedule(new TimerTask() {
        public void run() {
          // Runs on the timer thread without holding the controller's lock.
          requestRollback("The configuration countdown ran out i.e. the node is restarted on the countdown CV.",
              new RestartReasonEnum(CONFIG_COUNTDOWN_RESTART_REASON, ConfigCountdownActivatedController.class));
        }
      }, theSeconds * 1000L);
    } catch (ConfigurationVersionException e) {
      throw e;
    } catch (Exception e) {
      Trace.error(getClass(), "activate()", "The configuration countdown could not be activated.", e);
      throw new ConfigurationVersionException("The configuration countdown could not be activated: " + e);
    }
  }

  public synchronized void deactivate() {
    stop();
  }

  /** @return the seconds left of an active countdown, else 0 */
  public synchronized int getRemainingSeconds() {
    // Rounds up: 1500 ms left gives (1500+999)/1000 = 2, and 1 ms gives 1. Once the deadline has
    // passed, max clamps the quotient to 0, e.g. -2000 ms gives -1, which becomes 0.
    return myTimer == null ? 0 : (int) Math.max(0, (myDeadline - System.currentTimeMillis() + 999) / 1000);
  }

  private void stop() {
    if (myTimer != null) {
      myTimer.cancel();
      myTimer = null;
    }
  }
}
