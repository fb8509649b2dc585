package cn.sh.ideal.cloudmeeting.support;

/** Told how joining a meeting ends. */
public interface MeetingCallback {
}
