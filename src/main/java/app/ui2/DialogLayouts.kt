package app.ui2

/** Item layouts of the app's simple list dialogs. */
object DialogLayouts {
    /** One row of a list dialog (AlertDialog.Builder.setAdapter). */
    const val MODE_ITEM: Int = android.R.layout.select_dialog_item
}
