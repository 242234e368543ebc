/*
 * Carries two team history values as strings, which the field comments describe as team
 * performance and team repurchase.
 */
package com.torlavex.andy.bean;

public class TeamHistoryData {

    /**
     * 团队业绩
     */
    private String team_history_rebeat;
    /**
     * 团队回购
     */
    private String team_history_desc;

    /**
     * Returned as stored text with no numeric parsing, or null if never set.
     */
    public String getTeam_history_rebeat() {
        return team_history_rebeat;
    }

    public void setTeam_history_rebeat(String team_history_rebeat) {
        this.team_history_rebeat = team_history_rebeat;
    }

    public String getTeam_history_desc() {
        return team_history_desc;
    }

    public void setTeam_history_desc(String team_history_desc) {
        this.team_history_desc = team_history_desc;
    }
}
