/*
 * Shows an instructional bottom sheet in two stages: first an introduction card with Close and
 * "Show me how" buttons, then a scrollable list of three numbered setup steps. onCreateDialog
 * builds a fully expanded sheet that cannot be dragged and ignores taps outside it. onCreateView
 * inflates a binding whose ComposeView hosts the Compose content. The fragment field
 * showStepTwoState is the one piece of state the composables share: ComposeSyncInstructions reads
 * it to pick a stage, and the step one button writes it. Both Close controls end the flow through
 * the fragment's dismiss().
 */
package com.evlario.sen.ui.audio.compose

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.bindings.FragmentSenSyncInstructionsBinding
import fonts.adjustedFontSize
import app.ui.theme.FerdinandComposeTheme as AppTheme

/**
 * Runs as a dialog fragment, so the framework calls onCreateDialog before onCreateView. The window
 * changes in onCreateView therefore act on the dialog already built with the sheet settings below.
 */
class SenSyncInstructionsFragment : BottomSheetDialogFragment() {

    /**
     * Set at the end of onCreateView; null until the view has been inflated.
     */
    private var _binding: FragmentSenSyncInstructionsBinding? = null

    /**
     * Chooses which stage is drawn: false shows the introduction and true shows the step list. It
     * lives on the fragment instance rather than in remember, so it keeps its value when the
     * composition is rebuilt. It is not written to the saved state Bundle, so a newly created
     * fragment instance starts on the introduction again.
     */
    private val showStepTwoState: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the rounded top corners of the stage Surfaces show,
        // rather than being filled in by the window's background. The ?. operators skip these
        // steps when there is no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Applies the custom enter and exit animation style to this dialog's window.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation

        // Inflated with attachToParent false because the fragment returns the root itself and the
        // framework attaches it.
        val binding = FragmentSenSyncInstructionsBinding.inflate(inflater, container, false)
        binding.syncInstructionsComposeView.apply {
            // Ties disposal of the composition to the lifecycle owner of the view tree. The
            // Compose content is then torn down together with the fragment's view, not merely when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ComposeSyncInstructions()
                }
            }
        }
        _binding = binding

        return binding.root
    }

    /**
     * Builds the bottom sheet dialog and sets its behaviour so the sheet opens at full height and
     * stays there.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle only affects a dialog created afterwards. It must therefore come before
        // super.onCreateDialog, which reads the theme when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSenSyncInstructions)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping the dimmed area outside the sheet does not dismiss it; the Close button and the
        // close icon call dismiss() instead.
        dialog.setCanceledOnTouchOutside(false)

        // The as? cast skips the behaviour setup if the superclass returns a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.apply {
            // With fitToContents off and an expanded offset of 0, the expanded state reaches the
            // top of the screen instead of stopping at the content's height. This matches the full
            // screen height that the Compose Box requests.
            isFitToContents = false
            expandedOffset = 0
            setState(BottomSheetBehavior.STATE_EXPANDED)
            // Dragging is disabled, so once expanded the sheet cannot be swiped down to a
            // collapsed or hidden state.
            isDraggable = false
        }

        return dialog
    }

    /**
     * Root composable: a full-screen transparent Box that anchors the chosen stage to its bottom
     * edge.
     */
    @Composable
    fun ComposeSyncInstructions() {
        val configuration = LocalConfiguration.current
        // Screen height in dp, for example 800 on an upright phone. The Box takes this full
        // height, so a short stage sits at the bottom with transparent space above it.
        val screenHeight = configuration.screenHeightDp

        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .height(screenHeight.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Reading showStepTwoState.value during composition subscribes this scope to it. When
            // the step one button sets it to true, the Box recomposes and swaps the introduction
            // for the step list. Nothing here sets it back to false.
            if (showStepTwoState.value) {
                ComposeSyncInstructionsStep2()
            } else {
                ComposeSyncInstructionsStep1()
            }
        }
    }

    /**
     * Introduction card: a logo, a heading, a description and two equal-width buttons on a white
     * Surface with rounded top corners.
     */
    @Composable
    fun ComposeSyncInstructionsStep1() {
        // The Surface is at least 277dp tall and otherwise wraps its content. On an 800dp screen
        // this leaves at most 523dp of transparent space above it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 277.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            color = Color.White
        ) {
            // Bottom arrangement packs the children toward the bottom edge, and the 50dp top and
            // 32dp bottom padding frame them inside the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 50.dp, end = 0.dp, bottom = 32.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sen Sync Logo
                Image(
                    painter = painterResource(id = R.drawable.sen_sync_logo),
                    contentDescription = "SEN SYNC",
                    modifier = Modifier
                        .width(150.dp)
                        .height(47.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit
                )

                // Gap between the logo and the heading.
                Spacer(modifier = Modifier.height(24.dp))

                // Heading
                Text(
                    text = "Introducing SEN Sync",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = colorResource(id = R.color.black_bluish),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h5.fontSize),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )

                // Gap between the heading and the description.
                Spacer(modifier = Modifier.height(16.dp))

                // The body copy uses body1 with its size passed through adjustedFontSize, just as
                // the heading does, so both scale through that one function.
                Text(
                    text = "SEN Sync allows you to control the delay of the commentary you hear from SEN, so you can synchronise with a game you\u2019re watching on screen.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.eerieBlack),
                        fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )

                // A larger 32dp gap separates the description from the buttons.
                Spacer(modifier = Modifier.height(32.dp))

                // Buttons Row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    // Close button. weight(1f) on both buttons splits the row equally: on a 360dp
                    // wide screen, 360 minus 32dp of row padding minus the 16dp spacer leaves
                    // 312dp, so each button is 156dp wide. indication = null turns off the ripple,
                    // and the remembered interaction source keeps one instance across
                    // recompositions.
                    Surface(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Closes the whole dialog from the introduction; no stage state is
                                // reset here.
                                dismiss()
                            },
                        shape = RoundedCornerShape(10.dp),
                        color = colorResource(id = R.color.brightGraySenSyncInstructions),
                        elevation = 0.dp
                    ) {
                        // No colour is given here, so the label takes the content colour from the
                        // surrounding Surface and theme, unlike the explicitly white label on the
                        // purple button.
                        Text(
                            text = "Close",
                            modifier = Modifier.padding(vertical = 12.dp),
                            textAlign = TextAlign.Center
                        )
                    }

                    // Fixed 16dp gutter between the buttons, taken out of the row width before the
                    // weights split what remains.
                    Spacer(modifier = Modifier.width(16.dp))

                    // Advance button, with the same weighting and no ripple, on a purple fill.
                    Surface(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Writing the fragment-level state recomposes
                                // ComposeSyncInstructions, which then draws
                                // ComposeSyncInstructionsStep2 in place of this card.
                                showStepTwoState.value = true
                            },
                        shape = RoundedCornerShape(10.dp),
                        color = colorResource(id = R.color.eminencePurpleSenSync),
                        elevation = 0.dp
                    ) {
                        Text(
                            text = "Show me how",
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    /**
     * Step list: a full-height, vertically scrollable column with a header bar, a title and three
     * numbered instructions, with a card illustration after the second one.
     */
    @Composable
    fun ComposeSyncInstructionsStep2() {
        // Read here to give the inner Column an explicit height equal to the screen height.
        val configuration = LocalConfiguration.current
        // The Surface keeps the 277dp minimum of step one, but the fixed-height Column inside
        // makes it as tall as the screen, so it fills the root Box.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 277.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp
            ),
            color = Color.White
        ) {
            // The fixed height sets the scroll viewport. The column is laid out at screen height,
            // and any content beyond it, for example with large font scaling, scrolls instead of
            // being cut off.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(configuration.screenHeightDp.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header with close icon and title
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.antiFlashWhite)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Box stacks the close icon and the full-width title. The title stays
                    // centred across the whole bar no matter how wide the icon is, while the icon
                    // sits at the start edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Because padding comes before clickable, the tap area is the icon itself,
                        // not the 16dp padding around it. A tap dismisses the dialog, just like
                        // Close on step one.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_close_24),
                            contentDescription = "Close",
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    dismiss()
                                },
                            tint = colorResource(id = R.color.colorAccentBlackVariant1)
                        )
                        // Drawn after the icon, so it lies on top of it. The Text has no click
                        // handler, so taps over the icon still reach the icon's clickable.
                        Text(
                            text = "SEN Sync",
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(vertical = 16.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(id = R.color.colorPrimary),
                                fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }

                // Gap between the header bar and the list title.
                Spacer(modifier = Modifier.height(24.dp))

                // Title of the list, styled like the step one heading.
                Text(
                    text = "How to Use SEN Sync",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = colorResource(id = R.color.black_bluish),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h5.fontSize),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )

                // Gap before the first numbered step.
                Spacer(modifier = Modifier.height(24.dp))

                // Step 1
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 32.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Number badge. clip runs before background, so the purple fill is painted
                    // inside the CircleShape, and the padding after it sits inside that fill.
                    // CircleShape rounds by half the shorter side, so a badge wider than it is
                    // tall becomes a pill. maxLines 1 with an ellipsis keeps the digit on one
                    // line.
                    Text(
                        text = "1",
                        modifier = Modifier
                            .wrapContentSize()
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.eminencePurpleSenSync))
                            .padding(horizontal = 10.5.dp, vertical = 5.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(
                            color = Color.White,
                            fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Fixed 32dp gap between the badge and the text. The Row's 32dp end padding,
                    // against 16dp at the start, keeps the text away from the right edge.
                    Spacer(modifier = Modifier.width(32.dp))
                    // weight(1f) gives the text all the width left after the badge and the gap, so
                    // long sentences wrap instead of pushing the badge aside. The line height is
                    // 1.2 times the adjusted font size: if adjustedFontSize returns 16sp, lines
                    // are 19.2sp apart.
                    Text(
                        text = "Tune in to a match on your TV or streaming service.",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.eerieBlack),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(id = R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = adjustedFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
                        )
                    )
                }

                // The same 24dp gap separates each pair of numbered steps.
                Spacer(modifier = Modifier.height(24.dp))

                // Step 2
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 32.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Second badge, identical to the first apart from its digit.
                    Text(
                        text = "2",
                        modifier = Modifier
                            .wrapContentSize()
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.eminencePurpleSenSync))
                            .padding(horizontal = 10.5.dp, vertical = 5.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(
                            color = Color.White,
                            fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Same 32dp gap between the badge and the text as in the first step.
                    Spacer(modifier = Modifier.width(32.dp))
                    // Wraps and spaces its lines the same way as the first step's text.
                    Text(
                        text = "Use the SEN Sync buttons to configure your delay to match what you\u2019re watching.",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.eerieBlack),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(id = R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = adjustedFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
                        )
                    )
                }

                // A smaller 16dp gap keeps the illustration card close to the instruction it
                // belongs to.
                Spacer(modifier = Modifier.height(16.dp))

                // Sync buttons illustration
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 49.dp, end = 49.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With 49dp padding on each side and weight(1f), the card spans the rest of
                    // the row: 262dp on a 360dp wide screen. The 2dp elevation draws a shadow, so
                    // the white card stands out against the white sheet.
                    Surface(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp),
                        color = Color.White,
                        elevation = 2.dp
                    ) {
                        // The Box holds only 16dp of padding on each side, so the card measures
                        // 32dp tall.
                        Box(modifier = Modifier.padding(16.dp))
                    }
                }

                // Gap between the illustration and the third step.
                Spacer(modifier = Modifier.height(24.dp))

                // Step 3
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 32.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Third badge, the same as the others apart from its digit.
                    Text(
                        text = "3",
                        modifier = Modifier
                            .wrapContentSize()
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.eminencePurpleSenSync))
                            .padding(horizontal = 10.5.dp, vertical = 5.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6.copy(
                            color = Color.White,
                            fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Same badge-to-text gap as the earlier steps.
                    Spacer(modifier = Modifier.width(32.dp))
                    // Last instruction, laid out the same way as steps 1 and 2.
                    Text(
                        text = "Mute the TV and listen to SEN\u2019s commentary.",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.eerieBlack),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(id = R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = adjustedFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
                        )
                    )
                }

                // Trailing space so the last step does not end flush against the bottom when the
                // column is scrolled to its end.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

}
