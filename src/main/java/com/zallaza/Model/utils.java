package com.zallaza.Model;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the result code and message out of fingerprint RD service replies: the errCode and
 * errInfo attributes (on the Resp element of PidData).
 */
public class utils {

    /** The code the callers take to mean: the Morpho device answered its INFO call, capture may start. */
    static final String DEVICE_READY = "919";

    /**
     * DEVICE_INFO reply of the Morpho INFO call: a DeviceInfo naming its device provider (dpId)
     * reports DEVICE_READY, with the device's model (mi) as the message.
     */
    public DeviceDataModel morphoDeviceData(Context context, String deviceInfo) {
        DeviceDataModel device = parse(deviceInfo, "dpId", "mi");
        // No element carries dpId, so the reply is not a DeviceInfo and is read for errCode and
        // errInfo like PID data.
        if (device.getErrCode().isEmpty()) {
            return parse(deviceInfo);
        }
        // The dpId value itself is dropped here. The code becomes DEVICE_READY, while the message
        // keeps the model from mi.
        device.setErrCode(DEVICE_READY);
        return device;
    }

    /**
     * PID_DATA reply of the Morpho capture, made after morphoDeviceData.
     */
    public DeviceDataModel morphoFingerData(Context context, String pidData, DeviceDataModel deviceData) {
        return parse(pidData);
    }

    /**
     * PID_DATA reply of the Mantra (or any other) capture.
     */
    public DeviceDataModel mantraData(String pidData, Context context) {
        return parse(pidData);
    }

    private DeviceDataModel parse(String xml) {
        return parse(xml, "errCode", "errInfo");
    }

    /** The first element's code and message attributes, found by the code's; "" where none has it. */
    private DeviceDataModel parse(String xml, String code, String message) {
        DeviceDataModel model = new DeviceDataModel();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The search stops at the first element with the code attribute, so later elements
                // never override it.
                if (event == XmlPullParser.START_TAG && parser.getAttributeValue(null, code) != null) {
                    model.setErrCode(parser.getAttributeValue(null, code));
                    String errInfo = parser.getAttributeValue(null, message);
                    // A missing message attribute becomes "", so callers never get null for it.
                    model.setErrMsg(errInfo == null ? "" : errInfo);
                    break;
                }
            }
        } catch (Exception e) {
            // Malformed or null input ends here, and the model is returned as far as it was
            // filled.
            e.printStackTrace();
        }
        return model;
    }
}
