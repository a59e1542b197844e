/*
 * Builds a request pairing a playmate id with an order type id.
 */
package com.zallenex.svga.model;

public class GetPlyPriceBean {
    public GetPlyPriceBean(String playmateIdd, String orderTypeIdd) {
        playmateId = playmateIdd;
        orderTypeId = orderTypeIdd;
    }

    public String playmateId;
    public String orderTypeId;
}
