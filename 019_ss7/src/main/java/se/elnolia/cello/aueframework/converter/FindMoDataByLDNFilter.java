/*
 * Matches only MO data whose LDN equals the given one exactly; findFirst with this filter returns
 * that MO or null.
 */
package se.elnolia.cello.aueframework.converter;

/**
 * Accepts the MO data with one LDN.
 */
public class FindMoDataByLDNFilter implements MoDataFilter {

    private final String ldn;

    public FindMoDataByLDNFilter(String ldn) {
        this.ldn = ldn;
    }

    public boolean accept(MoDataWrapper moWrapper) {
        return ldn.equals(moWrapper.getLocalDistinguishedName());
    }
}
