// Stand-in for the Zendesk Support SDK (zendesk.support), which no registry here serves: support
// requests and the help center are screens of the stand-in that show what they were asked for.
package zendesk.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.core.Zendesk

class CustomField(val id: Long, val value: String)

class Support private constructor() {
    var zendesk: Zendesk? = null
        private set

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
    }

    companion object {
        @JvmField
        val INSTANCE = Support()
    }
}

/** A support screen of the stand-in: shows its title and the lines its builder handed over. */
abstract class SupportScreen(private val title: String) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lines = intent.getStringArrayListExtra(EXTRA_LINES).orEmpty()
        setContentView(TextView(this).apply { text = (listOf(title) + lines).joinToString("\n") })
    }

    companion object {
        const val EXTRA_LINES = "zendesk.support.lines"

        fun show(context: Context, screen: Class<out SupportScreen>, lines: List<String>) {
            val intent = Intent(context, screen).putStringArrayListExtra(EXTRA_LINES, ArrayList(lines))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
