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

    /**
     * DEVICE_INFO reply of the Morpho INFO call.
     */
    public DeviceDataModel morphoDeviceData(Context context, String deviceInfo) {
        return parse(deviceInfo);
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
        DeviceDataModel model = new DeviceDataModel();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getAttributeValue(null, "errCode") != null) {
                    model.setErrCode(parser.getAttributeValue(null, "errCode"));
                    String errInfo = parser.getAttributeValue(null, "errInfo");
                    model.setErrMsg(errInfo == null ? "" : errInfo);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
