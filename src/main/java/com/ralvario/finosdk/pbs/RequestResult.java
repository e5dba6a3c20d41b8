package com.ralvario.finosdk.pbs;

import org.json.JSONObject;

/**
 * A built request: whether it passed validation, the validation message, and the JSON to send.
 */
public class RequestResult {

    public boolean success;

    public String errorMessage;

    public JSONObject requestData;
}
