// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.ProductDetail), not served here: the
// product card of a consultation; the plain service screen shows its title alone.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    public final String title;

    private ProductDetail(Builder builder) {
        title = builder.title;
    }

    public static class Builder {
        private String title;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public Builder setPicture(String picture) {
            return this;
        }

        public Builder setUrl(String url) {
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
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
