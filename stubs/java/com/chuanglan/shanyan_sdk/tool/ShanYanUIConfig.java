// Stand-in for the Shanyan one-key sign-in SDK's tool.ShanYanUIConfig: the sign-in page's look, built with
// new ShanYanUIConfig.Builder().build(); no sign-in page is drawn here, so it carries nothing.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
