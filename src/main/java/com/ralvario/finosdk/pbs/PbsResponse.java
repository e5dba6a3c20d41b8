package com.ralvario.finosdk.pbs;

import org.json.JSONObject;

/**
 * A parsed server response: the code, whether it passed, a message for the user and the
 * decrypted data.
 */
public class PbsResponse {

    public int responseCode;

    public boolean success;

    public String message;

    public JSONObject data;
}
