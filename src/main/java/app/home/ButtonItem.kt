package app.home

import android.content.Context
import android.view.View
import app.R
import app.click.ClickConfig
import ui.dynamic.DynamicRecyclerModel

class ButtonItem(private val onClickHelper: ClickConfig) : DynamicRecyclerModel<View>() {
    /**
     * Set only in createView; bindView before createView would throw because btn is still
     * uninitialized.
     */
    private lateinit var btn: View

    override fun createView(context: Context): View {
        return inflateLayout(context, R.layout.button_layout).apply {
            btn = findViewById(R.id.button)
        }
    }

    override fun bindView(view: View?) {
        // The bound view argument is ignored and the listener goes on the button found at
        // creation.
        btn.setOnClickListener { onClickHelper.onSeeAllClick(ClickAction.ClickSeeAllShowsAction) }
    }
}
