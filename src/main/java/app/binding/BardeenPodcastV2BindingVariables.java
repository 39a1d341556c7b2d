package app.binding;

import com.evlario.sen.R;

/** Row layouts of the podcast V2 search list, one per row size (app.podcast.ui3.Size2). */
public final class BardeenPodcastV2BindingVariables {
  public static final int small = R.layout.podcast_search_shows;
  public static final int medium = R.layout.podcast_search_divider;
  public static final int large = R.layout.podcast_episode_item;
}
