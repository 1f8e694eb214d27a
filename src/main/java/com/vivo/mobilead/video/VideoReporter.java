package com.vivo.mobilead.video;

/** What a video-played report carries: where it played, for which ad, and how it ended. */
public class VideoReporter {
    public String reportTarget;
    public String reportSource;
    public int reportScene;
    public String reportKey;
    public int reportPosition;
    public String reportMedia;
    public String reportExtra;
    public String reportTag;
    public int playStatus;
}
