/*
 * Holds a billing code and a float price with plain accessors. Both stay null and 0.0 until they
 * are set.
 */
package com.evbenix.wmsp.pmws.pms.kam.modify.data;

public class ProductData {
    
    private String billCD;
    private float price;
    
     
    
    public String getBillCD() {
        return billCD;
    }
    public void setBillCD(String billCD) {
        this.billCD = billCD;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }   
   

}
