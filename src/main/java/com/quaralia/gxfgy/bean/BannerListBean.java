/*
 * Holds one list of BannerPhotoBean entries, named gallery, with a getter and a setter.
 */
package com.quaralia.gxfgy.bean;

import java.util.List;

public class BannerListBean {
    private List<BannerPhotoBean> gallery;

    public List<BannerPhotoBean> getGallery() {
        return gallery;
    }

    public void setGallery(List<BannerPhotoBean> gallery) {
        this.gallery = gallery;
    }
}
