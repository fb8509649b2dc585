/*
 * Serializable holder for one card, with two int fields and seven string fields, all public and
 * without defaults.
 */
package com.quaralia.app.bean;

import java.io.Serializable;

/**
 * 待办的卡片bean
 */
public class CardBean implements Serializable {

    public int heightunit;
    public int order;
    public String id;
    public String title;
    public String gourl;
    public String iconurl;
    public String pageurl;
    public String mark;
    public String nativetag;

}
