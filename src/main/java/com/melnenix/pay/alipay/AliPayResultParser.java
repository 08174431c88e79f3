package com.melnenix.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the result status from the answer of the Alipay SDK,
 * "resultStatus={9000};memo={...};result={...}".
 */
public class AliPayResultParser {
    String raw;
    String resultStatus;

    public AliPayResultParser(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (TextUtils.isEmpty(raw))
            return;
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
