// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

/** On-screen display over the camera picture: whether it shows, and its text. */
public class VideoWidget {
    private int OSD;
    private String Text = "";

    public int getOSD() { return OSD; }
    public void setOSD(int osd) { OSD = osd; }
    public String getText() { return Text; }
    public void setText(String text) { Text = text; }
}
