/*
 * Orders files oldest first by last-modified time, using Long.compare so that no subtraction of
 * timestamps is needed.
 */
package le.haitamfivehaiko.getyoudownloader

import java.io.File
import java.util.Comparator

private object MainActivityGetListFileModified1 : Comparator<File> {
    override fun compare(
        o1: File,
        o2: File) = java.lang.Long.compare(o1.lastModified(),
                                           o2.lastModified())
}
