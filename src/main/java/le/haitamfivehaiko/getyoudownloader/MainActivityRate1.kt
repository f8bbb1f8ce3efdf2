package le.haitamfivehaiko.getyoudownloader

import android.content.DialogInterface

object MainActivityRate1 : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int) {
    }
}
