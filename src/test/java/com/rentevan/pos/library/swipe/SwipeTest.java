/*
 * Checks SwipeController's message handling and FirmwareUpdateTask against a CardReader whose
 * fields the tests set and read. The SwipeListener is a dynamic proxy that logs each call it
 * receives. Message codes go straight to the controller's handler with busy preset. The logged
 * calls and the busy flag afterwards are then compared with the expected ones. Firmware tests
 * write a temporary file, run the task on the test thread, then idle the main looper before
 * reading the log.
 */
package com.rentevan.pos.library.swipe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.rentevan.pos.library.util.HashUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    private final List<String> calls = new ArrayList<>();

    private final CardReader reader = new CardReader();

    private SwipeController controller;

    @Before
    public void setUp() {
        // Each call is logged as the method name alone, or as name:first argument when it has
        // arguments, e.g. onFirmwareUpdateError:3001.
        SwipeListener listener = (SwipeListener) Proxy.newProxyInstance(SwipeListener.class.getClassLoader(),
                new Class<?>[]{SwipeListener.class}, (proxy, method, args) -> {
                    calls.add(args == null ? method.getName() : method.getName() + ":" + args[0]);
                    return null;
                });
        controller = new SwipeController(listener, reader);
    }

    /**
     * Clears the log first, so each case checks only the calls its own message caused, in their
     * order.
     */
    private void dispatch(int code, boolean busyBefore, boolean busyAfter, String... expected) {
        calls.clear();
        controller.busy = busyBefore;
        controller.handler.handleMessage(Message.obtain(controller.handler, code));
        assertEquals(Arrays.asList(expected), calls);
        assertEquals(busyAfter, controller.busy);
    }

    @Test
    public void codesReachTheListenerWithBusyAsWritten() throws Exception {
        dispatch(1001, true, false, "onDeviceConnected");
        dispatch(1002, true, false, "onDeviceNotFound");
        dispatch(1003, true, false, "onDeviceInitialized");
        dispatch(1004, true, false, "onDeviceDisconnected");
        dispatch(1070, true, false, "onFirmwareUpdateError:3001");
        dispatch(1071, true, false, "onError:9001");
        dispatch(1072, true, false, "onFirmwareUpdateError:1001");
        dispatch(1078, true, true, "onMainKeyDownloaded");
        dispatch(1079, true, true, "onMainKeyDownloadFailed");

        Map<String, String> card = new HashMap<>();
        card.put("PAN", "4111");
        controller.data = card;
        Map<String, String> icCard = new HashMap<>(card);
        icCard.put("ICCARDFLAG", "01");
        // The listener is expected to get controller.data with ICCARDFLAG 01 added.
        dispatch(1026, true, false, "onCardDataReceived:" + icCard);

        reader.card = card;
        // Code 1021 with busy false logs nothing at once and leaves busy true. The card from
        // reader.card comes later, so the loop polls for up to about a second (100 rounds of 10
        // ms), idling the main looper each round.
        dispatch(1021, false, true);
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // This card arrives without ICCARDFLAG, and busy is cleared once it is delivered.
        assertEquals(Arrays.asList("onCardDataReceived:" + card), calls);
        assertFalse(controller.busy);
    }

    /**
     * The payload follows 45056 zero bytes, and the firmware test expects only the payload to be
     * sent and hashed. The file is removed when the JVM exits.
     */
    private String firmware(byte[] payload) throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[45056]);
            out.write(payload);
        }
        return file.getPath();
    }

    @Test
    public void firmwareGoesInBlocksOf800ThenItsHash() throws Exception {
        // Random(7) makes the same 2000 bytes on every run, and they split into blocks of 800, 800
        // and 400.
        byte[] payload = new byte[2000];
        new Random(7).nextBytes(payload);

        new FirmwareUpdateTask(controller, firmware(payload)).run();
        ShadowLooper.idleMainLooper();

        List<Integer> sizes = new ArrayList<>();
        for (byte[] block : reader.blocks) {
            sizes.add(block.length);
        }
        assertEquals(Arrays.asList(800, 800, 400), sizes);
        assertArrayEquals(HashUtil.digest(payload, "SHA-256"), reader.hash);
        assertEquals(Arrays.asList("onFirmwareUpdateProgress:0.0", "onFirmwareUpdateProgress:0.35",
                "onFirmwareUpdateProgress:0.89", "onFirmwareUpdated"), calls);
        assertFalse(controller.busy);
    }

    @Test
    public void missingFileAndRefusingDeviceGiveTheirCodes() throws Exception {
        // A missing path ends with error 3001 and no progress calls.
        new FirmwareUpdateTask(controller, "/no/such/firmware.bin").run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onFirmwareUpdateError:3001"), calls);

        calls.clear();
        // The reader's status maps to an error code: 0001 gives 1001 with no block sent, and 0002
        // gives 1002.
        reader.status = "0001";
        new FirmwareUpdateTask(controller, firmware(new byte[10])).run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onFirmwareUpdateError:1001"), calls);
        assertTrue(reader.blocks.isEmpty());

        calls.clear();
        reader.status = "0002";
        new FirmwareUpdateTask(controller, firmware(new byte[10])).run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onFirmwareUpdateError:1002"), calls);
    }
}
