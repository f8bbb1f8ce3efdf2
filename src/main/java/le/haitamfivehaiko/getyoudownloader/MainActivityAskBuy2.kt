/*
 * A dialog click listener whose onClick ignores the dialog and button.
 */
package le.haitamfivehaiko.getyoudownloader

import android.content.DialogInterface

object MainActivityAskBuy2 : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int) {
    }
}
