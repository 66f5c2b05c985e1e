/*
 * Holds a Context and a list of image files, both kept in package-visible fields set by the
 * constructor.
 */
package com.dorvinia.fashion.dressup.editor.men.pro.fashion.shop.fashionmenshopformen2018;

import android.content.Context;

import java.io.File;
import java.util.List;

public class ImagesAdapter {

    Context context;
    List<File> images;

    public ImagesAdapter(Context context, List<File> images) {
        this.context = context;
        this.images = images;
    }
}
