/*
 * Holds one captured log line: the raw text, the level letter parsed from it, and a selected flag
 * that can be toggled after creation while level and message stay fixed.
 */
package com.quaralia.testtool.logcat;

/**
 * 一行日志
 */
public class Log {
    /**
     * 级别：V D I W E F，无法识别时为空
     */
    private String level;
    private String message;
    private boolean selected;

    public Log(String level, String message) {
        this.level = level;
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
