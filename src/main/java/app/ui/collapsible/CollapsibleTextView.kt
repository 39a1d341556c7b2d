/*
 * A ConstraintLayout inflates TextItemBinding into itself, and bindText passes the text to
 * TextViewUtils as collapsible text at size 15.
 */
package app.ui.collapsible

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import textview.TextViewUtils
import viewbinding.TextItemBinding

class CollapsibleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This stays uninitialized if the inflater service is not a LayoutInflater, and bindText would
     * then throw.
     */
    lateinit var binding: TextItemBinding

    init {
        (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as? LayoutInflater)?.let {
            // Attaching to this layout makes the inflated views its children.
            binding = TextItemBinding.inflate(it, this, true)
        }

    }


    public fun bindText(text: String, isCollapsible: Boolean, initialLength: Int, seeMoreText: String?) {
        // The text size is set again on every bind, before the text.
        TextViewUtils.applyTextSize(binding.itemCollapsibleTextView,15f)
        // The text is always set up as collapsible
        TextViewUtils.setCollapsibleText(binding.itemCollapsibleTextView,text, initialLength, true,null,seeMoreText)
    }

}
