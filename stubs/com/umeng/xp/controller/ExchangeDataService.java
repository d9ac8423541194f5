package com.umeng.xp.controller;

/**
 * Stand-in for the Umeng app-exchange ads SDK: the ad data source (no ads).
 */
public class ExchangeDataService {

    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
