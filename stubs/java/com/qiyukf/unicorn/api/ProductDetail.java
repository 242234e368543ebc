// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.ProductDetail), not served here: the
// product card of a consultation.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    public final String title;
    public final String desc;
    public final String picture;
    public final String url;
    public final boolean alwaysSend;
    public final boolean sendByUser;

    private ProductDetail(Builder builder) {
        title = builder.title;
        desc = builder.desc;
        picture = builder.picture;
        url = builder.url;
        alwaysSend = builder.alwaysSend;
        sendByUser = builder.sendByUser;
    }

    public static class Builder {
        private String title;
        private String desc;
        private String picture;
        private String url;
        private boolean alwaysSend;
        private boolean sendByUser;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            this.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
            this.sendByUser = sendByUser;
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail(this);
        }

        public ProductDetail create() {
            return build();
        }
    }
}
