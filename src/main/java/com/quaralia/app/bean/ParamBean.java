/*
 * Name and value pair. The no-argument constructor leaves both fields null for callers that fill
 * them afterwards.
 */
package com.quaralia.app.bean;

/**
 * 模块扩展参数（name/value）
 */
public class ParamBean {
    public String name;
    public String value;

    public ParamBean() {
    }

    public ParamBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
