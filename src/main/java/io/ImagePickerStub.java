/*
 * Receiving side of the image picker binder. It decodes each incoming transaction by its code and
 * calls the ImagePicker method that a subclass supplies. It writes the no-exception marker before
 * every reply value. Codes 1 and 4 read typed arguments first, code 2 returns the picker data as a
 * strong interface, and code 3 takes no arguments.
 */
package io;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelHelper;

import com.google.android.gms.common.images.WebImage;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class ImagePickerStub extends BaseStub implements ImagePicker {
    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            // Arguments are read in the order the caller wrote them: the metadata first, then the
            // int hints.
            MediaMetadata metadata = (MediaMetadata) ParcelHelper.readTyped(parcel, MediaMetadata.CREATOR);
            int imageHints = parcel.readInt();
            ParcelHelper.checkEnd(parcel);
            WebImage selectedItem = getSelectedItem(metadata, imageHints);
            parcel2.writeNoException();
            ParcelHelper.writeTyped(parcel2, selectedItem);
        } else if (i == 2) {
            IObjectWrapper pickerData = getPickerData();
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, pickerData);
        } else if (i == 3) {
            // replies with a fixed version number
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        } else if (i != 4) {
            return false;
        } else {
            MediaMetadata metadata = (MediaMetadata) ParcelHelper.readTyped(parcel, MediaMetadata.CREATOR);
            PickerOptions options = (PickerOptions) ParcelHelper.readTyped(parcel, PickerOptions.CREATOR);
            ParcelHelper.checkEnd(parcel);
            WebImage itemWithData = getItemWithData(metadata, options);
            parcel2.writeNoException();
            ParcelHelper.writeTyped(parcel2, itemWithData);
        }
        return true;
    }
}
