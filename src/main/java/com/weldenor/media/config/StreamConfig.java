/*
 * Holds a table of video quality levels and picks one level for a given bitrate. The main list is
 * filled with seven levels, from 320x180 up to 1920x1080, and updateConfig can replace it
 * wholesale; the sub list holds a single 1920x1080 level. Selection keeps the caller's current
 * level while the bitrate stays inside its range. Otherwise it takes the level whose target is
 * closest to the bitrate among those whose range contains it, and failing that among all levels.
 * The main list is capped by MAX_HEIGHT.
 */
package com.weldenor.media.config;

import com.weldenor.media.log.MLog;

import java.util.ArrayList;

public class StreamConfig {
    private final String TAG = this.getClass().getSimpleName();
    protected ArrayList<StreamLevel> video_list = new ArrayList<>();
    protected ArrayList<StreamLevel> video_sub_list = new ArrayList<>();
    /**
     * Upper bound on level height for main-stream selection. The no-argument constructor leaves it
     * at 720, so the 1920x1080 level is not picked unless setMAX_HEIGHT raises it.
     */
    private int MAX_HEIGHT = 720;
    public StreamConfig(int max_height) {
        MAX_HEIGHT = max_height;
        initVideoList();
    }
    public StreamConfig() {
        initVideoList();
    }

    public void setMAX_HEIGHT(int max_height) {
        MAX_HEIGHT = max_height;
    }

    /**
     * Only video_list is cleared here; video_sub_list is appended to, so each call adds another
     * copy of its level.
     */
    protected void initVideoList(){
        {

            video_list.clear();
            // Arguments are width, height, bmin, bmax, target and fps. The ranges overlap: for
            // example, 650 lies in both 640x360 levels.
            video_list.add(new StreamLevel(320,180,50,100,50,10));

            video_list.add(new StreamLevel(480,270,100,400,300,15));

            video_list.add(new StreamLevel(640,360,300,700,500,15));

            video_list.add(new StreamLevel(640,360,600,1000,800,24));

            video_list.add(new StreamLevel(960,540,800,2000,1350,24));

            video_list.add(new StreamLevel(1280,720,1350,4000,2500,25));

            video_list.add(new StreamLevel(1920,1080,2000,6000,3000,30));
        }
        video_sub_list.add(new StreamLevel(1920,1080,50,1000,500,5));

        MLog.d(TAG, "video_list="+video_list.toString());
    }

    /**
     * Replaces the main list only; the sub list and MAX_HEIGHT stay as they are. An empty list
     * makes main selection return null.
     */
    public void updateConfig(ArrayList<StreamLevel> update_list) {
        video_list.clear();
        video_list.addAll(update_list);
    }

    public StreamLevel getStreamLevelByBitrate(boolean isMainStream, StreamLevel videoLevel, int bitrate) {
        if(isMainStream){
            return getMainStreamLevelByBitrate(videoLevel, bitrate);
        }else{
            return getSubStreamLevelByBitrate(videoLevel, bitrate);
        }
    }
    public StreamLevel getMainStreamLevelByBitrate(StreamLevel videoLevel, int bitrate) {
        // Keeps the current level while the bitrate is in its range, even if another target is
        // closer or the level's height exceeds MAX_HEIGHT.
        if (videoLevel != null && videoLevel.isInLevel(bitrate))
            return videoLevel;
        StreamLevel newVideoLevel = null;
        int min = Integer.MAX_VALUE;
        for (StreamLevel level : video_list) {
            if (level.isInLevel(bitrate)) {
                if(level.height<=MAX_HEIGHT){
                    int d = Math.abs(bitrate - level.target);
                    // The strict comparison keeps the earlier level on a tie. Example: 650 with
                    // MAX_HEIGHT 720 matches targets 500 (d=150) and 800 (d=150), and the first
                    // one wins.
                    if (min > d) {
                        newVideoLevel = level;
                        min = d;
                    }
                }
            }
        }
        // Reached when no level under the cap contains the bitrate. For example, 5000 falls only
        // in the 1080 level, which the cap of 720 excludes, so this pass picks target 2500 at
        // 1280x720. The result is null only if no level fits the height cap.
        if (newVideoLevel == null) {
            for (StreamLevel level : video_list) {
                if(level.height<=MAX_HEIGHT){
                    int d = Math.abs(bitrate - level.target);
                    if (min > d) {
                        newVideoLevel = level;
                        min = d;
                    }
                }
            }
        }
        return newVideoLevel;
    }
    public StreamLevel getSubStreamLevelByBitrate(StreamLevel videoLevel, int bitrate) {
        if (videoLevel != null && videoLevel.isInLevel(bitrate))
            return videoLevel;
        StreamLevel newVideoLevel = null;
        int min = Integer.MAX_VALUE;
        // Same two passes as for the main stream, but with no height cap.
        for (StreamLevel level : video_sub_list) {
            if (level.isInLevel(bitrate)) {
                int d = Math.abs(bitrate - level.target);
                if (min > d) {
                    newVideoLevel = level;
                    min = d;
                }
            }
        }
        if (newVideoLevel == null) {
            for (StreamLevel level : video_sub_list) {
                int d = Math.abs(bitrate - level.target);
                if (min > d) {
                    newVideoLevel = level;
                    min = d;
                }
            }
        }
        return newVideoLevel;
    }
}
