// Stand-in for the Fino MicroATM SDK screen, its card reader and its network (not on Maven
// Central). It reads the card at once, settles the transaction with the app's server (the backend
// stand-in's microatm/settle, at the base_url setting) as the SDK's network does, and finishes with
// "status", "response", "message" and, on success, "JSONDATA".
// The card's balance is kept in memory: it starts at 10000 and withdrawals take from it.
package com.service.finopayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zallaza.R;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Hostnew extends Activity {

    static int balance = 10000;
    static final String CARD_NUMBER = "XXXXXXXXXXXX4321", CARD_BANK = "State Bank of India";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String type = in.getStringExtra("transactionType");
        String message = null;
        if ("ATMBE".equals(type)) {
            message = "Balance Enquiry Successful";
        } else if ("ATMCW".equals(type)) {
            int amount = 0;
            try {
                amount = Integer.parseInt(in.getStringExtra("amount"));
            } catch (NumberFormatException e) {
                // stays 0, refused below
            }
            if (amount <= 0) {
                reply(false, "Invalid amount", in);
                return;
            }
            if (amount > balance) {
                reply(false, "Insufficient balance", in);
                return;
            }
            balance -= amount;
            message = "Cash Withdrawal Successful";
        }
        reply(message != null, message != null ? message : "Unknown transaction type " + type, in);
    }

    private void reply(boolean status, String message, Intent in) {
        String rrn = String.format("%012d", (long) new Random().nextInt(Integer.MAX_VALUE));
        settle(status, message, rrn, in.getStringExtra("referenceNumber"));
        Intent out = new Intent();
        out.putExtra("status", status);
        out.putExtra("response", status ? 1 : 0);
        out.putExtra("message", message);
        if (status) {
            Map<String, String> json = new HashMap<>();
            json.put("balAmount", String.valueOf(balance));
            json.put("bankRrn", rrn);
            json.put("txnid", in.getStringExtra("referenceNumber"));
            json.put("cardNumber", CARD_NUMBER);
            json.put("cardType", "RuPay");
            out.putExtra("JSONDATA", new JSONObject(json).toString());
        }
        setResult(RESULT_OK, out);
        finish();
    }

    /** The SDK's network tells the app's server the card's result; unreached, the transaction stays pending. */
    private void settle(boolean status, String message, String rrn, String reference) {
        Map<String, String> form = new HashMap<>();
        form.put("referenceno", String.valueOf(reference));
        form.put("status", status ? "1" : "0");
        form.put("message", message);
        form.put("bankrrn", rrn);
        form.put("cardnumber", CARD_NUMBER);
        form.put("bank", CARD_BANK);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                    .append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(getString(R.string.base_url) + "microatm/settle").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
        } catch (IOException e) {
            Log.e("Hostnew", "settle failed", e);
        }
    }
}
