package app.home

import android.content.Context
import android.view.View
import app.R
import app.click.ClickConfig
import ui.dynamic.DynamicRecyclerModel

class ButtonItem(private val onClickHelper: ClickConfig) : DynamicRecyclerModel<View>() {
    /**
     * Set only in createView; bindView does not read it and looks up the button in the
     * bound view instead.
     */
    private lateinit var btn: View

    override fun createView(context: Context): View {
        return inflateLayout(context, R.layout.button_layout).apply {
            btn = findViewById(R.id.button)
        }
    }

    override fun bindView(view: View?) {
        // The listener goes on the button found in the bound view.
        view?.findViewById<View>(R.id.button)?.setOnClickListener { onClickHelper.onSeeAllClick(ClickAction.ClickSeeAllShowsAction) }
    }
}
