/*
 * Shows each URL in the list as a zoomable long image. convert downloads the file through Glide
 * and hands its path to a SubsamplingScaleImageView, and destroyImage later deletes the last
 * downloaded file. The row's view tag ties each download to the URL it was started for, so only
 * the download for the row's current URL is displayed.
 */
package com.vallevia.ip.products.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.vallevia.ip.R;

import java.io.File;
import java.util.List;

/**
 * ip详情Adapter
 */
public class IpContentNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set each time a download is displayed, so it holds only the file from the latest one to
     * finish; destroyImage reads it.
     */
    private File imageCacheFile;

    public IpContentNewAdapter(@Nullable List<String> data) {
        super(R.layout.item_adapter_ip_content_new, data);
    }

    /**
     * Deletes that single file, and does nothing before any download has been shown.
     */
    public void destroyImage() {
        if (ObjectUtils.isNotEmpty(imageCacheFile)) {
            imageCacheFile.delete();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        SubsamplingScaleImageView imgBg = helper.getView(R.id.img_bg);
        // A recycled row keeps the URL it was last bound to, so a download it started for an
        // earlier URL is dropped when it finishes.
        imgBg.setTag(R.id.img_bg, item);
        Glide.with(mContext)
                .download(item)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if (!item.equals(imgBg.getTag(R.id.img_bg))) return;
                        imageCacheFile = resource;
                        imgBg.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        // Raises the zoom limit of the image view to a scale of 10.
                        imgBg.setMaxScale(10);
                    }
                });
    }
}
