/*
 * createFormString turns a map into a key=value query string, and creatPayMessage fills in the
 * order fields, forms the sorted unencoded string and appends its MD5 signature.
 */
package com.zalvolin.cdh.fzsfrz.util;

import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds the signed ipaynow pay message.
 */
public class NowPayUtils {

    /**
     * "key=value" pairs joined by '&', empty values left out; keys sorted when asked, values
     * URL-encoded when asked.
     */
    public static String createFormString(HashMap<String, String> map, boolean sort, boolean encode) {
        // Copied into a list so the keys can be sorted without touching the map; unsorted output
        // follows HashMap iteration order.
        List<String> keys = new ArrayList<>(map.keySet());
        if (sort) Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            // Null or empty values drop their key as well, so {b=2, a=1, c=""} sorted gives
            // "a=1&b=2".
            if (value == null || value.isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            // A separator goes in only between kept pairs, so the result never starts or ends with
            // '&'.
            sb.append(key).append('=').append(encode ? URLEncoder.encode(value) : value);
        }
        return sb.toString();
    }

    /**
     * The message for IpaynowPlugin.pay: the order's fields and their MD5 signature made with the
     * order's key.
     */
    public static String creatPayMessage(PayParamsInfo p, String orderName, String orderDetail) {
        HashMap<String, String> req = new HashMap<>();
        req.put("funcode", "WP001");
        req.put("version", "1.0.0");
        req.put("appId", p.ipay_app_id);
        req.put("mhtOrderNo", p.sfrz_orderid);
        req.put("mhtOrderName", orderName);
        req.put("mhtOrderType", "01");
        req.put("mhtCurrencyType", "156");
        req.put("mhtOrderAmt", p.real_money + "");
        req.put("mhtOrderDetail", orderDetail);
        req.put("mhtOrderTimeOut", "3600");
        // The start time is the device clock at call time, in yyyyMMddHHmmss form.
        req.put("mhtOrderStartTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        req.put("notifyUrl", p.ipay_notify_url);
        req.put("mhtCharset", "UTF-8");
        req.put("deviceType", "01");
        req.put("mhtReserved", "doll");
        req.put("mhtLimitPay", "1");
        req.put("mhtSignType", "MD5");
        req.put("payChannelType", "13");
        // Sorted, unencoded and built before mhtSignature is added, so the signature never covers
        // itself; an empty orderName or orderDetail drops that field from both the message and the
        // signature.
        String preSign = createFormString(req, true, false);
        // The key is hashed first, and then the string plus "&" plus that hash is hashed again.
        return preSign + "&mhtSignature=" + Md5Util.md5(preSign + "&" + Md5Util.md5(p.ipay_md5key));
    }
}
