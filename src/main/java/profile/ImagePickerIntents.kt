package profile

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The two steps of choosing a profile picture: pick an image from the gallery, then crop it
 * square; the crop comes back as a small bitmap in the "data" extra.
 */
class ImagePickerIntents {

    fun pickImageIntent(): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

    fun pickImageRequestCode(): Int = PICK_IMAGE_REQUEST

    fun cropIntent(uri: Uri?): Intent = Intent("com.android.camera.action.CROP")
        .setDataAndType(uri, "image/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .putExtra("crop", "true")
        .putExtra("aspectX", 1)
        .putExtra("aspectY", 1)
        .putExtra("outputX", AVATAR_SIZE_PX)
        .putExtra("outputY", AVATAR_SIZE_PX)
        .putExtra("return-data", true)

    fun cropRequestCode(): Int = CROP_IMAGE_REQUEST

    private companion object {
        const val PICK_IMAGE_REQUEST = 4101
        const val CROP_IMAGE_REQUEST = 4102
        const val AVATAR_SIZE_PX = 256
    }
}
