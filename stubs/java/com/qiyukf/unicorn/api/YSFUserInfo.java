// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.YSFUserInfo), not served here.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON array of {key, value} entries. */
    public String data;
}
