/*
 * Renders a horizontally scrolling row of podcast show cards from a list item's show profiles. The
 * section composable walks the list by index and passes each entry, its position and the click
 * handler to the card composable. The card composable sizes the card from the screen width, draws
 * a cropped square image, and hands the title and subtitle to the overridable text composable.
 * Every clickable area of a card reports the same section item, and a null handler makes taps do
 * nothing.
 */
package app.dordatec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.carousel.CarouselModelAdapter
import app.podcast.shows.ShowProfile
import app.dordatec.compose.DordaTecComposeAdapter.ListItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.PodcastShowProfilesItem.PodcastV2SectionItem
import news.compose.NewsV2TextStyles
import ralberio.hub.ListItemClickHandler
import theme.Dark

/**
 * The class and ComposeText are open, so a subclass can replace the text block while keeping the
 * card sizing and click wiring.
 */
open class PodcastsSectionComposeAdapter : CarouselModelAdapter() {
    @Composable
    fun ComposePodcastShowProfilesSection(
        model: ListItem.PodcastShowProfilesItem,
        handler: ListItemClickHandler?,
    ) {

        // An empty list emits nothing, not even the Column, so the section takes no space.
        if (model.podcastShowProfilesList.isEmpty()) return

        val podcastShowProfilesList: List<PodcastV2SectionItem> = model.podcastShowProfilesList;

        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            LazyRow(modifier = Modifier) {

                // Items are addressed only by position, and the index also tells each card whether
                // it is first.
                items(podcastShowProfilesList.count()) { index
                    ->
                    val item =  podcastShowProfilesList[index];
                    ComposeCard(item, handler, index);
                }
            }
        }

    }



    @Composable
    fun ComposeCard( model: PodcastV2SectionItem, handler: ListItemClickHandler?, itemIndex : Int){
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp;
        val horizontalPadding = 16;
        // Only the first card gets a start inset, while every card gets a 16dp end inset. Cards
        // therefore sit 16dp apart, with 16dp before the first one.
        val isLeftPaddingNeeded = itemIndex.equals(0);
        val imageWidthFraction = 5f/12;
        val imageHeightFraction = 218f/150;
        // On a 360dp screen this gives 360 × 5/12 = 150dp wide and 150 × 218/150 = 218dp tall, so
        // the card keeps a 150:218 ratio on any width.
        val parentWidth =
            screenWidth * imageWidthFraction;
        val parentHeight = parentWidth * imageHeightFraction;

        val imageWidthFraction_2 = 1f;

        // This value is used as the image height, so with a fraction of 1 the image is square:
        // 150×150dp in the example, leaving 68dp below it.
        val imageWidth =
            (parentWidth) * imageWidthFraction_2;


        Surface(modifier =Modifier
            .wrapContentHeight()
            .padding(
                start = if (isLeftPaddingNeeded) horizontalPadding.dp else 0.dp,
                top = 0.dp,
                end = horizontalPadding.dp,
                bottom = 0.dp
            )
            .clickable {
                // The Surface, the Column and the image all report the same item, and the
                // innermost clickable under the touch takes the tap.
                handler?.onCardClicked(
                    model
                )
            }
            ,
            shape = RoundedCornerShape(10.dp),
            color = colorResource(Dark.cardBackground),
            elevation = 2.dp
            ){

            Column(modifier = Modifier
                .width(parentWidth)
                .height(parentHeight)
                .clickable {
                    handler?.onCardClicked(
                        model
                    )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {


                // A zero corner radius is enough because the Surface clips its content to the
                // rounded shape.
                ComposedCardImage( url = model.model.imageUrl ?: "",
                    modifier = Modifier.clickable {
                        handler?.onCardClicked(
                            model
                        )
                    }.width(parentWidth)
                        .height(imageWidth),
                    cornerRadius = 0.dp,
                    contentDescription = model.model.title,
                    contentScale = ContentScale.Crop
                )

                // Weight 1f with fill takes whatever height the image leaves inside the fixed card
                // height.
                Column(modifier = Modifier.align(Alignment.Start).weight(1f, true)
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                    .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally)
                {
                    ComposeText(  model.model);
                }

            }
        }
    }


    /**
     * The title is cut to one line and the subtitle to two, and null text shows blank. The spacers
     * add 23dp, which must fit in the height left under the image.
     */
    @Composable
    open fun ComposeText(
        model: ShowProfile, style: NewsV2TextStyles = NewsV2TextStyles.CardStyle) {

        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Spacer(modifier = Modifier.height(10.dp))

            Text(text= model.title ?: "",
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.podcastTitle)

            Spacer(modifier = Modifier.height(3.dp))

            Text(text= model.subtitle ?: "",
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style.podcastSubtitle)

            Spacer(modifier = Modifier.height(10.dp))

        }
    }
}
