/*
 * Robolectric tests of PbsCommon's request building, response parsing and error dialog. Each test
 * starts from PbsCommon.reset() with encryption on and one-letter keys set in AppConfig. It then
 * either builds a request and decrypts it back, or feeds in a hand-built reply and checks the
 * message, the stored key and the result. Expected values are made with the same AES_BC and
 * HashEncoder, so a mismatch points at how PbsCommon wires them together.
 */
package com.ralvario.finosdk.pbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.encryption.HashEncoder;
import com.ralvario.finosdk.helpers.AppConfig;
import com.ralvario.finosdk.helpers.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PbsCommonTest {

    private PbsCommon pbs;

    private final AES_BC aes = AES_BC.getInstance();

    @Before
    public void setUp() {
        // reset() gives a fresh instance, so a key, session or sequence set in one test cannot
        // reach the next.
        pbs = PbsCommon.reset();
        // These AppConfig fields are static, so each test sets them again before use.
        AppConfig.encryptEnabled = true;
        AppConfig.encryptKey = "E";
        AppConfig.hashKey = "H";
    }

    @Test
    public void validationStopsAtTheFirstMissingPart() throws Exception {
        // Outer holds a key, so it passes the outer checks, and each later line fails one step
        // further along.
        JSONObject outer = new JSONObject().put("a", 1);
        // The type is checked first: 3 fails even though outer and inner are both set.
        assertEquals("Transaction type not set", pbs.buildRequest(3, outer, outer, "").errorMessage);
        assertEquals("Request(Outer) can not be Null", pbs.buildRequest(pbs.TYPE_ONE, null, null, "").errorMessage);
        assertEquals("Request(Outer) not set", pbs.buildRequest(pbs.TYPE_ONE, new JSONObject(), null, "").errorMessage);
        assertEquals("Request(Inner) can not be Null", pbs.buildRequest(pbs.TYPE_ONE, outer, null, "").errorMessage);
        assertEquals("Request(Inner) not set", pbs.buildRequest(pbs.TYPE_ONE, outer, new JSONObject(), "").errorMessage);
        // A plain String passes as the inner request; with no setSequence call since reset, the
        // sequence check is the one that fails.
        RequestResult noSequence = pbs.buildRequest(pbs.TYPE_ONE, outer, "inner", "");
        assertEquals("Sequence not set", noSequence.errorMessage);
        assertFalse(noSequence.success);
    }

    @Test
    public void encryptedRequestDecryptsBackWithTheKey() throws Exception {
        // Key, session and sequence are all set before buildRequest; the key "k" is also what the
        // payload and hashValue are encrypted with.
        pbs.setKey("k");
        pbs.setSessionId("s");
        pbs.setSequence("123~3");
        JSONObject inner = new JSONObject().put("amount", "10");

        RequestResult result = pbs.buildRequest(pbs.TYPE_TWO, new JSONObject().put("a", 1), inner, "AEPS");

        assertTrue(result.success);
        JSONObject data = result.requestData;
        assertEquals("1", data.getString("rf"));
        assertEquals("s", data.getString("sessionId"));
        // Decrypting payloadData with "k" yields the outer JSON, which wraps the inner request as
        // a string under RequestData.
        JSONObject outer = new JSONObject(aes.decryptDecode(data.getString("payloadData"), "k"));
        assertEquals(inner.toString(), outer.getString("RequestData"));
        assertEquals("E", outer.getString("IsEncrypt"));
        // TxnHash is the hash of the key, with newlines stripped by Utils.replaceNewLine.
        assertEquals(Utils.replaceNewLine(HashEncoder.encode("k")), outer.getString("TxnHash"));
        // hashValue is encrypted too; under it lies the hash of uuid|sessionId|key, here the
        // instance's uuid followed by |s|k.
        assertEquals(Utils.replaceNewLine(HashEncoder.encode(pbs.getUuid() + "|s|k")),
                aes.decryptDecode(data.getString("hashValue"), "k"));
    }

    @Test
    public void responseGivesItsPayloadNewKeyAndSequence() throws Exception {
        String uuid = pbs.getUuid();
        // Dynamic and Sequence are encrypted with the instance's uuid, while the payload is
        // encrypted with the new key. parseResponse therefore has to read Dynamic before it can
        // decrypt the payload.
        JSONObject body = new JSONObject()
                .put(ResponseTags.RESPONSE_CODE, "0")
                .put(ResponseTags.DYNAMIC, aes.encryptEncode("newKey", uuid))
                .put(ResponseTags.SEQUENCE, aes.encryptEncode("3~3", uuid))
                .put(ResponseTags.PAYLOAD, aes.encryptEncode("{\"balance\":\"5\"}", "newKey"));

        PbsResponse response = pbs.parseResponse(body.toString());

        assertTrue(pbs.isSuccess(response));
        assertEquals("5", response.data.getString("balance"));
        // A successful reply replaces the stored key; buildHash for TYPE_ONE then gives the hash
        // of the new key.
        assertEquals("newKey", pbs.getKey());
        assertEquals(Utils.replaceNewLine(HashEncoder.encode("newKey")), pbs.buildHash(pbs.TYPE_ONE, "H"));
    }

    @Test
    public void errorCodesAndMissingTagsGiveTheirMessages() throws Exception {
        // Codes 5001 to 5003 each map to a fixed message, with no Dynamic or Payload tag needed.
        assertEquals("Session Expired.", pbs.parseResponse("{\"ResponseCode\":\"5001\"}").message);
        assertEquals("Hash Txn Details not matched", pbs.parseResponse("{\"ResponseCode\":\"5002\"}").message);
        assertEquals("Security Details not matched", pbs.parseResponse("{\"ResponseCode\":\"5003\"}").message);
        // A non-numeric code gives the generic unavailable message and a responseCode of -1.
        PbsResponse unknown = pbs.parseResponse("{\"ResponseCode\":\"x\"}");
        assertEquals("Service is currently unavailable.", unknown.message);
        assertEquals(-1, unknown.responseCode);
        // Code 1 with a payload still fails without the Dynamic tag, and isSuccess reports false.
        PbsResponse noDynamic = pbs.parseResponse("{\"ResponseCode\":\"1\",\"Payload\":\"p\"}");
        assertEquals("Dynamic TAG not found", noDynamic.message);
        assertFalse(pbs.isSuccess(noDynamic));
    }

    @Test
    public void errorDialogFinishesTheActivityWithErrorDtls() {
        // setup() takes the activity through create, start and resume, so the dialog can be shown
        // on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PbsResponse response = new PbsResponse();
        response.responseCode = 5000;
        response.message = "Failed to pay";

        pbs.showErrorDialog(activity, response);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("ed to pay", shadowOf(dialog).getMessage().toString());
        assertEquals("Info", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the dialog's handler has finished the activity before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("ErrorDtls"));
    }
}
