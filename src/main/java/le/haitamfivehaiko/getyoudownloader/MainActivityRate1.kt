package le.haitamfivehaiko.getyoudownloader

import android.content.DialogInterface

private object MainActivityRate1 : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int) {
    }
}
