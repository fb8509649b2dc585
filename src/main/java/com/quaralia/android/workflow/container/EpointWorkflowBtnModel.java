package com.quaralia.android.workflow.container;

/**
 * 底部操作按钮，原样回传给页面的 addOperateBtnEventListener
 */
public class EpointWorkflowBtnModel {
    public String operationname;
    /**
     * 图标地址，可为空
     */
    public String icon = "";
}
