/*
 * Loads a section's image into this item's image view through the shared PaperImageLoader, passing
 * a path built from the app image directory and the book's position. With no container the request
 * carries no size. Otherwise the item is first placed in the container by showIn, and the request
 * is given layoutParams' width and height.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.text.TextUtils;

import com.bridefen.android.AppPaths;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.image.PaperImageLoader;
import com.bridefen.android.reader.layout.ImgLayoutItem;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.io.File;

public class PaperImgLayoutItem extends ImgLayoutItem {
    public static final String TAG = "PaperImgLayoutItem";

    public PaperImgLayoutItem(Section section) {
        super(section);
    }

    public boolean loadImage(Context context, AbsoluteLayout container,
            LayoutData book, Caption caption) {
        PaperImageLoader il = PaperImageLoader.getInstance(context);
        il.setDefaultImage(R.drawable.vc_reader_paper_default_bitmap);
        // Creates the image directory, with any missing parents, before paths inside it are handed
        // to the loader.
        if (!new File(AppPaths.getImageDir(context)).exists()) {
            new File(AppPaths.getImageDir(context)).mkdirs();
        }

        if (container == null) {
            if (!TextUtils.isEmpty(section.getImageUrl())) {
                il.displayImage(AppPaths.getImageDir(context) + "/"
                        + section.getBook().getPosition(), section.getImageUrl(), imageView, null, null);
            }
        } else {
            showIn(context, container, book, caption);
            if (!TextUtils.isEmpty(section.getImageUrl())) {
                il.displayImage(AppPaths.getImageDir(context) + "/"
                        + section.getBook().getPosition(), section.getImageUrl(), imageView, null,
                        layoutParams.width, layoutParams.height,
                        null, null);
            }
        }
        // Returns true on both paths, even when the image URL is empty and nothing is requested.
        return true;
    }

}
