/*
 * Observes the post list and hands each new list to the activity's adapter. On the downloaded page
 * it also shows a count. On the downloading page it keeps a repeating timer that refreshes the
 * list every five seconds, and on any other page it cancels that timer.
 */
package le.haitamfivehaiko.getyoudownloader

import android.os.CountDownTimer
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import le.haitamfivehaiko.getyoudownloader.db.Post
import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

class MainActivityOnCreate3(val activity: MainActivity) : Observer<List<Post>> {
    override fun onChanged(t: List<Post>?) {
        activity.hAdapter.setData(t!!)
        if (AppPreferences.getTypeCurrentPage() == Tools.downloadedPageType) {
            // The count is size minus one, floored at zero: 5 posts show "4 DOWNLOADED", and an
            // empty list shows 0.
            val post = t.size - 1
            activity.findViewById<TextView>(R.id.tvSync2).text =
                "${if (post < 0) 0 else post} DOWNLOADED"
        }
        if (AppPreferences.getTypeCurrentPage() == Tools.downloadingPageType) {
            if (activity.countDown != null) {
                activity.countDown!!.cancel()
            }
            // An earlier timer is cancelled first, so repeated list changes leave only one
            // running. It runs ten minutes, then restarts itself in onFinish, so it repeats until
            // cancelled.
            activity.countDown = object : CountDownTimer(10 * 60 * 1000, 5000) {
                override fun onTick(millisUntilFinished: Long) {
                    activity.findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                }

                override fun onFinish() {
                    activity.countDown?.start()
                }
            }
            activity.countDown!!.start()
        } else {
            if (activity.countDown != null) {
                activity.countDown!!.cancel()
            }
        }
    }
}
