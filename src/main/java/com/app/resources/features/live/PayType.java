package com.app.resources.features.live;

public class PayType {

    public int iconRes; //image icon
    public String label;
    public String productId;
    public int amount;
    public boolean placeholder;

    public PayType(){

    }

    /**
     * Filler tile for the grid's last row: productId "-1", amount 0, no icon or label.
     * PayTypeAdapter ignores clicks on it.
     */
    public PayType(boolean placeholder) {
        this.placeholder = placeholder;
        this.productId = "-1";
        this.iconRes = 0;
        this.amount = 0;
        this.label = "";
    }
}
