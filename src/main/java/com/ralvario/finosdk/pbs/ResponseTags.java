package com.ralvario.finosdk.pbs;

/**
 * JSON keys of an encrypted server response.
 */
public class ResponseTags {

    public static final String RESPONSE_CODE = "ResponseCode";

    public static final String PAYLOAD = "Payload";

    public static final String DYNAMIC = "Dynamic";

    public static final String SEQUENCE = "Sequence";
}
