/*
 * Shows one image file under a title bar. newInstance stores the file path in the arguments bundle
 * under "content", initArguments reads it back into path, and initView loads that file into the
 * PhotoView through a file Uri.
 */
package com.vallevia.ip.products.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;

import java.io.File;

public class PhotoViewFragment extends BaseTitleFragment {

    private String path;

    /**
     * The path goes into the arguments bundle, not a field, because Android restores arguments
     * when it recreates a fragment.
     */
    public static PhotoViewFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        args.putString("content", filePath);
        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (ObjectUtils.isNotEmpty(arguments)) {
            path = arguments.getString("content");
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setTitle("查看图片");
        PhotoView photoView = rootView.findViewById(R.id.photo_view);
        // If no "content" entry was read, path is null here and new File(path) throws
        // NullPointerException.
        File file = new File(path);
        LogUtils.e(path);
        photoView.setImageURI(Uri.fromFile(file));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_photo_view;
    }
}
