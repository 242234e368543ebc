/*
 * Pairs a member name with its member_rebeat_current value, both stored as plain Strings.
 * BaseResponse carries a list of these in members_data.
 */
package com.torlavex.andy.bean;

public class MembersData {
    private String member_rebeat_current;
    private String members_name;

    public String getMember_rebeat_current() {
        return member_rebeat_current;
    }

    public void setMember_rebeat_current(String member_rebeat_current) {
        this.member_rebeat_current = member_rebeat_current;
    }

    public String getMembers_name() {
        return members_name;
    }

    public void setMembers_name(String members_name) {
        this.members_name = members_name;
    }
}
