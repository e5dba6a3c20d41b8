package com.rentevan.pos.library.swipe;

import com.rentevan.pos.library.util.HashUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the card reader device the SDK talks to (not available here). It keeps what it
 * receives and answers from it, with its status in key "0000".
 */
public class CardReader {

    // What it answers to a firmware start, e.g. "0001" to refuse.
    String status = "0000";

    // The card held to it and the devices in range.
    Map<String, String> card;

    List<String> devices = new ArrayList<>();

    int length;

    final List<byte[]> blocks = new ArrayList<>();

    byte[] hash;

    Map<String, String> startFirmwareUpdate(int length) {
        this.length = length;
        blocks.clear();
        return answer(status);
    }

    Map<String, String> sendFirmwareBlock(boolean needResponse, int offset, byte[] block) {
        boolean inOrder = offset == received().length && offset + block.length <= length;
        blocks.add(block.clone());
        return answer(inOrder ? "0000" : "0001");
    }

    Map<String, String> sendFirmwareHash(byte[] hash) {
        this.hash = hash;
        byte[] image = received();
        return answer(image.length == length && Arrays.equals(HashUtil.digest(image, "SHA-256"), hash) ? "0000" : "0001");
    }

    Map<String, String> readCard() {
        return card;
    }

    List<String> scan() {
        return devices;
    }

    void stopScan() {
    }

    private byte[] received() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] block : blocks) {
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    private static Map<String, String> answer(String status) {
        Map<String, String> answer = new HashMap<>();
        answer.put("0000", status);
        return answer;
    }
}
