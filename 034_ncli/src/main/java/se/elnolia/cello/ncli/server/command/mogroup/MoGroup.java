package se.elnolia.cello.ncli.server.command.mogroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of Mo addresses (LDNs). Members are numbered from 0.
 */
public class MoGroup {

    private final List members = new ArrayList();

    public void addMember(String ldn) {
        members.add(ldn);
    }

    public List getGroupMembers() {
        return members;
    }

    public int getSize() {
        return members.size();
    }

    public String getLdnAtIndex(int index) {
        return (String) members.get(index);
    }
}
