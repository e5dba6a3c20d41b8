// Stand-in for the Fino MicroATM SDK screen, its card reader and its network (not on Maven
// Central). It finishes at once with "status", "response", "message" and, on success, "JSONDATA".
// The card's balance is kept in memory: it starts at 10000 and withdrawals take from it.
package com.service.finopayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Hostnew extends Activity {

    static int balance = 10000;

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
        Intent out = new Intent();
        out.putExtra("status", status);
        out.putExtra("response", status ? 1 : 0);
        out.putExtra("message", message);
        if (status) {
            Map<String, String> json = new HashMap<>();
            json.put("balAmount", String.valueOf(balance));
            json.put("bankRrn", String.format("%012d", (long) new Random().nextInt(Integer.MAX_VALUE)));
            json.put("txnid", in.getStringExtra("referenceNumber"));
            json.put("cardNumber", "XXXXXXXXXXXX4321");
            json.put("cardType", "RuPay");
            out.putExtra("JSONDATA", new JSONObject(json).toString());
        }
        setResult(RESULT_OK, out);
        finish();
    }
}
