// Stand-in for the network device SDK's encoder settings (com.weldenor.dahuanet.EncodeModule).
// Updates are staged per channel and become the applied config on setEncodeConfig().
package com.weldenor.dahuanet;

import java.util.HashMap;
import java.util.Map;

public class EncodeModule {
    private final Map<Integer, Map<String, Object>> staged = new HashMap<>();
    private final Map<Integer, Map<String, Object>> applied = new HashMap<>();

    private void put(int chn, String key, Object value) {
        Map<String, Object> m = staged.get(chn);
        if (m == null) {
            m = new HashMap<>();
            staged.put(chn, m);
        }
        m.put(key, value);
    }

    public void updateResolve(int width, int height, int chn) { put(chn, "width", width); put(chn, "height", height); }
    public void updateFps(int fps, int chn) { put(chn, "fps", fps); }
    public void updateBitRate(int bitrate, int chn) { put(chn, "bitrate", bitrate); }
    public void updateMode(String mode, int chn) { put(chn, "mode", mode); }
    public void updateIFrameInterval(int interval, int chn) { put(chn, "gop", interval); }
    public void updateBitRateControl(int control, int chn) { put(chn, "brc", control); }

    public void setEncodeConfig() {
        for (Map.Entry<Integer, Map<String, Object>> e : staged.entrySet()) {
            applied.put(e.getKey(), new HashMap<>(e.getValue()));
        }
    }
}
