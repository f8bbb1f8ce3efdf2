/*
 * Orders fragmented video formats by height, shortest first, by subtracting one height from the
 * other.
 */
package le.haitamfivehaiko.getyoudownloader

import java.util.Comparator

object MainActivityYoutubeDownloadUrlOnExtractionComplete1 :
    Comparator<MainActivity.YtFragmentedVideo> {
    override fun compare(o1: MainActivity.YtFragmentedVideo, o2: MainActivity.YtFragmentedVideo): Int = o1.height - o2.height
}
