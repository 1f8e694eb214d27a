/*
 * Holds one payment outcome, built field by field through Builder or copied from a VivoPayInfo,
 * and handed to VivoPayCallback and MissOrderEventHandler, which read it through the getters.
 */
package com.vivo.unionsdk.open;

/** The outcome of one payment: the game's order number, vivo's transaction number, price and result code. */
public class OrderResultInfo {
    private String cpOrderNumber;
    private String transNo;
    private String productPrice;
    private int resultCode;

    /**
     * Copies the order number, transNo and amount; resultCode is not set here, so it reads 0.
     */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        return new Builder().cpOrderNumber(payInfo.getCpOrderNo()).transNo(payInfo.getTransNo())
                .productPrice(payInfo.getOrderAmount()).build();
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Fills one shared instance, and build returns that same object, so a second build gives the
     * same instance and setters called after build still change it.
     */
    public static class Builder {
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder transNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder productPrice(String productPrice) {
            info.productPrice = productPrice;
            return this;
        }

        public Builder resultCode(int resultCode) {
            info.resultCode = resultCode;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }
}
