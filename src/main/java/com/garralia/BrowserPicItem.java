/*
 * Holds one picture's address and whether it is local; setting the address recomputes the local
 * flag.
 */
package com.garralia;

import com.zalletia.ehomework.utils.Utils;

public class BrowserPicItem {
    private String picUrl;
    private boolean localPic;

    public void setPicUrl(String url) {
        picUrl = url;
        // The flag is derived from the address here, and a later setLocal call overrides it.
        localPic = Utils.isLocalPicture(url);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLocal(boolean local) {
        localPic = local;
    }

    public boolean isLocal() {
        return localPic;
    }
}
