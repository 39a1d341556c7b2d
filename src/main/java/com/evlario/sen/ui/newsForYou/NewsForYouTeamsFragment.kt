/*
 * Shows a full-screen-height bottom sheet, built in Compose inside a view-based dialog fragment,
 * where the user picks teams to follow. The team list comes from the view model's teams LiveData,
 * and the current selection from selectedTeams is pushed into the shared adapter that draws the
 * cards. Card taps go through TeamsListController, which toggles the tapped id and either writes
 * the new selection back or shows a warning once more than three are picked. The close icon asks
 * the view model to close the selection and, through the callback it passes, marks the sheet
 * closed in WorkSupervisor and dismisses. onCreateView marks the sheet open when the view is
 * built.
 */
package com.evlario.sen.ui.newsForYou

import alerts.AlertHost
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import binding.NewsForYouTeamsBinding
import com.evlario.sen.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fonts.adjustedFontSize
import java.util.ArrayList
import kotlinx.coroutines.launch
import listeners.TeamsListListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.setTeamsSheetClosed
import settings.setTeamsSheetOpen
import app.ui.theme.FerdinandComposeTheme as AppTheme
import app.work.WorkSupervisor

class NewsForYouTeamsFragment : BottomSheetDialogFragment() {

    private val teamsAdapter: TeamsSelectionComposeAdapter by inject()
    /**
     * Last team list read in BottomSheetContent; it is null until the teams LiveData emits, and it
     * is passed back as the initial value on later reads.
     */
    private var teamNames: List<TeamsSelectionComposeAdapter.ListItem>? = null
    // Entire Main layout
    private var binding: NewsForYouTeamsBinding? = null
    val viewModel: NewsForYouViewModel by viewModel()
    /**
     * One controller, created with the fragment, serves both the card taps and the close icon.
     */
    private val teamCallback = TeamsListController(this)
    private val workSupervisor: WorkSupervisor by inject()

    companion object

    /**
     * Turns list events into view model updates; it holds the fragment so it can reach the view
     * model, lifecycle scope and context.
     */
    class TeamsListController(private val fragment: NewsForYouTeamsFragment) : TeamsListListener {
        override fun clickCard(id: String) {
            // Works on a copy so the stored selection only changes through the assignment below,
            // never in place.
            val list: MutableList<String> = ArrayList()
            // If the selection LiveData holds no value yet, the tap is ignored entirely.
            fragment.viewModel.selectedTeams.value?.let {
                list.addAll(it)
                // Toggle: with [a, b, c] selected, tapping b gives [a, c], which is stored;
                // tapping d gives [a, b, c, d], which is rejected below and leaves [a, b, c]
                // unchanged. Removing a team always shrinks the list, so deselecting is never
                // blocked.
                if (list.contains(id))
                    list.remove(id)
                else
                    list.add(id)
                // No more than three teams can be selected; warn instead of updating the selection
                if (list.size > 3) {
                    // The alert shows only if the context implements AlertHost, and missing
                    // strings fall back to empty text; the trailing lambda does nothing.
                    fragment.lifecycleScope.launch {
                        val host = fragment.context as? AlertHost
                        host?.showAlert(
                            fragment.context?.resources?.getString(R.string.nfy_warning_title) ?: "",
                            fragment.context?.resources?.getString(R.string.nfy_warning_message) ?: "",
                            R.string.dismiss,
                            null
                        ) { }
                    }
                } else
                    fragment.viewModel.selectedTeams.value = list
            }
        }

        /**
         * Whether and when the passed function runs is up to closeTeamsSelection, so the close
         * work happens only through the view model.
         */
        override fun onClose(function: () -> Unit) {
            fragment.viewModel.closeTeamsSelection(function)
        }
    }

    /**
     * The transparent window background lets the Card's rounded top corners show against the
     * screen behind. The compose content is disposed when the fragment's view tree lifecycle is
     * destroyed, so it lives with this view and not with the window. The sheet is marked open in
     * WorkSupervisor each time the view is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        workSupervisor.setTeamsSheetOpen(true)
        val binding = NewsForYouTeamsBinding.inflate(inflater, container, false)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            AppTheme {
                BottomSheetContent()
            }
        }
        this.binding = binding
        return binding.root
    }

    /**
     * setStyle runs before super.onCreateDialog so the rounded theme applies to the dialog created
     * there. The sheet ignores taps outside, cannot be hidden by dragging, has no peek height and
     * opens expanded, so it closes from the close icon rather than by swiping down.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSENTalk)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        val sheetDialog = dialog as? BottomSheetDialog
        val behavior = sheetDialog?.behavior
        behavior?.isHideable = false
        behavior?.peekHeight = 0
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    @Composable
    fun BottomSheetContent() {
        // Screen height in dp: the outer Box fills it, while the Card and Column take at most 92%,
        // so an 800dp screen gives a sheet of up to 736dp.
        val height = LocalConfiguration.current.screenHeightDp.dp
        // Repeated equal emissions of the team list are skipped, and the value read here is kept
        // in teamNames.
        teamNames = viewModel.teams.distinctUntilChanged().observeAsState(teamNames).value
        // On each recomposition with a non-null selection, the adapter is given the selected ids
        // so the cards can reflect them.
        viewModel.selectedTeams.observeAsState().value?.let {
            teamsAdapter.setTeamNames(it)
        }
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .height(height),
            contentAlignment = Alignment.BottomCenter
        ) {
            Card(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .heightIn(max = 0.92f * height),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                backgroundColor = colorResource(id = R.color.antiFlashWhite),
                elevation = 0.dp
            ) {
                // Bottom arrangement keeps the header and list against the bottom edge of the
                // card.
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.antiFlashWhite))
                        .height(height * 0.92f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Follow your teams",
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp),
                                style = MaterialTheme.typography.h6.copy(
                                    fontWeight = FontWeight.Bold,
                                    color = colorResource(id = R.color.prussianBlue),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                                    textAlign = TextAlign.Center
                                )
                            )
                            // The close icon is clickable with no ripple, since indication is
                            // null.
                            Icon(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // dismiss is called only from inside the callback, so the
                                        // sheet stays open until the view model runs it.
                                        teamCallback.onClose {
                                            workSupervisor.setTeamsSheetClosed(true)
                                            dismiss()
                                        }
                                    },
                                tint = colorResource(id = R.color.colorAccentBlackVariant1),
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_close_24),
                                contentDescription = "Close"
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The nested scroll interop connection passes list scrolling to the view-based
                    // bottom sheet, so dragging in the list works with the sheet's own behavior.
                    Surface(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                    ) {
                        // Teams
                        teamNames?.let {
                            // The list is drawn only once teams have been received; until then the
                            // area stays empty.
                            teamsAdapter.TeamsList(it, teamCallback)
                        }
                    }
                }
            }
        }
    }
}
