package com.quaralia.ui.widget.cardview;

/**
 * 首页卡片（承载卡片页面的容器）
 */
public interface ICardView {
}
