// Stand-in for the AwesomeScanner library's decode callback (not on Maven Central).
package com.gpfreetech.awesomescanner.util;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
