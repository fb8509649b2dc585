/*
 * Runs the system logcat command on a background thread, turns each output line into a Log with a
 * parsed level, and delivers them to a Handler in batches. start spawns the reader; stop clears
 * the running flag and destroys the process, which ends the blocking read. searchFilter is
 * volatile so another thread can change it and the change applies from the next line read. Each
 * batch is sent as message 0 followed immediately by an empty message 2.
 */
package com.quaralia.testtool.logcat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取 logcat 输出，按关键字过滤后分批发给 Handler：what 0 为新日志（obj 为 List&lt;Log&gt;），what 2 为裁剪。
 */
public class Logcat {
    private static final long BATCH_INTERVAL = 250;
    /**
     * Finds a single level letter that starts the line or follows whitespace and is followed by a
     * slash or whitespace, e.g. "1234 5678 D Tag: msg" yields D, and "D/Tag( 12): msg" also yields
     * D.
     */
    private static final Pattern LEVEL = Pattern.compile("(?:^|\\s)([VDIWEF])[/\\s]");

    private final Handler handler;
    private final String level;
    private final String format;
    private final String buffer;
    private volatile String searchFilter;
    private volatile boolean running;
    private Process process;

    public Logcat(Handler handler, String level, String format, String buffer) {
        this.handler = handler;
        this.level = level;
        this.format = format;
        this.buffer = buffer;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public void start() {
        // Ignored while running is set; stop or the end of the reader clears it.
        if (running) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "Logcat").start();
    }

    public void stop() {
        running = false;
        if (process != null) {
            process.destroy();
        }
    }

    private void read() {
        try {
            // Arguments are passed as an array so no shell parses them; "*:" + level sets the
            // minimum priority for every tag, e.g. "*:W" keeps W, E and F lines.
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", format, "-b", buffer, "*:" + level});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            List<Log> batch = new ArrayList<>();
            long lastSend = System.currentTimeMillis();
            String line;
            // running is checked before each read, but a blocked readLine only returns once the
            // process prints another line or is destroyed.
            while (running && (line = reader.readLine()) != null) {
                // Reads the volatile filter once per line so the test uses one consistent value.
                String filter = searchFilter;
                if (TextUtils.isEmpty(filter) || line.contains(filter)) {
                    Matcher matcher = LEVEL.matcher(line);
                    // Lines with no recognisable level get an empty level string rather than null.
                    batch.add(new Log(matcher.find() ? matcher.group(1) : "", line));
                }
                // Flushes when 250 ms have passed since the last send or when no more input is
                // buffered, so a burst is grouped while a quiet stream is still delivered
                // promptly; a line that was filtered out can still trigger a flush of earlier
                // lines.
                if (!batch.isEmpty() && (System.currentTimeMillis() - lastSend >= BATCH_INTERVAL || !reader.ready())) {
                    send(batch);
                    batch = new ArrayList<>();
                    lastSend = System.currentTimeMillis();
                }
            }
            // The leftover batch is sent only when the process ended on its own, not after stop.
            if (running && !batch.isEmpty()) {
                send(batch);
            }
            reader.close();
        } catch (Exception e) {
            // Any failure, including exec failing, only prints the stack trace; the finally block
            // still clears running so start can be called again.
            e.printStackTrace();
        } finally {
            running = false;
        }
    }

    private void send(List<Log> logs) {
        // The list itself is handed over as obj, which is why a fresh list is created after each
        // send instead of clearing this one.
        handler.sendMessage(Message.obtain(handler, 0, logs));
        handler.sendEmptyMessage(2);
    }
}
