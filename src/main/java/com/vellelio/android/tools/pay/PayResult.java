/*
 * Copies the resultStatus and result entries out of the raw result map; a null map or a missing
 * key leaves the matching field null.
 */
package com.vellelio.android.tools.pay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果：resultStatus 为 "9000" 表示支付成功。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
