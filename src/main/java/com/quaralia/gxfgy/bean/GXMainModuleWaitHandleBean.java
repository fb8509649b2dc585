/*
 * Plain data holder with seven int fields and one text string, each with a getter and a setter. It
 * has no other logic and no checks on the values it stores.
 */
package com.quaralia.gxfgy.bean;

public class GXMainModuleWaitHandleBean
{
    private int projCount;
    /**
     * code and codeCount are separate fields, and setting one never changes the other.
     */
    private int code;
    private int codeCount;
    private int suggestCount;
    private int issuesCount;
    private int consultCount;
    /**
     * Stored exactly as passed to setSum. Nothing here derives it from the other counters, so it
     * only matches them if the caller sets it that way.
     */
    private int sum;
    private String text;

    public int getProjCount()
    {
        return projCount;
    }

    public void setProjCount(int projCount)
    {
        this.projCount = projCount;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public int getCodeCount()
    {
        return codeCount;
    }

    public void setCodeCount(int codeCount)
    {
        this.codeCount = codeCount;
    }

    public int getSuggestCount()
    {
        return suggestCount;
    }

    public void setSuggestCount(int suggestCount)
    {
        this.suggestCount = suggestCount;
    }

    public int getConsultCount()
    {
        return consultCount;
    }

    public void setConsultCount(int consultCount)
    {
        this.consultCount = consultCount;
    }

    public int getSum()
    {
        return sum;
    }

    public void setSum(int sum)
    {
        this.sum = sum;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getIssuesCount()
    {
        return issuesCount;
    }

    public void setIssuesCount(int issuesCount)
    {
        this.issuesCount = issuesCount;
    }
}
