/*
 * Connects MainActivity's views to its field and click handlers through ButterKnife. bind looks up
 * the gallery, camera and chooser buttons in the source and keeps the gallery button in
 * galleryButton. It routes each button's clicks to the matching MainActivity method through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears only the stored field;
 * the listeners stay on the views.
 */
package com.dorvinia.fashion.dressup.editor.men.pro.fashion.shop.fashionmenshopformen2018;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this text when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.gallery_button, "field 'galleryButton' and method 'onPickFromGaleryClicked'");
    target.galleryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPickFromGaleryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.camera_button, "method 'onTakePhotoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTakePhotoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.chooser_button2, "method 'onChooserWithGalleryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChooserWithGalleryClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.galleryButton = null;
  }
}
