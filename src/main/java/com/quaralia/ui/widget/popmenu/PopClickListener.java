/*
 * Receives the index of the tapped pop-up menu row, counted from zero.
 */
package com.quaralia.ui.widget.popmenu;

/**
 * 弹出菜单点击回调，which 为条目序号
 */
public interface PopClickListener {
    void onClick(int which);
}
