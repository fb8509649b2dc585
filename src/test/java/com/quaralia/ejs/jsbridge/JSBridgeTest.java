package com.quaralia.ejs.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.baseactivity.control.INbControl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** A page of the web container calls native code through prompt() and gets its answer through JSBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class JSBridgeTest {
    private EJSWebLoader loader;

    @Before
    public void setUp() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EJSWebLoader.class)
                .putExtra("bean", new EJSBean(page("bridge")));
        // setup() runs the activity through create, start and resume, so the fragment and its web
        // view exist before a test prompts.
        loader = Robolectric.buildActivity(EJSWebLoader.class, intent).setup().get();
    }

    /** A page of one's own, as a file: URL. */
    public static String page(String name) throws IOException {
        // The page is written into the app's files directory so the loader gets a real file: URL;
        // a repeated name overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".html");
        try (FileWriter out = new FileWriter(file)) {
            out.write("<html><body>" + name + "</body></html>");
        }
        return "file://" + file.getAbsolutePath();
    }

    /** The page's prompt(message), as the web view hands it to the container's chrome client. */
    public static void prompt(IEJSFragment fragment, String message) {
        WebView web = (WebView) fragment.getEjsWebView().getView();
        // The prompt result's listener does nothing, because the bridge's answer is read from the
        // evaluated JavaScript, not from the prompt's return value.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", new JsPromptResult(r -> { }));
    }

    /** The last answer the page got: JSBridge._handleMessageFromNative({port, code, msg, result}). */
    public static JSONObject answer(IEJSFragment fragment) throws Exception {
        String js = shadowOf((WebView) fragment.getEjsWebView().getView()).getLastEvaluatedJavascript();
        String head = "JSBridge._handleMessageFromNative(";
        // Fails early if the last evaluated script is not a bridge answer.
        assertEquals(head, js.substring(0, head.length()));
        // Takes the text between the opening call and the last ')' as the JSON argument. For
        // example, JSBridge._handleMessageFromNative({"port":"3"}) gives {"port":"3"}.
        return new JSONObject(js.substring(head.length(), js.lastIndexOf(')')));
    }

    /** Waits for the answer on the given port (storage works on a background thread). */
    private JSONObject answerOn(String port) throws Exception {
        TestServer.waitUntil(() -> {
            try {
                // answer throws or fails an assertion while there is no answer yet or the answer
                // is for another port; both cases count as "not yet".
                return port.equals(answer(loader.fragment).getString("port"));
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
        // Reads the answer again after the wait, because the lambda's value is not kept.
        return answer(loader.fragment);
    }

    @Test
    public void pageGetsAppVersionAndStoredItems() throws Exception {
        prompt(loader.fragment, "EpointJSBridge://runtime:3/getAppVersion?{}");
        JSONObject version = answerOn("3");
        // Code 1 marks success and 0 marks failure, as the other tests also expect.
        assertEquals(1, version.getInt("code"));
        assertEquals("1.2.0", version.getJSONObject("result").getString("version"));

        // setItem takes key/value pairs from the object; getItem takes an array of keys and
        // returns each value under its key.
        prompt(loader.fragment, "EpointJSBridge://storage:4/setItem?{\"city\":\"南宁\"}");
        assertEquals(1, answerOn("4").getInt("code"));
        prompt(loader.fragment, "EpointJSBridge://storage:5/getItem?{\"key\":[\"city\"]}");
        JSONObject item = answerOn("5");
        assertEquals(1, item.getInt("code"));
        assertEquals("南宁", item.getJSONObject("result").getString("city"));
    }

    @Test
    public void unregisteredApiAndBadParamsGetFailure() throws Exception {
        // These failures are answered without waiting, so answer is read directly.
        prompt(loader.fragment, "EpointJSBridge://nosuchapi:7/open?{}");
        JSONObject unknown = answer(loader.fragment);
        assertEquals("7", unknown.getString("port"));
        assertEquals(0, unknown.getInt("code"));

        // The JSON is cut short, so parsing fails, yet port 8, which comes before the JSON, still
        // gets an answer.
        prompt(loader.fragment, "EpointJSBridge://runtime:8/getAppVersion?{broken");
        JSONObject broken = answer(loader.fragment);
        assertEquals("8", broken.getString("port"));
        assertEquals(0, broken.getInt("code"));
    }

    @Test
    public void longMessageIsJoinedFromStoredPiecesThenDropped() throws Exception {
        // The pieces are stored under ejs_ plus their key. Joined in storageKey order, they spell
        // a complete bridge message on port 9.
        FrmDbUtil.setConfigValue("ejs_p1", "EpointJSBridge://runtime:9/getApp");
        FrmDbUtil.setConfigValue("ejs_p2", "Version?{}");
        prompt(loader.fragment, "EpointJSBridge://veryLongString?{\"storageKey\":[\"p1\",\"p2\"]}");
        assertEquals("1.2.0", answerOn("9").getJSONObject("result").getString("version"));
        // After handling, both pieces are deleted; the store reads a missing key as an empty
        // string.
        TestServer.waitUntil(() -> FrmDbUtil.getConfigValue("ejs_p1").isEmpty() && FrmDbUtil.getConfigValue("ejs_p2").isEmpty());
    }

    @Test
    public void pagePutsTitleAndRightButtonOnTheBarAndHearsItsTap() throws Exception {
        prompt(loader.fragment, "EpointJSBridge://navigator:10/setTitle?{\"title\":\"审批\"}");
        prompt(loader.fragment, "EpointJSBridge://navigator:11/setRightBtn?{\"text\":\"保存\"}");
        // Registering OnClickNbRight on port 12 makes a later tap answer on that port.
        prompt(loader.fragment, "EpointJSBridge://event:12/registerEvent?{\"key\":\"OnClickNbRight\"}");
        INbControl.ViewHolder nb = loader.fragment.getPageControl().getNbBar().getViewHolder();
        assertEquals("审批", nb.nbTitle.getText().toString());
        assertEquals("保存", nb.nbRightTvs[0].getText().toString());

        nb.nbRightTvs[0].performClick();
        // The tap is answered on the registerEvent call's port, not on the setRightBtn call's
        // port.
        assertEquals("12", answer(loader.fragment).getString("port"));
    }
}
