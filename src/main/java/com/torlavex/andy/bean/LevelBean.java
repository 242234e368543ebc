/*
 * Pairs a member level number with its display name; the class only stores them and does not order
 * or compare levels.
 */
package com.torlavex.andy.bean;

/**
 * A member level.
 */
public class LevelBean {
    private int level;
    private String level_name;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
