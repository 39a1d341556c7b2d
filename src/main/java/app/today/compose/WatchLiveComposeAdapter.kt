/*
 * Renders a "watch live" carousel section: the items are split by the current time into live
 * videos, shown in a swipeable pager, and upcoming videos, shown as dashed outline cards below it.
 * Compose does the splitting and calls ComposeLivePager and then ComposeComingSoon in that order.
 * Each pager page is drawn by ComposeLiveVideo, which lays the title and time text from
 * ComposeText over the image. Pager geometry comes from the class's constant fields, which are
 * shared by all calls and never change.
 */
package app.today.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.carousel.CarouselModelAdapter
import app.ferdinand.today.FerdinandTodayView
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import app.today.RelativeTimeFormatter
import app.ferdinand.today.dashedBorder
import fonts.adjustedFontSize
import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import com.evlario.sen.R
import org.threeten.bp.Instant
import kotlin.math.absoluteValue
import videohome.horizontalPadding

class WatchLiveComposeAdapter : CarouselModelAdapter() {

	/**
	 * Used only as a divisor that scales screen width. It sets the pager's side padding in
	 * proportion to the screen and the sideways shift of the cards.
	 */
	private val totalAngle = 360f
	/**
	 * Width-to-height ratio of each live card. A 333.2dp-wide card is therefore 187.4dp tall.
	 */
	private val aspectRatio = 16f / 9f
	/**
	 * Margin on each side of a live card, in dp. It is subtracted twice from the screen width, and
	 * it is also the padding numerator divided by totalAngle.
	 */
	private val offsetDp = 13.4f

	/**
	 * Numerator of the per-page sideways shift: screen width × 20 / 360. On a 360dp screen this
	 * gives a shift of up to 20dp.
	 */
	private val maxScale = 20f

	@Composable
	fun Compose(model: TodayUiModel.WatchLiveModel, view: FerdinandTodayView?) {
		// The two lists are built fresh on each recomposition from a single `now`. Videos change
		// group only when the section recomposes.
		val comingSoonVideos = ArrayList<TodayCardModel.WatchLiveCardModel>()
		val liveVideos = ArrayList<TodayCardModel.WatchLiveCardModel>()
		val now = Instant.now()

		model.list.forEach { model ->
			if (now.epochSecond > model.video.start ?: 0 && now.epochSecond < model.video.end ?: 0) {
				liveVideos.add(model)
			} else if (now.epochSecond < (model.video.start ?: 0)) {
				comingSoonVideos.add(model)
			}
		}

		// If no video is live or upcoming, the whole section, title included, is left out.
		if (comingSoonVideos.size > 0 || liveVideos.size > 0) {
			Column(
				modifier = Modifier
					.wrapContentHeight()
					.fillMaxWidth()
			) {
				Box(Modifier.padding(start = horizontalPadding, top = 0.dp, end = horizontalPadding, bottom = 0.dp)) {
					ComposeTitle(
						text = model.title,
						style = MaterialTheme.typography.h2.copy(
							color = colorResource(R.color.colorAccentBlackVariant1),
							fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
						)
					)
				}
				// The pager is composed even when no video is live, in which case it has zero
				// pages.
				ComposeLivePager(liveVideos, view)
				// Upcoming cards get top spacing only when live cards sit above them, so they
				// don't leave a gap under the title.
				ComposeComingSoon(comingSoonVideos, liveVideos.size > 0)
			}
		}
	}

	@Composable
	fun ComposeComingSoon(list: List<TodayCardModel.WatchLiveCardModel>, paddingVerticalEnable: Boolean) {
		// Each upcoming video gets its own transparent, flat Card. The index is ignored.
		list.forEachIndexed { _, model ->
			Card(
				modifier = Modifier
					.wrapContentSize()
					.padding(start = 16.dp, top = if (paddingVerticalEnable) 16.dp else 0.dp, end = 16.dp, bottom = 0.dp),
				backgroundColor = colorResource(R.color.pureTransparent),
				elevation = 0.dp
			) {
				ComposeComingSoonCard(model)
			}
		}
	}

	@Composable
	fun ComposeComingSoonCard(item: TodayCardModel.WatchLiveCardModel) {
		// A dashed 1.67dp silver outline with 3dp dashes and gaps marks the card as not yet
		// playable.
		Box(modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.dashedBorder(1.67.dp, colorResource(R.color.silver), RoundedCornerShape(10.dp), 3.dp, 3.dp)
		) {
			Column(
				modifier = Modifier
					.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
					.fillMaxWidth()
					.align(Alignment.Center)
			) {
				Text(
					text = item.video.title ?: "",
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight(),
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = MaterialTheme.typography.h3.copy(
						color = colorResource(R.color.silver),
						fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize)
					)
				)
				Spacer(Modifier.height(5.dp))
				// The feed start is in seconds but formatRelativeTime is given milliseconds. For
				// example, start 90 becomes 90000. A null start becomes 0, and a null result shows
				// as empty text.
				Text(
					text = RelativeTimeFormatter(LocalContext.current).formatRelativeTime((item.video.start ?: 0) * 1000) ?: "",
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight(),
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = MaterialTheme.typography.body2.copy(
						color = colorResource(R.color.silver),
						fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize)
					)
				)
			}
		}
	}

	@Composable
	private fun ComposeLivePager(list: List<TodayCardModel.WatchLiveCardModel>, view: FerdinandTodayView?) {
		Column(
			Modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Sizes are derived from the device's screen width in dp, so the layout scales with
			// the screen.
			val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
			// For example, a 360dp screen gives 360 − 26.8 = 333.2dp per card.
			val cardWidth = screenWidthDp - (offsetDp * 2).dp
			// The page count lambda reads the list given on this composition.
			val pagerState = rememberPagerState(pageCount = { list.size })

			// The padding is screenWidth × 13.4 / 360. It is exactly 13.4dp on a 360dp screen and
			// about 14.9dp on a 400dp one, which lets the neighbouring pages peek in.
			val contentPaddingDp = ((offsetDp / totalAngle) * screenWidthDp.value).dp
			val pageOffsetDp = (screenWidthDp.value * (maxScale / totalAngle)).dp

			HorizontalPager(
				state = pagerState,
				contentPadding = PaddingValues(horizontal = contentPaddingDp),
				modifier = Modifier.fillMaxSize(),
			) { page ->
				Card(
					shape = RoundedCornerShape(20.dp),
					modifier = Modifier
						.width(cardWidth)
						.aspectRatio(aspectRatio)
						// Cards shift sideways and shrink as they move away from the centre.
						.offset {
							// The fraction is signed, so cards before and after the current page
							// shift in opposite directions. For example, 0.5 with a 20dp maximum
							// moves the card 10dp.
							val pageOffset = pagerState.getOffsetFractionForPage(page)
							IntOffset((pageOffsetDp * pageOffset).roundToPx(), 0)
						}
						.graphicsLayer {
							// The absolute fraction is clamped to 0–1, so a card one or more pages
							// away stays at 0.85. Halfway, at 0.5, it scales to 0.925, and the
							// centred page is at full size.
							val pageOffset = pagerState.getOffsetFractionForPage(page).absoluteValue
							val scaleFactor = lerp(
								ScaleFactor(0.85f, 0.85f),
								ScaleFactor(1f, 1f),
								1f - pageOffset.coerceIn(0f, 1f)
							)
							scaleX = scaleFactor.scaleX
							scaleY = scaleFactor.scaleY
						}
				) {
					ComposeLiveVideo(list[page], view)
				}
			}
			// The indicator reads the same pagerState, so it follows the swipes.
			PagerIndicator(
				modifier = Modifier
					.align(Alignment.CenterHorizontally)
					.padding(top = 10.dp),
				pagerState = pagerState,
				pageCount = pagerState.pageCount,
				activeColor = colorResource(R.color.colorBardeenAccent)
			)
		}
	}

	@Composable
	fun ComposeLiveVideo(model: TodayCardModel.WatchLiveCardModel, view: FerdinandTodayView?) {
		Box(Modifier
			.fillMaxSize()
			.clickable {
				// With a null view, tapping a card does nothing.
				view?.showPlayer(model)
			},
			contentAlignment = Alignment.Center
		) {
			// A missing image URL is passed as an empty string, and the video title doubles as the
			// accessibility description.
			ComposedCardImage(
				model.video.imageUrl ?: "",
				modifier = Modifier.fillMaxSize(),
				cornerRadius = 0.dp,
				contentDescription = model.video.title,
				contentScale = ContentScale.Crop,
				placeholder = 2131231241
			)

			// The overlay darkens from clear at the top to 95% black at the bottom so the white
			// text below stays readable. It is clipped to the same 20dp corners as the card.
			Box(
				Modifier
					.clip(RoundedCornerShape(20.dp))
					.fillMaxSize()
					.background(
						brush = Brush.verticalGradient(
							colorStops = *arrayOf(
								0.0f to colorResource(R.color.pureBlack).copy(alpha = 0f),
								0.25f to colorResource(R.color.pureBlack).copy(alpha = 0.25f),
								0.50f to colorResource(R.color.pureBlack).copy(alpha = 0.60f),
								0.75f to colorResource(R.color.pureBlack).copy(alpha = 0.80f),
								1.0f to colorResource(R.color.pureBlack).copy(alpha = 0.95f)
							),
							startY = 0f,
							endY = Float.POSITIVE_INFINITY
						)
					)
			)

			Column(Modifier.fillMaxSize()) {
				Box(
					Modifier.wrapContentSize(),
					contentAlignment = Alignment.TopEnd
				) {
					// An empty or null label color, or one that parseColor can't turn into a
					// color, falls back to the red live-tag color.
					val labelColor = if (!model.video.featuredLabelColor.isNullOrEmpty()) {
						parseColor(model.video.featuredLabelColor) ?: colorResource(R.color.redLiveTag)
					} else {
						colorResource(R.color.redLiveTag)
					}
					val buttonColors = ButtonDefaults.buttonColors(
						backgroundColor = labelColor,
						contentColor = colorResource(R.color.pureWhite)
					)
					Column(
						Modifier
							.wrapContentSize(Alignment.Center)
							.padding(top = 14.dp, end = 14.dp),
						verticalArrangement = Arrangement.Center,
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// The button is used as a colored badge. Its click handler does nothing,
						// and the card's own clickable handles taps.
						Button(
							onClick = {},
							modifier = Modifier.height(21.dp),
							colors = buttonColors,
							contentPadding = PaddingValues(16.5.dp, 2.dp, 16.5.dp, 2.dp)
						) {
							Text(
								text = model.video.featuredLabel ?: "LIVE",
								modifier = Modifier,
								textAlign = TextAlign.Center,
								overflow = TextOverflow.Ellipsis,
								maxLines = 1,
								style = MaterialTheme.typography.overline.copy(
									color = colorResource(R.color.pureWhite),
									fontSize = adjustedFontSize(MaterialTheme.typography.overline.fontSize)
								)
							)
						}
					}

					Box(
						Modifier
							.fillMaxWidth()
							.wrapContentHeight()
							.padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
						contentAlignment = Alignment.TopEnd
					) {
						// Passing Arrangement.Bottom pushes the title and time to the lower edge
						// of the area, over the darkest part of the gradient.
						ComposeText(model.video, Arrangement.Bottom)
					}
				}
				// A 6dp gap follows the badge and text box.
				Spacer(Modifier.height(6.dp))
			}
		}
	}

	/**
	 * Shows the title and a start–end clock range (the feed's epoch seconds). Missing times are formatted as time 0.
	 */
	@Composable
	fun ComposeText(
		videoFeaturedResponse: VideoFeaturedResponse,
		verticalArrangement: Arrangement.Vertical = Arrangement.Top,
		maxLines: Int = 3
	) {
		Column(
			Modifier.fillMaxSize(),
			verticalArrangement = verticalArrangement
		) {
			Spacer(Modifier.height(10.dp))
			Text(
				text = videoFeaturedResponse.title ?: "",
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				overflow = TextOverflow.Ellipsis,
				maxLines = maxLines,
				style = MaterialTheme.typography.h2.copy(
					color = colorResource(R.color.pureWhite),
					fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
				)
			)
			Spacer(Modifier.height(5.dp))

			// formatClockTime is given the raw seconds value. This is unlike the coming-soon card,
			// which multiplies by 1000 before calling formatRelativeTime.
			val startTime = RelativeTimeFormatter(LocalContext.current).formatClockTime(timestamp = videoFeaturedResponse.start ?: 0)
			val endTime = RelativeTimeFormatter(LocalContext.current).formatClockTime(timestamp = videoFeaturedResponse.end ?: 0)
			// The result takes the form "start - end", and it is truncated to one line if too
			// long.
			val timeText = "$startTime - $endTime"
			Text(
				text = timeText,
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = MaterialTheme.typography.overline.copy(
					color = colorResource(R.color.pureWhite),
					fontSize = adjustedFontSize(MaterialTheme.typography.overline.fontSize)
				)
			)
			Spacer(Modifier.height(10.dp))
		}
	}
}
