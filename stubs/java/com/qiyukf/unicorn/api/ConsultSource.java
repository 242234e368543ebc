// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.ConsultSource), not served here: where
// a consultation starts from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
    }
}
