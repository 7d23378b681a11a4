package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK: where a landing page sends the user back to, and the button's
 * word. The stand-in opens no landing page, so it keeps neither.
 */
public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}
