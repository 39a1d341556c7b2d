/*
 * Gives the layout resource ids of the show list, onboarding and search data-binding screens, each
 * taken unchanged from R.layout.
 */
package generated;

import com.evlario.sen.R;

/** Layouts of the podcast V2 data-binding screens. */
public final class BardeenPodcastV2BindingVariables {
  public static final int showList = R.layout.fragment_show_list;
  public static final int fragmentPodcastV2Onboarding = R.layout.fragment_podcast_v2_onboarding;
  public static final int fragmentPodcastV2Search = R.layout.fragment_podcast_v2_search;
}
