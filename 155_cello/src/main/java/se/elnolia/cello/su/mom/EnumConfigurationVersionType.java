/*
 * Names configuration version types as int codes 0 to 9, fields implicitly public static final.
 */
package se.elnolia.cello.su.mom;

public interface EnumConfigurationVersionType {
    int STANDARD = 0;
    int UPGRADE = 1;
    int MINIMAL = 2;
    int TEST = 3;
    int AUTOCREATE = 4;
    int OTHER = 5;
    int UPGRADE_TOLERATE_ERROR = 6;
    int DOWNLOADED = 7;
    int RESTORED = 8;
    int STANDALONE = 9;
}
