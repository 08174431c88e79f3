/*
 * Collects one payment outcome: a success flag, a status code, a readable message and the payment
 * type.
 */
package com.melnenix.pay;

/**
 * 支付结果
 */
public class PayResult {
    /**
     * Only success has a getter. The other fields are read only through toString.
     */
    private boolean success;
    private String resultStatus; // 结果状态
    private String result; // 结果说明
    private String payType; // 支付类型

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Gives one line with all four fields for logging.
     */
    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", payType='" + payType + '\'' +
                ", isSuccess=" + success +
                '}';
    }
}
