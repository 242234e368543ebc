// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.YSFOptions), not served here: no options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
