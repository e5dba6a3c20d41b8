// Stand-in for a fingerprint RD service app (an outside device driver app, not a library). It
// answers the UIDAI RD actions at once: INFO with DEVICE_INFO, CAPTURE with a successful PID_DATA
// that echoes fCount/fType/format from PID_OPTIONS. Skey, Hmac, Data and mc are random bytes,
// as there is no real device.
package rdservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RDServiceStandIn extends Activity {

    private static final String DEVICE_CODE = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent out = new Intent();
        if ("in.gov.uidai.rdservice.fp.INFO".equals(getIntent().getAction())) {
            out.putExtra("DEVICE_INFO", deviceInfo());
        } else {
            out.putExtra("PID_DATA", pidData(getIntent().getStringExtra("PID_OPTIONS")));
        }
        setResult(RESULT_OK, out);
        finish();
    }

    private static String pidData(String options) {
        String data = "1".equals(opt(options, "format", "0")) ? "P" : "X";
        return "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"" + opt(options, "fCount", "1")
                + "\" fType=\"" + opt(options, "fType", "0") + "\" nmPoints=\"30\" qScore=\"80\"/>"
                + deviceInfo()
                + "<Skey ci=\"20301231\">" + randomBase64(256) + "</Skey>"
                + "<Hmac>" + randomBase64(48) + "</Hmac>"
                + "<Data type=\"" + data + "\">" + randomBase64(512) + "</Data></PidData>";
    }

    private static String deviceInfo() {
        return "<DeviceInfo dpId=\"STANDIN.DP\" rdsId=\"STANDIN.RDS.001\" rdsVer=\"1.0.0\" mi=\"STANDIN-FP\" mc=\""
                + randomBase64(64) + "\" dc=\"" + DEVICE_CODE + "\"><additional_info>"
                + "<Param name=\"srno\" value=\"STANDIN0001\"/></additional_info></DeviceInfo>";
    }

    /** The value of an attribute of the PID options' Opts element, or def when it is absent. */
    private static String opt(String options, String name, String def) {
        Matcher m = Pattern.compile("<Opts[^>]*\\s" + name + "=\"([^\"]*)\"").matcher(options == null ? "" : options);
        return m.find() ? m.group(1) : def;
    }

    private static String randomBase64(int length) {
        byte[] bytes = new byte[length];
        new Random().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
