/*
 * Plays the host: registers SDK "mapsdk" with the flag false, feeds two native crash messages to
 * the processor, then prints crash0.log and crash1.log.
 */
package com.autonavi.amap.mapcore;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part: the app registers its SDK, then the native engine reports two crashes. */
@RunWith(RobolectricTestRunner.class)
public class MsgProcessorExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MsgProcessor.nativeInitInfo(context, false, "mapsdk", "10.0.1", "demo-key",
                new String[]{"com.amap.api.maps", "com.autonavi.amap.mapcore"});

        // The current thread's stack runs through this test class, whose package is registered, so
        // this crash is expected in crash0.log.
        MsgProcessor.nativeMsgProcessor("signal 11 (SIGSEGV), fault addr 0x0", Thread.currentThread().getName());
        // No live thread has this name, so no package explains the crash; with the flag false it
        // is expected in crash1.log.
        MsgProcessor.nativeMsgProcessor("signal 6 (SIGABRT)", "AppWorkerThread");

        for (String name : new String[]{"crash0.log", "crash1.log"}) {
            System.out.println(name + ": " + Files.readString(new File(context.getFilesDir(), name).toPath()));
        }
    }
}
