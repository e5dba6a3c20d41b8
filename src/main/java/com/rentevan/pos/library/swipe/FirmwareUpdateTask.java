/*
 * Reads a firmware image from disk, skipping a 45056-byte header, and sends it to the device
 * through controller.sender in 800-byte blocks, followed by its SHA-256 digest. Each device
 * response is checked under key "0000": "0001" posts message 1072 and "0002" posts 1075 to
 * controller.handler, and any other value lets the update continue. Progress goes to
 * controller.setProcess, and success posts a FirmwareDoneTask to the handler. controller.busy is
 * set on entry and cleared on every return path.
 */
package com.rentevan.pos.library.swipe;

import com.rentevan.pos.library.util.HashUtil;
import com.rentevan.pos.library.util.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

class FirmwareUpdateTask implements Runnable {
    /**
     * Shared with SwipeMessageHandler, which turns the codes posted here into listener callbacks.
     */
    final SwipeController controller;

    final String filePath;

    FirmwareUpdateTask(SwipeController controller, String filePath) {
        this.controller = controller;
        this.filePath = filePath;
    }

    @Override
    public void run() {

        // Start time for the total-duration log line near the end, reported in whole seconds.
        long mLo_Updatetime = System.currentTimeMillis();

        // Set before any file I/O so the flag covers the whole update.
        controller.busy = true;
        FileInputStream fileIn = null;
        byte[] temp = null;

        try {
            fileIn = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            // SwipeMessageHandler maps 1070 to onFirmwareUpdateError(3001), the same code used for
            // every file-read failure below.
            controller.handler.sendEmptyMessage(1070);
            controller.busy = false;
            return;
        }

        try {
            long tempSize = 0;
            // The value from available() is used as the whole file length, so both the buffer size
            // and the read check below depend on it.
            int fileSize = fileIn.available();

            // the firmware image starts after a fixed-size header
            tempSize += fileIn.skip(45056L);
            // A short skip, or a file smaller than the header, means the update is rejected.
            // This return clears busy and closes the stream.
            if (tempSize != 45056L || fileSize < 45056) {
                fileIn.close();
                controller.busy = false;
                controller.handler.sendEmptyMessage(1070);
                return;
            } else {
                // The check above keeps fileSize at least 45056 here, so the size is never
                // negative.
                temp = new byte[fileSize - 45056];
                // One read call must fill the buffer, so a 47056-byte file must return exactly
                // 2000 here or the update stops.
                int byteRead = fileIn.read(temp);
                if (byteRead != fileSize - tempSize) {
                    controller.handler.sendEmptyMessage(1070);
                    controller.busy = false;
                    return;
                }
                fileIn.close();
            }

        } catch (IOException e) {

            e.printStackTrace();
            controller.handler.sendEmptyMessage(1070);
            controller.busy = false;
            return;
        }

        // For a 2000-byte image, cycle is 2 full blocks and last is 400 bytes; a 1600-byte image
        // gives last 0 and sends no tail block.
        int fileLength = temp.length;
        int cycle = fileLength / 800;
        int last = fileLength % 800;

        LogUtil.debug("CAFSwipeController", "updateFirmware block = " + 800);
        LogUtil.debug("CAFSwipeController", "updateFirmware fileSize = " + fileLength);
        LogUtil.debug("CAFSwipeController", "updateFirmware cycle = " + cycle);
        LogUtil.debug("CAFSwipeController", "updateFirmware last = " + last);


        // The device learns the total image length before any block is sent; a missing "0000" key
        // proceeds like a success.
        Map<String, String> respCMap = controller.sender.startFirmwareUpdate(fileLength);
        if ("0001".equals(respCMap.get("0000"))) {
            controller.handler.sendEmptyMessage(1072);
            controller.busy = false;
            return;
        } else if ("0002".equals(respCMap.get("0000"))) {
            controller.handler.sendEmptyMessage(1075);
            controller.busy = false;
            return;
        }
        // A single 800-byte buffer is refilled for each full block.
        byte[] Block = new byte[800];

        for (int i = 0; i < cycle; i++) {
            LogUtil.debug("CAFSwipeController", "updateFirmware cycle_block i = " + i);
            int off = i * 800;
            LogUtil.debug("CAFSwipeController", "updateFirmware cycle_block offset = " + off);
            System.arraycopy(temp, off, Block, 0, 800);

            LogUtil.debug("CAFSwipeController", "updateFirmware needResponse = " + true);
            long mLo_responsetime_start = System.currentTimeMillis();
            Map<String, String> response = controller.sender.sendFirmwareBlock(true, off, Block);
            // A static field, so it holds only the round-trip time of the most recent block.
            SwipeController.updateResponseTime = System.currentTimeMillis() - mLo_responsetime_start;

            LogUtil.debug("CAFSwipeController", "updateFirmware (updatefirmware_response_time) = " + SwipeController.updateResponseTime);
            if ("0001".equals(response.get("0000"))) {
                controller.handler.sendEmptyMessage(1072);
                controller.busy = false;
                return;
            } else if ("0002".equals(response.get("0000"))) {
                controller.handler.sendEmptyMessage(1075);
                controller.busy = false;
                return;
            }

            LogUtil.debug("CAFSwipeController", "level version 2 :" + LogUtil.divide(off + last, (256 + fileLength), 2));
            // Progress is computed from the offset where this block starts, so the first block
            // reports from offset 0.
            double levelIndex = LogUtil.divide(off, (256 + fileLength), 2);

            controller.setProcess(levelIndex);
        }

        if (last > 0) {

            int off = cycle * 800;
            LogUtil.debug("CAFSwipeController", "updateFirmware last_block offset = " + (off + last));

            // A new array sized to the remainder makes the tail block carry exactly last bytes,
            // with no leftover data from the 800-byte buffer.
            Block = new byte[last];
            System.arraycopy(temp, off, Block, 0, last);

            Map<String, String> response = controller.sender.sendFirmwareBlock(true, off, Block);
            if ("0001".equals(response.get("0000"))) {
                controller.handler.sendEmptyMessage(1072);
                controller.busy = false;
                return;
            } else if ("0002".equals(response.get("0000"))) {
                controller.handler.sendEmptyMessage(1075);
                controller.busy = false;
                return;
            }

        }
        // Always equals fileLength, for example 2*800+400 = 2000.
        double point = cycle * 800 + last;
        LogUtil.debug("CAFSwipeController", "level version 2 :" + LogUtil.divide(point, (256 + fileLength), 2));

        // The digest covers only the bytes after the header, the same bytes that were sent in
        // blocks.
        byte[] bi = HashUtil.digest(temp, "SHA-256");
        Map<String, String> responseMap = controller.sender.sendFirmwareHash(bi);
        if ("0001".equals(responseMap.get("0000"))) {
            controller.handler.sendEmptyMessage(1072);
            controller.busy = false;
            return;
        } else if ("0002".equals(responseMap.get("0000"))) {
            controller.handler.sendEmptyMessage(1075);
            controller.busy = false;
            return;
        }

        LogUtil.debug("CAFSwipeController", "level version 3 :" + LogUtil.divide(point, (256 + fileLength), 2));
        double levelIndex = LogUtil.divide(point, (256 + fileLength), 2);
        controller.setProcess(levelIndex);

        long time = (System.currentTimeMillis() - mLo_Updatetime) / 1000;
        LogUtil.debug("CAFSwipeController", "升级总时长为:" + time + "S");
        // Busy is cleared right after posting, before the handler runs FirmwareDoneTask.
        controller.handler.post(new FirmwareDoneTask(this));
        controller.busy = false;
    }
}
