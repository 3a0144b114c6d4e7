/*
 * Parses an authorisation result map. The constructor copies resultStatus, then splits result on
 * '&' and passes each segment that starts with result_code or auth_code to getValue, which cuts
 * off the key and, optionally, the surrounding quotes. The codes stay null when result is null,
 * empty or lacks them, and a repeated key keeps its last value.
 */
package com.daldenia.Vegetables.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus, with result_code and auth_code read out
 * of the result string ("success=true&result_code=200&auth_code=...").
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * removeBrackets strips the double quotes around the values inside result.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");

        if (!TextUtils.isEmpty(result)) {
            for (String value : result.split("&")) {
                if (value.startsWith("result_code")) {
                    resultCode = getValue("result_code=", value, removeBrackets);
                } else if (value.startsWith("auth_code")) {
                    authCode = getValue("auth_code=", value, removeBrackets);
                }
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // Example: "\"200\"" loses both quotes, while "\"200" or a lone "\"" is kept as is,
        // because both ends must be quotes.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
