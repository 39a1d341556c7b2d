/*
 * Binder interface that picks a WebImage from media metadata, either by an int hint or by
 * PickerOptions, and exposes its picker data as a wrapper.
 */
package io;

import android.os.IInterface;

import com.google.android.gms.common.images.WebImage;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImagePicker extends IInterface {
    WebImage getSelectedItem(MediaMetadata mediaItem, int imageHints);

    WebImage getItemWithData(MediaMetadata mediaItem, PickerOptions options);

    IObjectWrapper getPickerData();
}
