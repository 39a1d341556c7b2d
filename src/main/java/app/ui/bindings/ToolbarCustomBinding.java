package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the landing screen's custom toolbar (layout toolbar_custom). It has no variables;
 * ToolbarActivity takes the toolbar from it and ToolbarViewHolder binds its child views.
 */
public class ToolbarCustomBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarCustomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) root;
        this.toolbar.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
