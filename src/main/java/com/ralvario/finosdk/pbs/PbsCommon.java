/*
 * Builds outgoing request payloads and parses incoming responses through one shared instance that
 * holds session state: a random uuid made at construction, a session id, a key and a sequence
 * string. buildRequest validates the outer and inner requests. With AppConfig.encryptEnabled it
 * wraps them into encrypted payload and hash fields; otherwise it embeds the inner request in the
 * outer one. parseResponse decrypts a successful encrypted response with the uuid, replaces the
 * key and sequence with the decrypted values, and then decrypts the payload with the new key, so
 * each response feeds the hash of the next request. Error responses are mapped to messages and
 * shown in a dialog that finishes the hosting activity.
 */
package com.ralvario.finosdk.pbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.encryption.HashEncoder;
import com.ralvario.finosdk.helpers.AppConfig;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ErrorSingletone;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PbsCommon {

    /**
     * The one shared instance; getInstance creates it on first use and reset replaces it, which
     * drops all session state.
     */
    private static PbsCommon instance = null;

    /**
     * Selects the part of the sequence that feeds the hash: TYPE_ONE uses the part before "~",
     * TYPE_TWO the part after it, and TYPE_TWO also adds a TxnHash to the outer request.
     */
    public final int TYPE_ONE = 1;

    public final int TYPE_TWO = 2;

    private PbsResponse response;

    /**
     * sessionId starts as "" rather than null, so it can be sent and concatenated before
     * setSessionId is called; key and sequence stay null until they are set or a successful
     * encrypted response supplies them.
     */
    private String sessionId = "", key, sequence, uuid, errorMessage;

    private RequestResult requestResult;

    /**
     * Separates the two sub-sequences held in sequence, e.g. "132~45" gives "132" for TYPE_ONE and
     * "45" for TYPE_TWO.
     */
    private final String delimiter = "~";

    /**
     * Holds the strings that sequence digits 4 to 8 map to; stays null until setConfig is called.
     */
    private SequenceConfig sequenceConfig = null;

    private PbsCommon() {
        // Each new instance, including one made by reset, gets a fresh uuid, and parseResponse
        // uses that uuid to decrypt the key and sequence.
        generateUuid();
    }

    public static PbsCommon getInstance() {
        if (instance == null) {
            instance = new PbsCommon();
        }
        return instance;
    }

    /**
     * Checks run in order and the first failure sets the message. A JSONObject inner request needs
     * a sequence only when encryption is enabled. Any other inner type is accepted only once a
     * sequence has been set.
     */
    private RequestResult validateRequest(int txnType, JSONObject jRequest, Object sRequest) {
        // success starts true and every passing branch returns early, so only the shared tail
        // below marks a failure.
        this.requestResult = new RequestResult();
        this.requestResult.success = true;

        if (!(txnType == TYPE_ONE || txnType == TYPE_TWO)) {
            this.requestResult.errorMessage = "Transaction type not set";

        } else if (jRequest == null) {
            this.requestResult.errorMessage = "Request(Outer) can not be Null";

        } else if (jRequest.length() == 0 || TextUtils.isEmpty(jRequest.toString())) {
            this.requestResult.errorMessage = "Request(Outer) not set";

        } else if (sRequest == null) {
            this.requestResult.errorMessage = "Request(Inner) can not be Null";

        } else if (sRequest instanceof JSONObject) {
            if (((JSONObject) sRequest).length() == 0 || TextUtils.isEmpty(sRequest.toString())) {
                this.requestResult.errorMessage = "Request(Inner) not set";
            } else if (AppConfig.encryptEnabled && TextUtils.isEmpty(sequence)) {
                this.requestResult.errorMessage = "Sequence not set";
            } else {
                return this.requestResult;
            }

        } else {
            if (TextUtils.isEmpty(sequence)) {
                this.requestResult.errorMessage = "Sequence not set";
            } else {
                return this.requestResult;
            }
        }
        this.requestResult.success = false;
        return this.requestResult;
    }

    /**
     * Checks each required tag in order and stops at the first one that is missing or JSON null;
     * responseCode stays -1 unless all four are present, so isSuccess rejects an incomplete
     * response even when the server code was 0.
     */
    private PbsResponse validateResponseJson(int responseCode, String response) {
        PbsResponse pbsResponse = new PbsResponse();
        pbsResponse.responseCode = -1;

        try {
            pbsResponse.success = false;
            JSONObject jObject = new JSONObject(response);

            if (jObject.isNull(ResponseTags.RESPONSE_CODE)) {
                pbsResponse.message = "ResponseCode TAG not found";

            } else if (jObject.isNull(ResponseTags.PAYLOAD)) {
                pbsResponse.message = "Payload TAG not found";

            } else if (jObject.isNull(ResponseTags.DYNAMIC)) {
                pbsResponse.message = "Dynamic TAG not found";

            } else if (jObject.isNull(ResponseTags.SEQUENCE)) {
                pbsResponse.message = "Sequence TAG not found";

            } else {
                pbsResponse.success = true;
                pbsResponse.responseCode = responseCode;
            }
        } catch (JSONException e) {
            pbsResponse.message = "Response is not in JSON format.";
        }
        return pbsResponse;
    }

    /**
     * 5000 and 5001 share one message, and any other code goes to the default, including -1 from a
     * code that could not be parsed; success is not set here.
     */
    private PbsResponse buildErrorResponse(int responseCode) {
        PbsResponse response = new PbsResponse();
        AppLogger.log("PBSCommon response code :" + responseCode);
        switch (responseCode) {
            case 5000:
            case 5001:
                response.message = "Session Expired.";
                break;
            case 5002:
                response.message = "Hash Txn Details not matched";
                break;
            case 5003:
                response.message = "Security Details not matched";
                break;
            default:
                response.message = "Service is currently unavailable.";
                break;
        }
        response.responseCode = responseCode;
        return response;
    }

    // Builds the hash input by replacing each digit of the sequence with its mapped value, "|"-separated
    private String encodeSequenceA(String sequence) {

        StringBuilder builder = new StringBuilder();

        char[] chars = sequence.toCharArray();

        // Example: the sequence "132" yields uuid + "|" + key + "|" + sessionId + "|", and
        // buildHash strips the trailing "|"; characters other than 1 to 8 add nothing.
        for (int i = 0; i < chars.length; i++) {

            switch (String.valueOf(chars[i])) {
                case "1":
                    // Replacing within a one-character string yields just the mapped value plus
                    // "|".
                    builder.append(String.valueOf(chars[i]).replace("1", uuid + "|"));
                    break;

                case "2":
                    builder.append(String.valueOf(chars[i]).replace("2", sessionId + "|"));
                    break;

                case "3":
                    builder.append(String.valueOf(chars[i]).replace("3", key + "|"));
                    break;

                case "4":
                    // Digits 4 to 8 read sequenceConfig, so setConfig must have run before a
                    // sequence containing them is encoded.
                    builder.append(String.valueOf(chars[i]).replace("4", this.sequenceConfig.config1 + "|"));
                    break;

                case "5":
                    builder.append(String.valueOf(chars[i]).replace("5", this.sequenceConfig.config2 + "|"));
                    break;

                case "6":
                    builder.append(String.valueOf(chars[i]).replace("6", this.sequenceConfig.config3 + "|"));
                    break;

                case "7":
                    builder.append(String.valueOf(chars[i]).replace("7", this.sequenceConfig.config4 + "|"));
                    break;

                case "8":
                    builder.append(String.valueOf(chars[i]).replace("8", this.sequenceConfig.config5 + "|"));
                    break;
            }

        }

        return builder.toString();
    }

    // Same as encodeSequenceA, with a different mapping for digits 4 to 8
    private String encodeSequenceB(String sequence) {

        StringBuilder builder = new StringBuilder();

        char[] chars = sequence.toCharArray();

        for (int i = 0; i < chars.length; i++) {

            // Digits 1 to 3 map as in encodeSequenceA; 4 maps to config5, 5 to config3, 6 to
            // config6, 7 to config7 and 8 to config8, so config1, config2 and config4 are never
            // read here.
            switch (String.valueOf(chars[i])) {
                case "1":
                    builder.append(String.valueOf(chars[i]).replace("1", uuid + "|"));
                    break;

                case "2":
                    builder.append(String.valueOf(chars[i]).replace("2", sessionId + "|"));
                    break;

                case "3":
                    builder.append(String.valueOf(chars[i]).replace("3", key + "|"));
                    break;

                case "4":
                    builder.append(String.valueOf(chars[i]).replace("4", this.sequenceConfig.config5 + "|"));
                    break;

                case "5":
                    builder.append(String.valueOf(chars[i]).replace("5", this.sequenceConfig.config3 + "|"));
                    break;

                case "6":
                    builder.append(String.valueOf(chars[i]).replace("6", this.sequenceConfig.config6 + "|"));
                    break;

                case "7":
                    builder.append(String.valueOf(chars[i]).replace("7", this.sequenceConfig.config7 + "|"));
                    break;

                case "8":
                    builder.append(String.valueOf(chars[i]).replace("8", this.sequenceConfig.config8 + "|"));
                    break;
            }

        }

        return builder.toString();
    }


    private void generateUuid() {
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * On a validation failure requestData stays unset and errorMessage carries the first failed
     * check; a JSONException only replaces errorMessage. The encrypted path encrypts the whole
     * outer object, and the plain path returns the outer object itself as requestData.
     */
    public RequestResult buildRequest(int txnType, JSONObject jRequest, Object sRequest, String productName) {
        this.requestResult = new RequestResult();

        JSONObject jRequestData = new JSONObject();

        try {
            // validateRequest also stores its result in this.requestResult, so the object created
            // above is replaced.
            this.requestResult = this.validateRequest(txnType, jRequest, sRequest);

            if (requestResult.success) {
                // encryption enabled
                if (AppConfig.encryptEnabled) {
                    //build outer data request
                    jRequest.put("IsEncrypt", AppConfig.encryptKey);
                    jRequest.put("RequestData", sRequest.toString());

                    // rf is "1" exactly when TxnHash is added, which happens only for TYPE_TWO.
                    String rf = "0";
                    if (txnType == TYPE_TWO) {
                        // TxnHash goes into the outer object before that object is encrypted, so
                        // it travels inside payloadData.
                        jRequest.put("TxnHash", Utils.replaceNewLine(buildHash(txnType, productName)));
                        rf = "1";
                    }

                    // build request data
                    jRequestData.put("rf", rf);
                    // Uses the key of the shared instance, which is the one last stored by setKey
                    // or parseResponse; this is the same object as this unless reset has replaced
                    // it.
                    jRequestData.put("payloadData", Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(jRequest.toString(), PbsCommon.getInstance().getKey())));
                    // hashValue is always the TYPE_ONE hash; AppConfig.hashKey is passed as
                    // productName, which the TYPE_ONE case ignores.
                    jRequestData.put("hashValue", Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(buildHash(TYPE_ONE, AppConfig.hashKey), PbsCommon.getInstance().getKey())));
                    // sessionId is added without encryption, next to the encrypted fields.
                    jRequestData.put("sessionId", sessionId);
                    this.requestResult.requestData = jRequestData;
                } else {

                    // build request data
                    String request = "";
                    // A JSONObject inner request is encrypted with AppConfig.requestKey, a String
                    // is inserted as it is, and any other type leaves RequestData out.
                    if (sRequest instanceof JSONObject) {
                        request = AES_BC.getInstance().encryptEncode(sRequest.toString(), AppConfig.requestKey);
                        jRequest.put("RequestData", request);
                    } else if (sRequest instanceof String) {
                        request = sRequest.toString();
                        jRequest.put("RequestData", request);
                    }
                    this.requestResult.requestData = jRequest;
                }

            }
            AppLogger.log("PBSCommon Request built: " + this.requestResult.success);

        } catch (JSONException e) {
            this.requestResult.errorMessage = "Request not in JSON format.";

        }
        return this.requestResult;
    }

    /**
     * Needs sequence to be set, and for TYPE_TWO a part after "~" and a non-null productName;
     * "AEPS" selects the encodeSequenceA mapping and any other name selects encodeSequenceB.
     */
    public String buildHash(int txnType, String productName) {
        String finalString = "", tempSeq, hashEncrypted = null;
        String[] parts = Utils.Split(this.sequence, delimiter);

        switch (txnType) {
            case TYPE_ONE:
                tempSeq = parts[0];
                hashEncrypted = encodeSequenceA(tempSeq);

                break;

            case TYPE_TWO:

                if (productName.equals("AEPS")) {
                    tempSeq = parts[1];
                    hashEncrypted = encodeSequenceA(tempSeq);
                } else {
                    hashEncrypted = encodeSequenceB(parts[1]);

                }

                break;

            default:
                break;
        }
        // Drops the trailing "|" before hashing, e.g. "uuid|sessionId|" becomes "uuid|sessionId";
        // an empty mapped string would make substring throw.
        finalString = Utils.replaceNewLine(HashEncoder.encode(hashEncrypted.substring(0, hashEncrypted.length() - 1)));

        return finalString;
    }

    /**
     * context must be an Activity, because the OK handler casts it in order to set the result and
     * finish.
     */
    public void showErrorDialog(final Context context, final PbsResponse response) {
        AppLogger.log("PBSCommon response code :" + response.responseCode);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = null;
                        switch (response.responseCode) {
                            case 5000:
                            case 5001:
                                intent = new Intent();
                                String errorDetails = ErrorSingletone.getInstance().getErrorMessage() + " | " + ErrorSingletone.getInstance().getErrorDtlsMessage();

                                // ErrorDtls is "" only when both stored messages are empty; e.g.
                                // message "Timeout" with empty details gives "Timeout | ".
                                if (ErrorSingletone.getInstance().getErrorMessage().equalsIgnoreCase("") && ErrorSingletone.getInstance().getErrorDtlsMessage().equalsIgnoreCase(""))
                                    intent.putExtra("ErrorDtls", "");
                                else
                                    intent.putExtra("ErrorDtls", errorDetails);

                                break;
                            default:
                                intent = new Intent();
                                String errorDetails1 = ErrorSingletone.getInstance().getErrorMessage() + " | " + ErrorSingletone.getInstance().getErrorDtlsMessage();

                                if (ErrorSingletone.getInstance().getErrorMessage().equalsIgnoreCase("") && ErrorSingletone.getInstance().getErrorDtlsMessage().equalsIgnoreCase(""))
                                    intent.putExtra("ErrorDtls", "");
                                else
                                    intent.putExtra("ErrorDtls", errorDetails1);

                                break;
                        }
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                        ((Activity) context).finish();
                    }
                });
        builder.setMessage(resolveErrorMessage(response));
        AlertDialog alert = builder.create();
        alert.setTitle(context.getString(R.string.INFO));
        // Because the dialog cannot be cancelled, OK is the only way out, and OK always finishes
        // the activity.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Empty messages fall back to the default text, and a message starting with "fail" or "Fail"
     * loses its first four characters, e.g. "fail:timeout" becomes ":timeout"; the result is also
     * kept in errorMessage.
     */
    private String resolveErrorMessage(PbsResponse response) {
        this.errorMessage = response.message;
        if (TextUtils.isEmpty(this.errorMessage)) {
            this.errorMessage = "Service is currently unavailable.";
        } else if (response.message.startsWith("fail") || response.message.startsWith("Fail")) {
            this.errorMessage = response.message.substring(4);
        }
        return this.errorMessage;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Arguments are stored in order, so config_n becomes confign for the digit mappings.
     */
    public void setConfig(String config_1,
                          String config_2,
                          String config_3,
                          String config_4,
                          String config_5,
                          String config_6,
                          String config_7,
                          String config_8) {

        this.sequenceConfig = new SequenceConfig(config_1, config_2, config_3, config_4,
                config_5, config_6, config_7, config_8);
    }

    /**
     * Codes 0 and 1 count as success, and these are also the only codes for which parseResponse
     * decrypts a payload.
     */
    public boolean isSuccess(PbsResponse pbsResponse) {
        return pbsResponse.success && (pbsResponse.responseCode == 0 || pbsResponse.responseCode == 1);
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String setKey(String key) {
        this.key = key;
        return key;
    }

    /**
     * Clears only the static reference; this object's fields and any references callers already
     * hold are left as they are.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Returns a new instance with a new uuid, an empty sessionId and no key, sequence or config.
     */
    public static PbsCommon reset() {
        if (instance != null) {
            instance.clearInstance();
        }
        instance = new PbsCommon();
        return instance;
    }

    /**
     * In encrypted mode, code 0 or 1 leads to tag validation and decryption, any other code to
     * buildErrorResponse, and each outcome records the encrypt flag. In plain mode ResponseData is
     * decrypted with AppConfig.encryptKey and success is set without checking any code.
     */
    public PbsResponse parseResponse(String encryptResponse) {
        this.response = new PbsResponse();

        AppLogger.log("PBSCommonServer Response :" + encryptResponse);
        String payloadEncrypted = null;
        try {
            if (AppConfig.encryptEnabled) {
                JSONObject jsonObject = new JSONObject(encryptResponse);

                final String payloadValue = jsonObject.optString(ResponseTags.PAYLOAD);
                final String hashEncrypted = jsonObject.optString(ResponseTags.DYNAMIC);
                final String seqEncrypted = jsonObject.optString(ResponseTags.SEQUENCE);
                final String responseCode = jsonObject.optString(ResponseTags.RESPONSE_CODE);

                // A missing or non-numeric code becomes -1, which takes the error branch and the
                // default message.
                this.response.responseCode = this.parseIntSafe(responseCode);

                if (this.response.responseCode == 0 || this.response.responseCode == 1) {
                    // validateResponseJson replaces this.response, so the code stored above
                    // survives only when every tag is present.
                    this.response = validateResponseJson(this.response.responseCode, encryptResponse);

                    if (this.response.success) {
                        final String hashDecrypt = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(hashEncrypted), PbsCommon.getInstance().getUuid());
                        // the new key is set before the payload is decrypted with it
                        this.setKey(hashDecrypt);
                        // Both the new key and the new sequence are decrypted with the uuid, while
                        // the payload below uses the new key.
                        final String seqDecrypt = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(seqEncrypted), PbsCommon.getInstance().getUuid());
                        final String payloadDecrypt = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(payloadValue), PbsCommon.getInstance().getKey());
                        // The key and sequence are replaced before the payload is parsed, so a
                        // payload that is not JSON still leaves the new values in place.
                        this.setSequence(seqDecrypt);
                        payloadEncrypted = payloadDecrypt;

                        JSONObject json = new JSONObject(payloadDecrypt);

                        AppLogger.log("PBSCommon parseResponse: Decrypted");
                        this.response.data = json;
                        ErrorSingletone.getInstance().setEncryptFag(true);
                    }
                } else {
                    this.response = buildErrorResponse(this.parseIntSafe(responseCode));
                    ErrorSingletone.getInstance().setEncryptFag(false);
                }
            } else {
                JSONObject jsonObject = new JSONObject(encryptResponse);
                String encryptData = jsonObject.optString("ResponseData");
                String decryptData = AES_BC.getInstance().decryptDecode(encryptData, AppConfig.encryptKey);
                jsonObject.put("ResponseData", decryptData);
                this.response.success = true;
                this.response.data = jsonObject;
            }
        } catch (JSONException e) {
            // Malformed JSON in either mode ends here with data cleared and a fixed message.
            e.printStackTrace();
            this.response.success = false;
            this.response.data = null;
            this.response.message = "Response is not in JSON format.";
        }
        return this.response;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Returns -1 for null, non-numeric or out-of-range text, since parseInt throws
     * NumberFormatException for each; e.g. "0005" gives 5.
     */
    public int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public String getSessionId() {
        return sessionId;
    }


    public String getKey() {
        return key;
    }

}
