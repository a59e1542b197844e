// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the custom element of a message (its data bytes and the description a list shows).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;
    String description;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }
}
