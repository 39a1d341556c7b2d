package io;

import android.os.IInterface;

import image.Image;

import media.Metadata;

import wrapper.WrappedObject;

/**
 * Picker interface reached over binder.
 */
public interface ImagePicker extends IInterface {
    Image getSelectedItem(Metadata mediaItem, int imageHints);

    Image getItemWithData(Metadata mediaItem, PickerOptions options);

    WrappedObject getPickerData();
}
