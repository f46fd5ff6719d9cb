package com.ipaynow.plugin.manager.route.dto;

/** Stand-in for the ipaynow plugin's pay result: "00" paid, "01" failed, "02" cancelled, "03" unknown. */
public class ResponseParams {
    public String respCode;
    public String respMsg;

    public ResponseParams(String respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
