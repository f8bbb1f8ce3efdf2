package le.haitamfivehaiko.getyoudownloader

import android.app.IntentService
import android.content.Context
import android.content.Intent

private const val ACTION_FOO = "le.exampledev.getyoudownloader.action.FOO"
private const val ACTION_BAZ = "le.exampledev.getyoudownloader.action.BAZ"


private const val EXTRA_PARAM1 = "le.exampledev.getyoudownloader.extra.PARAM1"
private const val EXTRA_PARAM2 = "le.exampledev.getyoudownloader.extra.PARAM2"

/**
 * IntentService runs each intent on a single worker thread, in arrival order, and stops itself
 * once its queue is empty.
 */
class MyIntentService : IntentService("MyIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // An intent with a null or unrecognised action is ignored.
        when (intent?.action) {
            ACTION_FOO -> {
                val param1 = intent.getStringExtra(EXTRA_PARAM1)
                val param2 = intent.getStringExtra(EXTRA_PARAM2)
                handleActionFoo(param1, param2)
            }
            ACTION_BAZ -> {
                val param1 = intent.getStringExtra(EXTRA_PARAM1)
                val param2 = intent.getStringExtra(EXTRA_PARAM2)
                handleActionBaz(param1, param2)
            }
        }
    }

    private fun handleActionFoo(param1: String, param2: String) {
        Tools.moveFileToCorrectPath("param1", param1)
    }

    private fun handleActionBaz(param1: String, param2: String) {
        // Nothing to do for this action
    }

    companion object {

        @JvmStatic
        fun startActionFoo(context: Context, param1: String, param2: String) {
            // Both extras are stored under the keys that onHandleIntent reads back. Renaming a key
            // on only one side drops the value without any error.
            val intent = Intent(context, MyIntentService::class.java).apply {
                action = ACTION_FOO
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }
    }
}
