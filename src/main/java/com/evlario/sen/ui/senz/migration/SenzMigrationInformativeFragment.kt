/*
 * Shows a full-height bottom sheet that cannot be dragged and that presents a migration alert
 * taken from the stored settings. onCreateDialog sets the sheet's behaviour before any view
 * exists. onCreateView then starts a main-thread coroutine that takes the first settings value
 * from the repository, while it inflates a Compose host. The alert is kept in a Compose state that
 * the content lambda reads, so the sheet first draws with no alert and draws again when the value
 * arrives. The composable chooses between a close icon and a pair of buttons from the alert's
 * call-to-action fields, and every control dismisses the sheet.
 */
package com.evlario.sen.ui.senz.migration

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.unit.dp
import buttons.MigrationButtonContent
import com.lormeria.sen.data.model.server.SenzMigrationResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ComposeViewBinding
import app.persistence.unstructured.UnstructuredRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import fonts.adjustedFontSize as nonScaledSp
import app.ui.theme.FerdinandComposeTheme as AppTheme

/**
 * Holds no alert of its own: what it shows depends entirely on the settings read in onCreateView.
 * If the first settings value carries no migration data, the sheet opens with an empty title and
 * body.
 */
class SenzMigrationInformativeFragment : BottomSheetDialogFragment() {

    /**
     * Koin resolves this lazily through the named qualifier, so the lookup happens on first use
     * inside onCreateView rather than when the fragment is constructed.
     */
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY")
    )

    /**
     * Holds the binding inflated in onCreateView, whose root is the view this fragment returns.
     */
    private var binding: ComposeViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the rounded top corners of the Compose surface show
        // through, instead of a filled dialog rectangle.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Replaces the window's enter and exit animations with the app's bottom-sheet animation
        // style; the dialog already exists here because onCreateDialog runs before onCreateView.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation

        // Compose state, so the sheet is drawn again once the alert is read (it was a plain var,
        // read once when the sheet was first drawn, before the settings were read).
        var senzMigration by mutableStateOf<SenzMigrationResponse?>(null)

        // The launch returns at once, so the view is inflated and first composed with a null
        // alert; the state is filled in only after the repository emits.
        CoroutineScope(Dispatchers.Main).launch {
            // firstOrNull takes only the first emitted settings value and stops collecting, so
            // later changes to the settings do not update an open sheet. If that value is null, or
            // its senzMigration is null, the state stays null and the sheet shows an empty title
            // and body with the close icon.
            settingsRepository.observe().firstOrNull()?.senzMigration?.let {
                senzMigration = it
            }
        }

        // attachToParent is false because the fragment returns the root itself and the framework
        // attaches it.
        return ComposeViewBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            binding = this
            composeView.apply {
                // Disposes the composition when the fragment's view tree lifecycle is destroyed,
                // tying the Compose content to the view rather than to the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        // The delegated state is read inside the content lambda, so Compose tracks
                        // it and recomposes this call when the coroutine writes a new value.
                        BottomSheetSenzMigrationInformativeContent(senzMigration = senzMigration)
                    }
                }
            }
        }.root
    }

    /**
     * Runs before onCreateView, so the style and sheet behaviour set here are in place when the
     * view is inflated into the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must come before super.onCreateDialog, because the base class builds the dialog
        // with the theme chosen here.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSenSyncInstructions)
        return super.onCreateDialog(savedInstanceState).apply {
            // Touches outside the sheet do not cancel it; with dragging also disabled below, the
            // sheet's own controls are the on-screen ways to close it.
            setCanceledOnTouchOutside(false)
            (this as? BottomSheetDialog)?.behavior?.apply {
                // With fit-to-contents off and an expanded offset of zero, the expanded state puts
                // the sheet's top at the top of its parent, so the sheet spans the full height
                // that the Compose box fills.
                isFitToContents = false
                expandedOffset = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                // Disabling drag stops the user from swiping the sheet down; it stays expanded
                // until dismissed.
                isDraggable = false
            }
        }
    }

    /**
     * Every part of the layout is derived from senzMigration, and null fields fall back to empty
     * strings or to the layout without a call to action. It calls this fragment's dismiss and
     * reads its activity, so it only works as a member of this fragment.
     */
    @Composable
    fun BottomSheetSenzMigrationInformativeContent(senzMigration: SenzMigrationResponse?) {
        val configuration = LocalConfiguration.current
        // The box is as tall as the screen in dp, with a transparent background and content
        // centred at the bottom, so the white card sits at the bottom and the space above it stays
        // see-through.
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .height(configuration.screenHeightDp.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded, by 30dp; the surface wraps its content height, so
            // the card grows with the title and body text.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
            ) {
                // The zero padding leaves all spacing to the explicit spacers and paddings of the
                // children.
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Without a call to action the sheet gets a close icon instead of buttons
                    if (senzMigration?.alert?.ctaTitle.isNullOrEmpty() &&
                        senzMigration?.alert?.androidURL.isNullOrEmpty()
                    ) {
                        // Example: when an alert's ctaTitle and androidURL are both null or empty,
                        // this row draws the icon at its right end, followed by an 11dp spacer. A
                        // null indication means tapping the icon shows no ripple and only
                        // dismisses the sheet.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Close icon
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_circle_stadium_paywall),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            dismiss()
                                        }
                                    ),
                                tint = Color.Unspecified
                            )
                        }
                        Spacer(modifier = Modifier.height(11.dp))
                    } else {
                        // This empty 50dp box holds the space above the images when the close icon
                        // is not drawn.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                        }
                    }

                    // Three images sit centred in a row, separated by 11dp spacers, each at its
                    // intrinsic width and scaled with Fit.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = 2131231420),
                            contentDescription = "SENZ",
                            modifier = Modifier.wrapContentWidth(),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(11.dp))
                        Image(
                            painter = painterResource(id = 2131231421),
                            contentDescription = "Arrow",
                            modifier = Modifier.wrapContentWidth(),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(11.dp))
                        Image(
                            painter = painterResource(id = 2131231426),
                            contentDescription = "Sports Nation",
                            modifier = Modifier.wrapContentWidth(),
                            contentScale = ContentScale.Fit
                        )
                    }

                    Spacer(modifier = Modifier.height(26.dp))

                    // An absent alert or title shows an empty string rather than hiding the text,
                    // so the layout keeps its spacing while the settings are still loading.
                    Text(
                        text = senzMigration?.alert?.title ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp),
                        style = MaterialTheme.typography.h5.copy(
                            color = colorResource(id = R.color.eerieBlack),
                            fontSize = nonScaledSp(MaterialTheme.typography.h5.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The body uses the same empty-string fallback as the title, with 24dp side
                    // padding against the title's 36dp.
                    Text(
                        text = senzMigration?.alert?.body ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(id = R.color.eerieBlack),
                            fontSize = nonScaledSp(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    )

                    // The buttons appear only when both ctaTitle and androidURL are non-empty;
                    // their labels come from MigrationButtonContent, not from ctaTitle.
                    if (!senzMigration?.alert?.ctaTitle.isNullOrEmpty() &&
                        !senzMigration?.alert?.androidURL.isNullOrEmpty()
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(32.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Both surfaces have weight 1f, so they split the row equally: on
                                // a 360dp-wide row, the 32dp of padding and the 16dp gap leave
                                // 312dp, which is 156dp per button. This button only dismisses the
                                // sheet.
                                Surface(
                                    modifier = Modifier
                                        .weight(1f)
                                        .wrapContentHeight()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = {
                                                dismiss()
                                            }
                                        ),
                                    shape = RoundedCornerShape(8.dp),
                                    color = colorResource(id = R.color.AquaHaze).copy(alpha = 0.95f),
                                    elevation = 0.dp,
                                    content = MigrationButtonContent.dismiss
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                // Dismisses first, then opens androidURL through the host only
                                // when the host activity is a LandingActivity; with any other
                                // host, a tap just closes the sheet.
                                Surface(
                                    modifier = Modifier
                                        .weight(1f)
                                        .wrapContentHeight()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = {
                                                dismiss()
                                                senzMigration?.alert?.androidURL?.let {
                                                    (activity as? LandingActivity)?.launchUrlInBrowser(
                                                        it
                                                    )
                                                }
                                            }
                                        ),
                                    shape = RoundedCornerShape(8.dp),
                                    color = colorResource(id = R.color.blackSenzMigration).copy(alpha = 0.95f),
                                    elevation = 0.dp,
                                    content = MigrationButtonContent.openLink
                                )
                            }
                        }
                    }

                    // Adds the bottom margin below the body or the buttons as the last item in the
                    // card.
                    Spacer(modifier = Modifier.height(39.dp))
                }
            }
        }
    }

    /**
     * Declares no members.
     */
    companion object
}
