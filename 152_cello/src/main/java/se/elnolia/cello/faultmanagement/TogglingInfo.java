package se.elnolia.cello.faultmanagement;

/**
 * What TogglingController knows about the alarms of one MOI and specific problem: the times and
 * ids of the latest alarms, how many came within the busy time, and, once toggling, the alarm
 * that started it and the state of the latest one.
 */
class TogglingInfo {

    private long timestamp1;

    private long timestamp2 = 0;

    private String alarmId1;

    private String alarmId2;

    private int numberOfAlarms = 1;

    private boolean toggling = false;

    private String togglingAlarmId;

    private String additionalText;

    private Alarm latestAlarm;

    private boolean alarmCleared = false;

    TogglingInfo(long timestamp1) {
        this.timestamp1 = timestamp1;
    }

    long getTimestamp1() {
        return timestamp1;
    }

    void setTimestamp1(long timestamp1) {
        this.timestamp1 = timestamp1;
    }

    long getTimestamp2() {
        return timestamp2;
    }

    void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }

    String getAlarmId1() {
        return alarmId1;
    }

    void setAlarmId1(String alarmId1) {
        this.alarmId1 = alarmId1;
    }

    String getAlarmId2() {
        return alarmId2;
    }

    void setAlarmId2(String alarmId2) {
        this.alarmId2 = alarmId2;
    }

    int getNumberOfAlarms() {
        return numberOfAlarms;
    }

    void setNumberOfAlarms(int numberOfAlarms) {
        this.numberOfAlarms = numberOfAlarms;
    }

    void incrementNumberOfAlarms() {
        numberOfAlarms++;
    }

    boolean isToggling() {
        return toggling;
    }

    void setToggling(boolean toggling) {
        this.toggling = toggling;
    }

    String getTogglingAlarmId() {
        return togglingAlarmId;
    }

    void setTogglingAlarmId(String togglingAlarmId) {
        this.togglingAlarmId = togglingAlarmId;
    }

    String getAdditionalText() {
        return additionalText;
    }

    void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    void setLatestAlarm(Alarm latestAlarm) {
        this.latestAlarm = latestAlarm;
    }

    boolean isAlarmCleared() {
        return alarmCleared;
    }

    void setAlarmCleared(boolean alarmCleared) {
        this.alarmCleared = alarmCleared;
    }
}
