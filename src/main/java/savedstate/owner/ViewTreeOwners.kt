package savedstate.owner

import android.view.View

// Walks up from this view through its parents and returns the first owner stored as a tag.
fun View.findViewTreeOwner(): savedstate.owner.SavedStateOwner? {
    // Starts with this view itself; the climb ends at the first parent that is not a View.
    return generateSequence(this) { view -> view.parent as? View }
        .mapNotNull { view -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? savedstate.owner.SavedStateOwner }
        .firstOrNull()
}
/**
 * Passing null clears the tag on this view.
 */
fun View.setViewTreeOwner(owner: savedstate.owner.SavedStateOwner?) =
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
