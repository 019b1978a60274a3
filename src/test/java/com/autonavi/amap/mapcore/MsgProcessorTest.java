/*
 * Robolectric tests of where a native crash is logged. A crash whose thread stack runs through a
 * registered package goes to crash0.log for that SDK. An unmatched crash goes to crash1.log only
 * when sdkCrashesOnly is false. A later registration must not displace an earlier one.
 */
package com.autonavi.amap.mapcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgProcessorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void register(boolean sdkCrashesOnly) {
        // com.autonavi.amap.mapcore is this test's own package, so the test thread's stack matches
        // "navi".
        MsgProcessor.nativeInitInfo(context, sdkCrashesOnly, "navi", "2.5", "k1",
                new String[]{"com.example.other", "com.autonavi.amap.mapcore"});
    }

    private File log(int type) {
        return new File(context.getFilesDir(), "crash" + type + ".log");
    }

    private JSONObject readLog(int type) throws Exception {
        // The whole file is parsed as one JSON object, so this holds only while exactly one line
        // was appended.
        return new JSONObject(Files.readString(log(type).toPath()));
    }

    @Test
    public void sdkCrashIsLoggedForTheSdkOnTheStack() throws Exception {
        register(true);
        MsgProcessor.nativeMsgProcessor("SIGSEGV", Thread.currentThread().getName());

        JSONObject line = readLog(0);
        assertEquals("navi", line.getString("product"));
        assertEquals("NATIVE_CRASH_CLS_NAME", line.getString("class"));
        // crashStack starts with the message, then "<br />at " and the frames.
        assertTrue(new JSONObject(line.getString("content")).getString("crashStack").startsWith("SIGSEGV<br />at "));
    }

    @Test
    public void unmatchedCrashIsLoggedForTheAppOnlyWhenTheFlagIsFalse() throws Exception {
        register(true);
        // With no such thread there are no frames to match, and with the flag true nothing is
        // written.
        MsgProcessor.nativeMsgProcessor("SIGABRT", "no-such-thread");
        assertFalse(log(1).exists());

        register(false);
        MsgProcessor.nativeMsgProcessor("SIGABRT", "no-such-thread");
        assertEquals("NATIVE_APP_CRASH_CLS_NAME", readLog(1).getString("class"));
        assertFalse(log(0).exists());
    }

    @Test
    public void laterRegistrationsKeepTheEarlierOne() throws Exception {
        register(true);
        // A registration with null packages must leave navi's entry usable.
        MsgProcessor.nativeInitInfo(context, false, "other", "9.9", "k2", null);
        MsgProcessor.nativeInitInfo(context, false, "other", "9.9", "k2", new String[]{"com.example.other"});
        MsgProcessor.nativeMsgProcessor("SIGBUS", Thread.currentThread().getName());

        // Only navi's packages lie on this thread's stack, so the crash stays with navi though
        // "other" registered later.
        assertEquals("navi", readLog(0).getString("product"));
    }
}
